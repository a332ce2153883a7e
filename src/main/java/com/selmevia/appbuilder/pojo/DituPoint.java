package com.selmevia.appbuilder.pojo;

/**
 * A map point from the "map" source: XPoint is the longitude and YPoint the latitude, in degrees.
 */
public class DituPoint {
	private Integer Id;
	private String Name;
	private String XPoint;
	private String YPoint;
	private String SourceID;

	public Integer getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getXPoint() {
		return XPoint;
	}

	public String getYPoint() {
		return YPoint;
	}

	public String getSourceID() {
		return SourceID;
	}
}
