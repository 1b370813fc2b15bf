package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the share SDK's WeChat callback: takes the intent WeChat sent and finishes.
 */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only logs the intent before finishing.
        Log.i("WXCallbackActivity", "WeChat callback: " + getIntent());
        finish();
    }
}
