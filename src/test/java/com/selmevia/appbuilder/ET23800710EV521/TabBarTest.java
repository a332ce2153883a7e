/*
 * Tests of the tab-bar screens, each an ActivityGroup that hosts its tab pages through its
 * LocalActivityManager. The first test builds each bar and checks that it shows its first tab at
 * once, with that tab's view as the body's only child. Where that tab loads a list, the test waits
 * for the list's loading view to hide. The second test taps a tab button and checks, by background
 * resource and text colour, that only the tapped button is marked.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tab bars. */
@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	/**
	 * The drawable is matched by the resource id Robolectric recorded when creating it, and the
	 * colour is parsed from its hex string.
	 */
	private static void assertMarked(Button button, int drawable, String colour) {
		assertEquals(drawable, shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(Color.parseColor(colour), button.getCurrentTextColor());
	}

	@Test
	public void eachTabBarShowsItsFirstTabAtOnce() {
		// the bar, its first tab, the tab's body and, for a tab that loads a list, the list's loading view
		Object[][] bars = {
				{ Page1_activity.class, Page100_activity.class, R.id.widget122, 0 },
				{ Page3_activity.class, Page300_activity.class, R.id.widget27, 0 },
				{ Page4_activity.class, Page400_activity.class, R.id.widget29, R.id.widget32loading },
				{ Page5_activity.class, Page500_activity.class, R.id.widget36, R.id.widget152loading },
				{ Page20_activity.class, Page2000_activity.class, R.id.widget172, 0 } };
		for (Object[] bar : bars) {
			@SuppressWarnings("unchecked")
			ActivityGroup group = Robolectric.buildActivity((Class<ActivityGroup>) bar[0]).setup().get();
			assertEquals(bar[1], group.getLocalActivityManager().getCurrentActivity().getClass());
			// The body is the llbg layout inside the bar's container, and exactly one child there
			// means only the first tab's view was added.
			LinearLayout body = (LinearLayout) group.findViewById((Integer) bar[2]).findViewById(R.id.llbg);
			assertEquals(1, body.getChildCount());
			// A 0 in the last column means the first tab loads no list, so there is nothing to
			// wait for.
			if ((Integer) bar[3] != 0) {
				View loading = group.getLocalActivityManager().getCurrentActivity().findViewById((Integer) bar[3]);
				// The loading view turns GONE once the server's list has arrived; waitFor drives
				// the looper for up to 15 s.
				Server.waitFor(() -> loading.getVisibility() == View.GONE);
			}
		}
	}

	@Test
	public void aTapShowsThatTabAndMarksOnlyItsButton() {
		Page1_activity page = Robolectric.buildActivity(Page1_activity.class).setup().get();
		Button first = (Button) page.findViewById(R.id.widget122_tab_1);
		Button third = (Button) page.findViewById(R.id.widget122_tab_3);
		// The first button starts with the marked background and white text; the others use the
		// unmarked pair.
		assertMarked(first, R.drawable.a201307050958540, "#ffffff");
		assertMarked(third, R.drawable.a201307041714530, "#7ebf89");

		third.performClick();
		// The switch happens inside performClick, so no looper idle is needed before checking the
		// current activity.
		assertEquals(Page102_activity.class, page.getLocalActivityManager().getCurrentActivity().getClass());
		assertMarked(third, R.drawable.a201307050958540, "#ffffff");
		assertMarked(first, R.drawable.a201307041714530, "#7ebf89");
		// The second button is checked as well, so that exactly one of the three is marked.
		assertMarked((Button) page.findViewById(R.id.widget122_tab_2), R.drawable.a201307041714530, "#7ebf89");
		View albums = page.getLocalActivityManager().getCurrentActivity().findViewById(R.id.widget123loading);
		// The third tab loads a list too, which is awaited so its request finishes inside this
		// test.
		Server.waitFor(() -> albums.getVisibility() == View.GONE);
	}
}
