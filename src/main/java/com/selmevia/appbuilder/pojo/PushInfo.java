package com.selmevia.appbuilder.pojo;

/**
 * One message of PushMessages.ashx: PushType 1 is text, 2 a web address.
 */
public class PushInfo {
	private String Title;
	private String Content;
	private int PushType;

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public int getPushType() {
		return PushType;
	}
}
