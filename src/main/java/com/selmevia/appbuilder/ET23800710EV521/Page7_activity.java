package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;

import com.selmevia.appbuilder.util.PublicUitl;

public class Page7_activity extends A00_MyExitActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_7_activity);
		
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
		// Closes through the shared helper; taking a View makes this an overload of finish(), not
		// an override.
		PublicUitl.colseSelf(Page7_activity.this);
	} 
	/**
	* 页内跳转
	* 
	* @param v 点击事件所在view
	* @return void
	*/
	public void onclick_20136411331ET23800710EV521506(View v) {
		PublicUitl.goToActivity(Page8_activity.class, Page7_activity.this);
	}
	/**
	* 页内跳转
	* 
	* @param v 点击事件所在view
	* @return void
	*/
	public void onclick_20136411336ET23800710EV5214347(View v) {
		PublicUitl.goToActivity(Page9_activity.class, Page7_activity.this);
	}
	/**
	* 跳转页内容管理
	* 
	* @param v 点击事件所在view
	* @return void
	*/
	public void rightButton_Click(View v) {
		PublicUitl.goToActivity(Page10_activity.class, Page7_activity.this);
	}
	
}
