/*
 * Three-tab host: onCreate inflates a_3_activity and then gives PublicTabBarUtil.initUi the
 * content LinearLayout, Page300 to Page302 activity classes, three tab button ids, two drawables
 * and two colour strings. rightButton_Click opens Page10_activity, and finish(View) closes this
 * screen.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selmevia.appbuilder.util.PublicTabBarUtil;
import com.selmevia.appbuilder.util.PublicUitl;

public class Page3_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_3_activity);
		// Each class sits at the same index as its tab button id in bronButtonIds below; both
		// arrays hold three entries.
		Class[] activityArray = {Page300_activity.class,Page301_activity.class,Page302_activity.class};
		LinearLayout mainContentLayout=(LinearLayout)this.findViewById(R.id.widget27);
PublicTabBarUtil llMain=new PublicTabBarUtil();
int[] bronButtonIds={R.id.widget27_tab_1,R.id.widget27_tab_2,R.id.widget27_tab_3};
llMain.initUi(this,mainContentLayout,activityArray,bronButtonIds,R.drawable.a201307041736470,R.drawable.a201307050959110,"#7ebf89","#ffffff");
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
