/*
 * Checks the about-us page under Robolectric. The return area finishes the page, and a tap on the
 * main area opens a list offering a call, an email and the website.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The about-us page. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

	@Test
	public void theReturnAreaClosesThePage() {
		M07_AboutUsActivity page = Robolectric.buildActivity(M07_AboutUsActivity.class).setup().get();
		page.findViewById(R.id.btnrel).performClick();
		assertTrue(page.isFinishing());
	}

	/**
	 * Taps the main area, picks row item of the newest dialog and idles the main looper so posted
	 * work runs. It then returns whichever dialog is newest.
	 */
	private static AlertDialog choose(M07_AboutUsActivity page, int item) {
		page.findViewById(R.id.main).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void aTapOffersCallEmailAndWebsite() {
		M07_AboutUsActivity page = Robolectric.buildActivity(M07_AboutUsActivity.class).setup().get();
		// Row 0 first asks for confirmation, and only the positive button starts the ACTION_CALL
		// intent to the number.
		AlertDialog confirm = choose(page, 0);
		assertEquals("确定拨打(0000-12345678)吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0000-12345678", call.getDataString());

		choose(page, 1);
		// The email arrives wrapped in a chooser, so the mail intent is read from EXTRA_INTENT.
		Intent email = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@vendor.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		choose(page, 2);
		// Row 2 starts an intent whose data is the site address.
		assertEquals("http://www.vendor.example", shadowOf(page).getNextStartedActivity().getDataString());
	}
}
