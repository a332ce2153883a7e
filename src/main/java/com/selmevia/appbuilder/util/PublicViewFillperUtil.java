/*
 * Fills a TextGallery slideshow from a list fetched over the network. The public viewFilpperInit
 * installs a Handler, builds the request parameters and starts a worker thread. That thread
 * fetches JSON through JsonUtil and posts it back as message 1. On the Handler's thread, an empty,
 * null or "error" result shows a network-error toast. Any other result goes to the private
 * overload, which hides listViewllg, styles the gallery, parses the list with Gson and adds one
 * element per item. The list field is then read by the click listener, which opens one of two
 * detail activities.
 */
package com.selmevia.appbuilder.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selmevia.appbuilder.ET23800710EV521.A04_ImgInfoHtmlActivity;
import com.selmevia.appbuilder.ET23800710EV521.A04_ImgInfoHtml_Disanfang_Activity;
import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.pojo.T15List;
import com.selmevia.appbuilder.pojo.T15ListView;
import com.selmevia.appbuilder.views.TextGallery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicViewFillperUtil extends PublicListViewUtil{
	
	/**
	 * Holds the last parsed items. The click listener indexes it by position, so a later load
	 * changes what earlier slides open.
	 */
	private List<T15List> list = null;
	private Map<String, String> map = null;
	/**
	 * The no-argument Handler binds to the Looper of the thread that calls viewFilpperInit, so
	 * that call must come from a thread with a Looper, normally the UI thread.
	 */
	private Handler handler = null;
    
    
    public final int GETDATE = 0;
    public final int REFSHDATE = 2;
    
	public void viewFilpperInit(final Activity context,final RelativeLayout listViewllg,final TextGallery fillper,
			final String url,final String sourceID,String sourceType,final int contentPageNavBackgroundImage,final String disangfangshujuyuan,final String xiangxiyeUrl) {
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					String resultStr = msg.getData().getString("html");
					// These three values are all treated as a network failure and the gallery is
					// left unfilled.
					if (resultStr == null || (resultStr.equals("error")) || (resultStr.equals(""))) {
						System.out.println("bbbbbbb-->"+resultStr);
						Toast.makeText(context, context.getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
					}else {
						
						viewFilpperInit(fillper, context, listViewllg, resultStr,sourceID,contentPageNavBackgroundImage,disangfangshujuyuan,xiangxiyeUrl);
					}
					break;
				default:
					break;
				}
				
				
			}
			
		};
		
		
		map = new HashMap<String, String>();
		map.put("sourceID", sourceID);
		map.put("sourceType", sourceType);
		// Asks the server for five items per request.
		map.put("pageSize","5");
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// A non-null disangfangshujuyuan replaces url as the endpoint. The same value
				// later decides how image addresses are built.
				postUrl(map, (disangfangshujuyuan == null ? url : disangfangshujuyuan), 0,context);
				
			}
		}).start();
	}
	
	
	
	private void postUrl(Map<String, String> map, String url, int getType,Activity context) {
		JsonUtil jsonUtil = new JsonUtil();
		String res = jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(context,url, map, false);
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("html", res);
		msg.setData(bundle);
		// what = 1 is the only case the handler acts on; other values are ignored.
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	private void viewFilpperInit(final TextGallery flipper,final Activity context,RelativeLayout listViewllg,String resultStr,final String sourceID,final int contentPageNavBackgroundImage,final String disangfangshujuyuan,final String xiangxiyeUrl) {
		// 先让listViewllg 不显示
		listViewllg.setVisibility(View.GONE);
		
		flipper.setNullImage(BitmapFactory.decodeResource(context.getResources(),R.drawable.muyoutupian));
		flipper.setTextBGColor(Color.argb(128,0,0,0));
		flipper.setTextBGLineColor(Color.GRAY);
		flipper.setTextColor(Color.WHITE );
		flipper.setTextSize(12);
		flipper.setTextPadding(12);
		flipper.startSwitch();
		
		Gson gson = new Gson();
		T15ListView listInfo;
		try {
			// A body that is not valid JSON for T15ListView lands in the catch and returns. This
			// happens after the gallery has already been styled and started.
			listInfo = gson.fromJson(resultStr, T15ListView.class);
		} catch (JsonParseException e) {
			// an answer that is not the list fails as the network does
			Toast.makeText(context, context.getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
			return;
		}
		list = listInfo.getList();
		for (int i = 0; i < list.size(); i++) {
			String str = list.get(i).getTitle();
			//首先判断是不是第三方数据 如果是第三方数据这图片也是第三方
			flipper.addElement(str, i,(disangfangshujuyuan == null ? "http://m3user.appbuilder.example/app/ET23800710EV521/images/"+ list.get(i).getPic() :  list.get(i).getPic()  ));
		}
		flipper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int id, long arg3) {
				Bundle bundle = new Bundle();
				// id is the clicked position and indexes the current list.
				bundle.putString("iid", list.get(id).getIid());
				bundle.putString("sourceID", sourceID);
				bundle.putInt("contentPageNavBackgroundImage", contentPageNavBackgroundImage);
				Intent intent = null;
                // The detail screen is chosen by xiangxiyeUrl, not by the data source. Only the
                // third-party screen gets the "url" extra.
                if (xiangxiyeUrl != null) {
                	//第三方
                	intent = new Intent(context, A04_ImgInfoHtml_Disanfang_Activity.class);
    				bundle.putString("url", xiangxiyeUrl);
    			} else {
    				//本地数据
    				intent = new Intent(context, A04_ImgInfoHtmlActivity.class);
				}
				// All extras travel inside one Bundle under the key "bundle", which both target
				// activities must unpack.
				context.startActivity(intent.putExtra("bundle", bundle));
			}
		});
	}
	
	
	
	
}
