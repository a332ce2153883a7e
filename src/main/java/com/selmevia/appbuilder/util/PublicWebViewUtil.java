package com.selmevia.appbuilder.util;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selmevia.appbuilder.ET23800710EV521.R;

public class PublicWebViewUtil extends PublicListViewUtil implements View.OnClickListener {
	
	private Button btn_goback = null;
	private Button btn_goforward = null;
	private Button btn_refresh = null;
	private WebView webView = null;
	private LinearLayout layout = null;
	private RelativeLayout llloading = null;
	private RelativeLayout llbg = null; 
	
	public void webViewInit(Activity context, final RelativeLayout webViewBox, String url, final int type) {
		
		webView = (WebView)webViewBox.findViewById(R.id.webView);
		if (!url.regionMatches(true, 0, "http://", 0, 7) && !url.regionMatches(true, 0, "https://", 0, 8)) {
			url = "http://" + url;
		}
		webView.loadUrl(url);
		
		layout =  (LinearLayout)webViewBox.findViewById(R.id.webViewCtrl);
		// Type 0 hides the control bar and it never reappears. Any other type shows it each time a
		// page finishes.
		if(type == 0){
			layout.setVisibility(View.GONE);
		}
		
		btn_goback = (Button)layout.findViewById(R.id.brower_btn_back);
		btn_goback.setOnClickListener(this);
		
		btn_goforward = (Button)layout.findViewById(R.id.brower_btn_forward);
		btn_goforward.setOnClickListener(this);
		
		btn_refresh = (Button)layout.findViewById(R.id.brower_btn_refresh);
		btn_refresh.setOnClickListener(this);
		
		webView.setClickable(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		
		// Every load goes to the network instead of the cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// Progress 100 marks a finished load. Only then are the back and forward states
				// refreshed; during loading the bar is hidden.
				if (newProgress == 100) {
					setProgressBar(false, webViewBox);
					btn_goback.setEnabled(webView.canGoBack());
					btn_goforward.setEnabled(webView.canGoForward());
					if(type != 0){
						layout.setVisibility(View.VISIBLE);
					}
				} else {
					setProgressBar(true, webViewBox);
					layout.setVisibility(View.GONE);
				}
			}
		});
	}
	/**
	 * 设置加载提示
	 * @param isLoading
	 * @param layout
	 */
	private void setProgressBar(boolean isLoading, RelativeLayout layout) {
		
		// Looks both panels up on every call from the passed container; the layout parameter hides
		// the field of the same name.
		llloading = (RelativeLayout)layout. findViewById(R.id.llloading);
		llbg = (RelativeLayout)layout. findViewById(R.id.llbg);
		
		if (isLoading) {			
			llloading.setVisibility(View.VISIBLE);
			llbg.setVisibility(View.GONE);	
		}else{			
			
			llloading.setVisibility(View.GONE);
			llbg.setVisibility(View.VISIBLE);	
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btn_goback){
			webView.goBack();
		}else if (v == btn_goforward){
			webView.goForward();
		}else if (v == btn_refresh){
			webView.reload();
		}
		
		// Refreshed after each click. The final states are set again when the page reaches 100
		// percent.
		btn_goback.setEnabled(webView.canGoBack());
		btn_goforward.setEnabled(webView.canGoForward());
	}

}
