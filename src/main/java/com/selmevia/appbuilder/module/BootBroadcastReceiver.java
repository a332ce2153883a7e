/*
 * Starts MessageService whenever the system reports a connectivity change, unless the default
 * preferences hold a non-empty "istuisong" value. Because the service stops itself when the
 * network is lost, this restarts polling once a connection returns.
 */
package com.selmevia.appbuilder.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class BootBroadcastReceiver extends BroadcastReceiver {
	public static final String ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	private SharedPreferences prefs = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(ACTION)) {
			prefs = PreferenceManager.getDefaultSharedPreferences(context);//获取默认sp文件
			String isBuTuiSong=prefs.getString("istuisong", "");
			if("".equals(isBuTuiSong)){
				context.startService(new Intent(context,MessageService.class));
			}
		}
	}
}
