/*
 * Third tab page of Page3_activity: onCreate sets a_302_activity, finds container widget159 and
 * has PublicWebViewUtil load a fixed remote page into it. finish(View) closes the activity.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.util.PublicWebViewUtil;

public class Page302_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_302_activity);
		// Must come after setContentView, because findViewById searches only the inflated view
		// tree.
		RelativeLayout widget159=(RelativeLayout)findViewById(R.id.widget159);
PublicWebViewUtil wwebViewUtil159=new PublicWebViewUtil();
wwebViewUtil159.webViewInit(this,widget159,"http://m3user.builder.example/API/v10/SinglePageInfo.aspx?key=YOUR_API_KEY&sourceID=20136110546ET23800710EV5216393",0);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
