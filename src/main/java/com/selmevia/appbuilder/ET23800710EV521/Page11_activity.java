/*
 * Shows a fixed layout, with an empty kOnClick and a finish handler that closes through
 * PublicUitl.colseSelf.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;

import com.selmevia.appbuilder.util.PublicUitl;

public class Page11_activity extends A00_MyExitActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_11_activity); 

	}
	


	
public void kOnClick(View view){

}
public void finish(View view){
	PublicUitl.colseSelf(this);
}

}
