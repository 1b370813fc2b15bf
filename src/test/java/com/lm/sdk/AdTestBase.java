/*
 * Base for the SDK tests: each test gets a new ConfigServer and a Robolectric activity, and the
 * server's address goes into the app meta-data that HttpManager reads. init and waitFor drive the
 * SDK as an app would, pumping the main looper because HttpManager posts its answers there.
 */
package com.lm.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lm.listener.LmListener;

import lmserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the config server stand-in on a free port, points the app's LM_SERVER_URL at it and
 * records what an LmListener hears, as "callback message".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
	/** App keys in stubs/server/apps.properties; JY_KEY is the manifest's MD_KEY. */
	protected static final String JY_KEY = "lmdemo01";
	protected static final String HCM_KEY = "lmhcm01";

	protected ConfigServer server;
	protected Activity activity;
	/**
	 * Shared by the listener and the tests; init clears it, so each test's assertions see only
	 * what came after init.
	 */
	protected final List<String> events = new ArrayList<>();
	protected final LmListener listener = new LmListener() {
		public void onAdPresent(String s) { events.add("onAdPresent " + s); }
		public void onAdNoAd(String s) { events.add("onAdNoAd " + s); }
		public void onAdInitSucessed(String s) { events.add("onAdInitSucessed " + s); }
		public void onAdInitFailed(String s) { events.add("onAdInitFailed " + s); }
		public void onAdFailed(String s) { events.add("onAdFailed " + s); }
		public void onAdClosed(String s) { events.add("onAdClosed " + s); }
		public void onAdClick(String s) { events.add("onAdClick " + s); }
	};

	@Before
	public void startServer() throws Exception {
		server = new ConfigServer(0);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Must be set before any init, since HttpManager looks up LM_SERVER_URL when the request
		// starts.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("LM_SERVER_URL", server.address());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs adSdkInit as a caller does, and gives what the listener heard, then forgets it. */
	protected String init(String appKey) {
		LmAdSdk.adSdkInit(activity, listener, appKey, "htc");
		// Returns at the first callback; for JY_KEY that is "onAdInitSucessed init success".
		waitFor(() -> !events.isEmpty());
		String heard = String.join(", ", events);
		events.clear();
		return heard;
	}

	/** Runs the main looper until done, as the app's main thread would. */
	protected static void waitFor(BooleanSupplier done) {
		// Ten-second limit; after that, assertTrue fails the test with "timed out".
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Posted main-thread work runs only when the looper is idled here; the sleep gives the
			// background request threads time to finish.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// Wrapped so that waitFor need not declare InterruptedException.
				throw new AssertionError(e);
			}
		}
	}
}
