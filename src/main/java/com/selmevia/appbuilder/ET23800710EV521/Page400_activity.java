/*
 * First tab page of Page4_activity: onCreate finds MyListView widget32 and its loading
 * RelativeLayout. It hands both to PublicListViewUtil.ListViewInit with an endpoint, a source id,
 * the key "infolist", the numbers 5 and 5, and a drawable. finish(View) closes it.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicListViewUtil;
import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.views.MyListView;

public class Page400_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_400_activity);
		MyListView widget32=(MyListView)findViewById(R.id.widget32);
// Both ids have to be in a_400_activity, or these lookups return null before ListViewInit receives
// them.
RelativeLayout widget32llg=(RelativeLayout)findViewById(R.id.widget32loading);
PublicListViewUtil wswListViewUtil32=new PublicListViewUtil();
wswListViewUtil32.ListViewInit(this,widget32,widget32llg,"http://m3api.builder.example/API/v10/GetDbSourceInfor.ashx","201364113746ET23800710EV5213939","infolist",5,5,R.drawable.a201307041138530,null,null);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
