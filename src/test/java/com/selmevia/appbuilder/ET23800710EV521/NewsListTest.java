/*
 * Drives the news-style list pages against the test server: the first load and row contents,
 * loading ten more at a time, pull-to-refresh, short pulls and failures. The static helpers are
 * shared with other tests. rows counts data rows, loaded waits for data, pull drags a view
 * downward, and refreshShowsANewFirstItem edits the served data to check that a refresh rebuilds
 * rows. Tests that edit AppServer.data or stop the server restore it in finally, because one
 * server serves the whole class.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selmevia.appbuilder.pojo.T15List;
import com.selmevia.appbuilder.util.DigestPass;
import com.selmevia.appbuilder.views.MyListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import appserver.AppServer;

/** The news lists. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
	/**
	 * Base address of the served pictures; a row's picture address is this plus a file name, and
	 * its cache file is named by the digest of that full address.
	 */
	static final String IMAGES = "http://images.example/app/YOUR_APP_ID/images/";

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	/** Rows of data, without the header and footer. */
	static int rows(MyListView list) {
		ListAdapter adapter = list.getAdapter();
		// The adapter also counts a header and a footer, so 12 items mean 10 data rows. The value
		// -1 means there is no adapter yet, which keeps a wait on rows(list) > 0 false until one
		// is set.
		return adapter == null ? -1 : adapter.getCount() - 2;
	}

	static MyListView loaded(android.app.Activity page, int listId) {
		MyListView list = (MyListView) page.findViewById(listId);
		// Returns only after the first data row has arrived, so callers can use the adapter at
		// once.
		Server.waitFor(() -> rows(list) > 0);
		return list;
	}

	static void pull(MyListView list, float distance) {
		// The drag starts 10 pixels in from the list's top-left corner.
		pull(list, 10, 10, distance);
	}

	/** A finger down at (x, y) of the view, moved down by distance and lifted. */
	static void pull(View view, float x, float y, float distance) {
		Server.drag(view, x, y, x, y + distance);
	}

	@Test
	public void aListShowsItsRowsInThePageStyleWithTheirPicturesAndOpensTheDetail() {
		Page2_activity page = Robolectric.buildActivity(Page2_activity.class).setup().get();
		MyListView list = loaded(page, R.id.widget14);
		// The loading view is hidden once rows are in.
		assertEquals(View.GONE, page.findViewById(R.id.widget14loading).getVisibility());
		assertEquals(10, rows(list));

		// Position 2 is the second data row, since position 0 is the header.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("院内新闻2", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		assertEquals("2013-07-02", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
		assertEquals("院内新闻2的摘要", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		// The picture is cached in a Cache folder on external storage under the digest of its
		// address. The wait needs that file to be non-empty and the image view to have moved off
		// the loading drawable.
		File cached = new File(Environment.getExternalStorageDirectory(), "市立医院/Cache/" + new DigestPass().getDigestPassWord(IMAGES + "news2.png"));
		ImageView picture = (ImageView) row.findViewById(R.id.ImageView);
		Server.waitFor(() -> cached.length() > 0 && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.img_loading3);

		// The click must start A04_ImgInfoHtmlActivity with the row's iid and the list's source id
		// in the "bundle" extra.
		list.performItemClick(row, 2, 2);
		Intent detail = shadowOf(page).getNextStartedActivity();
		assertEquals(A04_ImgInfoHtmlActivity.class.getName(), detail.getComponent().getClassName());
		Bundle bundle = detail.getBundleExtra("bundle");
		assertEquals("院内2", bundle.getString("iid"));
		assertEquals("201364113722ET23800710EV5212334", bundle.getString("sourceID"));
	}

	@Test
	public void loadMoreAddsTenAtATimeUntilAShortPageAndPullingRefreshes() {
		Page2_activity page = Robolectric.buildActivity(Page2_activity.class).setup().get();
		MyListView list = loaded(page, R.id.widget14);
		View more = page.findViewById(R.id.myButtonBPLLO);
		assertEquals(View.VISIBLE, page.findViewById(R.id.myLinearLayoutBPLLO).getVisibility());

		more.performClick();
		// 13 rows after one more click mean the second page held 3 items; a page with fewer than
		// ten items hides the load-more bar.
		Server.waitFor(() -> rows(list) == 13);
		assertEquals(View.GONE, page.findViewById(R.id.myLinearLayoutBPLLO).getVisibility());

		// Scrolling to the top and draining the looper first brings the header into reach, so the
		// pull can start a refresh.
		list.setSelection(0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// A 3000-pixel pull starts a refresh, while the 3-pixel pull in aShortPullDoesNotRefresh
		// does not.
		pull(list, 3000);
		assertEquals("正在刷新...", ((TextView) page.findViewById(R.id.head_tipsTextView)).getText().toString());
		// A refresh reloads only the first page, so the count falls back to 10 and the load-more
		// bar shows again.
		Server.waitFor(() -> rows(list) == 10);
		assertTrue(((TextView) page.findViewById(R.id.head_lastUpdatedTextView)).getText().toString().startsWith("最近更新"));
		assertEquals(View.VISIBLE, page.findViewById(R.id.myLinearLayoutBPLLO).getVisibility());

		more.performClick();
		Server.waitFor(() -> rows(list) == 13);
	}

	/** The first row that a list built, then the same row after a pull brought a new first item. */
	static void refreshShowsANewFirstItem(Class<? extends Activity> pageClass, int listId, String sourceID) {
		Activity page = Robolectric.buildActivity(pageClass).setup().get();
		MyListView list = loaded(page, listId);
		// Builds the first row once, so the later check shows that a row built after the refresh
		// uses the new data and not what was built before.
		list.getAdapter().getView(1, null, list);
		JsonArray items = AppServer.data.getAsJsonObject("sources").getAsJsonObject(sourceID).getAsJsonArray("List");
		// A deep copy of the first item gets a new Iid and Title and goes in at index 0; set
		// returns the old element, so finally can put it back.
		JsonObject item = items.get(0).deepCopy().getAsJsonObject();
		item.addProperty("Iid", "new");
		item.addProperty("Title", "新的第一条");
		JsonElement old = items.set(0, item);
		try {
			list.setSelection(0);
			shadowOf(Looper.getMainLooper()).idle();
			pull(list, 3000);
			// Waits on the adapter's data first, then checks that a freshly built row shows the
			// new title.
			Server.waitFor(() -> "新的第一条".equals(((T15List) list.getAdapter().getItem(1)).getTitle()));
			assertEquals("新的第一条", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textView1)).getText().toString());
		} finally {
			items.set(0, old);
		}
	}

	@Test
	public void aRefreshShowsTheRowsItLoaded() {
		refreshShowsANewFirstItem(Page2_activity.class, R.id.widget14, "201364113722ET23800710EV5212334");
		// Runs the same check on the news page and on the expert page, each with its own list id
		// and source id.
		refreshShowsANewFirstItem(Page500_activity.class, R.id.widget152, "20136195959ET23800710EV5214605");
	}

	@Test
	public void aShortPullDoesNotRefresh() {
		Page6_activity page = Robolectric.buildActivity(Page6_activity.class).setup().get();
		MyListView list = loaded(page, R.id.widget40);
		// This source gives 4 rows, fewer than ten, so the load-more bar is hidden from the start.
		assertEquals(4, rows(list));
		assertEquals(R.drawable.t15listbg, shadowOf(list.getAdapter().getView(1, null, list).getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, page.findViewById(R.id.myLinearLayoutBPLLO).getVisibility());
		// A 3-pixel pull leaves the header at its idle text instead of the refreshing text.
		pull(list, 3);
		assertEquals("下拉刷新", ((TextView) page.findViewById(R.id.head_tipsTextView)).getText().toString());
	}

	@Test
	public void aFailedRefreshKeepsThePagesAndLoadMoreGoesOnAfterThem() throws Exception {
		JsonArray items = AppServer.data.getAsJsonObject("sources").getAsJsonObject("201364113722ET23800710EV5212334").getAsJsonArray("List");
		// Pads the served list to 25 items with copies of the first, so the first two pages are
		// full and one load-more gives 20 rows.
		for (int i = items.size(); i < 25; i++) {
			items.add(items.get(0).deepCopy());
		}
		Page2_activity page = Robolectric.buildActivity(Page2_activity.class).setup().get();
		MyListView list = loaded(page, R.id.widget14);
		View more = page.findViewById(R.id.myButtonBPLLO);
		more.performClick();
		Server.waitFor(() -> rows(list) == 20);

		AppServer.stop();
		try {
			list.setSelection(0);
			shadowOf(Looper.getMainLooper()).idle();
			pull(list, 3000);
			Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			// The failed refresh keeps the 20 rows already shown instead of clearing them.
			assertEquals(20, rows(list));
		} finally {
			Server.start();
		}
		// the server is back with its 13 items: the third page is empty, where the second had 3
		more.performClick();
		// Load-more carries on from page three, not page two, after the failed refresh; the empty
		// answer hides the bar and adds no rows.
		Server.waitFor(() -> page.findViewById(R.id.myLinearLayoutBPLLO).getVisibility() == View.GONE);
		assertEquals(20, rows(list));
	}

	@Test
	public void anAnswerThatIsNotAListSaysTheNetworkFailed() {
		String[] sources = { "201364113722ET23800710EV5212334", "20136195959ET23800710EV5214605" };
		List<Class<? extends Activity>> pages = Arrays.asList(Page2_activity.class, Page500_activity.class);
		for (int i = 0; i < 2; i++) {
			String source = sources[i];
			JsonObject data = AppServer.data.getAsJsonObject("sources").getAsJsonObject(source);
			JsonElement items = data.get("List");
			// An array holding a string where item objects belong makes parsing fail, and the page
			// must report that as a network error.
			data.add("List", JsonParser.parseString("[\"不是一条\"]"));
			try {
				Activity page = (Activity) Robolectric.buildActivity(pages.get(i)).setup().get();
				Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
				assertEquals(page.getString(R.string.netWorkError), ShadowToast.getTextOfLatestToast());
				// Clears the toast so the wait for the second page cannot pass on the first page's
				// toast.
				ShadowToast.reset();
			} finally {
				data.add("List", items);
			}
		}
	}

	@Test
	public void aFailureSaysTheNetworkFailed() throws Exception {
		AppServer.stop();
		try {
			Page400_activity page = Robolectric.buildActivity(Page400_activity.class).setup().get();
			Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(page.getString(R.string.netWorkError), ShadowToast.getTextOfLatestToast());
			// After the failed first load, the loading view stays visible over the list.
			assertEquals(View.VISIBLE, page.findViewById(R.id.widget32loading).getVisibility());

			// A finger pulling down where the list lies reaches the loading view over it, not the list.
			Server.start();
			MyListView list = (MyListView) page.findViewById(R.id.widget32);
			// The list's position in the window turns its corner into decor-view coordinates, so
			// the drag starts 10 pixels inside the list.
			int[] at = new int[2];
			list.getLocationInWindow(at);
			pull(page.getWindow().getDecorView(), at[0] + 10, at[1] + 10, 390);
			// The header keeps its idle text, so the pull started no refresh.
			assertEquals("下拉刷新", ((TextView) page.findViewById(R.id.head_tipsTextView)).getText().toString());
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			Server.start();
		}
	}
}
