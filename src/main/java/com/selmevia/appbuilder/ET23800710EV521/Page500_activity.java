/*
 * List screen that uses PublicListView_zhuanjiaUtil instead of PublicListViewUtil: onCreate finds
 * MyListView widget152 and its loading RelativeLayout, then calls ListViewInit with the endpoint,
 * a source id, "infolist", 0, 0 and a drawable. finish(View) closes the activity.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicListView_zhuanjiaUtil;
import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.views.MyListView;

public class Page500_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_500_activity);
		MyListView widget152=(MyListView)findViewById(R.id.widget152);
// findViewById returns null if widget152loading is not in a_500_activity; the layout must be set
// above first.
RelativeLayout widget152llg=(RelativeLayout)findViewById(R.id.widget152loading);
PublicListView_zhuanjiaUtil ssListView_zhuanjiaUtil152=new PublicListView_zhuanjiaUtil();
ssListView_zhuanjiaUtil152.ListViewInit(this,widget152,widget152llg,"http://m3api.builder.example/API/v10/GetDbSourceInfor.ashx","20136195959ET23800710EV5214605","infolist",0,0,R.drawable.a201307081000020,null,null);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
