/*
 * First tab page of Page3_activity: onCreate inflates a_300_activity and loads a fixed remote page
 * into container widget151 through PublicWebViewUtil. finish(View) closes the activity through
 * PublicUitl.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.util.PublicWebViewUtil;

public class Page300_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_300_activity);
		// Needs setContentView to have run first; otherwise the lookup finds nothing.
		RelativeLayout widget151=(RelativeLayout)findViewById(R.id.widget151);
PublicWebViewUtil wwebViewUtil151=new PublicWebViewUtil();
wwebViewUtil151.webViewInit(this,widget151,"http://m3user.builder.example/API/v10/SinglePageInfo.aspx?key=YOUR_API_KEY&sourceID=20136110520ET23800710EV5215897",0);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
