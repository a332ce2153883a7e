/*
 * Second tab page of Page20_activity: onCreate loads a fixed external address into the
 * RelativeLayout it finds, using PublicWebViewUtil, and finish(View) closes the activity.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.util.PublicWebViewUtil;

public class Page2001_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_2001_activity);
		RelativeLayout widget174=(RelativeLayout)findViewById(R.id.widget174);
PublicWebViewUtil wwebViewUtil174=new PublicWebViewUtil();
// The final 0 is the same value that every web page screen here passes.
wwebViewUtil174.webViewInit(this,widget174,"http://t.qq.com/example_account",0);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
