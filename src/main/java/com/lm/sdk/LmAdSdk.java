/*
 * Static entry point that routes ad requests to one of two ad SDKs, Adx_Tool or NGASDK, chosen by
 * an SDK code string. adSdkInit stores the app key and channel in Consts and asks HttpManager for
 * an SDK id and code from the server. It then initializes the matching SDK and relays the outcome
 * to the caller's LmListener. The splash, banner and interstitial methods read the stored code
 * from SharePreferenceHelper under Consts.SDK_CODE and dispatch on it. On the Adx_Tool path,
 * display and click events also report URLs stored under "showStart" and "pageClick".
 */
package com.lm.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDK.InitCallback;
import cn.sirius.nga.NGASDKFactory;

import com.lm.jiuyou.JYBannerProcessor;
import com.lm.jiuyou.JYInsertProcessor;
import com.lm.jiuyou.JYSplashProcessor;
import com.lm.listener.HttpCallBackListener;
import com.lm.listener.LmListener;
import com.lm.sdk.http.HttpManager;
import com.lm.utils.SharePreferenceHelper;
import com.tencent.analytics.sdk.Adx_Tool;
import com.tencent.analytics.sdk.Listener;

import java.util.HashMap;
import java.util.Map;

public class LmAdSdk {
	public static Listener mListener;
	/**
	 * Maps the caller's placeId to the Adx_Tool placement id as a string; only adIntervalShow
	 * reads it.
	 */
	public static HashMap<Integer, String> mPlaceIdMap;

	public static void adSdkInit(final Activity activity, final LmListener listener, String appKey, final String channel) {
		// A new empty map on each init drops any map passed earlier to setmPlaceIdMap, so
		// setmPlaceIdMap must be called after this method.
		mPlaceIdMap = new HashMap<Integer, String>();
		Consts.appKey = appKey;
		Consts.channel = channel;
		HttpManager.getInstance(activity).requestAdFromServer(new HttpCallBackListener() {

			@Override
			public void onRequestSuccess(final String sdkId, final String sdkCode) {
				// If the code matches neither constant, no SDK is initialized and the listener
				// gets no callback.
				if (sdkCode.equals(Consts.HCM_CODE)) {
					Adx_Tool.setHmKey(activity, sdkId, channel);
					Adx_Tool.adInit(activity, new Listener() {

						@Override
						public void onAdPresent(String arg0) {
							listener.onAdPresent(arg0);
							// Each shown ad on this path reports the URL stored under "showStart"
							// after forwarding the event.
							String playStartUrl = SharePreferenceHelper.getInstance(activity).getValueByStringName("showStart");
							HttpManager.getInstance(activity).reportPlayStartEvent(playStartUrl);
						}

						@Override
						public void onAdNoAd(String arg0) {
							listener.onAdNoAd(arg0);

						}

						@Override
						public void onAdInitSucessed(String arg0) {
							listener.onAdInitSucessed(arg0);
						}

						@Override
						public void onAdInitFailed(String arg0) {
							listener.onAdInitFailed(arg0);
						}

						@Override
						public void onAdFailed(String arg0) {
							listener.onAdFailed(arg0);
						}

						@Override
						public void onAdClosed(String arg0) {
							listener.onAdClosed(arg0);
						}

						@Override
						public void onAdClick(String arg0) {
							listener.onAdClick(arg0);
							// Clicks report the "pageClick" URL through the same
							// reportPlayStartEvent call used for display.
							String pageClickUrl = SharePreferenceHelper.getInstance(activity).getValueByStringName("pageClick");
							HttpManager.getInstance(activity).reportPlayStartEvent(pageClickUrl);
						}
					});
				} else if (sdkCode.equals(Consts.JY_CODE)) {
					NGASDK ngasdk = NGASDKFactory.getNGASDK();
					Map<String, Object> args = new HashMap<String, Object>();
					args.put("appId", sdkId);
					// NGASDK only reports success or failure, so success sends the fixed text
					// "init success" and failure sends the throwable's message.
					ngasdk.init(activity, args, new InitCallback() {

						@Override
						public void success() {
							listener.onAdInitSucessed("init success");
						}

						@Override
						public void fail(Throwable arg0) {
							listener.onAdInitFailed(arg0.getMessage());
						}
					});
				}

			}

			@Override
			public void onRequestFial(String s) {
				// A failed server request reaches the caller as an init failure, the same as an
				// SDK init failure.
				listener.onAdInitFailed(s);
			}
		});
	}

	/**
	 * On the Adx_Tool path, placeId and listener are unused and the SDK's splash view is added
	 * straight into viewContain.
	 */
	public static void showSplashAd(final Activity activity, ViewGroup viewContain, int placeId, final LmListener listener) {
		String sdkCode = SharePreferenceHelper.getInstance(activity).getValueByStringName(Consts.SDK_CODE);

		if (sdkCode.equals(Consts.HCM_CODE)) {
			View view = Adx_Tool.ad_getSplashView();
			viewContain.addView(view);
		} else if (sdkCode.equals(Consts.JY_CODE)) {
			JYSplashProcessor.showSplashAd(activity, viewContain, placeId, listener);
		}

	}

