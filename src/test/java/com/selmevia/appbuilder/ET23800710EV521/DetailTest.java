/*
 * Checks the detail pages under Robolectric against the test server. It covers the address each
 * kind loads, sharing it, the JavaScript bridge that opens the video page, posting comments,
 * refusing blank or over-long ones, and a failed send.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** The detail pages. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	private static final String INFO = "http://m3user.appbuilder.example/API/v10/";

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	/**
	 * Puts iid, sourceID S2 and, when flag is given, the int 1 under that key into a bundle. The
	 * bundle goes in as the bundle extra, and the helper waits until the WebView has an address.
	 */
	private static A04_ImgInfoHtmlActivity open(String iid, String flag) {
		Bundle bundle = new Bundle();
		bundle.putString("iid", iid);
		bundle.putString("sourceID", "S2");
		if (flag != null) {
			bundle.putInt(flag, 1);
		}
		A04_ImgInfoHtmlActivity page = Robolectric.buildActivity(A04_ImgInfoHtmlActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
		Server.waitFor(() -> loaded(page) != null);
		return page;
	}

	private static String loaded(A04_ImgInfoHtmlActivity page) {
		// Reads the last address handed to the WebView through its Robolectric shadow, which is
		// null until it loads.
		return shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
	}

	@Test
	public void theDetailLoadsItsAddressSharesItAndShowsPicturesAsVideo() throws Exception {
		A04_ImgInfoHtmlActivity page = open("7", null);
		// InfoView.aspx followed by iid, sourceID, plat=1, version=1, an empty appKey and
		// progCode, in that order.
		String address = INFO + "InfoView.aspx?iid=7&sourceID=S2&plat=1&version=1&appKey=&progCode=YOUR_PROG_CODE";
		assertEquals(address, loaded(page));
		assertEquals(View.VISIBLE, page.findViewById(R.id.llbg).getVisibility());

		// Sharing wraps the text in a chooser, so the shared text is read from EXTRA_INTENT and
		// must equal the loaded address.
		page.findViewById(R.id.shareBtn).performClick();
		Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(address, share.getStringExtra(Intent.EXTRA_TEXT));

		// The page registers an object under the name selmevia. showPic is called through
		// reflection because the shadow hands it back as Object.
		Object js = shadowOf((WebView) page.findViewById(R.id.web)).getJavascriptInterface("selmevia");
		js.getClass().getMethod("showPic", String.class).invoke(js, "http://m3user.appbuilder.example/v.mp4");
		shadowOf(Looper.getMainLooper()).idle();
		Intent video = shadowOf(page).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("http://m3user.appbuilder.example/v.mp4", video.getStringExtra("url"));
	}

	@Test
	public void videoAndPassbookDetailsHaveTheirOwnPages() {
		// A video flag swaps the page name for VideoView.aspx and a passbook flag for
		// PassbookView.aspx, with the same query.
		assertEquals(INFO + "VideoView.aspx?iid=8&sourceID=S2&plat=1&version=1&appKey=&progCode=YOUR_PROG_CODE", loaded(open("8", "video")));
		assertEquals(INFO + "PassbookView.aspx?iid=9&sourceID=S2&plat=1&version=1&appKey=&progCode=YOUR_PROG_CODE", loaded(open("9", "passbook")));
	}

	@Test
	public void commentsAreListedAndAPostedOneJoinsThem() {
		A04_ImgInfoHtmlActivity page = open("comment-1", null);
		ListView list = (ListView) page.findViewById(R.id.listviewnidongde);
		page.findViewById(R.id.pinglunBtn).performClick();
		Server.waitFor(() -> page.findViewById(R.id.ll_displaypinglun).getVisibility() == View.VISIBLE);
		// Before any comment exists, the list shows the empty view and has no adapter.
		assertEquals(page.findViewById(R.id.empty), list.getEmptyView());
		assertEquals(null, list.getAdapter());

		((EditText) page.findViewById(R.id.editpinglun)).setText("医生很耐心");
		// After a post, the page toasts success, clears the field and sets an adapter whose first
		// row is the new comment signed as 游客.
		page.findViewById(R.id.pinglungfasongbtnpinglun).performClick();
		Server.waitFor(() -> list.getAdapter() != null);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) page.findViewById(R.id.editpinglun)).getText().toString());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("医生很耐心", ((TextView) row.findViewById(R.id.textViewpingluContent)).getText().toString());
		assertEquals("来自 游客", ((TextView) row.findViewById(R.id.textViewpinglunname)).getText().toString());
		assertNotNull(((TextView) row.findViewById(R.id.pinglunShijian)).getText());
	}

	@Test
	public void aCommentThatCannotBeSentSaysSoAndShowsTheListAgain() throws Exception {
		A04_ImgInfoHtmlActivity page = open("comment-3", null);
		AppServer.stop();
		try {
			((EditText) page.findViewById(R.id.edit)).setText("医生很耐心");
			page.findViewById(R.id.pinglungfasongbtn).performClick();
			// A failed send shows netWorkError once and returns to the comment list with the
			// loading view hidden. It also keeps the typed text.
			Server.waitFor(() -> page.getString(R.string.netWorkError).equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(View.VISIBLE, page.findViewById(R.id.ll_displaypinglun).getVisibility());
			assertEquals(View.GONE, page.findViewById(R.id.llloadingpinglun).getVisibility());
			assertEquals(1, ShadowToast.shownToastCount());
			assertEquals("医生很耐心", ((EditText) page.findViewById(R.id.edit)).getText().toString());
		} finally {
			Server.start();
		}
	}

	@Test
	public void anEmptyOrOverLongCommentIsRefused() {
		A04_ImgInfoHtmlActivity page = open("comment-2", null);
		EditText edit = (EditText) page.findViewById(R.id.edit);
		edit.setText("   ");
		page.findViewById(R.id.pinglungfasongbtn).performClick();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

		// new char[1001] holds 1001 zero chars, each replaced with 好, giving one character over
		// the 1000 limit.
		edit.setText(new String(new char[1001]).replace('\0', '好'));
		page.findViewById(R.id.pinglungfasongbtn).performClick();
		assertEquals("您填写的内容超过1000字,请删减内容", ShadowToast.getTextOfLatestToast());
		// Both refusals happen before the loading view appears.
		assertEquals(View.GONE, page.findViewById(R.id.llloadingpinglun).getVisibility());
	}

	@Test
	public void aThirdPartyDetailLoadsItsOwnAddress() {
		Bundle bundle = new Bundle();
		bundle.putString("url", "http://news.example/detail.aspx");
		bundle.putString("iid", "3");
		bundle.putString("sourceID", "S3");
		A04_ImgInfoHtml_Disanfang_Activity page = Robolectric.buildActivity(A04_ImgInfoHtml_Disanfang_Activity.class,
				new Intent().putExtra("bundle", bundle)).setup().get();
		// The third-party page appends the same query to the bundle's url, with its own progCode
		// value.
		assertEquals("http://news.example/detail.aspx?iid=3&sourceID=S3&plat=1&version=1&appKey=&progCode=ET23800710EV521",
				shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
	}
}
