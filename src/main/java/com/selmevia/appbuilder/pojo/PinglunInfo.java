/*
 * Holds one comment's text and its added date, both as strings, read only through the two getters.
 */
package com.selmevia.appbuilder.pojo;

/**
 * One comment of CommentList.ashx.
 */
public class PinglunInfo {
	private String Content;
	private String Adddate;

	public String getContent() {
		return Content;
	}

	public String getAdddate() {
		return Adddate;
	}
}
