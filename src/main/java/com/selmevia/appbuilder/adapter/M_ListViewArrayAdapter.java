/*
 * Adapts a list of names for a ListView, showing each name as one row of the platform's built-in
 * single-line text layout.
 */
package com.selmevia.appbuilder.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One plain text row per name.
 */
public class M_ListViewArrayAdapter extends ArrayAdapter<String> {

	public M_ListViewArrayAdapter(Context context, List<String> names) {
		super(context, android.R.layout.simple_list_item_1, names);
	}
}
