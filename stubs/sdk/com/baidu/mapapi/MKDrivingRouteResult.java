// Stand-in for the map SDK's MKDrivingRouteResult: the app's search listener receives it, and nothing here reads it.
package com.baidu.mapapi;

public class MKDrivingRouteResult {
}
