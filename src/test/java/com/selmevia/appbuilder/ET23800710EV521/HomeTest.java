package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The home screen's buttons and its Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Depth-first, pre-order walk that appends each Button under view, view itself included, to
	 * found and returns that same list. Children are visited in index order, so the list follows
	 * layout order.
	 */
	static List<Button> buttons(View view, List<Button> found) {
		if (view instanceof Button) {
			found.add((Button) view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				buttons(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	@Test
	public void eachButtonOpensThePageItNames() {
		Page0_activity home = Robolectric.buildActivity(Page0_activity.class).setup().get();
		List<String> opened = new ArrayList<String>();
		for (Button button : buttons(home.findViewById(android.R.id.content), new ArrayList<Button>())) {
			if (button.getText().toString().startsWith("Page")) {
				button.performClick();
				// Each click is expected to start one activity; a click that starts none leaves
				// null here and the test fails on getComponent.
				String target = shadowOf(home).getNextStartedActivity().getComponent().getShortClassName();
				assertEquals("." + button.getText() + "_activity", target);
				opened.add(button.getText().toString());
			}
		}
		// The order comes from the walk in buttons, so this pins both which buttons exist and
		// where they sit; Page18 comes before Page10.
		assertEquals("[Page1, Page2, Page3, Page4, Page5, Page6, Page7, Page18, Page10]", opened.toString());
	}

	@Test
	public void backAsksAndYesClosesEveryOpenScreen() {
		// Page7 is built first so the test can show that confirming exit on home also finishes a
		// page other than the one that asked.
		Page7_activity page = Robolectric.buildActivity(Page7_activity.class).setup().get();
		Page0_activity home = Robolectric.buildActivity(Page0_activity.class).setup().get();

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出吗", shadowOf(dialog).getMessage().toString());
		assertFalse(page.isFinishing());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper's pending tasks so whatever the positive click posted has happened
		// before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(page.isFinishing());
		assertTrue(home.isFinishing());
	}
}
