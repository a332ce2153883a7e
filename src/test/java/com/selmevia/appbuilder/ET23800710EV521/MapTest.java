/*
 * Checks the map page once its point list has loaded from the test server. It must show a marker
 * overlay centred on the first point and open a popup over a tapped marker whose button starts
 * SingleActivity. It must follow device fixes only while resumed. A malformed answer or a stopped
 * server must bring the network error toast and no map view.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** The map page. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}


	@Test
	public void theMapShowsAMarkerPerPointWhosePopupOpensThePointsPage() {
		Page13_activity page = Robolectric.buildActivity(Page13_activity.class).setup().get();
		// The map view must exist and have been laid out, since projecting points onto a view of
		// width zero would not give the centre checked below.
		Server.waitFor(() -> page.findViewById(R.id.bmapView) != null && page.findViewById(R.id.bmapView).getWidth() > 0);
		MapView map = (MapView) page.findViewById(R.id.bmapView);
		assertEquals(2, ((ItemizedOverlay<?>) map.getOverlays().get(0)).size());

		Point first = map.getProjection().toPixels(new GeoPoint(35960976, 120197795), null);
		// The first point is drawn at the view's centre.
		assertEquals(new Point(map.getWidth() / 2, map.getHeight() / 2), first);
		Point second = map.getProjection().toPixels(new GeoPoint(35958000, 120201500), null);

		View popup = (View) page.findViewById(R.id.button).getParent();
		assertEquals(View.GONE, popup.getVisibility());
		// The tap goes 5 pixels above the second point's projected position; the popup that shows
		// afterwards carries that point's title.
		Server.tap(map, second.x, second.y - 5);
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals("住院部", ((TextView) popup.findViewById(R.id.image)).getText().toString());

		popup.findViewById(R.id.button).performClick();
		Intent single = shadowOf(page).getNextStartedActivity();
		assertEquals(SingleActivity.class.getName(), single.getComponent().getClassName());
		Bundle bundle = single.getBundleExtra("bundle");
		// The iid, source id and source type "map" are joined with bars so that one assert checks
		// all three.
		assertEquals("2|201364112929ET23800710EV521600|map", bundle.getString("iid") + "|" + bundle.getString("sourceID") + "|" + bundle.getString("sourceType"));

		// A tap near the top-left corner, away from both markers, hides the popup again.
		Server.tap(map, 2, 2);
		assertEquals(View.GONE, popup.getVisibility());
	}

	@Test
	public void aDeviceFixCentresTheMapOnItWhileThePageShows() {
		ActivityController<Page13_activity> controller = Robolectric.buildActivity(Page13_activity.class).setup();
		Page13_activity page = controller.get();
		Server.waitFor(() -> page.findViewById(R.id.bmapView) != null && page.findViewById(R.id.bmapView).getWidth() > 0);
		MapView map = (MapView) page.findViewById(R.id.bmapView);
		Point centre = new Point(map.getWidth() / 2, map.getHeight() / 2);

		// 31.2001 and 121.4002 become 31200100 and 121400200 in millionths of a degree; while the
		// page is resumed, the fix moves that point to the centre.
		Server.fix(page, 31.2001, 121.4002);
		assertEquals(centre, map.getProjection().toPixels(new GeoPoint(31200100, 121400200), null));

		// After pause, a second fix must leave the map alone, so the earlier point stays centred.
		controller.pause();
		Server.fix(page, 35.96, 120.19);
		assertEquals(centre, map.getProjection().toPixels(new GeoPoint(31200100, 121400200), null));
	}

	@Test
	public void anAnswerThatIsNotThePointListSaysTheNetworkFailed() {
		JsonObject source = AppServer.data.getAsJsonObject("sources").getAsJsonObject("201364112929ET23800710EV521600");
		JsonElement points = source.get("List");
		// Swaps the point list for an array holding a string instead of an object; finally puts
		// the original back so later tests see the shared data unchanged.
		source.add("List", JsonParser.parseString("[\"不是一个点\"]"));
		try {
			Page13_activity page = Robolectric.buildActivity(Page13_activity.class).setup().get();
			Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(page.getString(R.string.netWorkError), ShadowToast.getTextOfLatestToast());
			assertEquals(null, page.findViewById(R.id.bmapView));
		} finally {
			source.add("List", points);
		}
	}

	@Test
	public void aFailureSaysTheNetworkFailed() throws Exception {
		AppServer.stop();
		try {
			ActivityController<Page13_activity> controller = Robolectric.buildActivity(Page13_activity.class).setup();
			Page13_activity page = controller.get();
			Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(page.getString(R.string.netWorkError), ShadowToast.getTextOfLatestToast());
			assertEquals(null, page.findViewById(R.id.bmapView));
			// Drives the rest of the lifecycle, including a second resume, while the server is
			// still down.
			controller.pause().resume().pause().stop().destroy();
		} finally {
			Server.start();
		}
	}
}
