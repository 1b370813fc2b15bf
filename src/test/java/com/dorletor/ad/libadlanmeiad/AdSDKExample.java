/*
 * Runs the host-side AdSDK once end to end and prints every AdListener callback and the result of
 * show() instead of asserting anything.
 */
package com.dorletor.ad.libadlanmeiad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lm.sdk.LmAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zygame.ipk.ad.AdListener;
import zygame.ipk.general.RUtils;

/**
 * The game's ad host's part, under Robolectric: creates the plug-in, waits for the config server's
 * answer and shows an interstitial. Start the config server stand-in first, then
 * mvn -q test -Dtest=AdSDKExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdSDKExample {
	@Test
	public void run() throws InterruptedException {
		// Sends android.util.Log output to the console so the SDK's logs appear among the printed
		// lines.
		ShadowLog.stream = System.out;
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		RUtils.setContext(game);
		AdSDK ad = new AdSDK(game, new AdListener() {
			public void onShow() { System.out.println("host heard: onShow"); }
			public void onDismissed() { System.out.println("host heard: onDismissed"); }
			public void onError(String message) { System.out.println("host heard: onError " + message); }
			public void onClick() { System.out.println("host heard: onClick"); }
		});
		// Polls up to 400 times with 25 ms sleeps, about ten seconds, idling the main looper so
		// the posted config answer runs and fills the place-id map; show() is called even if time
		// runs out.
		for (int i = 0; i < 400 && LmAdSdk.getmPlaceIdMap().isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		System.out.println("host: show() gave " + ad.show());
		// Runs whatever show() posted to the main looper before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
