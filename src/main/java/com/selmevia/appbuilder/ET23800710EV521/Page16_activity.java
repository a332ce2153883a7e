/*
 * Web page screen built like Page15_activity: onCreate inflates a_16_activity, finds container
 * widget155 and asks PublicWebViewUtil to load a fixed address into it, while finish(View) closes
 * the activity through PublicUitl.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.util.PublicWebViewUtil;

public class Page16_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_16_activity);
		// The cast assumes widget155 is declared as a RelativeLayout; any other view type throws
		// ClassCastException here.
		RelativeLayout widget155=(RelativeLayout)findViewById(R.id.widget155);
PublicWebViewUtil wwebViewUtil155=new PublicWebViewUtil();
wwebViewUtil155.webViewInit(this,widget155,"http://m3user.builder.example/API/v10/SinglePageInfo.aspx?key=YOUR_API_KEY&sourceID=20136110227ET23800710EV5211376",0);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
