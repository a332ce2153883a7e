/*
 * Acts as the start menu: a set of public handlers, each taking a View so a layout can bind it by
 * name, opens one other page through PublicUitl.goToActivity. The back key does not leave at once;
 * it asks for confirmation and, on confirm, broadcasts the "myexit" action before finishing.
 * Page13 registers for that action and finishes when it receives it.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.selmevia.appbuilder.util.PublicUitl;

public class Page0_activity extends A00_MyExitActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_0_activity); 

	}
	


	
/**
 * Empty handler, so a view bound to it does nothing here.
 */
public void kOnClick(View view){

}
/**
 * Overloads finish with a View parameter so a layout can bind it; the closing itself is delegated
 * to PublicUitl.colseSelf.
 */
public void finish(View view){
	PublicUitl.colseSelf(this);
}

	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	     /* 将BACK键和关闭应用绑定 */
	     if (keyCode == KeyEvent.KEYCODE_BACK ) {
	    	 // Only the dialog's positive button exits; the negative button's null listener just
	    	 // dismisses it.
	    	 new AlertDialog.Builder(this)
	    	 .setMessage("确定退出吗").setPositiveButton("退出", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						  Intent intent = new Intent();
		    	          // The broadcast goes out before this activity finishes, so other open
		    	          // screens registered for "myexit" close as well.
		    	          intent.setAction("myexit");
		    	          sendBroadcast(intent);
		    	            finish();
						
					}
				}).setNegativeButton("取消", null).create().show();
	     }
	     // Returns false for every key without calling super, so the event is reported as not
	     // handled here.
	     return false;
	}


	public void onclick_2013649384ET23800710EV5213395(View view) {

		PublicUitl.goToActivity(Page1_activity.class, this);

	}

	public void onclick_20136493818ET23800710EV5216970(View view) {

		PublicUitl.goToActivity(Page2_activity.class, this);

	}

	public void onclick_20136493845ET23800710EV5219439(View view) {

		PublicUitl.goToActivity(Page3_activity.class, this);

	}

	public void onclick_201364104021ET23800710EV5214666(View view) {

		PublicUitl.goToActivity(Page4_activity.class, this);

	}

	public void onclick_201364104015ET23800710EV5216166(View view) {

		PublicUitl.goToActivity(Page5_activity.class, this);

	}

	public void onclick_20136410408ET23800710EV5214913(View view) {

		PublicUitl.goToActivity(Page6_activity.class, this);

	}

	public void onclick_20136410400ET23800710EV5213125(View view) {

		PublicUitl.goToActivity(Page7_activity.class, this);

	}

	public void onclick_201364103915ET23800710EV5219515(View view) {

		// This handler opens Page18, unlike the sequential pages reached by the handlers above it.
		PublicUitl.goToActivity(Page18_activity.class, this);

	}

	public void onclick_201364104039ET23800710EV5214733(View view) {

		PublicUitl.goToActivity(Page10_activity.class, this);

	}

}
