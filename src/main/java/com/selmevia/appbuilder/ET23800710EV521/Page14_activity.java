/*
 * Shows a single web page inside the container widget157, which PublicWebViewUtil loads from a
 * request URL identified by a source ID.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.util.PublicWebViewUtil;

public class Page14_activity extends A00_MyExitActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_14_activity); 

		/*查询数据ID*/
		RelativeLayout widget157=(RelativeLayout)findViewById(R.id.widget157);
		PublicWebViewUtil widget157webViewUtil = new  PublicWebViewUtil();
		// Receives the activity, the container and the request URL carrying the source ID; the
		// last argument is passed as 0.
		widget157webViewUtil.webViewInit
		(this,widget157,"http://m3user.appservice.example/API/v10/SinglePageInfo.aspx?key=YOUR_API_KEY&sourceID=20136195913ET23800710EV521568",0);
	}
	

/**
 * Empty handler, so a view bound to it does nothing.
 */
public void kOnClick(View view){

}
/**
 * Closes the screen through PublicUitl.colseSelf.
 */
public void finish(View view){
	PublicUitl.colseSelf(this);
}



}
