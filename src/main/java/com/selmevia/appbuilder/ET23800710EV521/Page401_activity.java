/*
 * Second tab page of Page4_activity: after a_401_activity is inflated, the list widget33 and its
 * loading overlay go to PublicListViewUtil.ListViewInit with the shared endpoint, this page's own
 * source id, "infolist", 5, 5 and a drawable. finish(View) closes the screen.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicListViewUtil;
import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.views.MyListView;

public class Page401_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_401_activity);
		MyListView widget33=(MyListView)findViewById(R.id.widget33);
// Needs the inflated layout; widget33loading must be a RelativeLayout, or the cast fails.
RelativeLayout widget33llg=(RelativeLayout)findViewById(R.id.widget33loading);
PublicListViewUtil wswListViewUtil33=new PublicListViewUtil();
wswListViewUtil33.ListViewInit(this,widget33,widget33llg,"http://m3api.builder.example/API/v10/GetDbSourceInfor.ashx","201364113812ET23800710EV5212105","infolist",5,5,R.drawable.a201307041138370,null,null);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
