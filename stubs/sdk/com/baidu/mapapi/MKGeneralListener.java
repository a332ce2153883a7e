// Stand-in for the map SDK's general listener: BMapManager.init reports the key check through it.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
