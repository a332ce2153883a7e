/*
 * Covers several kinds of screen: web pages that keep their button bar hidden, and a pushed web
 * page whose bar shows at full progress and whose buttons drive the WebView. It also covers menus
 * whose "Page" buttons start activities, the version toast and Back animation, and phone buttons
 * that ask before dialing. The map point's info page and the video page with its closing rules
 * complete the set. The buttons, button and opened helpers find buttons through HomeTest.buttons
 * in layout order.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Web pages, menus, phone pages, the map point's page and the video. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	/**
	 * Reuses the depth-first walk from HomeTest over the activity's content view.
	 */
	private static List<Button> buttons(Activity activity) {
		return HomeTest.buttons(activity.findViewById(android.R.id.content), new ArrayList<Button>());
	}

	/**
	 * Returns the first button in layout order whose text matches exactly; when none matches it
	 * throws AssertionError, so a missing label fails with its text rather than with a null.
	 */
	private static Button button(Activity activity, String text) {
		for (Button b : buttons(activity)) {
			if (b.getText().toString().equals(text)) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Taps each button named after a page, and returns the pages that they opened. */
	private static String opened(Activity activity) {
		List<String> pages = new ArrayList<String>();
		for (Button b : buttons(activity)) {
			if (b.getText().toString().startsWith("Page")) {
				b.performClick();
				pages.add(shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
			}
		}
		return pages.toString();
	}

	@Test
	public void webPagesLoadTheirAddressWithoutTheBar() {
		Class<?>[] pages = { Page9_activity.class, Page14_activity.class, Page15_activity.class, Page16_activity.class,
				Page17_activity.class, Page101_activity.class, Page300_activity.class, Page301_activity.class,
				Page302_activity.class, Page2000_activity.class, Page2001_activity.class };
		for (Class<?> page : pages) {
			Activity activity = Robolectric.buildActivity(page.asSubclass(Activity.class)).setup().get();
			String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
			// The message names the page and the address, so a failure shows which page loaded
			// what.
			assertTrue(page + " " + url, url.startsWith("http://"));
			// These pages keep the webViewCtrl bar hidden.
			assertEquals(View.GONE, activity.findViewById(R.id.webViewCtrl).getVisibility());
		}
		Activity page9 = Robolectric.buildActivity(Page9_activity.class).setup().get();
		assertEquals("http://www.99jkom.com/guahao/GuaHao_Hospital.aspx?HospitalID=860&cityid=41",
				shadowOf((WebView) page9.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void aWebPageWithTheBarShowsItWhenLoadedAndItsButtonsDriveTheView() {
		Intent push = new Intent().putExtra("title", "讲座").putExtra("content", "m3user.appbuilder.example/a").putExtra("type", 2);
		M03_TuiSongActivity page = Robolectric.buildActivity(M03_TuiSongActivity.class, push).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webView);
		assertEquals("http://m3user.appbuilder.example/a", shadowOf(web).getLastLoadedUrl());

		// Two history entries give the WebView an earlier page to go back to.
		shadowOf(web).pushEntryToHistory("http://m3user.appbuilder.example/a");
		shadowOf(web).pushEntryToHistory("http://m3user.appbuilder.example/b");
		// Progress below 100 keeps the loading view and hides the bar; at 100 the two swap.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
		assertEquals(View.VISIBLE, page.findViewById(R.id.llloading).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.webViewCtrl).getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, page.findViewById(R.id.llloading).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.webViewCtrl).getVisibility());
		assertTrue(page.findViewById(R.id.brower_btn_back).isEnabled());

		page.findViewById(R.id.brower_btn_back).performClick();
		page.findViewById(R.id.brower_btn_forward).performClick();
		page.findViewById(R.id.brower_btn_refresh).performClick();
		// Back and refresh each reach the WebView exactly once.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	@Test
	public void menusOpenTheirPages() {
		assertEquals("[.Page10_activity, .Page8_activity, .Page9_activity]",
				opened(Robolectric.buildActivity(Page7_activity.class).setup().get()));
		assertEquals("[.Page11_activity, .Page20_activity, .Page12_activity, .Page13_activity, .Page19_activity]",
				opened(Robolectric.buildActivity(Page10_activity.class).setup().get()));
		assertEquals("[.Page14_activity, .Page15_activity, .Page16_activity, .Page17_activity]",
				opened(Robolectric.buildActivity(Page100_activity.class).setup().get()));
		// The news page also starts loading its list, and the wait lets that finish before the
		// test ends.
		Page2_activity news = Robolectric.buildActivity(Page2_activity.class).setup().get();
		assertEquals("[.Page10_activity]", opened(news));
		Server.waitFor(() -> news.findViewById(R.id.widget14loading).getVisibility() == View.GONE);
	}

	@Test
	public void versionTapToastsAndBackClosesWithThePushRightAnimation() {
		Page10_activity menu = Robolectric.buildActivity(Page10_activity.class).setup().get();
		// The version entry is found among the touchable views by its text, not as a Button.
		for (View v : menu.findViewById(android.R.id.content).getTouchables()) {
			if (v instanceof TextView && "版本".equals(((TextView) v).getText().toString())) {
				v.performClick();
			}
		}
		assertEquals("当前版本已经是最新版本", ShadowToast.getTextOfLatestToast());

		Page19_activity page = Robolectric.buildActivity(Page19_activity.class).setup().get();
		button(page, "返回").performClick();
		assertTrue(page.isFinishing());
		// Back finishes the page and sets push_right_out as its exit animation.
		assertEquals(R.anim.push_right_out, shadowOf(page).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void aPhoneNumberAsksThenOpensTheDialer() {
		Page18_activity page = Robolectric.buildActivity(Page18_activity.class).setup().get();
		button(page, "0000-00000003").performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The question shows the number in brackets; Yes then starts an ACTION_VIEW intent on a
		// tel: URI built from that number.
		assertEquals("确定拨打(0000-00000003)吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Drains the looper so the click's effect has run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:0000-00000003", dial.getDataString());

		// Page8 asks the same question for its own number.
		Page8_activity page8 = Robolectric.buildActivity(Page8_activity.class).setup().get();
		button(page8, "055501000002").performClick();
		assertEquals("确定拨打(055501000002)吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aMapPointsPageLoadsItsInfoViewAddress() {
		Bundle bundle = new Bundle();
		bundle.putString("iid", "2");
		bundle.putString("sourceID", "S1");
		bundle.putString("sourceType", "map");
		SingleActivity page = Robolectric.buildActivity(SingleActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
		// The address carries the iid, sourceID and sourceType from the bundle together with fixed
		// query values, and sourceType is sent as SourceType.
		assertEquals("http://user.appbuilder.example/API/v10/InfoView.aspx?iid=2&sourceID=S1&plat=1&version=1&appKey=&progCode=YOUR_PROG_CODE&SourceType=map",
				shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
	}

	@Test
	public void theVideoPlaysItsUrlAndClosesToHomeWhenAskedTo() {
		// With home set to 1, the kill button opens home before finishing the page.
		Intent intent = new Intent().putExtra("url", "http://m3user.appbuilder.example/v.mp4").putExtra("home", 1);
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		VideoView view = (VideoView) video.findViewById(R.id.VideoView01);
		assertEquals("http://m3user.appbuilder.example/v.mp4", shadowOf(view).getVideoURIString());
		assertTrue(view.isPlaying());

		video.findViewById(R.id.killBtn).performClick();
		assertEquals(Page0_activity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
		assertTrue(video.isFinishing());

		// Without the home extra, completion finishes the page and starts nothing.
		VideoActivity plain = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("url", "http://x/v.mp4")).setup().get();
		shadowOf((VideoView) plain.findViewById(R.id.VideoView01)).getOnCompletionListener().onCompletion(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(plain.isFinishing());
		assertEquals(null, shadowOf(plain).getNextStartedActivity());
	}

	@Test
	public void aVideoLeftBeforeItIsReadyTakesItsLoadingDialogAlong() {
		ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("url", "http://x/v.mp4")).setup();
		// The loading dialog is showing straight after setup, before playback is ready.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Leaving through pause, stop and destroy must dismiss the dialog along with the page.
		video.pause().stop().destroy();
		assertFalse(loading.isShowing());
	}
}
