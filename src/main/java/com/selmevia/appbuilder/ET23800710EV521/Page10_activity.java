/*
 * Shows a settings-style page where each public handler opens one further page: Page11, Page20,
 * Page12, Page13 or Page19. The kOnClick handler only reports, through a short toast, that the
 * current version is already the latest; it checks nothing.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.selmevia.appbuilder.util.PublicUitl;

public class Page10_activity extends A00_MyExitActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_10_activity);
        
	}
	


	
public void kOnClick(View view){
	// The message is fixed text, shown with Toast.LENGTH_SHORT.
	Toast.makeText(this, "当前版本已经是最新版本", Toast.LENGTH_SHORT).show();

}
/**
 * Closes the screen through PublicUitl.colseSelf.
 */
public void finish(View view){
	PublicUitl.colseSelf(this);
}



	public void onclick_201364144523ET23800710EV5216695(View view) {

		PublicUitl.goToActivity(Page11_activity.class, this);

	}

	public void onclick_201364111545ET23800710EV521755(View view) {

		PublicUitl.goToActivity(Page20_activity.class, this);

	}

	public void onclick_201364144537ET23800710EV5215855(View view) {

		PublicUitl.goToActivity(Page12_activity.class, this);

	}

	public void onclick_201364144556ET23800710EV5218094(View view) {

		PublicUitl.goToActivity(Page13_activity.class, this);

	}

	public void onclick_20136311485ET23800710EV5212017(View view) {

		PublicUitl.goToActivity(Page19_activity.class, this);

	}

}
