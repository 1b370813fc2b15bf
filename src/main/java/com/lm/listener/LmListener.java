/*
 * Each callback carries one message string, such as "init success" or "404_no ad for this place".
 */
package com.lm.listener;

/**
 * Callbacks of the SDK to its caller, for init and for every ad.
 */
public interface LmListener {
	void onAdPresent(String s);

	void onAdNoAd(String s);

	void onAdInitSucessed(String s);

	void onAdInitFailed(String s);

	void onAdFailed(String s);

	void onAdClosed(String s);

	void onAdClick(String s);
}
