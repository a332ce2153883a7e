/*
 * Command-line entry that launches the app under Robolectric and prints what its home screen
 * shows. main starts AppServer, runs the Launch test through JUnitCore, stops the server, prints
 * each failure's trace and exits with 0 or 1. Launch resolves the manifest's launcher activity and
 * builds each activity the previous one started, in turn. It then walks the last one's view tree.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import appserver.AppServer;

/**
 * Starts the app as Android does, with Robolectric as its host: the manifest's launcher activity,
 * then whatever it opens, and prints what the home screen shows. The app builder's server runs as
 * its stand-in on this machine.
 */
public class Start {

	public static void main(String[] args) throws Exception {
		AppServer.start();
		// Launch needs RobolectricTestRunner to supply the Android environment, so it is run as a
		// test rather than called directly.
		Result result = new JUnitCore().run(Launch.class);
		AppServer.stop();
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Launch {
		@Test
		public void launch() throws Exception {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
			Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
			System.out.println("started " + activity.getClass().getSimpleName());
			// Two seconds of looper time let the launcher run work it posted with a delay, such as
			// starting the next activity.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Intent next;
			// Each pass asks only the newest activity for its started intent, and the loop ends at
			// the first activity that starts none.
			while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
				activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				System.out.println("opened " + activity.getClass().getSimpleName());
			}
			System.out.println("The screen shows:");
			print(activity.getWindow().getDecorView());
		}

		private static void print(View view) {
			// An invisible view hides its whole subtree, so its children are skipped too.
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("  [" + ((TextView) view).getText() + "]");
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					print(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
