package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;

import com.selmevia.appbuilder.util.PublicUitl;

public class Page8_activity extends A00_MyExitActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_8_activity);
		
	}

	public void kOnClick(View v) {
		
	}
 
	/**
	 * 关闭当前和所有上级Activity
	 * 
	 * @param v
	 *            点击事件所在view
	 * @return void
	 */
	public void finish(View v) {
		// Overload taking a View, so the platform's finish() is unchanged.
		PublicUitl.colseSelf(Page8_activity.this);
	} 
	/**
	 * 拨号
	 * 
	 * @param v
	 * 			点击所在view
	 * @return void
	 */
	public void onclick_20136411656ET23800710EV5211313(View v) {
		PublicUitl.callPhone("055501000001 ", Page8_activity.this);
	}
	/**
	 * 拨号
	 * 
	 * @param v
	 * 			点击所在view
	 * @return void
	 */
	public void onclick_2013641170ET23800710EV5213549(View v) {
		PublicUitl.callPhone("055501000002", Page8_activity.this);
	}
	/**
	 * 拨号
	 * 
	 * @param v
	 * 			点击所在view
	 * @return void
	 */
	public void onclick_2013641175ET23800710EV5219747(View v) {
		PublicUitl.callPhone("055501000003", Page8_activity.this);
	}
	
}
