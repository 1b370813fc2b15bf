/*
 * Checks interstitials for both providers: JY shows in a dialog until destroyed, and HCM shows
 * only for a place id it has mapped.
 */
package com.lm.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lm.jiuyou.JYInsertProcessor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class InterstitialTest extends AdTestBase {
	@Test
	public void jyInterstitialShowsUntilDestroyed() {
		init(JY_KEY);
		LmAdSdk.adIntervalInit(activity, 1001, listener);
		LmAdSdk.adIntervalShow(activity, 1001);
		assertEquals(List.of("onAdInitSucessed init success", "onAdPresent show success"), events);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		JYInsertProcessor.destroyAd(activity);
		// Dialog delivers its dismiss listener through a posted message, so the looper must run
		// before onAdClosed is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("onAdClosed close ad", events.get(2));
		LmAdSdk.adIntervalShow(activity, 1001);
		// Showing again after destroy adds no event.
		assertEquals(3, events.size());
	}

	@Test
	public void hcmShowsMappedIdAndSkipsUnmapped() {
		init(HCM_KEY);
		LmAdSdk.adIntervalInit(activity, 1001, listener);
		LmAdSdk.adIntervalShow(activity, 9999);
		assertEquals(List.of("onAdInitSucessed interval ready"), events);

		LmAdSdk.adIntervalShow(activity, 1001);
		// The provider formats "interval " plus the id it gets, so 1001 was passed on as its
		// mapped 3001.
		assertEquals("onAdPresent interval 3001", events.get(1));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
