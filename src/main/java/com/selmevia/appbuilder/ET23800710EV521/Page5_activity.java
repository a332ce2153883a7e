/*
 * Shows a page with a three-tab bottom bar built by PublicTabBarUtil. The bar is given one
 * activity class per tab, the three tab button ids, two drawables and two colour strings.
 * setContentView must run before the container lookup, because findViewById only searches the
 * current content view. rightButton_Click opens Page10_activity.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selmevia.appbuilder.util.PublicTabBarUtil;
import com.selmevia.appbuilder.util.PublicUitl;

public class Page5_activity extends A00_MyExitActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_5_activity);
		
 
		// 底部TabBar初始化
		Class[] activityArray = {
				Page500_activity.class , // tab_1所对应的activity
				Page501_activity.class , // tab_2所对应的activity
				Page502_activity.class   // tab_3所对应的activity
		};
		LinearLayout widget36 = (LinearLayout)this.findViewById(R.id.widget36);
		PublicTabBarUtil widget36Util = new PublicTabBarUtil();
		// These ids line up with activityArray by position (tab_1 with Page500_activity, and so
		// on), so both arrays must keep the same order and length.
		int[] btns =new int[] {R.id.widget36_tab_1 , R.id.widget36_tab_2 , R.id.widget36_tab_3};
		widget36Util.initUi(Page5_activity.this , widget36 , activityArray ,
			btns , R.drawable.a201307041719270 , R.drawable.a201307050959520 , "#7ebf89" , "#ffffff" );
	}

	/**
	 * This handler is left empty, so a click bound to it does nothing.
	 */
	public void kOnClick(View v) {
		
	}
 
	/**
	* 关闭当前和所有上级Activity
	* 
	* @param v 点击事件所在view
	* @return void
	*/
	public void finish(View v) {
		PublicUitl.colseSelf(Page5_activity.this);
	} 
	 
	/**
	* 跳转页内容管理
	* 
	* @param v 点击事件所在view
	* @return void
	*/
	public void rightButton_Click(View v) {
		PublicUitl.goToActivity(Page10_activity.class, Page5_activity.this);
	}
	
}
