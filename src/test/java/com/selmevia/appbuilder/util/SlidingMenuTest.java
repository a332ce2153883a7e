/*
 * Builds a SlidingMenuView from a left list, a body and a right list, then drives
 * PublicSlidingMenuViewUtil.init on it. It checks that init shows the first page in the body, and
 * that a left-menu row swaps the body's page and title and slides back to the body. It also checks
 * that the return and download buttons slide away from the body and back to it.
 */
package com.selmevia.appbuilder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selmevia.appbuilder.ET23800710EV521.Page19_activity;
import com.selmevia.appbuilder.ET23800710EV521.Page7_activity;
import com.selmevia.appbuilder.ET23800710EV521.Page8_activity;
import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.views.SlidingMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The sliding menu, in a caller's layout of a menu, the body and another menu. */
@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

	/**
	 * The id is set before the view is added, so lookups by id find the view once it is in place.
	 */
	private static <T extends View> T add(ViewGroup parent, T view, int id) {
		view.setId(id);
		parent.addView(view);
		return view;
	}

	@Test
	public void menuRowsShowTheirPageInTheBodyAndTheButtonsSlideBetweenScreens() {
		ActivityGroup group = Robolectric.buildActivity(ActivityGroup.class).setup().get();
		SlidingMenuView sliding = new SlidingMenuView(group, null);
		// Children are added in screen order: left menu, then body, then right menu.
		ListView left = add(sliding, new ListView(group), R.id.listview1);
		LinearLayout body = add(sliding, new LinearLayout(group), View.NO_ID);
		add(sliding, new ListView(group), R.id.listview2);
		TextView title = add(body, new TextView(group), R.id.title);
		Button back = add(body, new Button(group), R.id.btnReturn);
		Button download = add(body, new Button(group), R.id.btnDownload);
		FrameLayout content = add(body, new FrameLayout(group), R.id.sliding_body2);
		group.setContentView(sliding);

		// Two left-menu pages with their names, and one right-menu page with its icon and name;
		// the first left page opens at once.
		new PublicSlidingMenuViewUtil(group).init(new Class<?>[] { Page7_activity.class, Page8_activity.class }, new int[] { 0, 0 },
				sliding, new String[] { "挂号", "电话" }, new Class<?>[] { Page19_activity.class }, new int[] { R.drawable.t15listbg },
				new String[] { "院历" });
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Page7_activity.class, group.getLocalActivityManager().getCurrentActivity().getClass());
		assertEquals(1, content.getChildCount());
		assertTrue(sliding.isDefaultScreenShowing());

		View row = left.getAdapter().getView(1, null, left);
		assertEquals("电话", ((TextView) row.findViewById(R.id.example_text_view)).getText().toString());
		// The return button slides away from the body, so the default screen is no longer showing.
		back.performClick();
		assertFalse(sliding.isDefaultScreenShowing());
		// The row's click shows Page8 in the same content frame in place of Page7, sets the title
		// to its name and slides back to the body.
		row.performClick();
		assertEquals(Page8_activity.class, group.getLocalActivityManager().getCurrentActivity().getClass());
		assertEquals(1, content.getChildCount());
		assertEquals("电话", title.getText().toString());
		assertTrue(sliding.isDefaultScreenShowing());

		// The download button toggles: the first click slides away from the body, the second
		// slides back.
		download.performClick();
		assertFalse(sliding.isDefaultScreenShowing());
		download.performClick();
		assertTrue(sliding.isDefaultScreenShowing());
		// After a second of settling, the body, the second of three screens, sits one view width
		// in, so scrollX equals the width.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		sliding.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		assertEquals(sliding.getWidth(), sliding.getScrollX());
	}
}
