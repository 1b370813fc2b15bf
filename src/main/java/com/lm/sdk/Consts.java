/*
 * HttpManager puts appKey and channel into the config URL; SDK_CODE and APP_KEY are the preference
 * names for the answered code and sdkId.
 */
package com.lm.sdk;

public class Consts {
	public static String appKey;
	public static String channel;

	/** Provider codes that the config server answers. */
	public static final String HCM_CODE = "1";
	public static final String JY_CODE = "2";

	/** Names of saved preferences. */
	public static final String SDK_CODE = "sdk_code";
	public static final String APP_KEY = "app_key";
}
