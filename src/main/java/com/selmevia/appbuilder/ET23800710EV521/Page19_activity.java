/*
 * Plain page: onCreate only inflates a_19_activity, and finish(View) closes the activity through
 * PublicUitl.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;

import com.selmevia.appbuilder.util.PublicUitl;

public class Page19_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_19_activity);
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
// Passing this lets the helper act on this activity.
PublicUitl.colseSelf(this);
}
}
