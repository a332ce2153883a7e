/*
 * List screen: onCreate finds a MyListView and its loading RelativeLayout. It passes both to
 * PublicListViewUtil.ListViewInit, along with an endpoint, a source id string, the key "infolist",
 * two numbers and a drawable. rightButton_Click opens Page10_activity, and finish(View) closes
 * this screen.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.PublicListViewUtil;
import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.views.MyListView;

public class Page2_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_2_activity);
		MyListView widget14=(MyListView)findViewById(R.id.widget14);
// Both widget14 and widget14loading have to be in a_2_activity, because findViewById returns null
// for an id that the inflated layout lacks.
RelativeLayout widget14llg=(RelativeLayout)findViewById(R.id.widget14loading);
PublicListViewUtil wswListViewUtil14=new PublicListViewUtil();
wswListViewUtil14.ListViewInit(this,widget14,widget14llg,"http://m3api.builder.example/API/v10/GetDbSourceInfor.ashx","201364113722ET23800710EV5212334","infolist",6,6,R.drawable.a201307041139080,null,null);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}

public void rightButton_Click(View v) {
PublicUitl.goToActivity(Page10_activity.class,this);
}
}
