/*
 * Shows a remote page: after a_17_activity is inflated, container widget156 and a fixed address go
 * to PublicWebViewUtil.webViewInit. The finish(View) handler closes the screen by calling
 * PublicUitl.colseSelf.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.util.PublicWebViewUtil;

public class Page17_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_17_activity);
		// This lookup depends on the setContentView call above; before that call it would return
		// null.
		RelativeLayout widget156=(RelativeLayout)findViewById(R.id.widget156);
PublicWebViewUtil wwebViewUtil156=new PublicWebViewUtil();
wwebViewUtil156.webViewInit(this,widget156,"http://m3user.builder.example/API/v10/SinglePageInfo.aspx?key=YOUR_API_KEY&sourceID=20136110247ET23800710EV5218345",0);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
