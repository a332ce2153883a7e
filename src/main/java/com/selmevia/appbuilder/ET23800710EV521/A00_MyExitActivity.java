/*
 * An ActivityGroup that finishes itself when a broadcast with the action "myexit" arrives. The
 * receiver is registered in onResume and unregistered in onDestroy. Any exception from
 * registering, unregistering or the super calls is caught and ignored.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class A00_MyExitActivity extends ActivityGroup {

	@Override
	public void onResume() {
		try {

			super.onResume();
			IntentFilter filter = new IntentFilter();
			filter.addAction("myexit");
			registerReceiver(brc, filter);
		} catch (Exception e) {

		}
	}

	BroadcastReceiver brc = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		try {

			super.onDestroy();
			unregisterReceiver(brc);
		} catch (Exception e) {

		}
	}
}
