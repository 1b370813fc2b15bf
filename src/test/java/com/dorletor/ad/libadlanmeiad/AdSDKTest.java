/*
 * Checks AdSDK as a host uses it: callbacks are collected in order in heard, and the server
 * started by AdTestBase records the requests.
 */
package com.dorletor.ad.libadlanmeiad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lm.sdk.AdTestBase;
import com.lm.sdk.LmAdSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zygame.ipk.ad.AdListener;
import zygame.ipk.general.RUtils;

public class AdSDKTest extends AdTestBase {
	private final List<String> heard = new ArrayList<>();

	private AdSDK createAsHost() {
		RUtils.setContext(activity);
		return new AdSDK(activity, new AdListener() {
			public void onShow() { heard.add("onShow"); }
			public void onDismissed() { heard.add("onDismissed"); }
			public void onError(String message) { heard.add("onError " + message); }
			public void onClick() { heard.add("onClick"); }
		});
	}

	@Test
	public void hostInitsThenShowsOrDismisses() {
		AdSDK ad = createAsHost();
		waitFor(() -> !LmAdSdk.getmPlaceIdMap().isEmpty());
		// The key sent is the manifest's MD_KEY and the channel is htc; the AdSDK constructor
		// takes neither as an argument.
		assertEquals("/config?appKey=lmdemo01&channel=htc", server.requests.get(0));

		assertTrue(ad.show());
		assertEquals(List.of("onShow"), heard);

		// the provider has no ad for MD_ADKEY
		LmAdSdk.setmPlaceIdMap(new HashMap<Integer, String>());
		// The return of show() is not checked here; only the host callback, onDismissed after the
		// earlier onShow, is.
		ad.show();
		assertEquals(List.of("onShow", "onDismissed"), heard);
	}

	@Test
	public void hostHearsErrorWhenInterstitialLoadFails() {
		// answered with HCM and no app id, so the provider's init and interstitial load fail
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.putString("MD_KEY", "lmnokey01");
		// AdSDK is built only after MD_KEY is changed, because its config request sends that key.
		AdSDK ad = createAsHost();
		waitFor(() -> ShadowLog.getLogsForTag("KengSDK").size() == 2);

		ad.show();
		// "no key" is the HCM provider's init failure text, passed through to the host's onError.
		assertEquals(List.of("onError no key"), heard);
	}
}
