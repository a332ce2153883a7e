/*
 * Exercises JsonUtil's fetch-and-cache calls against the test Server, which is started once for
 * the class. The first test stores an answer online, reads the same text back with the last
 * argument true, and reads it again after the connectivity shadow reports no network; a source
 * never fetched gives "". The second test shows that a failed fetch gives "", calls the no-network
 * listener once each time, and leaves the earlier cached answer readable. It stops AppServer and
 * restarts it in finally, so later tests can still reach it.
 */
package com.selmevia.appbuilder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.selmevia.appbuilder.ET23800710EV521.Server;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import appserver.AppServer;

/** JsonUtil's fetches, their cache and their failures, which every page that loads rests on. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {
	private static final String SOURCES = "http://m3api.builder.example/API/v10/GetDbSourceInfor.ashx";
	private static final String VERSION = "http://push.service.example/API/v10/PushVersion.ashx";
	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	private static Map<String, String> source(String id) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("sourceID", id);
		map.put("sourceType", "infolist");
		return map;
	}

	private void offline() {
		// Clearing the active network makes JsonUtil's network check fail, so the calls after this
		// can only answer from what was stored.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void anAnswerIsCachedAndReadBackOfflineOrWhenAskedFor() {
		String online = new JsonUtil().t15CheckNetAndgetHttpJsonAndSaveSD(app, SOURCES, source("201364113746ET23800710EV5213939"), false);
		assertTrue(online.contains("科室新闻1"));
		// true asks for the stored copy; its equality with the first answer shows that the first
		// call saved it.
		assertEquals(online, new JsonUtil().t15CheckNetAndgetHttpJsonAndSaveSD(app, SOURCES, source("201364113746ET23800710EV5213939"), true));
		offline();
		assertEquals(online, new JsonUtil().t15CheckNetAndgetHttpJsonAndSaveSD(app, SOURCES, source("201364113746ET23800710EV5213939"), false));
		assertEquals("", new JsonUtil().t15CheckNetAndgetHttpJsonAndSaveSD(app, SOURCES, source("never-fetched"), false));
	}

	@Test
	public void aFailedFetchAnswersEmptyTellsTheListenerAndKeepsTheCache() throws Exception {
		AtomicInteger told = new AtomicInteger();
		JsonUtil util = new JsonUtil();
		util.setOnnoNetConListener(told::incrementAndGet);
		// A source id the server does not know gives "" and one listener call.
		assertEquals("", util.t15CheckNetAndgetHttpJsonAndSaveSD(app, SOURCES, source("unknown"), false));
		assertEquals(1, told.get());

		String cached = util.checkNetAndgetHttpJsonAndSaveSD(app, VERSION, null, false);
		// The version address answers with the number of entries in the server data's "push"
		// array, as text.
		assertEquals(String.valueOf(AppServer.data.getAsJsonArray("push").size()), cached);
		AppServer.stop();
		try {
			// With the server stopped, the raw fetch reports "error" instead of throwing.
			assertEquals("error", JsonUtil.getServerGetResult(VERSION));
			assertEquals("", util.checkNetAndgetHttpJsonAndSaveSD(app, VERSION, null, false));
			assertEquals(2, told.get());
			// The cache still holds the answer fetched before the server stopped, so the failure
			// did not overwrite it.
			assertEquals(cached, util.checkNetAndgetHttpJsonAndSaveSD(app, VERSION, null, true));
		} finally {
			Server.start();
		}
	}
}
