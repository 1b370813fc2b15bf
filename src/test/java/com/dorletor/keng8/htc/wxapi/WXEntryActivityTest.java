/*
 * Checks that the manifest declares WXEntryActivity as exported, so other apps may start it, and
 * that it finishes right after launch with an errCode extra.
 */
package com.dorletor.keng8.htc.wxapi;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	@Test
	public void declaredExportedAndFinishes() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName component = new ComponentName("com.dorletor.keng8.htc", WXEntryActivity.class.getName());
		// getActivityInfo throws NameNotFoundException when the activity is not declared, which
		// fails the test.
		assertTrue(app.getPackageManager().getActivityInfo(component, 0).exported);

		Intent intent = new Intent().setComponent(component).putExtra("errCode", 0);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
	}
}
