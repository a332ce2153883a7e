/*
 * Shows a message list that PublicMessageViewUtil builds inside the layout widget91 for one source
 * ID.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selmevia.appbuilder.util.PublicMessageViewUtil;
import com.selmevia.appbuilder.util.PublicUitl;

public class Page12_activity extends A00_MyExitActivity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_12_activity); 

		/*网格ID*/
       	LinearLayout widget91=(LinearLayout) findViewById(R.id.widget91);
       	//实例化对象
       	PublicMessageViewUtil widget91util=new PublicMessageViewUtil();
       	// Receives only the activity, the container and the source ID, so the fetching and
       	// building of the list happen inside the utility.
       	widget91util.girdViewInit(this,widget91,"201364112836ET23800710EV5212468");
	}
	

	
/**
 * Empty handler, so a view bound to it does nothing.
 */
public void kOnClick(View view){

}
/**
 * Closes the screen through PublicUitl.colseSelf.
 */
public void finish(View view){
	PublicUitl.colseSelf(this);
}

}
