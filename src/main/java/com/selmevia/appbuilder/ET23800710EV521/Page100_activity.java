/*
 * Shows a submenu whose four public handlers each open one page, Page14 through Page17, through
 * PublicUitl.goToActivity.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;

import com.selmevia.appbuilder.util.PublicUitl;

public class Page100_activity extends A00_MyExitActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_100_activity); 

	}
	


	
/**
 * Empty handler, so a view bound to it does nothing.
 */
public void kOnClick(View view){

}
/**
 * Lets a layout close this screen; the work is delegated to PublicUitl.colseSelf.
 */
public void finish(View view){
	PublicUitl.colseSelf(this);
}



	public void onclick_201364162014ET23800710EV5215616(View view) {

		PublicUitl.goToActivity(Page14_activity.class, this);

	}

	public void onclick_201364162020ET23800710EV5211848(View view) {

		PublicUitl.goToActivity(Page15_activity.class, this);

	}

	public void onclick_201364162027ET23800710EV5219467(View view) {

		PublicUitl.goToActivity(Page16_activity.class, this);

	}

	public void onclick_201364162034ET23800710EV5217425(View view) {

		PublicUitl.goToActivity(Page17_activity.class, this);

	}

}
