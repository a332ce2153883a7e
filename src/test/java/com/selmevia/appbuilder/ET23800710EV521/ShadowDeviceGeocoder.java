package com.selmevia.appbuilder.ET23800710EV521;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's geocoding service for the tests: every Geocoder answers with the addresses that a
 * test sets (Robolectric's own keeps them per Geocoder, which the map SDK's stand-in makes anew).
 */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {
	static List<Address> addresses = new ArrayList<Address>();

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		return new ArrayList<Address>(addresses.subList(0, Math.min(maxResults, addresses.size())));
	}

	@Resetter
	public static void reset() {
		addresses = new ArrayList<Address>();
	}
}
