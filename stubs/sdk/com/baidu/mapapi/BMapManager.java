// Stand-in for the map SDK's manager. No licence service is reached from here, so init refuses
// every key through the listener, as a bad key would be refused; location and reverse geocoding
// hand on to Android's own services.
package com.baidu.mapapi;

import android.app.Application;
import android.content.Context;

public class BMapManager {
	/** The error code that onGetPermissionState reports for a refused key. */
	public static final int E_PERMISSION_REFUSED = 300;

	private final Context context;
	private MKLocationManager locationManager;

	public BMapManager(Application application) {
		this.context = application;
	}

	public boolean init(String key, MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(E_PERMISSION_REFUSED);
		}
		return false;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}

	public MKLocationManager getLocationManager() {
		if (locationManager == null) {
			locationManager = new MKLocationManager(context);
		}
		return locationManager;
	}

	Context getContext() {
		return context;
	}
}
