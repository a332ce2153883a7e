/*
 * Second tab page of Page3_activity: the layout is inflated first, then container widget158 and a
 * fixed address are given to PublicWebViewUtil.webViewInit. finish(View) closes the screen.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.util.PublicWebViewUtil;

public class Page301_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_301_activity);
		// The cast requires widget158 to be a RelativeLayout in a_301_activity.
		RelativeLayout widget158=(RelativeLayout)findViewById(R.id.widget158);
PublicWebViewUtil wwebViewUtil158=new PublicWebViewUtil();
wwebViewUtil158.webViewInit(this,widget158,"http://m3user.builder.example/API/v10/SinglePageInfo.aspx?key=YOUR_API_KEY&sourceID=20136110533ET23800710EV5212869",0);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
