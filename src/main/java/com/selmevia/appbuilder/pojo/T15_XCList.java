/*
 * Serializable data holder of six string fields, each starting as null and reached through a plain
 * getter and setter.
 */
package com.selmevia.appbuilder.pojo;

import java.io.Serializable;

public class T15_XCList implements Serializable{
	/**
	 * Changing this fixed serialVersionUID makes instances serialized under the old value fail to
	 * deserialize, with an InvalidClassException.
	 */
	private static final long serialVersionUID = -3691549763353643880L;
	private String Bid;// 序号
	private String Bname;
	private String Bpic;
	private String Dbid;
	private String Orderid;
	private String Addtime;
	
	public String getBid() {
		return Bid;
	}
	public void setBid(String bid) {
		Bid = bid;
	}
	public String getBname() {
		return Bname;
	}
	public void setBname(String bname) {
		Bname = bname;
	}
	public String getBpic() {
		return Bpic;
	}
	public void setBpic(String bpic) {
		Bpic = bpic;
	}
	public String getDbid() {
		return Dbid;
	}
	public void setDbid(String dbid) {
		Dbid = dbid;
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
	
}
