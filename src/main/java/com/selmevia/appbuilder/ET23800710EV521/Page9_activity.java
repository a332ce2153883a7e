/*
 * Shows a single web page. onCreate passes its RelativeLayout container and a fixed URL to
 * PublicWebViewUtil.webViewInit. finish(View) is the only click handler that does anything: it
 * closes the page through PublicUitl.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.util.PublicWebViewUtil;

public class Page9_activity extends A00_MyExitActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_9_activity);
		
		// webView初始化
        RelativeLayout widget51 = (RelativeLayout)this.findViewById(R.id.widget51);
        PublicWebViewUtil widget51webViewUtil = new PublicWebViewUtil() ;
        widget51webViewUtil.webViewInit(this, widget51, "http://www.99jkom.com/guahao/GuaHao_Hospital.aspx?HospitalID=860&cityid=41", 0) ;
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
		PublicUitl.colseSelf(Page9_activity.this);
	} 
	
}
