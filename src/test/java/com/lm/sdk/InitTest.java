/*
 * Checks adSdkInit end to end: what the config answer saves and maps, which provider each code
 * starts, and what failures and early calls do.
 */
package com.lm.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.lm.utils.SharePreferenceHelper;

import org.junit.Test;

import java.util.List;

public class InitTest extends AdTestBase {
	@Test
	public void jyAnswerIsSavedAndStartsJy() {
		assertEquals("onAdInitSucessed init success", init(JY_KEY));
		assertEquals(List.of("/config?appKey=lmdemo01&channel=htc"), server.requests);
		SharePreferenceHelper prefs = SharePreferenceHelper.getInstance(activity);
		assertEquals(Consts.JY_CODE, prefs.getValueByStringName(Consts.SDK_CODE));
		assertEquals("jy-app-1001", prefs.getValueByStringName(Consts.APP_KEY));
		// Both report URLs point back at the same server, so SplashTest can watch for their
		// requests.
		assertEquals(server.address() + "/report/show?appKey=lmdemo01", prefs.getValueByStringName("showStart"));
		assertEquals(server.address() + "/report/click?appKey=lmdemo01", prefs.getValueByStringName("pageClick"));
		assertEquals("5001", LmAdSdk.getmPlaceIdMap().get(1001));
		assertEquals("5002", LmAdSdk.getmPlaceIdMap().get(1002));
	}

	@Test
	public void hcmAnswerStartsHcm() {
		// "adx init success" is the HCM provider's own success text, so this code routes init to
		// that provider.
		assertEquals("onAdInitSucessed adx init success", init(HCM_KEY));
		assertEquals(Consts.HCM_CODE, SharePreferenceHelper.getInstance(activity).getValueByStringName(Consts.SDK_CODE));
		assertEquals("3001", LmAdSdk.getmPlaceIdMap().get(1001));
	}

	@Test
	public void unknownKeyOrUnreachableServerFails() {
		// The server answers 404 for an unknown key, so get throws "HTTP 404 from ...", and
		// e.toString() becomes the message.
		assertTrue(init("nobody").startsWith("onAdInitFailed java.io.IOException: HTTP 404"));
		server.stop();
		// With the server stopped the connection is refused, which is reported as
		// ConnectException.
		assertTrue(init(JY_KEY).startsWith("onAdInitFailed java.net.ConnectException"));
		// Both failures happen inside get before anything is saved, so SDK_CODE still gives the
		// helper's empty default.
		assertEquals("", SharePreferenceHelper.getInstance(activity).getValueByStringName(Consts.SDK_CODE));
	}

	@Test
	public void showBeforeInitDoesNothing() {
		FrameLayout container = new FrameLayout(activity);
		LmAdSdk.showSplashAd(activity, container, 1001, listener);
		LmAdSdk.adBannerAdd(activity, 1001, listener);
		LmAdSdk.adBannerRemove(activity);
		LmAdSdk.adIntervalInit(activity, 1001, listener);
		LmAdSdk.adIntervalShow(activity, 1001);
		// Idling first makes sure nothing was only posted for later.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, container.getChildCount());
		assertEquals(List.of(), events);
	}
}
