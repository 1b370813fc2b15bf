/*
 * Checks splash ads: the JY splash fills the container, reports show and click to the server's
 * URLs and closes itself, and a failed load ends the activity.
 */
package com.lm.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class SplashTest extends AdTestBase {
	@Test
	public void jySplashShowsReportsAndCloses() {
		init(JY_KEY);
		FrameLayout container = new FrameLayout(activity);
		LmAdSdk.showSplashAd(activity, container, 1001, listener);
		assertEquals(List.of("onAdPresent show success"), events);
		assertEquals(1, container.getChildCount());
		// The report GET runs on its own thread, so the test waits for the server to see it.
		waitFor(() -> server.requests.contains("/report/show?appKey=lmdemo01"));

		container.getChildAt(0).performClick();
		assertEquals("onAdClick click splash", events.get(1));
		waitFor(() -> server.requests.contains("/report/click?appKey=lmdemo01"));

		// The JY splash closes itself after three seconds of main-looper time; idleFor advances
		// that clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("onAdClosed close ad", events.get(2));
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void jyLoadErrorFailsAndFinishes() {
		init(JY_KEY);
		LmAdSdk.showSplashAd(activity, new FrameLayout(activity), 9999, listener);
		assertEquals(List.of("onAdFailed 404_no ad for this place"), events);
		// A failed splash load also finishes the host activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void hcmSplashViewGoesIntoContainer() {
		init(HCM_KEY);
		FrameLayout container = new FrameLayout(activity);
		LmAdSdk.showSplashAd(activity, container, 1001, listener);
		assertEquals(1, container.getChildCount());
	}
}
