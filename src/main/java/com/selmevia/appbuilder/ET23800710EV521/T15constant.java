/*
 * Holds app-wide settings: the program code and version sent in request URLs, the app name, three
 * server base paths, the entries of the "more" page, and the activity used for its about page.
 * SingleActivity reads progCode and version when it builds its item URL.
 */
package com.selmevia.appbuilder.ET23800710EV521;

public class T15constant {

	public static final int logoMp4Id = 0;
	public static final Boolean logoMp4 = false;
	
	public static final String progCode = "YOUR_PROG_CODE";
	public static final String version = "1";
	/**
	 * APPNAME, more and aboutus are not final, so other code can replace them at run time.
	 */
	public static String APPNAME = "市立医院";

	public static final String serverPath = "http://api.appbuilder.example/API/v10/";
	public static final String serverimgPath = "http://user.appbuilder.example/app/";
	public static final String serverdataPath = "http://user.appbuilder.example/API/v10/";
	
	/**
	 * Each entry has type, name, show and value fields. The value is empty for types that need
	 * none, such as clearCache and versionUpdate.
	 */
	public static String more = "{morePage:[  {    \"type\": \"callPhone\",    \"name\": \"一键拨号\",    \"show\": 1,    \"value\": \"55501234\"  },  {    \"type\": \"webSite\",    \"name\": \"官方微博\",    \"show\": 1,    \"value\": \"http://www.appmaker.example\"  },  {    \"type\": \"pushSwitch\",    \"name\": \"焦点新闻推送\",    \"show\": 1,    \"value\": \"\"  },  {    \"type\": \"clearCache\",    \"name\": \"清空缓存及临时文件\",    \"show\": 1,    \"value\": \"\"  },  {    \"type\": \"shareAPP\",    \"name\": \"分享APP\",    \"show\": 1,    \"value\": \"欢迎下载XXAPP，下载地址\"  },  {    \"type\": \"aboutUs\",    \"name\": \"关于我们\",    \"show\": 1,    \"value\": \"page1\"  },  {    \"type\": \"versionUpdate\",    \"name\": \"版本更新\",    \"show\": 1,    \"value\": \"\"  },  {    \"type\": \"support\",    \"name\": \"技术支持\",    \"show\": 1,    \"value\": \"\"  }]}";
	public static Class<?> aboutus = Page0_activity.class;
	
}
