// Stand-in for the map SDK's search service: reverse geocoding hands on to Android's Geocoder.
package com.baidu.mapapi;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

public class MKSearch {
	/** The error code that onGetAddrResult reports when no address is found. */
	public static final int E_RESULT_NOT_FOUND = 100;

	private BMapManager manager;
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.manager = manager;
		this.listener = listener;
		return true;
	}

	public int reverseGeocode(GeoPoint point) {
		List<Address> found = null;
		try {
			found = new Geocoder(manager.getContext()).getFromLocation(
					point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6, 1);
		} catch (IOException e) {
			found = null;
		}
		if (found == null || found.isEmpty()) {
			listener.onGetAddrResult(null, E_RESULT_NOT_FOUND);
			return 0;
		}
		Address address = found.get(0);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
			text.append(address.getAddressLine(i));
		}
		MKAddrInfo info = new MKAddrInfo();
		info.strAddr = text.toString();
		info.geoPt = point;
		listener.onGetAddrResult(info, 0);
		return 0;
	}
}
