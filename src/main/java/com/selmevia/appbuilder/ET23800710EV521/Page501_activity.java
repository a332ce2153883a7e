/*
 * List screen built like Page500_activity: after a_501_activity is inflated, list widget153 and
 * its loading overlay go to PublicListView_zhuanjiaUtil.ListViewInit with the endpoint, this
 * page's source id, "infolist", 0, 0 and a drawable. The finish(View) handler closes the screen.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicListView_zhuanjiaUtil;
import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.views.MyListView;

public class Page501_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_501_activity);
		MyListView widget153=(MyListView)findViewById(R.id.widget153);
// The cast requires widget153loading to be declared as a RelativeLayout in a_501_activity.
RelativeLayout widget153llg=(RelativeLayout)findViewById(R.id.widget153loading);
PublicListView_zhuanjiaUtil ssListView_zhuanjiaUtil153=new PublicListView_zhuanjiaUtil();
ssListView_zhuanjiaUtil153.ListViewInit(this,widget153,widget153llg,"http://m3api.builder.example/API/v10/GetDbSourceInfor.ashx","20136110046ET23800710EV5219030","infolist",0,0,R.drawable.a201307081000440,null,null);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
