/*
 * Wraps a list of DituPoint items and carries no pager data.
 */
package com.selmevia.appbuilder.pojo;

import java.util.List;

public class T15MapList {

	public List<DituPoint> getList() {
		return List;
	}

	public void setList(List<DituPoint> list) {
		List = list;
	}

	List<DituPoint> List;
	
}
