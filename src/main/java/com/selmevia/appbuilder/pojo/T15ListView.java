/*
 * Holds T15List items and their T15PagerInfo; naming the field List does not hide the type
 * java.util.List.
 */
package com.selmevia.appbuilder.pojo;

import java.util.List;

public class T15ListView {
	public List<T15List> getList() {
		return List;
	}

	public void setList(List<T15List> list) {
		List = list;
	}

	public T15PagerInfo getPagerInfo() {
		return PagerInfo;
	}

	public void setPagerInfo(T15PagerInfo pagerInfo) {
		PagerInfo = pagerInfo;
	}

	List<T15List> List;
	T15PagerInfo PagerInfo;

}
