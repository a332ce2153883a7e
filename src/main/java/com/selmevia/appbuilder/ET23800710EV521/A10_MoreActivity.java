/*
 * Builds an overflow "more" list from parallel intent extras, skipping the first four entries. The
 * activityNames strings are shown from index 4 on, and tapping a row starts the activity class at
 * the same index in activityArray. Both arrays must line up index for index.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevia.appbuilder.adapter.M_ListViewArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class A10_MoreActivity extends Activity {

	private ListView listView = null;
	private TextView title = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a10_more);
		
		listView = (ListView) findViewById(R.id.listView);
		title = (TextView) findViewById(R.id.titletext);
		title.setText("更多");
		
		List<String>contents=new ArrayList<String>(); 
		
		@SuppressWarnings("unchecked")
		final Class<Activity>[] activityArray = (Class<Activity>[]) this.getIntent().getSerializableExtra("activityArray");
		
		String[] activityNames = this.getIntent().getStringArrayExtra("activityNames");
		
		// With seven names the list shows entries 4 to 6; with four or fewer it is empty.
		for (int i = 4; i < activityNames.length; i++) {
			contents.add(activityNames[i]);
		}

        listView.setAdapter(new M_ListViewArrayAdapter(this, contents)); 
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The +4 undoes the skipped entries, e.g. row 0 opens activityArray[4].
				Intent intent = new Intent(A10_MoreActivity.this, activityArray[position + 4]);

				startActivity(intent);
			}
		});
	}

	/**
	 * Returns false for every key without calling the superclass, so no key is handled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
}