	public static void adBannerAdd(final Activity activity, int placeId, final LmListener lmlistener) {
		String sdkCode = SharePreferenceHelper.getInstance(activity).getValueByStringName(Consts.SDK_CODE);

		if (sdkCode.equals(Consts.HCM_CODE)) {
			// Adx_Tool gets a fixed 0 here, not the caller's placeId.
			Adx_Tool.adBannerAdd(activity, 0, new Listener() {

				@Override
				public void onAdPresent(String arg0) {
					lmlistener.onAdPresent(arg0);
					String playStartUrl = SharePreferenceHelper.getInstance(activity).getValueByStringName("showStart");
					HttpManager.getInstance(activity).reportPlayStartEvent(playStartUrl);
				}

				@Override
				public void onAdNoAd(String arg0) {
					lmlistener.onAdNoAd(arg0);

				}

				@Override
				public void onAdInitSucessed(String arg0) {
					lmlistener.onAdInitSucessed(arg0);

				}

				@Override
				public void onAdInitFailed(String arg0) {

					lmlistener.onAdInitFailed(arg0);

				}

				@Override
				public void onAdFailed(String arg0) {
					lmlistener.onAdFailed(arg0);

				}

				@Override
				public void onAdClosed(String arg0) {
					lmlistener.onAdClosed(arg0);

				}

				@Override
				public void onAdClick(String arg0) {
					lmlistener.onAdClick(arg0);
					String pageClickUrl = SharePreferenceHelper.getInstance(activity).getValueByStringName("pageClick");
					HttpManager.getInstance(activity).reportPlayStartEvent(pageClickUrl);
				}
			});
		} else if (sdkCode.equals(Consts.JY_CODE)) {
			JYBannerProcessor.loadBannerAd(activity, placeId, lmlistener);
	
		}

	}

	public static void adBannerRemove(Activity activity) {
		String sdkCode = SharePreferenceHelper.getInstance(activity).getValueByStringName(Consts.SDK_CODE);

		if (sdkCode.equals(Consts.HCM_CODE)) {
			Adx_Tool.adBannerRemove(activity);
		} else if (sdkCode.equals(Consts.JY_CODE)) {
			// NGASDK banners are closed through JYBannerProcessor, which loaded them in
			// adBannerAdd.
			JYBannerProcessor.closeBannerAd(activity);
	
		}
	}

	/**
	 * The Adx_Tool path needs a placeId entry in mPlaceIdMap; the NGASDK path shows whatever
	 * JYInsertProcessor loaded in adIntervalInit.
	 */
	public static void adIntervalShow(Activity activity, int placeId) {
		String sdkCode = SharePreferenceHelper.getInstance(activity).getValueByStringName(Consts.SDK_CODE);

		if (sdkCode.equals(Consts.HCM_CODE)) {
			try {
				// With map {1:"42"}, placeId 1 gives 42. With placeId 2, the id stays "",
				// Integer.valueOf throws, the catch prints the stack trace and no ad is shown.
				String placeIdSdk = "";
				HashMap<Integer, String> map = getmPlaceIdMap();
				if (map.containsKey(placeId)) {
					placeIdSdk = map.get(placeId);
				}
				Adx_Tool.adIntervalShow(activity, Integer.valueOf(placeIdSdk));
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (sdkCode.equals(Consts.JY_CODE)) {
			// The NGASDK call takes no activity or placeId, so it depends on an earlier
			// adIntervalInit call.
			JYInsertProcessor.showInsertAd();

		}
	}

	/**
	 * Prepares an interstitial for a later adIntervalShow call. On the Adx_Tool path, placeId is
	 * not passed on here; it is used only at show time through mPlaceIdMap.
	 */
	public static void adIntervalInit(final Activity activity, int placeId, final LmListener listener) {
		String sdkCode = SharePreferenceHelper.getInstance(activity).getValueByStringName(Consts.SDK_CODE);

		if (sdkCode.equals(Consts.HCM_CODE)) {
			Adx_Tool.adIntervalInit(activity, new Listener() {

				@Override
				public void onAdPresent(String arg0) {
					listener.onAdPresent(arg0);
					String playStartUrl = SharePreferenceHelper.getInstance(activity).getValueByStringName("showStart");
					HttpManager.getInstance(activity).reportPlayStartEvent(playStartUrl);
				}

				@Override
				public void onAdNoAd(String arg0) {
					listener.onAdNoAd(arg0);

				}

				@Override
				public void onAdInitSucessed(String arg0) {
					listener.onAdInitSucessed(arg0);

				}

				@Override
				public void onAdInitFailed(String arg0) {
					listener.onAdInitFailed(arg0);

				}

				@Override
				public void onAdFailed(String arg0) {
					listener.onAdFailed(arg0);

				}

				@Override
				public void onAdClosed(String arg0) {
					listener.onAdClosed(arg0);

				}

				@Override
				public void onAdClick(String arg0) {
					listener.onAdClick(arg0);
					String pageClickUrl = SharePreferenceHelper.getInstance(activity).getValueByStringName("pageClick");
					HttpManager.getInstance(activity).reportPlayStartEvent(pageClickUrl);
				}
			});
		} else if (sdkCode.equals(Consts.JY_CODE)) {
			JYInsertProcessor.loadAd(activity, placeId, listener);

		}

	}

	public static HashMap<Integer, String> getmPlaceIdMap() {
		return mPlaceIdMap;
	}

	/**
	 * Call this after adSdkInit, because adSdkInit replaces the map.
	 */
	public static void setmPlaceIdMap(HashMap<Integer, String> mPlaceIdMap) {
		LmAdSdk.mPlaceIdMap = mPlaceIdMap;
	}

}
