/*
 * Two-tab host: after a_20_activity is set, onCreate gives PublicTabBarUtil.initUi the content
 * LinearLayout, Page2000_activity and Page2001_activity, their two tab button ids, two drawables
 * and a pair of colour strings. finish(View) closes it through PublicUitl.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selmevia.appbuilder.util.PublicTabBarUtil;
import com.selmevia.appbuilder.util.PublicUitl;

public class Page20_activity extends A00_MyExitActivity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_20_activity);
		Class[] activityArray = {Page2000_activity.class,Page2001_activity.class};
		LinearLayout mainContentLayout=(LinearLayout)this.findViewById(R.id.widget172);
PublicTabBarUtil llMain=new PublicTabBarUtil();
// Has the same length and order as activityArray, two entries each, so tab 1 pairs with
// Page2000_activity and tab 2 with Page2001_activity.
int[] bronButtonIds={R.id.widget172_tab_1,R.id.widget172_tab_2};
llMain.initUi(this,mainContentLayout,activityArray,bronButtonIds,R.drawable.a201308071137560,R.drawable.a201308071137520,"#7ebf89","#ffffff");
	}

	public void kOnClick(View v) {
	}


//导航的finish
public void finish(View v) {
PublicUitl.colseSelf(this);
}
}
