/*
 * Drives the expert list page against the test server, which is started once for the class. It
 * waits for the first batch, then checks one row's two texts, its hidden second text view and its
 * background. It then loads more and clicks a row from the second batch to check the detail
 * intent.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selmevia.appbuilder.views.MyListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The expert lists. */
@RunWith(RobolectricTestRunner.class)
public class ExpertListTest {

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	@Test
	public void expertRowsShowNameAndSpecialtyAndOpenTheDetail() {
		Page500_activity page = Robolectric.buildActivity(Page500_activity.class).setup().get();
		// loaded blocks until the list holds at least one data row; the first batch is expected to
		// hold 10.
		MyListView list = NewsListTest.loaded(page, R.id.widget152);
		assertEquals(10, NewsListTest.rows(list));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("专家1", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		assertEquals("专家1的专长", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.textView2).getVisibility());
		assertEquals(R.drawable.zhuanjia_bg, shadowOf(row.getBackground()).getCreatedFromResId());

		page.findViewById(R.id.myButtonBPLLO).performClick();
		// Position 12 is the last of the 12 data rows, because the header takes position 0.
		Server.waitFor(() -> NewsListTest.rows(list) == 12);
		list.performItemClick(row, 12, 12);
		Intent detail = shadowOf(page).getNextStartedActivity();
		assertEquals("a12", detail.getBundleExtra("bundle").getString("iid"));
		assertEquals(R.drawable.a201307081000020, detail.getBundleExtra("bundle").getInt("contentPageNavBackgroundImage"));
	}
}
