package com.selmevia.appbuilder.pojo;

import java.util.List;

/**
 * One entry of T15constant.more (its type and value), and the whole of it through morePage.
 */
public class MorePojo {
	private List<MorePojo> morePage;
	private String type;
	private String value;

	public List<MorePojo> getMorePage() {
		return morePage;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
