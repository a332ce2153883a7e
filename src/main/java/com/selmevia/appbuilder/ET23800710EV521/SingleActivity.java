/*
 * Shows one information item in a WebView. The item's URL is built from the launching intent, the
 * stored preferences and T15constant. The intent must carry a Bundle extra named "bundle"; without
 * it, the bundle lookups below throw a NullPointerException.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.util.DigestPass;

public class SingleActivity extends Activity {
	private WebView webView = null;
	private RelativeLayout llbg = null;
	private LinearLayout lbg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a05_single_html);

		webView = (WebView) this.findViewById(R.id.web);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		llbg = (RelativeLayout) this.findViewById(R.id.llloading);
		lbg = (LinearLayout)this.findViewById(R.id.llbg) ;
		// Each progress update sets the two layouts to opposite states, so exactly one is visible.
		// At 100 the loading layout hides and the content layout shows.
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {

				if (progress == 100) {
					llbg.setVisibility(View.GONE);
					lbg.setVisibility(View.VISIBLE) ;
				} else {
					llbg.setVisibility(View.VISIBLE);
					lbg.setVisibility(View.GONE) ;
				}
			}
		});

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(SingleActivity.this);
		// If no "imei" value was ever stored, the default empty string is used, so appKey is sent
		// with an empty value.
		String imei = settings.getString("imei", "");
		Bundle bundle = getIntent().getBundleExtra("bundle");

		String newToken = (String) new DigestPass()
				.getDigestPassWord(T15constant.progCode).subSequence(0, 8);
		StringBuffer sb = new StringBuffer();
		sb.append("http://user.appbuilder.example/API/v10/");
		sb.append("InfoView.aspx?");
		// bundle.get returns an Object, so if a key is missing, StringBuffer appends the text
		// "null".
		sb.append("iid=").append(bundle.get("iid"));
		sb.append("&sourceID=").append(bundle.get("sourceID"));
		sb.append("&plat=1&version=").append(T15constant.version)
				.append("&appKey=").append(imei).append("&progCode=")
				.append(T15constant.progCode);
		// SourceType is added only when present; for example, sourceType "2" adds "&SourceType=2"
		// at the end of the URL.
		if(bundle.getString("sourceType")!=null){
			sb.append("&SourceType=").append(bundle.getString("sourceType"));
		}

		System.out.println(sb.toString());

		webView.loadUrl(sb.toString());

	}
}
