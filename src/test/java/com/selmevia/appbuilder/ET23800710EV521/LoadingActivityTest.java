/*
 * Exercises the loading activity with the test server and a shadowed geocoder. A location fix is
 * posted to AppInit on the first build and to Appload after that, and a fix with no address opens
 * home at once. An online start stores the telephony device id, then after two seconds opens home
 * and starts MessageService. An offline start shows a question whose two answers are checked
 * separately. fix feeds a location, and lastPosted reads the newest form the server recorded for
 * an endpoint.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.selmevia.appbuilder.module.MessageService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import appserver.AppServer;

/** The start, online and offline. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceGeocoder.class)
public class LoadingActivityTest {
	/**
	 * The Robolectric application, used for preferences, system services, the started-intent queue
	 * and the cast to BMapApiDemoApp.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		Server.start();
	}

	/**
	 * The geocoder answer is set before the fix is delivered, so it is already in place when the
	 * fix is handled.
	 */
	private void fix(List<Address> addresses) {
		ShadowDeviceGeocoder.addresses = addresses;
		// These coordinates match the Point value checked below, each degree value times one
		// million: 35.96 gives 35960000.
		Server.fix(app, 35.96, 120.19);
	}

	/**
	 * Waits until the endpoint has at least one recorded post, then returns the last one, so
	 * earlier posts to the same endpoint do not affect the result.
	 */
	private Map<String, String> lastPosted(String endpoint) {
		Server.waitFor(() -> AppServer.received.get(endpoint) != null);
		List<Map<String, String>> posts = AppServer.received.get(endpoint);
		return posts.get(posts.size() - 1);
	}

	@Test
	public void aLocationFixIsPostedToAppInitTheFirstTimeAndToApploadAfter() {
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "青岛市市立医院");
		Robolectric.buildActivity(A01_LoadingActivity.class).setup();
		fix(Collections.singletonList(address));
		// The same address and fix on the second build below go to Appload instead, so the
		// endpoint choice depends on an earlier post rather than on the fix itself.
		Map<String, String> first = lastPosted("AppInit.ashx");
		assertEquals("青岛市市立医院", first.get("Place"));
		// Point is latitude and longitude in millionths of a degree, joined by a comma.
		assertEquals("35960000,120190000", first.get("Point"));

		Robolectric.buildActivity(A01_LoadingActivity.class).setup();
		fix(Collections.singletonList(address));
		assertEquals("35960000,120190000", lastPosted("Appload.ashx").get("Point"));
	}

	@Test
	public void aFixWithoutAnAddressOpensHomeAtOnceAndOnlyOnce() {
		A01_LoadingActivity loading = Robolectric.buildActivity(A01_LoadingActivity.class).setup().get();
		// An empty address list is the case under test: home must start without waiting for the
		// two-second timer.
		fix(Collections.<Address>emptyList());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Page0_activity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
		// Running two seconds of delayed tasks shows that the timed start does not open home a
		// second time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(loading).getNextStartedActivity());
	}

	@Test
	public void onlineStoresTheDeviceIdThenOpensHomeAndStartsPushAfterTwoSeconds() {
		// Sets the device id that the loading activity is expected to store under the "imei"
		// preference.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		A01_LoadingActivity loading = Robolectric.buildActivity(A01_LoadingActivity.class).setup().get();

		assertEquals("860000000000001", PreferenceManager.getDefaultSharedPreferences(app).getString("imei", null));
		assertTrue(((BMapApiDemoApp) app).mBMapMan != null);
		// Nothing may start before the two-second delay has run.
		assertNull(shadowOf(loading).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MessageService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(Page0_activity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
		assertTrue(loading.isFinishing());
	}

	/**
	 * Removing the active network makes the activity show a question whose message is the
	 * asknetwork string; the dialog is returned so each test can pick an answer.
	 */
	private AlertDialog offlineDialog() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(A01_LoadingActivity.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.asknetwork), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void offlineYesOpensHomePushAndTheWirelessSettings() {
		AlertDialog dialog = offlineDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The wireless settings intent is queued before home, so the first intent taken is
		// settings and the second is home.
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
		assertEquals(Page0_activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(MessageService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void offlineCancelOpensHomeAndSaysThereIsNoNetwork() {
		AlertDialog dialog = offlineDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(Page0_activity.class.getName(), home.getComponent().getClassName());
		// Cancel starts only home and no service, unlike Yes, and then shows the nonetwork toast.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(app.getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
	}
}
