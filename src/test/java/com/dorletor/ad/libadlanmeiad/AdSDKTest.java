package com.dorletor.ad.libadlanmeiad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lm.sdk.AdTestBase;
import com.lm.sdk.LmAdSdk;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zygame.ipk.ad.AdListener;
import zygame.ipk.general.RUtils;

public class AdSDKTest extends AdTestBase {
	@Test
	public void hostInitsThenShowsOrDismisses() {
		final List<String> heard = new ArrayList<>();
		RUtils.setContext(activity);
		AdSDK ad = new AdSDK(activity, new AdListener() {
			public void onShow() { heard.add("onShow"); }
			public void onDismissed() { heard.add("onDismissed"); }
			public void onError(String message) { heard.add("onError " + message); }
			public void onClick() { heard.add("onClick"); }
		});
		waitFor(() -> !LmAdSdk.getmPlaceIdMap().isEmpty());
		assertEquals("/config?appKey=lmdemo01&channel=htc", server.requests.get(0));

		assertTrue(ad.show());
		assertEquals(List.of("onShow"), heard);

		// the provider has no ad for MD_ADKEY
		LmAdSdk.setmPlaceIdMap(new HashMap<Integer, String>());
		ad.show();
		assertEquals(List.of("onShow", "onDismissed"), heard);
	}
}
