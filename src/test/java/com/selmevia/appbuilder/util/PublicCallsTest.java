/*
 * Checks view and helper classes the way a caller uses them, with a plain Activity for each test.
 * It covers ImageViewFlipper paging by swipes and reporting taps, ScrollTitle reporting and
 * colouring the chosen title and keeping its text size when rebuilt, PublicUitl's intents and card
 * storage, PublicWebViewUtil loading an address, and DummyHtmlHandler passing text on. Touches are
 * dispatched straight to the views, and started intents are read from the activity's shadow.
 */
package com.selmevia.appbuilder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmevia.appbuilder.ET23800710EV521.Server;
import com.selmevia.appbuilder.views.ImageViewFlipper;
import com.selmevia.appbuilder.views.ScrollTitle;
import com.chon.httpoperation.HandledResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/** The flipper and the scrolling title in a caller's layout, PublicUitl and DummyHtmlHandler. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * A down and an up 50 ms apart at y = 10 with no move events between them, so only the
	 * horizontal distance decides between a swipe and a tap.
	 */
	private static void swipe(ViewGroup view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 10, 0));
	}

	@Test
	public void theFlipperTurnsPagesBySwipesAndReportsTaps() {
		ImageViewFlipper flipper = new ImageViewFlipper(activity,
				Robolectric.buildAttributeSet().addAttribute(android.R.attr.inAnimation, "@anim/push_left_in").build());
		for (int i = 0; i < 3; i++) {
			flipper.addView(new ImageView(activity));
		}
		activity.setContentView(flipper);
		List<String> events = new ArrayList<String>();
		flipper.setPageChangeListener((count, shown) -> events.add(shown + "/" + count));
		flipper.setFlipperonClickListener(shown -> events.add("tap " + shown));

		// A 100 px swipe to the right moves to child 1 and reports "1/3"; the swipe back moves to
		// child 0 and reports "0/3".
		swipe(flipper, 100, 200);
		assertEquals(1, flipper.getDisplayedChild());
		swipe(flipper, 200, 100);
		assertEquals(0, flipper.getDisplayedChild());
		// A 3 px movement is too short to page, so it is reported as a tap on the shown child, 0.
		swipe(flipper, 100, 103);
		assertEquals("[1/3, 0/3, tap 0]", events.toString());
	}

	@Test
	public void theScrollingTitleReportsTheChosenTitleAndMarksIt() {
		ScrollTitle title = new ScrollTitle(activity, null);
		activity.setContentView(title);
		title.addText("门诊");
		title.addText("住院");
		title.addText("体检");
		title.setTextColor(0xff444444);
		title.setSelectedTextColor(0xffff0000);
		List<Integer> chosen = new ArrayList<Integer>();
		title.setOnItemClickListener((parent, view, position, id) -> chosen.add(position));
		Server.waitFor(() -> title.getWidth() > 0);
		title.draw(new Canvas(Bitmap.createBitmap(title.getWidth(), Math.max(1, title.getHeight()), Bitmap.Config.ARGB_8888)));

		// The titles sit two levels down, in the first child of ScrollTitle's first child.
		ViewGroup titles = (ViewGroup) ((ViewGroup) title.getChildAt(0)).getChildAt(0);
		titles.getChildAt(2).performClick();
		// Clicking the already chosen title again reports nothing, so the list holds a single 2.
		titles.getChildAt(2).performClick();
		assertEquals("[2]", chosen.toString());
		// The chosen title takes the selected colour once its change has run, while the other
		// titles keep the normal colour.
		Server.waitFor(() -> ((TextView) titles.getChildAt(2)).getCurrentTextColor() == 0xffff0000);
		assertEquals(0xff444444, ((TextView) titles.getChildAt(0)).getCurrentTextColor());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void aTextSizeSetAfterTheTitlesIsTheOneTheyAreRebuiltWith() {
		// At xhdpi the text size in pixels is not the number set, so the check compares the pixel
		// size read after setTextSize with the one read after addText rebuilds the titles.
		ScrollTitle title = new ScrollTitle(activity, null);
		title.addText("门诊");
		title.setTextSize(16);
		ViewGroup titles = (ViewGroup) ((ViewGroup) title.getChildAt(0)).getChildAt(0);
		float set = ((TextView) titles.getChildAt(0)).getTextSize();
		title.addText("住院");
		assertEquals(set, ((TextView) titles.getChildAt(0)).getTextSize(), 0);
	}

	@Test
	public void publicUitlOpensTheWebSharesOpensTheCameraAndKeepsJsonOnTheCard() {
		PublicUitl.toWeb("www.hospital.example", activity);
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.hospital.example", web.getDataString());

		PublicUitl.share("预约挂号", activity);
		// share starts a chooser, and the send intent carrying the text is the chooser's
		// EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("预约挂号", share.getStringExtra(Intent.EXTRA_TEXT));

		PublicUitl.openCamera(activity);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());

		// Stored JSON is keyed by address and parameters together, so the same address with {id=2}
		// finds nothing and gives "".
		PublicUitl.jsonToSDCard(activity, "http://a.example/list", "{id=1}", "{\"List\":[]}");
		assertEquals("{\"List\":[]}", PublicUitl.getJsonFromSDCard(activity, "http://a.example/list", "{id=1}"));
		assertEquals("", PublicUitl.getJsonFromSDCard(activity, "http://a.example/list", "{id=2}"));
	}

	@Test
	public void aSecureOrUpperCaseAddressOpensAsGiven() {
		// An address that already has a scheme, in any letter case, gets no prefix.
		PublicUitl.toWeb("https://www.hospital.example", activity);
		assertEquals("https://www.hospital.example", shadowOf(activity).getNextStartedActivity().getDataString());
		PublicUitl.toWeb("HTTP://www.hospital.example", activity);
		assertEquals("HTTP://www.hospital.example", shadowOf(activity).getNextStartedActivity().getDataString());

		activity.setContentView(com.selmevia.appbuilder.ET23800710EV521.R.layout.a_9_activity);
		RelativeLayout box = (RelativeLayout) activity.findViewById(com.selmevia.appbuilder.ET23800710EV521.R.id.widget51);
		// webViewInit puts a WebView with id webView into the given layout and loads the address
		// unchanged.
		new PublicWebViewUtil().webViewInit(activity, box, "https://www.hospital.example/guahao", 0);
		WebView web = (WebView) box.findViewById(com.selmevia.appbuilder.ET23800710EV521.R.id.webView);
		assertEquals("https://www.hospital.example/guahao", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void dummyHtmlHandlerPassesTextOnInTheBundle() {
		DummyHtmlHandler handler = new DummyHtmlHandler();
		Bundle bundle = new Bundle();
		// handle puts the text into the given bundle under "html" and returns that same bundle as
		// the result's extras.
		HandledResult result = handler.handle("<p>ok</p>", bundle);
		assertSame(bundle, result.extras);
		assertEquals("<p>ok</p>", bundle.getString("html"));
		// A stream input gives null rather than a result.
		assertNull(handler.handle(new ByteArrayInputStream(new byte[0]), new Bundle()));
		assertEquals(1, handler.getContentType());
	}
}
