/*
 * Robolectric tests that drive the settings screen's list through its adapter, much as a user
 * would. Each test opens a new A11_SettingActivity and reads a row by asking the adapter for a new
 * view at that position. It taps a row with performItemClick and then drains the main looper, so
 * work posted by the click has run before the asserts. Push state lives in the default shared
 * preferences under "istuisong": the value "istuisong" means off, and an absent or empty value
 * means on. Tests that change AppServer data or stop the server undo that in a finally block,
 * because the server is started only once per class.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevia.appbuilder.module.MessageService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

/** The settings rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Both fields are set by open(), which every test calls first.
	 */
	private A11_SettingActivity settings;
	private ListView list;

	@BeforeClass
	public static void server() throws Exception {
		// JUnit runs this once for the class, so the server is shared by every test below.
		Server.start();
	}

	private void open() {
		// setup() takes the activity through create, start and resume, so the list and its adapter
		// exist when findViewById runs.
		settings = Robolectric.buildActivity(A11_SettingActivity.class).setup().get();
		list = (ListView) settings.findViewById(R.id.listView1);
	}

	private View row(int position) {
		// Passing a null convertView builds a fresh row from the adapter's current state, not the
		// one on screen. That is why tests call row() again after something has redrawn the list.
		return list.getAdapter().getView(position, null, list);
	}

	private String text(int position, int id) {
		return ((TextView) row(position).findViewById(id)).getText().toString();
	}

	/** Taps a row and returns the row's view that was tapped. */
	private View tap(int position) {
		View view = row(position);
		// The tapped view is returned because the click listener changes that same view's
		// checkbox, and the test reads the box from it.
		list.performItemClick(view, position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	private String istuisong() {
		// An empty default stands for an unset key, which the push row treats as on.
		return PreferenceManager.getDefaultSharedPreferences(settings).getString("istuisong", "");
	}

	@Test
	public void oneRowPerEntryUnderItsGroupTitle() {
		open();
		ListAdapter adapter = list.getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View view = row(i);
			// Disabled rows are group headers and carry their title in item_title. The "#" prefix
			// puts headers and entries into one ordered string, giving the positions used below: 1
			// dial, 2 weibo, 3 push, 5 cache, 7 share, 8 about, 9 version, 10 support.
			TextView title = (TextView) view.findViewById(adapter.isEnabled(i) ? R.id.textView1 : R.id.item_title);
			titles.add((adapter.isEnabled(i) ? "" : "#") + title.getText());
		}
		assertEquals("[#基础设置, 一键拨号, 官方微博, 焦点新闻推送, #缓存设置, 清空缓存及临时文件, #友情提示, 分享APP, 关于我们, 版本更新, 技术支持]", titles.toString());
		// Only the push row shows a checkbox; the weibo row at 2 shows none.
		assertEquals(View.VISIBLE, row(3).findViewById(R.id.tv_checkBox).getVisibility());
		assertEquals(View.GONE, row(2).findViewById(R.id.tv_checkBox).getVisibility());
	}

	@Test
	public void thePushSwitchTurnsPushOffAndOnAndStartsItsService() {
		open();
		// The box starts checked because the preference is still empty.
		assertTrue(((CheckBox) row(3).findViewById(R.id.tv_checkBox)).isChecked());

		View view = tap(3);
		assertEquals("istuisong", istuisong());
		assertFalse(((CheckBox) view.findViewById(R.id.tv_checkBox)).isChecked());
		// Turning push off starts no service at all.
		assertEquals(null, shadowOf(settings).getNextStartedService());

		view = tap(3);
		assertEquals("", istuisong());
		assertTrue(((CheckBox) view.findViewById(R.id.tv_checkBox)).isChecked());
		// Turning push back on starts MessageService.
		assertEquals(MessageService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void aVersionCheckAfterThePushSwitchDrawsTheBoxAsThePreferenceSays() {
		open();
		tap(3);
		// The version check reloads the list, which redraws every row, including the push row's
		// box.
		tap(9);
		// startsWith is used because the row text goes on to show the version number after this
		// prefix.
		Server.waitFor(() -> text(9, R.id.tv_content).startsWith("当前已为最新版本"));
		assertEquals("istuisong", istuisong());
		// row(3) is built anew after the reload, so this checks that the adapter draws the box
		// from the preference and keeps it unchecked.
		assertFalse(((CheckBox) row(3).findViewById(R.id.tv_checkBox)).isChecked());
	}

	@Test
	public void clearCacheDeletesTheAppFolderAndShowsTheNewSize() throws Exception {
		// The file goes under the app's Cache folder before open(), because the row reads the
		// cache size when the screen is built; 2048 bytes / 1024 = 2.00K.
		File cache = new File(Environment.getExternalStorageDirectory(), "市立医院/Cache");
		cache.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(cache, "page"));
		out.write(new byte[2048]);
		out.close();
		open();
		assertEquals("当前缓存为2.00K", text(5, R.id.tv_content));

		tap(5);
		// The whole app folder goes, not only Cache.
		assertFalse(cache.getParentFile().exists());
		assertEquals("当前缓存为0K", text(5, R.id.tv_content));
	}

	@Test
	public void theOtherRowsCallOpenShareAndShowTheirPages() {
		open();
		tap(1);
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		// The dial row asks first in a dialog, and only the positive button starts the call intent
		// with a tel: URI.
		assertEquals("确定拨打(55501234)吗？", shadowOf(call).getMessage().toString());
		call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("tel:55501234", shadowOf(settings).getNextStartedActivity().getDataString());

		tap(2);
		// The weibo row opens its address in a browser via ACTION_VIEW.
		Intent web = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.appmaker.example", web.getDataString());

		tap(7);
		// The share row starts a chooser; the share intent itself rides in the chooser's
		// EXTRA_INTENT.
		Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("欢迎下载XXAPP，下载地址", share.getStringExtra(Intent.EXTRA_TEXT));

		tap(8);
		// The about row opens the class that T15constant.aboutus names, and the support row opens
		// M07_AboutUsActivity.
		assertEquals(T15constant.aboutus.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		tap(10);
		assertEquals(M07_AboutUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theVersionCheckShowsTheLatestVersionOrOffersTheServersAddress() {
		open();
		tap(9);
		Server.waitFor(() -> text(9, R.id.tv_content).equals("当前已为最新版本1.0"));

		// addProperty replaces the existing appUpd value in the server's shared data, so the next
		// check finds an update.
		AppServer.data.addProperty("appUpd", "http://m3api.updates.example/app.apk");
		try {
			tap(9);
			Server.waitFor(() -> text(9, R.id.tv_content).equals("有新版本请下载更新"));
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("发现新版本,下载更新吗?", shadowOf(offer).getMessage().toString());
			// Accepting the offer opens the download address with ACTION_VIEW.
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent download = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, download.getAction());
			assertEquals("http://m3api.updates.example/app.apk", download.getDataString());
		} finally {
			// "0" is the value that made the first check in this test report the latest version;
			// it is restored even if an assert fails.
			AppServer.data.addProperty("appUpd", "0");
		}
	}

	@Test
	public void aVersionCheckThatFailsSaysSoAndOffersNoDownload() throws Exception {
		open();
		// With the server stopped, the version request fails.
		AppServer.stop();
		try {
			tap(9);
			// No toast has been shown before the tap, so the first non-null text marks the
			// failure.
			Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(settings.getString(R.string.netWorkError), ShadowToast.getTextOfLatestToast());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			// On failure the row keeps the current-version text, and no update dialog is shown.
			assertEquals("当前版本1.0", text(9, R.id.tv_content));
		} finally {
			// @BeforeClass does not run again, so the server must be restarted here for the
			// remaining tests.
			Server.start();
		}
	}
}
