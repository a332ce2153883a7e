/*
 * Shows a picture grid that PublicGirdViewUtil fills from a data service, using a separate loading
 * layout while the data is fetched.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicGirdViewUtil;
import com.selmevia.appbuilder.util.PublicUitl;

public class Page102_activity extends A00_MyExitActivity {



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_102_activity); 

	
		/*查询数据ID*/
     	GridView   widget123=(GridView)findViewById(R.id.widget123);
     	// The loading layout is passed along with the grid so the utility can manage both the
     	// waiting state and the results.
     	RelativeLayout widget123llg=(RelativeLayout)findViewById(R.id.widget123loading);
     	//实例化对象
     	PublicGirdViewUtil widget123Util=new PublicGirdViewUtil();
     	// Arguments are the activity, the loading view, the grid, the endpoint, the source ID, the
     	// type "picbook" and a drawable resource; the last two are null.
     	widget123Util.girdViewInit
     	(this,widget123llg,widget123,"http://m3api.appservice.example/API/v10/GetDbSourceInfor.ashx","201364113530ET23800710EV5213143","picbook",com.selmevia.appbuilder.ET23800710EV521.R.drawable.a201307041702530,null,null)
;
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
