/*
 * Checks banner placement for both providers: the JY banner lives in its own window, the HCM
 * banner in the activity's content view.
 */
package com.lm.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;

import com.lm.jiuyou.JYBannerProcessor;

import org.junit.Test;

import java.util.List;

public class BannerTest extends AdTestBase {
	private static View lastWindowView() {
		List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
		// The last view in WindowManagerGlobal's list is the window added most recently.
		return views.get(views.size() - 1);
	}

	@Test
	public void jyBannerShowsInWindowHidesAndIsDestroyed() {
		init(JY_KEY);
		// 9999 reaches the provider with an empty ad id, so the load fails with 404, and the
		// message arrives as code_message.
		LmAdSdk.adBannerAdd(activity, 9999, listener);
		assertEquals(List.of("onAdNoAd 404_no ad for this place"), events);
		View failed = lastWindowView();

		events.clear();
		LmAdSdk.adBannerAdd(activity, 1001, listener);
		// A failed banner still leaves a window view, and the next adBannerAdd removes it.
		assertNull(failed.getParent());
		View banner = lastWindowView();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(1, ((ViewGroup) banner).getChildCount());
		assertEquals(List.of("onAdPresent show success"), events);

		LmAdSdk.adBannerRemove(activity);
		// Removing only hides the JY banner; destroyBannerAd is what detaches it.
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals("onAdClosed close ad", events.get(1));

		JYBannerProcessor.destroyBannerAd(activity);
		assertNull(banner.getParent());
	}

	@Test
	public void hcmBannerShowsAndIsRemoved() {
		init(HCM_KEY);
		LmAdSdk.adBannerAdd(activity, 1001, listener);
		assertEquals(List.of("onAdPresent banner"), events);
		FrameLayout content = activity.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());

		LmAdSdk.adBannerRemove(activity);
		assertEquals(0, content.getChildCount());
		assertEquals("onAdClosed banner", events.get(1));
	}
}
