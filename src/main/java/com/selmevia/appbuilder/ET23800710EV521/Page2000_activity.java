/*
 * Shows a fixed external web address in container widget173 through PublicWebViewUtil.
 * Page20_activity lists this class as its first tab page. finish(View) closes it through
 * PublicUitl.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.util.PublicWebViewUtil;

public class Page2000_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_2000_activity);
		// This lookup needs the layout that was set just above.
		RelativeLayout widget173=(RelativeLayout)findViewById(R.id.widget173);
PublicWebViewUtil wwebViewUtil173=new PublicWebViewUtil();
wwebViewUtil173.webViewInit(this,widget173,"http://weibo.com/u/0000000000?leftnav=1&wvr=5",0);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
