/*
 * Drives PublicMainFrameUtil.initUi inside an ActivityGroup for three styles, chosen by its fourth
 * argument: 0 is a bottom bar in the mainframe layout, 1 a honeycomb view and 2 a circle menu,
 * each found by its view id. The bottom-bar tests wait for the first tab's news list to load, so
 * no network answer arrives after the test ends. They tap slots a fifth of the bar wide and check
 * which page becomes the group's current activity. The honeycomb and circle-menu tests tap
 * computed points and check the next started activity.
 */
package com.selmevia.appbuilder.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.selmevia.appbuilder.ET23800710EV521.A10_MoreActivity;
import com.selmevia.appbuilder.ET23800710EV521.Page10_activity;
import com.selmevia.appbuilder.ET23800710EV521.Page13_activity;
import com.selmevia.appbuilder.ET23800710EV521.Page18_activity;
import com.selmevia.appbuilder.ET23800710EV521.Page19_activity;
import com.selmevia.appbuilder.ET23800710EV521.Page2_activity;
import com.selmevia.appbuilder.ET23800710EV521.Page6_activity;
import com.selmevia.appbuilder.ET23800710EV521.Page7_activity;
import com.selmevia.appbuilder.ET23800710EV521.Page8_activity;
import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.ET23800710EV521.Server;
import com.selmevia.appbuilder.views.AnimationBottom;
import com.selmevia.appbuilder.views.CircleMenu;
import com.selmevia.appbuilder.views.HoneycombView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PublicMainFrameUtil's three frames. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameTest {
	/**
	 * Seven pages, paired by index with NAMES, NOR and PRE; seven is more than the bar's five
	 * slots, so the last three names go to the more list.
	 */
	private static final Class<?>[] PAGES = { Page2_activity.class, Page6_activity.class, Page7_activity.class,
			Page8_activity.class, Page18_activity.class, Page10_activity.class, Page19_activity.class };
	private static final String[] NAMES = { "新闻", "健康", "挂号", "电话", "急救", "更多服务", "院历" };
	/**
	 * Every tab uses the same normal and pressed icons; only the page order matters to these
	 * tests.
	 */
	private static final int[] NOR = { R.drawable.icon_5, R.drawable.icon_5, R.drawable.icon_5, R.drawable.icon_5,
			R.drawable.icon_5, R.drawable.icon_5, R.drawable.icon_5 };
	private static final int[] PRE = { R.drawable.icon_s5, R.drawable.icon_s5, R.drawable.icon_s5, R.drawable.icon_s5,
			R.drawable.icon_s5, R.drawable.icon_s5, R.drawable.icon_s5 };

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	/** Waits until the news list on the group's first tab has its rows, so that no answer outlives the test. */
	private static void firstTabLoaded(ActivityGroup group) {
		Activity news = group.getLocalActivityManager().getCurrentActivity();
		Server.waitFor(() -> news.findViewById(R.id.widget14loading).getVisibility() == View.GONE);
	}

	/** Waits until a map page has its points and has built its map. */
	private static void mapBuilt(Activity page) {
		Server.waitFor(() -> page.findViewById(R.id.bmapView) != null);
	}

	private static ActivityGroup bottomBar(String[] names) {
		ActivityGroup group = Robolectric.buildActivity(ActivityGroup.class).setup().get();
		group.setContentView(R.layout.mainframe);
		new PublicMainFrameUtil().initUi(group, PAGES, names, 0, NOR, PRE);
		// Idling the main looper runs the work initUi posted, so the first tab's activity exists
		// before the test waits on it.
		shadowOf(Looper.getMainLooper()).idle();
		firstTabLoaded(group);
		return group;
	}

	@Test
	public void theBottomBarShowsEachTabAndItsMoreButtonListsTheNamesLeftOut() {
		ActivityGroup group = bottomBar(NAMES);
		AnimationBottom bar = (AnimationBottom) group.findViewById(R.id.animationBottom);
		assertEquals(Page2_activity.class, group.getLocalActivityManager().getCurrentActivity().getClass());
		// Seven names fill five slots: four tabs and a fifth that opens the more page.
		assertEquals(5, bar.element.size());

		float slot = bar.getWidth() / 5f;
		// The tap lands 5 px inside the third slot, at x = 2·width/5 + 5, so it opens the third
		// page, Page7.
		Server.tap(bar, slot * 2 + 5, 5);
		Server.waitFor(() -> group.getLocalActivityManager().getCurrentActivity() instanceof Page7_activity);
		// The body holds only the shown page's view, so switching tabs replaces the old view
		// rather than stacking a new one on it.
		assertEquals(1, ((android.view.ViewGroup) group.findViewById(R.id.body)).getChildCount());

		Server.tap(bar, slot * 4 + 5, 5);
		Server.waitFor(() -> group.getLocalActivityManager().getCurrentActivity() instanceof A10_MoreActivity);
		A10_MoreActivity more = (A10_MoreActivity) group.getLocalActivityManager().getCurrentActivity();
		ListView list = (ListView) more.findViewById(R.id.listView);
		// The more list holds the three names past the first four, which are indices 4, 5 and 6 of
		// NAMES, in order.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("急救", list.getAdapter().getItem(0));
		// Row 2 is the seventh name, so the more page starts Page19, the seventh page.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertEquals(Page19_activity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aMapTabShownAgainReplacesTheMapPageItShowedBefore() {
		ActivityGroup group = Robolectric.buildActivity(ActivityGroup.class).setup().get();
		group.setContentView(R.layout.mainframe);
		new PublicMainFrameUtil().initUi(group, new Class<?>[] { Page2_activity.class, Page13_activity.class }, new String[] { "新闻", "地图" }, 0, NOR, PRE);
		shadowOf(Looper.getMainLooper()).idle();
		firstTabLoaded(group);
		AnimationBottom bar = (AnimationBottom) group.findViewById(R.id.animationBottom);
		float slot = bar.getWidth() / 5f;
		Server.tap(bar, slot + 5, 5);
		Server.waitFor(() -> group.getLocalActivityManager().getCurrentActivity() instanceof Page13_activity);
		Activity first = group.getLocalActivityManager().getCurrentActivity();
		mapBuilt(first);
		// Going to the first tab and back to the map tab must build a new map page and destroy the
		// old one, as the assertions that follow check.
		Server.tap(bar, 5, 5);
		Server.tap(bar, slot + 5, 5);
		Server.waitFor(() -> group.getLocalActivityManager().getCurrentActivity() != first);
		assertTrue(first.isDestroyed());
		mapBuilt(group.getLocalActivityManager().getCurrentActivity());
	}

	@Test
	public void fiveNamesAreFiveTabsWithoutMore() {
		// Exactly five names take all five slots, so the fifth slot opens the fifth page, Page18,
		// rather than a more page.
		ActivityGroup group = bottomBar(new String[] { "新闻", "健康", "挂号", "电话", "急救" });
		AnimationBottom bar = (AnimationBottom) group.findViewById(R.id.animationBottom);
		assertEquals(5, bar.element.size());
		Server.tap(bar, bar.getWidth() / 5f * 4 + 5, 5);
		Server.waitFor(() -> group.getLocalActivityManager().getCurrentActivity() instanceof Page18_activity);
	}

	@Test
	public void theHoneycombOpensTheChosenPage() {
		ActivityGroup group = Robolectric.buildActivity(ActivityGroup.class).setup().get();
		HoneycombView honeycomb = new HoneycombView(group, null);
		honeycomb.setId(R.id.honeycombView);
		group.setContentView(honeycomb);
		// Style 1 looks up the view by R.id.honeycombView, so the honeycomb is given that id
		// before initUi runs.
		new PublicMainFrameUtil().initUi(group, PAGES, NAMES, 1, NOR, PRE);
		shadowOf(Looper.getMainLooper()).idle();

		// radius is a fifth of the view width. r = sin 60°·radius is the hexagon's inner radius,
		// and offy lifts the top row by (1 − sin 60°)·radius. The point (4·radius, offy + r) is
		// therefore expected to open the second page, Page6.
		int radius = honeycomb.getWidth() / 5;
		float r = (float) (Math.sin(Math.toRadians(60)) * radius);
		float offy = -(float) ((1 - Math.sin(Math.toRadians(60))) * radius);
		Server.tap(honeycomb, radius * 4, offy + r);
		assertEquals(Page6_activity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theCircleMenuOpensTheChosenPage() {
		ActivityGroup group = Robolectric.buildActivity(ActivityGroup.class).setup().get();
		CircleMenu menu = new CircleMenu(group, null);
		menu.setId(R.id.circleMenu1);
		group.setContentView(menu);
		new PublicMainFrameUtil().initUi(group, PAGES, NAMES, 2, NOR, PRE);
		shadowOf(Looper.getMainLooper()).idle();
		// A second layout pass and a draw to a bitmap give the menu a measured size and one drawn
		// frame before any touch, since the tap points depend on getWidth and getHeight.
		menu.requestLayout();
		shadowOf(Looper.getMainLooper()).idle();
		menu.draw(new Canvas(Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888)));

		// a drag over the top edge, where the angle wraps from 360 to 0, keeps the first option
		float top = menu.getHeight() - 70 - 200;
		Server.drag(menu, menu.getWidth() - 1, top, menu.getWidth(), top);
		// Sleeping moves Robolectric's clock on by a second, so the idle that follows runs the
		// work the drag left delayed.
		SystemClock.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		menu.draw(new Canvas(Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888)));

		// radius is 250 dp in pixels, rounded by adding 0.5. The tap lies on that radius at 25° up
		// and to the left of the point 70 px above the bottom-right corner, where it is expected
		// to hit the first page, Page2.
		float radius = 250 * menu.getResources().getDisplayMetrics().density + 0.5f;
		float x = (float) (menu.getWidth() - Math.cos(Math.toRadians(25)) * radius);
		float y = (float) (menu.getHeight() - 70 - Math.sin(Math.toRadians(25)) * radius);
		Server.tap(menu, x, y);
		assertEquals(Page2_activity.class.getName(), shadowOf(group).getNextStartedActivity().getComponent().getClassName());
	}
}
