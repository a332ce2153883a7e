// Stand-in for the map SDK's own-location overlay: the device's position is not drawn here.
package com.baidu.mapapi;

import android.content.Context;

public class MyLocationOverlay extends Overlay {
	public MyLocationOverlay(Context context, MapView mapView) {
	}
}
