/*
 * Tests of the helpers that fill gallery views from the server's list data. PublicMKLGalleryUtil
 * fills MKLGallery, PublicViewFillperUtil fills TextGallery, and PublicPassBookUtil and
 * PublicGirdViewUtil fill a GridView. Each test builds a bare ActivityGroup page with a loading
 * view above the view under test, then calls a helper with URL and a source id. It waits until the
 * loading view is GONE or the adapter is filled, then checks the content and the
 * A04_ImgInfoHtmlActivity intent a tap starts, whose details sit in its "bundle" extra.
 */
package com.selmevia.appbuilder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmevia.appbuilder.ET23800710EV521.A04_ImgInfoHtmlActivity;
import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.ET23800710EV521.Server;
import com.selmevia.appbuilder.views.MKLGallery;
import com.selmevia.appbuilder.views.TextGallery;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.Function;

import appserver.AppServer;

/** The card gallery, the text gallery and the passbook grid, in a caller's layout. */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {
	/**
	 * URL is the list service address handed to each helper; NEWS and EVENTS are source ids the
	 * server answers with five and three items.
	 */
	private static final String URL = "http://m3api.builder.example/API/v10/GetDbSourceInfor.ashx";
	private static final String NEWS = "201364113722ET23800710EV5212334";
	private static final String EVENTS = "20136140001ET23800710EV521001";

	/**
	 * Both fields are set by page() and passed to the helpers.
	 */
	private ActivityGroup group;
	private RelativeLayout loading;

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	/** A caller's page: a loading view above the view under test. */
	private <T extends View> T page(Function<Context, T> make) {
		// A plain ActivityGroup is enough as the host, because the helpers take an ActivityGroup
		// and start the detail page from it.
		group = Robolectric.buildActivity(ActivityGroup.class).setup().get();
		T view = make.apply(group);
		LinearLayout layout = new LinearLayout(group);
		layout.setOrientation(LinearLayout.VERTICAL);
		loading = new RelativeLayout(group);
		layout.addView(loading);
		// A fixed height of 300 gives the swipes and taps at y = 150 the view's middle.
		layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
		group.setContentView(layout);
		return view;
	}

	private Bundle openedDetail() {
		Intent detail = shadowOf(group).getNextStartedActivity();
		assertEquals(A04_ImgInfoHtmlActivity.class.getName(), detail.getComponent().getClassName());
		return detail.getBundleExtra("bundle");
	}

	@Test
	public void theCardGalleryShowsTheServedPicturesAndOpensTheDetail() {
		MKLGallery cards = page(c -> new MKLGallery(c, null));
		// The background resource given here comes back in the detail bundle as
		// contentPageNavBackgroundImage.
		new PublicMKLGalleryUtil().GalleryInit(group, loading, cards, URL, NEWS, "infolist", R.drawable.a201307041139080, null, null);
		Server.waitFor(() -> loading.getVisibility() == View.GONE);
		assertEquals(5, cards.getSize());
		File cache = new File(Environment.getExternalStorageDirectory(), "市立医院/Cache");
		// The picture is cached under the digest of its name "news3.png".
		assertTrue(new File(cache, new DigestPass().getDigestPassWord("news3.png")).length() > 0);

		// A click on the whole gallery opens the card shown, here the first.
		cards.performClick();
		Bundle bundle = openedDetail();
		assertEquals("院内1", bundle.getString("iid"));
		assertEquals(R.drawable.a201307041139080, bundle.getInt("contentPageNavBackgroundImage"));
	}

	/** A quick swipe across the middle of the view, by dx. */
	private static void swipe(View view, float dx) {
		// drag() does not idle the looper, so swipe does.
		float x = view.getWidth() / 2f;
		Server.drag(view, x, 150, x + dx, 150);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aSwipeBeforeTheCardsCameDoesNothingAndATapAfterASwipeOpensTheCardShown() {
		MKLGallery cards = page(c -> new MKLGallery(c, null));
		// Layout must have given the gallery a width first; otherwise the swipe's centre would be
		// x = 0.
		Server.waitFor(() -> cards.getWidth() > 0);
		swipe(cards, -100);
		swipe(cards, 100);
		new PublicMKLGalleryUtil().GalleryInit(group, loading, cards, URL, NEWS, "infolist", 0, null, null);
		Server.waitFor(() -> loading.getVisibility() == View.GONE);
		// The swipes came before any cards existed, so the gallery stays at card 0.
		assertEquals(0, cards.getCurrent());

		swipe(cards, -100);
		Server.tap(cards, cards.getWidth() / 2f, 150);
		// A -100 swipe moves on one card, so the tap opens the second item.
		assertEquals("院内2", openedDetail().getString("iid"));
	}

	@Test
	public void anItemWithoutAPictureOrWhosePictureCannotBeFetchedGetsTheDefaultCard() {
		MKLGallery cards = page(c -> new MKLGallery(c, null));
		new PublicMKLGalleryUtil().GalleryInit(group, loading, cards, URL, EVENTS, "infolist", 0, null, null);
		Server.waitFor(() -> loading.getVisibility() == View.GONE);
		// EVENTS serves three items, and two swipes reach the third, g3, which still opens its
		// detail even though it shows the default card.
		assertEquals(3, cards.getSize());
		swipe(cards, -100);
		swipe(cards, -100);
		cards.performClick();
		assertEquals("g3", openedDetail().getString("iid"));
	}

	@Test
	public void anAnswerThatIsNotAListSaysTheNetworkFailed() {
		// The "bad" source's list holds a string, not an item object.
		AppServer.data.getAsJsonObject("sources").add("bad", JsonParser.parseString("{\"sourceType\":\"infolist\",\"List\":[\"不是一条\"]}"));
		try {
			String failed = RuntimeEnvironment.getApplication().getString(R.string.netWorkError);
			MKLGallery cards = page(c -> new MKLGallery(c, null));
			new PublicMKLGalleryUtil().GalleryInit(group, loading, cards, URL, "bad", "infolist", 0, null, null);
			// Each helper shows the netWorkError toast once, so the toast count rises by one per
			// helper.
			Server.waitFor(() -> ShadowToast.shownToastCount() == 1);
			assertEquals(failed, ShadowToast.getTextOfLatestToast());
			new PublicViewFillperUtil().viewFilpperInit(group, loading, page(c -> new TextGallery(c, null)), URL, "bad", "infolist", 0, null, null);
			Server.waitFor(() -> ShadowToast.shownToastCount() == 2);
			new PublicPassBookUtil().girdViewInit(group, loading, page(GridView::new), URL, "bad", "infolist", 0);
			Server.waitFor(() -> ShadowToast.shownToastCount() == 3);
			new PublicGirdViewUtil().girdViewInit(group, loading, page(GridView::new), URL, "bad", "infolist", 0, null, null);
			Server.waitFor(() -> ShadowToast.shownToastCount() == 4);
			assertEquals(failed, ShadowToast.getTextOfLatestToast());
		} finally {
			// The "bad" source is removed so other tests see the server's usual sources.
			AppServer.data.getAsJsonObject("sources").remove("bad");
		}
	}

	@Test
	public void theTextGalleryShowsPicturesWithTitlesSwitchesAndOpensTheDetail() {
		TextGallery gallery = page(c -> new TextGallery(c, null));
		new PublicViewFillperUtil().viewFilpperInit(group, loading, gallery, URL, NEWS, "infolist", 0, null, null);
		// The adapter reaching 5 items marks the end of loading; the loading view is already GONE
		// by then.
		Server.waitFor(() -> gallery.getAdapter().getCount() == 5);
		assertEquals(View.GONE, loading.getVisibility());
		View first = gallery.getAdapter().getView(0, null, gallery);
		// The item view's title sits in the second child of its second child.
		assertEquals("院内新闻1", ((TextView) ((ViewGroup) ((ViewGroup) first).getChildAt(1)).getChildAt(1)).getText().toString());
		File cached = new File(Environment.getExternalStorageDirectory(), "市立医院/Cache/"
				+ new DigestPass().getDigestPassWord("http://m3user.appbuilder.example/app/ET23800710EV521/images/news1.png"));
		// The text gallery caches each picture under the digest of its full address.
		Server.waitFor(() -> cached.length() > 0);

		assertEquals(0, gallery.getSelectedItemPosition());
		// Four seconds of looper time let the gallery advance by itself from item 0 to item 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertEquals(1, gallery.getSelectedItemPosition());

		// The detail follows the position given, 3, so it opens the fourth item whatever view is
		// passed.
		gallery.performItemClick(first, 3, 3);
		assertEquals("院内4", openedDetail().getString("iid"));
	}

	@Test
	public void thePassbookGridOpensTheDetailAsAPassbook() {
		GridView grid = page(GridView::new);
		// With the "passbook" type the detail is opened with passbook = 1; the second cell is item
		// 32.
		new PublicPassBookUtil().girdViewInit(group, loading, grid, URL, "20136140002ET23800710EV521002", "passbook", 0);
		Server.waitFor(() -> grid.getAdapter() != null);
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("体检卡", ((TextView) cell.findViewById(R.id.textView)).getText().toString());
		grid.performItemClick(cell, 1, 1);
		Bundle bundle = openedDetail();
		assertEquals("32", bundle.getString("iid"));
		assertEquals(1, bundle.getInt("passbook"));
	}
}
