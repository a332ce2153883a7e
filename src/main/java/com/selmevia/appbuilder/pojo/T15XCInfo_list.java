/*
 * Data holder of seven string fields. Its setters store values as given, with no checks, and every
 * field starts as null.
 */
package com.selmevia.appbuilder.pojo;

public class T15XCInfo_list {
	/**
	 * Pid is a String, unlike T15List's Integer Id, so a caller that needs it as a number must
	 * parse it.
	 */
	private String Pid;// 序号
	private String Pics;
	private String Orderid;
	private String Dbid;
	private String Content;
	private String Addtime;
	private String ParentID;
	
	
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	
	public String getPid() {
		return Pid;
	}
	public void setPid(String pid) {
		Pid = pid;
	}
	public String getPics() {
		return Pics;
	}
	public void setPics(String pics) {
		Pics = pics;
	}
	public String getOrderid() {
		return Orderid;
	}
	public void setOrderid(String orderid) {
		Orderid = orderid;
	}
	public String getAddtime() {
		return Addtime;
	}
	public void setAddtime(String addtime) {
		Addtime = addtime;
	}
	public String getDbid() {
		return Dbid;
	}
	public void setDbid(String dbid) {
		Dbid = dbid;
	}
	public String getParentID() {
		return ParentID;
	}
	public void setParentID(String parentID) {
		ParentID = parentID;
	}

}
