/*
 * List screen that uses PublicListView_zhuanjiaUtil: onCreate inflates a_502_activity, then passes
 * list widget154, its loading RelativeLayout, the endpoint, a source id, "infolist", 0, 0 and a
 * drawable to ListViewInit. finish(View) closes the activity through PublicUitl.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicListView_zhuanjiaUtil;
import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.views.MyListView;

public class Page502_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_502_activity);
		MyListView widget154=(MyListView)findViewById(R.id.widget154);
RelativeLayout widget154llg=(RelativeLayout)findViewById(R.id.widget154loading);
PublicListView_zhuanjiaUtil ssListView_zhuanjiaUtil154=new PublicListView_zhuanjiaUtil();
// Only the views, the source id string and the drawable differ from the Page500_activity and
// Page501_activity calls; all three pass 0 for both numbers.
ssListView_zhuanjiaUtil154.ListViewInit(this,widget154,widget154llg,"http://m3api.builder.example/API/v10/GetDbSourceInfor.ashx","20136110118ET23800710EV5218496","infolist",0,0,R.drawable.a201307081001160,null,null);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
