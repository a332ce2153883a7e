/*
 * Tests of MessageService, which asks the AppServer for push messages and posts a notification for
 * each new one, and of BootBroadcastReceiver, which starts that service.
 * ShadowPostingNotificationManager keeps a copy of each posted notification, so every message's
 * own intent can be read back. The "version" preference holds the last version seen, and
 * "istuisong" turns push off. Later polls are reached by advancing the main looper 18 s.
 */
package com.selmevia.appbuilder.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.selmevia.appbuilder.ET23800710EV521.A01_LoadingActivity;
import com.selmevia.appbuilder.ET23800710EV521.M03_TuiSongActivity;
import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.ET23800710EV521.Server;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import appserver.AppServer;

/** Push messages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPostingNotificationManager.class)
public class PushTest {
	/**
	 * Instance fields are made anew for each test from the test's application.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	private MessageService start() {
		// startCommand(0, 1) passes no flags and start id 1; the idle then runs what the service
		// posted to the main thread.
		MessageService service = Robolectric.buildService(MessageService.class).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	private List<Intent> opened() {
		List<Intent> intents = new ArrayList<Intent>();
		for (Notification n : shadowOf(notifications).getAllNotifications()) {
			// Each notification's PendingIntent keeps the intent it would start, which is the page
			// the message opens.
			intents.add(shadowOf(n.contentIntent).getSavedIntent());
		}
		return intents;
	}

	@Test
	public void eachNewMessageIsNotifiedOnceAndOpensItsPage() {
		start();
		List<Intent> intents = opened();
		assertEquals(2, intents.size());
		// The service stores the version the server reported, so the same messages count as seen
		// from now on.
		assertEquals(2, prefs.getInt("version", 0));
		List<String> shown = new ArrayList<String>();
		for (Intent intent : intents) {
			assertEquals(M03_TuiSongActivity.class.getName(), intent.getComponent().getClassName());
			shown.add(intent.getStringExtra("title") + "/" + intent.getIntExtra("type", 0));
		}
		assertEquals("[停诊通知/1, 健康讲座/2]", shown.toString());

		notifications.cancelAll();
		// With the stored version unchanged, 18 s of polling posts nothing new after cancelAll.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
		assertEquals(0, shadowOf(notifications).size());

		// The first notification's intent carries the title and type extras the page shows.
		M03_TuiSongActivity page = Robolectric.buildActivity(M03_TuiSongActivity.class, intents.get(0)).setup().get();
		assertEquals("停诊通知", ((TextView) page.findViewById(R.id.maintitletext)).getText().toString());
		assertEquals("本周六专家门诊停诊一天。", ((TextView) page.findViewById(R.id.textView)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.type2).getVisibility());
		page.findViewById(R.id.gotoBtn).performClick();
		assertEquals(A01_LoadingActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		page.findViewById(R.id.killBtn).performClick();
		// The kill button finishes the page, and the goto button starts A01_LoadingActivity.
		assertTrue(page.isFinishing());
	}

	@Test
	public void pollingStopsWhenPushIsTurnedOffAndNeverStartsWhileOff() {
		MessageService service = start();
		assertFalse(shadowOf(service).isStoppedBySelf());
		// Push is turned off while the service is running, and the next poll within 18 s stops it.
		prefs.edit().putString("istuisong", "istuisong").commit();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
		assertTrue(shadowOf(service).isStoppedBySelf());

		notifications.cancelAll();
		// Resetting the version would make the messages new again, so no notification shows that a
		// start with push off posts nothing and stops at once.
		prefs.edit().putInt("version", 0).commit();
		assertTrue(shadowOf(start()).isStoppedBySelf());
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void anUnansweredVersionAskStopsTheService() throws Exception {
		// With the server down the version request gets no answer; the service stops itself and
		// the stored version stays 0.
		AppServer.stop();
		try {
			assertTrue(shadowOf(start()).isStoppedBySelf());
			assertEquals(0, prefs.getInt("version", 0));
		} finally {
			Server.start();
		}
	}

	@Test
	public void connectivityChangesStartPushUnlessItIsOff() {
		BootBroadcastReceiver receiver = new BootBroadcastReceiver();
		// Only the receiver's own ACTION starts the service; screen-on is ignored.
		receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
		assertEquals(null, shadowOf(app).getNextStartedService());
		receiver.onReceive(app, new Intent(BootBroadcastReceiver.ACTION));
		assertEquals(MessageService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		prefs.edit().putString("istuisong", "istuisong").commit();
		receiver.onReceive(app, new Intent(BootBroadcastReceiver.ACTION));
		// With push off, even ACTION starts nothing.
		assertEquals(null, shadowOf(app).getNextStartedService());
	}

	@Test
	public void aSecondStartKeepsOneLockAndOnePollAndADestroyEndsThemButNotTheApp() {
		ServiceController<MessageService> service = Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
		// This is the wake lock from the first start; the second start must not create another.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		service.startCommand(0, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(lock, ShadowPowerManager.getLatestWakeLock());
		service.destroy();
		// destroy releases the wake lock.
		assertFalse(lock.isHeld());

		notifications.cancelAll();
		prefs.edit().putInt("version", 0).commit();
		// The version is reset so any poll would post again; no notification after 18 s shows
		// polling ended with the destroy.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void aMalformedMessageListIsAskedForAgainAtTheNextPoll() {
		// The original list is kept so it can be restored.
		JsonArray push = AppServer.data.getAsJsonArray("push");
		// A list of plain strings rather than message objects posts nothing and leaves the version
		// at 0.
		AppServer.data.add("push", JsonParser.parseString("[\"停诊\", \"讲座\"]"));
		try {
			start();
			assertEquals(0, shadowOf(notifications).size());
			assertEquals(0, prefs.getInt("version", 0));
		} finally {
			// Restored before the looper advances, so the next poll asks again and posts both
			// messages.
			AppServer.data.add("push", push);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
		assertEquals(2, shadowOf(notifications).size());
	}
}
