/*
 * Third tab page of Page4_activity: onCreate finds list widget34 and its loading RelativeLayout
 * and passes them to PublicListViewUtil.ListViewInit with the endpoint, a distinct source id,
 * "infolist", 5, 5 and a drawable. finish(View) closes the activity.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicListViewUtil;
import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.views.MyListView;

public class Page402_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_402_activity);
		MyListView widget34=(MyListView)findViewById(R.id.widget34);
RelativeLayout widget34llg=(RelativeLayout)findViewById(R.id.widget34loading);
PublicListViewUtil wswListViewUtil34=new PublicListViewUtil();
// Apart from the views, only the source id string and the drawable differ from the calls in
// Page400_activity and Page401_activity.
wswListViewUtil34.ListViewInit(this,widget34,widget34llg,"http://m3api.builder.example/API/v10/GetDbSourceInfor.ashx","201364113951ET23800710EV5219273","infolist",5,5,R.drawable.a201307041139540,null,null);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
