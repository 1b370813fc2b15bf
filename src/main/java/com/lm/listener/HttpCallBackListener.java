/*
 * Result of HttpManager's config request: sdkId and provider code, or an error text.
 */
package com.lm.listener;

/**
 * Answer of the config server, called on the main thread.
 */
public interface HttpCallBackListener {
	void onRequestSuccess(String sdkId, String sdkCode);

	void onRequestFial(String s);
}
