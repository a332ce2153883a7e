/*
 * Shows a swipeable set of pictures for one item. onCreate reads the title, id, optional header
 * background, the "disanfang" mode and an optional URL from the intent, then postUrl posts the id
 * on a background thread. The response comes back as handler message 1 and is passed to
 * callBackUI. callBackUI parses it into T15XCInfo, builds one WebView page per entry, and hooks
 * the pager to a "title(n/total)" counter and a caption. Tapping the overlay bar toggles the
 * caption panel.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selmevia.appbuilder.pojo.T15XCInfo;
import com.selmevia.appbuilder.pojo.T15XCInfo_list;
import com.selmevia.appbuilder.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class A04_ImgFlipperActivity extends Activity {
	private AlertDialog aa;
	private Handler handler=null;
	/**
	 * Parsed entries, index-aligned with the pages in lists.
	 */
	private List<T15XCInfo_list> list = null;
	private String prePicPath = null;
	private RelativeLayout dianji=null;
	private LinearLayout wenben=null;
	private ImageView imageView=null;
	private TextView yeshu=null;
	private TextView neirong=null;
	private TextView titletext=null;
	private String url=null;
	private Map<String,String> map=null;
	private String title=null;
	private ViewPager pager=null;
	/**
	 * Page views built by callBackUI; the adapter holds this same list.
	 */
	private List<View> lists= new ArrayList<View>();
	/**
	 * When it is 1, each entry's pics value is used as the full image address; otherwise the value
	 * is appended to a fixed images base URL.
	 */
	private int type=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a04_imgflipper);
		type=getIntent().getIntExtra("disanfang",0);
		Bundle bundle = getIntent().getExtras();
		RelativeLayout titlelayout=(RelativeLayout) findViewById(R.id.llbgasd);
		// A value of 0 means the extra is absent, and the layout's own background is kept.
		int titleImageId=bundle.getInt("contentPageNavBackgroundImage",0);
		if(titleImageId!=0){
			titlelayout.setBackgroundResource(titleImageId);
		}
		pager = (ViewPager) findViewById(R.id.viewpager);
		dianji=(RelativeLayout) findViewById(R.id.nidong);
		wenben=(LinearLayout) findViewById(R.id.wenben);
		// Alpha 128 out of 255 gives a half-transparent black.
		dianji.setBackgroundColor(Color.argb(128, 0, 0, 0));
		wenben.setBackgroundColor(Color.argb(128, 0, 0, 0));
		imageView=(ImageView) findViewById(R.id.imageaaaaaaaaaaaaa);
		yeshu=(TextView) findViewById(R.id.yeshu);
		neirong=(TextView) findViewById(R.id.texts);
		titletext=(TextView) findViewById(R.id.titletext);
		title=bundle.getString("Title");
		titletext.setText(title);
		String givenUrl=getIntent().getStringExtra("url");
		// A missing or empty url extra falls back to the default GetPicInfo endpoint.
		if(givenUrl!=null&&!"".equals(givenUrl)){
			url=givenUrl;
		}else{
			url="http://api.appsite.example/API/v10/GetPicInfo.ashx";
		}
		
		prePicPath = Environment.getExternalStorageDirectory() + "/"+getResources().getString(R.string.app_name)+"/PrePic/";
		// Both panels stay hidden until data loads; callBackUI then shows only the toggle bar, and
		// the caption stays closed.
		wenben.setVisibility(View.GONE);
		dianji.setVisibility(View.GONE);
		imageView.setImageResource(R.drawable.widget_btn_prev_page);
		dianji.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The icon is chosen after the visibility flips, so it reflects the new state.
				wenben.setVisibility(wenben.getVisibility()==View.GONE?View.VISIBLE:View.GONE);
				imageView.setImageResource(wenben.getVisibility()==View.GONE?R.drawable.widget_btn_prev_page:R.drawable.widget_btn_next_page);
			}
		});
		//处理请求结果
		handler=new Handler(){
			
			public void handleMessage(final Message msg) {
				switch (msg.what) {
					case 1:
						String resultStr = msg.getData().getString("html");					
						// A null, empty or literal "error" response shows the no-information toast
						// instead of the pages.
						if(resultStr!=null&&!(resultStr.equals("error"))&&!(resultStr.equals(""))){
							callBackUI(resultStr);
						}else{
							Toast.makeText(A04_ImgFlipperActivity.this, "暂无信息", Toast.LENGTH_SHORT).show();
						}
						
						break;
					
				}
					
					
			}
		};
		map=new HashMap<String,String>();
		// If the bundle has no "id", the map holds null for ID.
		map.put("ID",bundle.getString("id"));
		postUrl(map,url,this);

	}


	private void callBackUI(String resultStr) {
		Gson gson=new Gson();
		T15XCInfo listInfo;
		try {
			// Malformed JSON shows the toast and leaves the pager empty.
			listInfo=gson.fromJson(resultStr,T15XCInfo.class);
		} catch (JsonParseException e) {
			Toast.makeText(A04_ImgFlipperActivity.this, "暂无信息", Toast.LENGTH_SHORT).show();
			return;
		}
		list=listInfo.getList();
		if(list.size()<1){
			Toast.makeText(A04_ImgFlipperActivity.this, "暂无信息", Toast.LENGTH_SHORT).show();
			return;
		}else{
			// Each entry gets its own inflated WebView page that shows a single full-width image.
			for (int i = 0; i < list.size(); i++) {
				View view= getLayoutInflater().inflate(R.layout.webview_item, null);
				WebView webView = (WebView) view.findViewById(R.id.web);
				webView.setClickable(true);
				webView.getSettings().setUseWideViewPort(true);
				webView.getSettings().setSupportZoom(true);
				webView.getSettings().setBuiltInZoomControls(true);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				String htmlcode=null;
				if(type==1){
					htmlcode="<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"+"<html xmlns=\"http://www.w3.org/1999/xhtml\">"+"<meta name=\"viewport\" content=\"width=device-width, height=device-height, user-scalable=yes, initial-scale=1.0, maximum-scale=3.0\">    <body bgcolor=\ufffd\ufffd#000000\ufffd\ufffd><div class=\"wap_area \">"+
							"<IMG src=\""+TextUtils.htmlEncode(String.valueOf(list.get(i).getPics()))+"\" width=\"100%\" /></div></body></html>";
				}else{
					htmlcode="<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">"+"<html xmlns=\"http://www.w3.org/1999/xhtml\">"+"<meta name=\"viewport\" content=\"width=device-width, height=device-height, user-scalable=yes, initial-scale=1.0, maximum-scale=3.0\">    <body bgcolor=\ufffd\ufffd#000000\ufffd\ufffd><div class=\"wap_area \">"+
							"<IMG src=\"http://user.appsite.example/app/ET23800710EV521/images/"+TextUtils.htmlEncode(String.valueOf(list.get(i).getPics()))+"\" width=\"100%\" /></div></body></html>";
				}

				// With no base URL, the image src must be absolute.
				webView.loadDataWithBaseURL(null, htmlcode, "text/html", "utf-8", "");
				System.out.println(htmlcode);
				lists.add(view);
			}
			pager.setAdapter(new MyAdapter(lists));
			pager.setCurrentItem(0);
			dianji.setVisibility(View.VISIBLE);
			// With title "Photos" and 5 pages, this shows "Photos(1/5)".
			yeshu.setText(new StringBuilder().append(title).append("(1/").append(lists.size()).append(")").toString());
			neirong.setText(list.get(0).getContent());
			pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int page) {
					// page is zero-based, so selecting page 2 of 5 shows "(3/5)".
					yeshu.setText(new StringBuilder().append(title).append("(").append(page+1).append("/").append(lists.size()).append(")").toString());
					neirong.setText(list.get(page).getContent());
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}
			});
		}
	}


	/**
	 * The request runs on a new thread, and its result is sent as what=1 to the handler created in
	 * onCreate, which runs it on the main thread.
	 */
	private void postUrl(final Map<String,String> map,final String url,final Activity context) {
		new Thread(new Runnable() {
			public void run() {
				JsonUtil jsonUtil=new JsonUtil();
				String res=jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(context, url, map, false);
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("html", res);
				msg.setData(bundle);
				msg.what = 1;	
				handler.sendMessage(msg);
			}
		}).start();
	}


	/**
	 * Serves prebuilt views, and each view is also its own page key.
	 */
	class MyAdapter extends PagerAdapter{
		List<View> viewLists=null;


		public MyAdapter(List<View> lists) {
			this.viewLists = lists;
		}


		@Override
		public int getCount() {
			return viewLists.size();
		}


		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// This works because instantiateItem returns the view itself.
			return arg0 == arg1;
		}


		@Override
		public void destroyItem(View container, int count, Object arg2) {
			((ViewPager) container).removeView(viewLists.get(count));
		}


		@Override
		public Object instantiateItem(View container, int count) {
			((ViewPager) container).addView(viewLists.get(count), 0);
			return viewLists.get(count);
		}
		
		
	}
	
}
