/*
 * Shows a web page inside an activity group, built from the "bundle" extra of the launching
 * intent. It applies an optional title background, then builds the page URL from the bundle's url,
 * iid and sourceID values plus fixed platform, version and program code parameters and the imei
 * stored in default preferences. Page script can call showPic through the "selmevia" bridge, which
 * opens VideoActivity with the given URL on the UI thread.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.DigestPass;

public class A04_ImgInfoHtml_Disanfang_Activity extends ActivityGroup {

	private Handler handler = null;
	private LinearLayout lbg = null;
	private WebView webView;
	String  sourceID = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a04_imginfo_disanfang_html);
		//finish按钮
		Button finishBtn = (Button) this.findViewById(R.id.finishBtn);
		finishBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The launching intent must carry a "bundle" extra, or this line throws a
		// NullPointerException.
		sourceID = this.getIntent().getBundleExtra("bundle").getString("sourceID");

				Bundle bundle = this.getIntent().getBundleExtra("bundle");
		//设置标题背景
				RelativeLayout titlelayout = (RelativeLayout) this.findViewById(R.id.llbgasd);
				int titleImageId = bundle.getInt("contentPageNavBackgroundImage", 0);
				// A value of 0 means no image was supplied, so the layout keeps its own
				// background.
				if (titleImageId != 0) {
					titlelayout.setBackgroundResource(titleImageId);
				}
				
				lbg = (LinearLayout)findViewById(R.id.llbg);
				
		String url = null;
		webView = (WebView) findViewById(R.id.web);
		lbg.setVisibility(View.VISIBLE);
		SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String imei = mySharedPreferences.getString("imei", "");
		String ProgramCode = (String)new DigestPass().getDigestPassWord("ET23800710EV521").subSequence(0, 8);
		StringBuffer sb = new StringBuffer();
		// String concatenation turns a missing bundle key into the text "null" rather than
		// failing, e.g. no url gives "null?iid=...".
		sb.append(bundle.get("url") + "?");
		sb.append("iid=" + bundle.get("iid"));
		sb.append("&sourceID=" + bundle.get("sourceID"));
		sb.append("&plat=1" + "&version=" + T15constant.version + "&appKey=" + imei + "&progCode=" + "ET23800710EV521");
		url = sb.toString();

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		// Page script reaches showPic as selmevia.showPic(url), which only works because
		// JavaScript is enabled on the line above.
		webView.addJavascriptInterface(new runJavaScript(), "selmevia");
		webView.loadUrl(url);
	}

	class runJavaScript {

		@JavascriptInterface
		public void showPic(final String url) {
			// Bridge methods are called off the main thread, so the intent is started through a
			// handler bound to the main thread.
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(A04_ImgInfoHtml_Disanfang_Activity.this, VideoActivity.class);
					System.out.println(url);
					intent.putExtra("url", url);
					startActivity(intent);
				}
			});
		}
	}
	/**
	 * Field initializers run before onCreate, so this handler exists by the time any bridge call
	 * arrives.
	 */
	private Handler uiHandler = new Handler();
}
