/*
 * Fills a sliding menu with two lists of entries and embeds the chosen entry's activity in the
 * menu body through an ActivityGroup's local activity manager. init sets up both lists, embeds a
 * first entry and wires the two header buttons. Tapping a row calls changeTab1 to swap the body,
 * slides to screen 1 and sets the title. Each embedded activity is started under its class name,
 * so one class maps to one id that later taps reuse.
 */
package com.selmevia.appbuilder.util;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.views.SlidingMenuView;

public class PublicSlidingMenuViewUtil extends PublicListViewUtil {

	private ActivityGroup activityGroup;

	/**
	 * The group both manages the embedded activities and supplies the inflater for list rows.
	 */
	public PublicSlidingMenuViewUtil(ActivityGroup activityGroup) {
		this.activityGroup = activityGroup;
	}

	public void init(Class<?>[] activityArray, int[] nor,
			final SlidingMenuView slidingMenuView, String[] activityNames,
			Class<?>[] activityArray2, int[] nor2, String[] activityNames2) {
		final ViewGroup tabcontent = (ViewGroup) slidingMenuView
				.findViewById(R.id.sliding_body2);

		ListView listView = (ListView) slidingMenuView
				.findViewById(R.id.listview1);
		listView.setAdapter(new ListviewAdapter(activityArray, nor,
				tabcontent, slidingMenuView, activityNames));

		ListView listView2 = (ListView) slidingMenuView
				.findViewById(R.id.listview2);
		listView2.setAdapter(new ListviewAdapter(activityArray2, nor2,
				tabcontent, slidingMenuView, activityNames2));

		// When the first array is empty, the body starts with the second array's first class. If
		// both are empty, this indexing throws ArrayIndexOutOfBoundsException.
		Intent i = new Intent(activityGroup, activityArray.length == 0 ? activityArray2[0]
				: activityArray[0]);
		View v = activityGroup
				.getLocalActivityManager()
				.startActivity(
						activityArray.length == 0 ? activityArray2[0].getName()
								: activityArray[0].getName(), i).getDecorView();
		tabcontent.addView(v);
		((Button) slidingMenuView.findViewById(R.id.btnReturn))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The return button toggles between screen 0 and screen 1; the download
						// button below toggles between screen 2 and screen 1.
						if (slidingMenuView.isDefaultScreenShowing()) {
							slidingMenuView.snapToScreen(0);
						} else {
							slidingMenuView.snapToScreen(1);
						}
					}
				});

		((Button) slidingMenuView.findViewById(R.id.btnDownload))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (slidingMenuView.isDefaultScreenShowing()) {
							slidingMenuView.snapToScreen(2);
						} else {
							slidingMenuView.snapToScreen(1);
						}
					}
				});
	}

	/**
	 * Because the id is the class name, tapping the same class again asks the manager for the
	 * activity from the earlier tap instead of a fresh id.
	 */
	public void changeTab1(Class<?> ca, ViewGroup tabcontent) {
		Intent i = new Intent(activityGroup, ca);
		View v = activityGroup.getLocalActivityManager()
				.startActivity(ca.getName(), i).getDecorView();
		tabcontent.removeAllViews();
		tabcontent.addView(v);
	}

	public void setTitleText(String textString,
			SlidingMenuView slidingMenuView) {
		TextView textView = (TextView) slidingMenuView.findViewById(R.id.title);
		textView.setText(textString);
	}

	class ListviewAdapter extends BaseAdapter {
		private final Class<?>[] activityArray;
		private int[] pre;
		String[] activityNames;
		ViewGroup tabcontentGroup;
		SlidingMenuView slidingMenuView;

		public ListviewAdapter(Class<?>[] activityArray, int[] pre,
				ViewGroup tabcontentGroup, SlidingMenuView slidingMenuView,
				String[] activityNames) {
			this.activityArray = activityArray;
			this.pre = pre;
			this.tabcontentGroup = tabcontentGroup;
			this.slidingMenuView = slidingMenuView;
			this.activityNames = activityNames;
		}

		@Override
		public int getCount() {
			return activityArray.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row is inflated on every call without using convertView, and its click
			// listener captures this position.
			View view = activityGroup.getLayoutInflater().inflate(
					R.layout.info_list_menu_item, null);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeTab1(activityArray[position], tabcontentGroup);
					slidingMenuView.snapToScreen(1);
					setTitleText(activityNames[position], slidingMenuView);
				}
			});
			// A nonzero image id makes the row show just that background, leaving its text unset.
			// With 0, the name is written into the row's text view instead, so pre needs an entry
			// for every class.
			if (pre[position] != 0) {
				view.setBackgroundResource(pre[position]);

			} else {
				TextView textView = (TextView) view
						.findViewById(R.id.example_text_view);
				textView.setText(activityNames[position]);
			}

			return view;
		}

	}

}
