/*
 * Fetches a server response and caches it on external storage, returning the cached copy when the
 * device is offline or the caller asks for it. The two check-and-save methods name the cache file
 * with an MD5 of the cache path, URL and parameter map. They call getServerGetResult for a null
 * map and getServerPostResult otherwise. Both fetchers report failures as the string "error"
 * rather than throwing; the check-and-save methods then skip the cache write, call the optional
 * OnnoNetConListener and return an empty string.
 */
package com.selmevia.appbuilder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.selmevia.appbuilder.ET23800710EV521.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class JsonUtil {
	private String tag = "测试";
	/**
	 * Optional callback; when it is unset, a failed fetch is signalled only by the empty string
	 * returned.
	 */
	private OnnoNetConListener OnnoNetConListener;

	/**
	 * @param act
	 *            上下文
	 * @param url
	 *            网址
	 * @param values
	 *            参数
	 * @param getBefore 
	 *            true从sd卡拿，false从网络
	 * @return
	 */
	public String checkNetAndgetHttpJsonAndSaveSD(Context act, String url, Map<String, String> values, Boolean getBefore) {
		// Both directories sit under external storage in a folder named by the app_name string
		// resource, and responses are cached in its Cache subfolder.
		String str_path = Environment.getExternalStorageDirectory() + "/" + act.getResources().getString(R.string.app_name) + "/";
		String str_pathCache = Environment.getExternalStorageDirectory() + "/" + act.getResources().getString(R.string.app_name) + "/Cache/";
		String valuesstr = "";
		if (values != null) {
			valuesstr = values.toString();
		} else {
			valuesstr = "";
		}
		// The cache key depends on values.toString(), so the same parameters map to the same file
		// only if the map iterates them in the same order.
		String userName = str_pathCache + url + valuesstr;
		String md5UserName = "";
		DigestPass digestPass = new DigestPass();
		md5UserName = digestPass.getDigestPassWord(userName);
		String json;
		Log.v(tag, "访问 url-->" + url);
		Log.v(tag, "访问 参数-->" + values);
		// A network fetch happens only when connected and getBefore is false; otherwise the cached
		// file for this key is read instead.
		if (CommonUtils.checkNet(act)&&!getBefore) {
			try {
				// A failure to create the directories is only logged, and the fetch still runs.
				CommonUtils.createDir(str_path);
				CommonUtils.createDir(str_pathCache);

			} catch (IOException e) {
				Log.e(tag, "创建sd卡路径失败,io错误");
				e.printStackTrace();
			}
			if (values == null) {

				json = getServerGetResult(url);
			} else {
				json = getServerPostResult(url, values);

			}
			Log.v(tag, "访问 返回的json-->" + json);

			// Only a successful body is cached, so a failed fetch leaves any earlier cached copy
			// in place while the caller gets an empty string.
			if (!json.equals("error")) {

				CommonUtils.createFile(str_pathCache + md5UserName);
				CommonUtils.print(json, str_pathCache + md5UserName);
				
			}else {
				if (OnnoNetConListener!=null) {
					OnnoNetConListener.noNetConListener();
				}
				json="";
			}
			

		} else {
			json = CommonUtils.readFileSdcard(str_pathCache + md5UserName);

		}
		return json;
	}
	/**
	 * 大多数都要传一下几个参数，写成公共方法
	 * "progCode","plat","version",appKey","Key"
	 * 
	 * 
	 * @param act
	 * @param url
	 * @param values
	 * @param getBefore
	 * @return
	 */
	public String t15CheckNetAndgetHttpJsonAndSaveSD(Context act, String url, Map<String, String> values, Boolean getBefore) {
		String str_path = Environment.getExternalStorageDirectory() + "/" + act.getResources().getString(R.string.app_name) + "/";
		String str_pathCache = Environment.getExternalStorageDirectory() + "/" + act.getResources().getString(R.string.app_name) + "/Cache/";
		String valuesstr = "";
		if (values != null) {
			valuesstr = values.toString();
		} else {
			valuesstr = "";
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(act);  
		// appKey comes from the "imei" entry of the default shared preferences, or is empty if
		// none is stored.
		String imei =  prefs.getString("imei", "");
		
		// The shared fields are added after valuesstr was taken, so the cache key covers only the
		// caller's own entries; values must not be null here because put is called on it directly.
		values.put("progCode", "ET23800710EV521");
		values.put("plat", "1");
		values.put("version","1");
		values.put("appKey", imei);
		// Key is the first eight hex characters of the MD5 of the program code string, so it is
		// the same on every call.
		DigestPass keyDigest = new DigestPass();
		String Key = keyDigest.getDigestPassWord("ET23800710EV521").subSequence(0, 8)
				+ "";
		values.put("Key", Key);
		
		String userName = str_pathCache + url + valuesstr;
		String md5UserName = "";
		DigestPass digestPass = new DigestPass();
		md5UserName = digestPass.getDigestPassWord(userName);
		String json;
		Log.v(tag, "访问 url-->" + url);
		Log.v(tag, "访问 参数-->" + values);
		if (CommonUtils.checkNet(act)&&!getBefore) {
			try {
				CommonUtils.createDir(str_path);
				CommonUtils.createDir(str_pathCache);

			} catch (IOException e) {
				Log.e(tag, "创建sd卡路径失败,io错误");
				e.printStackTrace();
			}
			if (values == null) {

				json = getServerGetResult(url);
			} else {
				json = getServerPostResult(url, values);

			}
			Log.v(tag, "访问 返回的json-->" + json);
			// The server's "input_error" answer is handled like a transport failure: it is not
			// cached, the listener is notified and an empty string is returned.
			if ("input_error".equals(json)) {
				json = "error";
			}

			if (!json.equals("error")) {

				CommonUtils.createFile(str_pathCache + md5UserName);
				CommonUtils.print(json, str_pathCache + md5UserName);
				
			}else {
				if (OnnoNetConListener!=null) {
					OnnoNetConListener.noNetConListener();
				}
				json="";
			}
			

		} else {
			json = CommonUtils.readFileSdcard(str_pathCache + md5UserName);

		}
		return json;
	}

	

	/**
	 * Posts the map as a UTF-8 form body and returns the response text, or "error" for a malformed
	 * URL, an encoding or I/O failure, a missing body or an HTML page; connecting and reading each
	 * time out after 60 seconds.
	 */
	public String getServerPostResult(String url, Map<String, String> values) {
		StringBuilder sb = new StringBuilder();
		HttpPost httpPost = null;
		HttpClient client = new DefaultHttpClient();

		try {
			httpPost = new HttpPost(url);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return "error";
		}

		if (values != null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Each map entry becomes one form field; a null map sends the post with no body.
			for (String key : values.keySet()) {
				params.add(new BasicNameValuePair(key, values.get(key)));
			}
			try {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
				httpPost.setEntity(entity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "error";
			}
		}
		
		HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
		HttpConnectionParams.setSoTimeout(httpParams, 60000);
		HttpResponse resp = null;

		try {
			resp = client.execute(httpPost);
			if (resp == null) {
				return "error";
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return "error";
		} catch (IOException e) {
			e.printStackTrace();
			return "error";
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return "error";
		}

		HttpEntity entity = resp.getEntity();
		String jsonstr = "";

		if (entity != null) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"), 8192);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "error";
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return "error";
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			}

			String line = null;

			try {
				// readLine strips line breaks, so a multi-line body is joined into one line with
				// no separators.
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			}
			jsonstr = sb.toString();
			// an HTML page instead of JSON means the server failed
			if (jsonstr.startsWith("<!DOCT")) {
				Log.e(tag, sb.toString());
				Log.e(tag, "服务器挂啦");
				jsonstr = "error";

			}

		} else {
			jsonstr = "error";
		}
		return jsonstr;
	}

	/**
	 * Follows the same request flow as the post variant, but sends a GET with no parameters;
	 * unlike that variant, it returns an HTML error page as-is instead of turning it into "error".
	 */
	public static String getServerGetResult(String url) {
		StringBuilder sb = new StringBuilder();
		HttpGet httpGet = null;
		HttpClient client = null;
		try {
			httpGet = new HttpGet(url);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return "error";
		}

		client = new DefaultHttpClient();

		HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
		HttpConnectionParams.setSoTimeout(httpParams, 60000);

		HttpResponse resp = null;
		try {
			resp = client.execute(httpGet);
			if (resp == null) {
				return "error";
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			return "error";
		} catch (IOException e) {
			e.printStackTrace();
			return "error";
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return "error";
		}

		HttpEntity entity = resp.getEntity();
		String jsonstr = "";

		if (entity != null) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"), 8192);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return "error";
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return "error";
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			}
			String line = null;
			try {
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			}
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			}
			jsonstr = sb.toString();
		} else
			jsonstr = "error";
		return jsonstr;
	}

	

	public OnnoNetConListener getOnnoNetConListener() {
		return OnnoNetConListener;
	}

	public void setOnnoNetConListener(OnnoNetConListener onnoNetConListener) {
		OnnoNetConListener = onnoNetConListener;
	}
	/**
	 * Implemented by callers that want to react when a check-and-save fetch ends in "error".
	 */
	public  interface OnnoNetConListener{
		public void noNetConListener();
	}
}
