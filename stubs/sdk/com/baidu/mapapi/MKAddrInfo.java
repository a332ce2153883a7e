// Stand-in for the map SDK's address result: the address text and the point it was found for.
package com.baidu.mapapi;

public class MKAddrInfo {
	public String strAddr;
	public GeoPoint geoPt;
}
