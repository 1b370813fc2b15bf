/*
 * Callback entry Activity that inherits all of its behavior from WXCallbackActivity.
 */
package com.dorletor.keng8.htc.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{
}
