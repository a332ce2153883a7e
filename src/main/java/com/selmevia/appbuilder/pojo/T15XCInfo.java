/*
 * Holds T15XCInfo_list entries with their T15PagerInfo; the getters return the stored objects
 * themselves, so callers share them.
 */
package com.selmevia.appbuilder.pojo;

import java.util.List;

public class T15XCInfo {
	public List<T15XCInfo_list> getList() {
		return List;
	}
	public void setList(List<T15XCInfo_list> list) {
		List = list;
	}
	public T15PagerInfo getPagerInfo() {
		return PagerInfo;
	}
	public void setPagerInfo(T15PagerInfo pagerInfo) {
		PagerInfo = pagerInfo;
	}
	List<T15XCInfo_list> List;
	T15PagerInfo PagerInfo;
	
}
