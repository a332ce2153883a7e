/*
 * Loads one remote page into this screen: onCreate inflates a_15_activity, looks up the
 * RelativeLayout container and passes it, with a fixed page address and 0, to a new
 * PublicWebViewUtil. finish(View) closes the activity through PublicUitl.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.util.PublicWebViewUtil;

public class Page15_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_15_activity);
		// Must run after setContentView, because findViewById only searches the layout that has
		// been inflated.
		RelativeLayout widget149=(RelativeLayout)findViewById(R.id.widget149);
PublicWebViewUtil wwebViewUtil149=new PublicWebViewUtil();
wwebViewUtil149.webViewInit(this,widget149,"http://m3user.builder.example/API/v10/SinglePageInfo.aspx?key=YOUR_API_KEY&sourceID=2013611025ET23800710EV5214380",0);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
