/*
 * Shows a list screen. onCreate hands its MyListView and loading layout to
 * PublicListViewUtil.ListViewInit with a data endpoint, a source id string and the "infolist" key.
 * Both views are looked up from a_6_activity, so setContentView must come first. Button handlers
 * close the page or open Page10_activity.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicListViewUtil;
import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.views.MyListView;

public class Page6_activity extends A00_MyExitActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_6_activity);
		
		// listView初始化
		MyListView widget40 = (MyListView)this.findViewById(R.id.widget40);
        // If this id is missing from the layout, findViewById returns null and that null is passed
        // on to ListViewInit.
        RelativeLayout widget40llg = (RelativeLayout)this.findViewById(R.id.widget40loading);
        PublicListViewUtil widget40Util = new PublicListViewUtil() ;
    		widget40Util.ListViewInit(Page6_activity.this, widget40, widget40llg,
    				"http://api.appbuilder.example/API/v10/GetDbSourceInfor.ashx", 
    				"201364114029ET23800710EV5216675", "infolist", 0, 0, R.drawable.a201307041140130, null, null);
	}

	public void kOnClick(View v) {
		
	}
 
	/**
	* 关闭当前和所有上级Activity
	* 
	* @param v 点击事件所在view
	* @return void
	*/
	public void finish(View v) {
		PublicUitl.colseSelf(Page6_activity.this);
	} 
	 
	/**
	* 跳转页内容管理
	* 
	* @param v 点击事件所在view
	* @return void
	*/
	public void rightButton_Click(View v) {
		PublicUitl.goToActivity(Page10_activity.class, Page6_activity.this);
	}
	
}
