package com.selmevia.appbuilder.ET23800710EV521;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** The server stand-in for the tests, and waiting for what the app does on its own threads. */
public final class Server {
	private Server() {
	}

	public static void start() throws java.io.IOException {
		AppServer.start();
	}

	/** Runs the main looper until the condition holds, for 15 s at most. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
