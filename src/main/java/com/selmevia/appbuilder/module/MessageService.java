/*
 * Polls a push server while the app allows it, and posts one notification for each new message.
 * onStartCommand holds a partial wake lock, builds one shared Notification and queues message 0 on
 * a fresh Handler. Each message-0 run reads a numeric version from the server and compares it with
 * the "version" preference. When the server's version is higher, it fetches the newer messages,
 * parses them with Gson and posts them, then queues itself again after 18 seconds. A non-empty
 * "istuisong" preference, a lost network or a failed first request leads to stopSelf, and
 * onDestroy releases the wake lock and drops any queued poll.
 */
package com.selmevia.appbuilder.module;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmevia.appbuilder.ET23800710EV521.M03_TuiSongActivity;
import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.ET23800710EV521.T15constant;
import com.selmevia.appbuilder.pojo.PushInfo;
import com.selmevia.appbuilder.util.CommonUtils;
import com.selmevia.appbuilder.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MessageService extends Service {// 推送信息
	private PowerManager.WakeLock wakeLock;

	/**
	 * These notification fields are reused: each pass of the loop overwrites the intent, the
	 * pending intent and the notification text before calling notify.
	 */
	private Intent messageIntent = null;// 通知
	private PendingIntent messagePendingIntent = null;
	/**
	 * Base id: item i of a batch is posted under 1000 + i.
	 */
	private int messageNotificationID = 1000;// 通知序号
	private Notification messageNotification = null;
	private NotificationManager messageNotificatioManager = null;

	private Handler handler = null;
	private List<PushInfo> pushInfo = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * MessageService启动
	 * 1.启动handler发送消息。
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 获取锁(CPU)，保证所进行的任务都能完成
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The partial wake lock keeps the CPU running between polls; onDestroy releases it. A
		// start while the service runs keeps the lock it holds.
		if (wakeLock == null) {
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"com.mykal.views.module.MessageService");
			wakeLock.acquire();
		}

		// notifiaction
		messageNotification = new Notification();
		messageNotification.icon = R.drawable.ic_launcher;
		messageNotification.tickerText = "新消息";
		messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		messageNotification.defaults = Notification.DEFAULT_SOUND;

		messageNotificatioManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Handler: a new start takes over the poll of the one before it
		if (handler != null) {
			// Dropping the old handler's queued poll keeps two 18-second loops from running side
			// by side.
			handler.removeMessages(0);
		}
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					if (CommonUtils.checkNet(getApplicationContext())) {
						Log.v("测试","有网络线程开启");
						String url = "http://push.service.example/API/v10/PushVersion.ashx";
						JsonUtil jsonUtil = new JsonUtil();
						String result = null;
						try {
							Map<String, String> params = new HashMap<String, String>();
							result = jsonUtil
									.t15CheckNetAndgetHttpJsonAndSaveSD(
											MessageService.this
													.getApplicationContext(),
											url, params, false);
						} catch (Exception e1) {
							// A failed first request calls stopSelf and returns before the poll is
							// queued again, so polling stays off until the service is started
							// again.
							e1.printStackTrace();
							stopSelf();
							return;
						}
						Log.v("测试1","推送得到的 第一个接口 信息--->"+result);
						// Only a reply made of digits and underscores counts as a version; any
						// other text, such as an error page, leads to stopSelf.
						if (result.matches("^[0-9_]+$")) {// 版本号 就是精度值
							
							SharedPreferences pref = PreferenceManager
									.getDefaultSharedPreferences(getApplicationContext());//默认sp文件；
							// A missing "version" key reads as 0, so the first poll fetches
							// messages whenever the server reports a positive version.
							int storedVersion = pref.getInt("version", 0);
							int serversion=Integer.parseInt(result);// 最新的版本号，或者精度大小
							fetch: if (serversion > storedVersion) {//如果最新的精度大于存在是sp中最新精度
								/*请求第二个接口*/
								url = "http://push.service.example/API/v10/PushMessages.ashx?postversion="
										+ storedVersion;
								
								// Asks for the messages after the stored version. With 5 stored
								// and a server reply of "7", it sends postversion=5 and, after a
								// good parse, stores 7. A reply of "5" skips the fetch.
								result = jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(
										getApplicationContext(), url,
										new HashMap<String, String>(), false);// 获取 记录推送的详情对象
								
								try {
									Type listType = new TypeToken<LinkedList<PushInfo>>() {
									}.getType();
									Gson gson = new Gson();
									pushInfo = gson.fromJson(result.trim(),
											listType);
									Log.v("测试","这里应该推了");
									// The new version is saved only after the list parses; after a parse
									// failure the next poll asks for the same messages again.
									SharedPreferences.Editor editor = pref.edit();
									editor.putInt("version", serversion);//将最新的精度存在SP里；
									editor.commit();
								} catch (Exception e) {
									// Both exits from the labelled block skip the notifications
									// but still reach the re-queue check below.
									break fetch;
								}
								if (pushInfo == null || pushInfo.size() < 1) {
									break fetch;
								}
								for (int i = 0; i < pushInfo.size(); i++) {
									messageIntent = new Intent(
											MessageService.this,
											M03_TuiSongActivity.class);// 新建一个Intent
									messageIntent.putExtra("title", pushInfo
											.get(i).getTitle());
									messageIntent.putExtra("content", pushInfo
											.get(i).getContent());
									messageIntent.putExtra("type", pushInfo
											.get(i).getPushType());
									// Request code i makes each PendingIntent distinct, so
									// FLAG_UPDATE_CURRENT does not overwrite the extras of another
									// item in the same batch.
									messagePendingIntent = PendingIntent
											.getActivity(MessageService.this, i,
													messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
									String appname = T15constant.APPNAME;

									messageNotification
											.setLatestEventInfo(
													MessageService.this,
													"来自【"
															+ appname
															+ "】客户端的最新消息",
													pushInfo.get(i).getTitle(),
													messagePendingIntent);
									// Ids restart at 1000 on every fetch. A batch of three uses
									// 1000, 1001 and 1002, and the first item of the next batch
									// replaces the notification with id 1000.
									messageNotificatioManager
											.notify(messageNotificationID
													+ i,
													messageNotification);// 每条推送一个序号，不会根据通知序号覆盖前一条推送消息
								}
							}
						} else {
							stopSelf();//自杀
						}
						SharedPreferences pref = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());//默认sp文件；
						
						String isBuTuiSong=pref.getString("istuisong", "");
						Log.v("测试","推送进程的问题- -内部的存值是啥？-->"+isBuTuiSong);
						if("".equals(isBuTuiSong)){
							// The next poll is queued only while "istuisong" stays empty; once it
							// is set, the service stops at its next run.
							handler.sendEmptyMessageDelayed(0, 18000L);
						}else{
							Log.v("测试","设置不推送关了进程");
							stopSelf();//自杀
						}
					} else {// 如果当前无网络
						Log.v("测试","没网络推送线程关闭");
						stopSelf();//自杀
					}
				}
			}
		};

		// 如果设置 没有点击不推送
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		String isBuTuiSong = pref.getString("istuisong", "");
		if ("".equals(isBuTuiSong)) {
			handler.sendEmptyMessage(0);
		} else {
			Log.v("测试","设置不推送关了进程");
			stopSelf();//自杀
		}
		return super.onStartCommand(intent, flags, startId);
	}


	@Override
	public void onDestroy() {  
		if (wakeLock != null) {  
	        // Pairs with the single acquire in onStartCommand; setting the field to null lets a
	        // later start acquire a new lock.
	        wakeLock.release();  
	        wakeLock = null;  
	    }  
	    // Ends the polling, not the app.
	    if (handler != null) {
	    	handler.removeMessages(0);
	    }
	    super.onDestroy();  
    }
}
