/*
 * Checks the album grid and the picture pager against the test server. It covers grid loading, the
 * paging text, the text toggle, an empty album, and that opening an album does not block on a slow
 * answer.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import appserver.AppServer;

/** The albums. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	private static String text(A04_ImgFlipperActivity album, int id) {
		return ((TextView) album.findViewById(id)).getText().toString();
	}

	@Test
	public void aPictureOpensItsAlbumPageByPageWithItsText() {
		Page102_activity page = Robolectric.buildActivity(Page102_activity.class).setup().get();
		GridView grid = (GridView) page.findViewById(R.id.widget123);
		// The grid fills only after its answer arrives, so the test waits for the adapter through
		// Server.waitFor.
		Server.waitFor(() -> grid.getAdapter() != null);
		assertEquals(View.GONE, page.findViewById(R.id.widget123loading).getVisibility());
		assertEquals(2, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("院景", ((TextView) cell.findViewById(R.id.textView)).getText().toString());

		grid.performItemClick(cell, 0, 0);
		Intent open = shadowOf(page).getNextStartedActivity();
		assertEquals(A04_ImgFlipperActivity.class.getName(), open.getComponent().getClassName());

		// Built from the intent the grid started, so the pager gets the same extras a tap passes.
		A04_ImgFlipperActivity album = Robolectric.buildActivity(A04_ImgFlipperActivity.class, open).setup().get();
		ViewPager pager = (ViewPager) album.findViewById(R.id.viewpager);
		Server.waitFor(() -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("院景", text(album, R.id.titletext));
		// The counter reads title(n/total), here the first of three pictures, and texts shows the
		// current picture's caption.
		assertEquals("院景(1/3)", text(album, R.id.yeshu));
		assertEquals("门诊大厅", text(album, R.id.texts));
		// Index 2 is the third picture, so the counter turns to (3/3).
		pager.setCurrentItem(2);
		assertEquals("院景(3/3)", text(album, R.id.yeshu));
		assertEquals("花园", text(album, R.id.texts));

		View toggle = album.findViewById(R.id.nidong);
		assertEquals(View.GONE, album.findViewById(R.id.wenben).getVisibility());
		// Each tap on nidong flips wenben between GONE and VISIBLE.
		toggle.performClick();
		assertEquals(View.VISIBLE, album.findViewById(R.id.wenben).getVisibility());
		toggle.performClick();
		assertEquals(View.GONE, album.findViewById(R.id.wenben).getVisibility());
	}

	@Test
	public void anEmptyAlbumSaysThereIsNothing() {
		// Album id 2 has no pictures, so the page shows the 暂无信息 toast and hides the toggle.
		Intent open = new Intent().putExtra("id", "2").putExtra("Title", "活动");
		A04_ImgFlipperActivity album = Robolectric.buildActivity(A04_ImgFlipperActivity.class, open).setup().get();
		Server.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, album.findViewById(R.id.nidong).getVisibility());
	}

	@Test
	public void theAlbumOpensWhileTheServerIsStillAnswering() throws Exception {
		AppServer.stop();
		// Holding port 80 on loopback with a backlog of 5 lets connections queue but never be
		// answered. The request hangs, yet setup must still finish in under 5000 ms.
		try (ServerSocket held = new ServerSocket(80, 5, InetAddress.getByName("127.0.0.1"))) {
			long start = System.currentTimeMillis();
			Robolectric.buildActivity(A04_ImgFlipperActivity.class, new Intent().putExtra("id", "1").putExtra("Title", "院景")).setup();
			assertTrue(System.currentTimeMillis() - start < 5000);
		} finally {
			// Restarted in finally so later tests still have a server.
			Server.start();
		}
		// The test then waits until the page shows the 暂无信息 toast after all.
		Server.waitFor(() -> "暂无信息".equals(ShadowToast.getTextOfLatestToast()));
	}
}
