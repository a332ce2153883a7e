/*
 * Static contact screen: onCreate only inflates a_18_activity. Each of the four onclick_ handlers
 * passes its own fixed number to PublicUitl.callPhone, and finish(View) closes the activity.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;

import com.selmevia.appbuilder.util.PublicUitl;

public class Page18_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_18_activity);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}

//电话
public void onclick_201363115315ET23800710EV5218909(View v) {
PublicUitl.callPhone("0000-00000001",this);
}

//电话
public void onclick_201363115329ET23800710EV5213642(View v) {
PublicUitl.callPhone("0000-00000002",this);
}

//电话
public void onclick_201363115341ET23800710EV5218267(View v) {
PublicUitl.callPhone("0000-00000003",this);
}

//电话
public void onclick_201363115414ET23800710EV5218188(View v) {
PublicUitl.callPhone("0000-00000004",this);
}

}
