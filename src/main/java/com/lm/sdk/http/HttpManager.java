/*
 * Fetches per-app ad config over HTTP on a new thread, saves it in shared preferences, fills
 * LmAdSdk's place-id map and hands the result to an HttpCallBackListener by posting to the main
 * looper; it also sends report GETs. Both paths share the blocking get helper, and getInstance
 * builds a new object each time, so nothing is kept between calls but the main-thread Handler.
 */
package com.lm.sdk.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lm.listener.HttpCallBackListener;
import com.lm.sdk.Consts;
import com.lm.sdk.LmAdSdk;
import com.lm.utils.SharePreferenceHelper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * Talks to the config server, whose address is the app's meta-data LM_SERVER_URL. Answers reach
 * the caller on the main thread.
 */
public class HttpManager {
	private static final String TAG = "LmAdSdk";
	private final Context mContext;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private HttpManager(Context context) {
		// Keeps only the application context, so a request thread holds no reference to the
		// activity passed in.
		mContext = context.getApplicationContext();
	}

	public static HttpManager getInstance(Context context) {
		return new HttpManager(context);
	}

	/**
	 * Asks which provider to use for Consts.appKey and Consts.channel, saves the answer and fills
	 * LmAdSdk's place id map, then calls onRequestSuccess(sdkId, provider code).
	 */
	public void requestAdFromServer(final HttpCallBackListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The server address is read from manifest meta-data on every request; for
					// appKey lmdemo01 and channel htc the URL becomes
					// <server>/config?appKey=lmdemo01&channel=htc.
					String server = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getString("LM_SERVER_URL");
					JSONObject answer = new JSONObject(get(server + "/config?appKey=" + URLEncoder.encode(Consts.appKey, "UTF-8")
							+ "&channel=" + URLEncoder.encode(Consts.channel, "UTF-8")));
					// All fields are read before anything is saved, so a missing field throws here
					// and leaves the preferences untouched.
					final String code = answer.getString("code");
					final String sdkId = answer.getString("sdkId");
					final JSONObject places = answer.getJSONObject("places");
					SharePreferenceHelper helper = SharePreferenceHelper.getInstance(mContext);
					helper.setValueByStringName(Consts.SDK_CODE, code);
					helper.setValueByStringName(Consts.APP_KEY, sdkId);
					helper.setValueByStringName("showStart", answer.getString("showStart"));
					helper.setValueByStringName("pageClick", answer.getString("pageClick"));
					// The map is filled in the same main-thread runnable that calls the listener,
					// so it is complete by the time onRequestSuccess runs.
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							Iterator<String> keys = places.keys();
							while (keys.hasNext()) {
								String placeId = keys.next();
								LmAdSdk.getmPlaceIdMap().put(Integer.valueOf(placeId), places.optString(placeId));
							}
							listener.onRequestSuccess(sdkId, code);
						}
					});
				} catch (final Exception e) {
					// Every failure on the way (no meta-data, a null key, a network or HTTP error,
					// malformed JSON) ends here, with e.toString() passed on, e.g.
					// "java.io.IOException: HTTP 404 from ...".
					Log.e(TAG, "config request failed", e);
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onRequestFial(e.toString());
						}
					});
				}
			}
		}).start();
	}

	/** Sends a GET to the report url; an empty url sends nothing. */
	public void reportPlayStartEvent(final String url) {
		// The response body is discarded and failures are only logged; the caller never hears the
		// outcome.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					get(url);
				} catch (Exception e) {
					Log.e(TAG, "report failed: " + url, e);
				}
			}
		}).start();
	}

	private static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Ten seconds each for connect and read, so a silent server fails the request instead of
		// blocking its thread indefinitely.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			int status = connection.getResponseCode();
			// Statuses of 400 and up become an IOException naming the code, e.g. "HTTP 404 from
			// <url>".
			if (status >= 400) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// With a 4096-byte buffer read returns at least one byte or -1 at end of stream, so
			// the loop stops only at the end.
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
