// Stand-in for the map SDK's location listener: MKLocationManager hands Android's fixes to it.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
