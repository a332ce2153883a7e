package com.selmevia.appbuilder.pojo;

import java.io.Serializable;

/**
 * Serializable record; every field except Id is a String, and the setters store values as given
 * with no parsing or null checks.
 */
public class T15List implements Serializable{
	/**
	 * Keeping this value fixed lets instances serialized earlier still deserialize after fields
	 * are added or removed.
	 */
	private static final long serialVersionUID = -3691549763353643880L;
	/**
	 * A boxed Integer, so it stays null until set, and unboxing an unset Id throws.
	 */
	private Integer Id;// 序号;
	private String Iid;// 权限配置页面关键字
	private String Title;
	private String Pic;
	private String Dbid;
	private String Isshow;
	private String Info;
	private String Content;
	/**
	 * @return the info
	 */
	public String getInfo() {
		return Info;
	}

	/**
	 * @param info the info to set
	 */
	public void setInfo(String info) {
		Info = info;
	}

	private String Orderid;
	private String Isnative;
	private String Quoteid;
	private String Uid;
	private String Addtime;
	private String Updatetime;
	/**
	 * @return the id
	 */
	public Integer getId() {
		return Id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Integer id) {
		Id = id;
	}

	/**
	 * @return the iid
	 */
	public String getIid() {
		return Iid;
	}

	/**
	 * @param iid
	 *            the iid to set
	 */
	public void setIid(String iid) {
		Iid = iid;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return Title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		Title = title;
	}

	/**
	 * @return the pic
	 */
	public String getPic() {
		return Pic;
	}

	/**
	 * @param pic
	 *            the pic to set
	 */
	public void setPic(String pic) {
		Pic = pic;
	}

	/**
	 * @return the dbid
	 */
	public String getDbid() {
		return Dbid;
	}

	/**
	 * @param dbid
	 *            the dbid to set
	 */
	public void setDbid(String dbid) {
		Dbid = dbid;
	}

	/**
	 * @return the isshow
	 */
	public String getIsshow() {
		return Isshow;
	}

	/**
	 * @param isshow
	 *            the isshow to set
	 */
	public void setIsshow(String isshow) {
		Isshow = isshow;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return Content;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		Content = content;
	}

	/**
	 * @return the orderid
	 */
	public String getOrderid() {
		return Orderid;
	}

	/**
	 * @param orderid
	 *            the orderid to set
	 */
	public void setOrderid(String orderid) {
		Orderid = orderid;
	}

	/**
	 * @return the isnative
	 */
	public String getIsnative() {
		return Isnative;
	}

	/**
	 * @param isnative
	 *            the isnative to set
	 */
	public void setIsnative(String isnative) {
		Isnative = isnative;
	}

	/**
	 * @return the quoteid
	 */
	public String getQuoteid() {
		return Quoteid;
	}

	/**
	 * @param quoteid
	 *            the quoteid to set
	 */
	public void setQuoteid(String quoteid) {
		Quoteid = quoteid;
	}

	/**
	 * @return the uid
	 */
	public String getUid() {
		return Uid;
	}

	/**
	 * @param uid
	 *            the uid to set
	 */
	public void setUid(String uid) {
		Uid = uid;
	}

	/**
	 * @return the addtime
	 */
	public String getAddtime() {
		return Addtime;
	}

	/**
	 * @param addtime
	 *            the addtime to set
	 */
	public void setAddtime(String addtime) {
		Addtime = addtime;
	}

	/**
	 * @return the updatetime
	 */
	public String getUpdatetime() {
		return Updatetime;
	}

	/**
	 * @param updatetime
	 *            the updatetime to set
	 */
	public void setUpdatetime(String updatetime) {
		Updatetime = updatetime;
	}

	@Override
	public String toString() {
		// The label reads "lid" but prints Iid; Id and Info are not included in this string.
		return "T15List [lid=" + Iid + ", Title=" + Title + ", Pic=" + Pic + ", Dbid=" + Dbid
				+ ", Isshow=" + Isshow + ", Content=" + Content + ", Orderid="
				+ Orderid + ", Isnative=" + Isnative + ", Quoteid=" + Quoteid
				+ ", Uid=" + Uid + ", Addtime=" + Addtime + ", Updatetime="
				+ Updatetime + "]";
	}
}
