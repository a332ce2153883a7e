/*
 * Holds a page of T15_XCList items with its T15PagerInfo, through plain getters and setters on
 * package-visible fields.
 */
package com.selmevia.appbuilder.pojo;

import java.util.List;

public class T15GridView {
	public List<T15_XCList> getList() {
		return List;
	}
	public void setList(List<T15_XCList> list) {
		List = list;
	}
	public T15PagerInfo getPagerInfo() {
		return PagerInfo;
	}
	public void setPagerInfo(T15PagerInfo pagerInfo) {
		PagerInfo = pagerInfo;
	}
	List<T15_XCList> List;
	T15PagerInfo PagerInfo;
	
	
}
