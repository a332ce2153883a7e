/*
 * Shows a single web page inside the layout container widget150, which PublicWebViewUtil loads
 * from a request URL identified by a source ID.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.util.PublicWebViewUtil;

public class Page101_activity extends A00_MyExitActivity {



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_101_activity); 

		/*网页布局ID*/
		RelativeLayout widget150=(RelativeLayout)findViewById(R.id.widget150);
		PublicWebViewUtil widget150webViewUtil = new  PublicWebViewUtil();
		// Receives the activity, the container and the request URL carrying the source ID in its
		// query; the last argument is passed as 0.
		widget150webViewUtil.webViewInit
		(this,widget150,"http://m3user.appservice.example/API/v10/SinglePageInfo.aspx?key=YOUR_API_KEY&sourceID=20136110449ET23800710EV5211193",0)

;	}
	




	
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
