package com.selmevia.appbuilder.ET23800710EV521;

import android.app.Application;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * The application: holds the map manager that the loading screen and the map page share.
 */
public class BMapApiDemoApp extends Application {

	/** Created by the first screen that needs the map, then reused. */
	BMapManager mBMapMan = null;

	/** The map service's key: a placeholder, like the code's other placeholders. */
	String mStrKey = "YOUR_MAP_KEY";

	/**
	 * Reports the map service's network and key checks; the app goes on without the map
	 * service's features when they fail.
	 */
	static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			Log.e("BMapApiDemoApp", "map network error " + iError);
		}

		@Override
		public void onGetPermissionState(int iError) {
			Log.e("BMapApiDemoApp", "map key refused " + iError);
		}
	}
}
