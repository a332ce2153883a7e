/*
 * Fills an MKLGallery with cards built from one request that asks for pageSize 5. GalleryInit
 * posts the request on a worker thread, and postUrl returns the answer through handler, whose
 * handleMessage parses it in viewFilpperInit. A second worker then runs DownPic to fill an on-disk
 * image cache and posts setListAdapter back through handler, which builds the cards from that
 * cache and wires clicks to the detail activities. The class declares its own handler, list, map,
 * GETDATE and REFSHDATE, which hide the parent's fields of the same names, and its private postUrl
 * is separate from the parent's.
 */
package com.selmevia.appbuilder.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selmevia.appbuilder.ET23800710EV521.A04_ImgInfoHtmlActivity;
import com.selmevia.appbuilder.ET23800710EV521.A04_ImgInfoHtml_Disanfang_Activity;
import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.pojo.MKLCard;
import com.selmevia.appbuilder.pojo.T15List;
import com.selmevia.appbuilder.pojo.T15ListView;
import com.selmevia.appbuilder.views.MKLGallery;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicMKLGalleryUtil extends PublicListViewUtil {
	/**
	 * Bound to the Looper of the thread calling GalleryInit; handleMessage and the runnable posted
	 * after DownPic both run there.
	 */
	private Handler handler = null;
	/**
	 * Set from the parsed answer; DownPic, setListAdapter and the click listener all index this
	 * same list.
	 */
	private List<T15List> list = null;
	private Map<String, String> map = null;
	/**
	 * Created once with the object; setListAdapter adds to it and then gives it to the gallery.
	 */
	private ArrayList<MKLCard> list_card = new ArrayList<MKLCard>();

	// 获取数据的方法
	public final int GETDATE = 0;

	// 刷新
	public final int REFSHDATE = 2;

	/**************************************************************************************************************/
	// 序列化json用gson
	/***************************************************************************************************************/
	public void GalleryInit(final Activity context,
			final RelativeLayout listViewllg, final MKLGallery fg,
			final String url, final String sourceID, final String sourceType,
			final int contentPageNavBackgroundImage,
			final String disangfangshujuyuan, final String xiangxiyeUrl) {

		/************************************************* UI变化*********************************************************/
		// 请求结果的UI处理
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					String resultStr = msg.getData().getString("html");
					// A null, empty or "error" answer only shows the toast, leaving listViewllg
					// visible and building no cards.
					if (resultStr != null && !resultStr.equals("error")
							&& !resultStr.equals("")) {
						// 有数据更新ui
						viewFilpperInit(fg, context, listViewllg, resultStr,
								sourceID, contentPageNavBackgroundImage,
								disangfangshujuyuan, xiangxiyeUrl);
					} else {
						// 网络失败
						Toast.makeText(context,
								context.getResources().getString(R.string.netWorkError),
								Toast.LENGTH_SHORT).show();
					}

					break;

				}
			}

		};
		/************************************************* Post请求*********************************************************/
		// post请求的map
		map = new HashMap<String, String>();
		// 把key名相对应的value放入map
		map.put("sourceID", sourceID);
		map.put("sourceType", sourceType);
		// Unlike the list utilities, this request asks for pageSize 5, and no paging follows.
		map.put("pageSize", "5");

		// 提交网络数据（初始化）
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// A non-null disangfangshujuyuan replaces url as the request address.
				postUrl(map, disangfangshujuyuan == null ? url
						: disangfangshujuyuan, GETDATE, context);

			}
		});
		thread.start();

	}

	/********************************************* Post请求 *******************************************************/
	private void postUrl(Map<String, String> map, String url, int GetType,
			Activity context) {
		// 网络请求数据
		JsonUtil jsonUtil = new JsonUtil();
		String result;
		result = jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(context, url, map,
				false);
		// 请求数据完成
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("html", result);
		msg.setData(bundle);
		msg.what = 1;
		// No "GetType" is added because handleMessage has a single path.
		handler.sendMessage(msg);
	}

	/********************************************* UI变化 *******************************************************/
	private void viewFilpperInit(final MKLGallery fg, final Activity context,
			final RelativeLayout listViewllg, String resultStr,
			final String sourceID, final int contentPageNavBackgroundImage,
			final String disangfangshujuyuan, final String xiangxiyeUrl) {
		// 解析json
		Gson gson = new Gson();
		T15ListView listInfo;
		try {
			// Parsing runs on the handler thread; on failure the method returns after the toast,
			// leaving list as it was and the loader showing.
			listInfo = gson.fromJson(resultStr, T15ListView.class);
		} catch (JsonParseException e) {
			// an answer that is not the list fails as the network does
			Toast.makeText(context, context.getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
			return;
		}
		list = listInfo.getList();

		// 后台下载图片，完成后在主线程更新ui
		new Thread(new Runnable() {
			@Override
			public void run() {
				// DownPic does network and file work on this worker, and handler.post moves
				// setListAdapter back to the handler thread only after every download attempt has
				// finished.
				DownPic(context, disangfangshujuyuan);
				handler.post(new Runnable() {
					@Override
					public void run() {
						setListAdapter(fg, context, listViewllg, sourceID,
								contentPageNavBackgroundImage,
								disangfangshujuyuan, xiangxiyeUrl);
					}

				});
			}
		}).start();

	}

	/**
	 * Each image is cached under cachePath with getDigestPassWord(pic) as its file name, and it is
	 * downloaded only when that file does not decode, so cached images need no request.
	 */
	private void DownPic(Context context, String disangfangshujuyuan) {
		// 检查sd卡内是否存在，如果没有下载图片
		String cachePath = Environment.getExternalStorageDirectory()
				+ "/"
				+ context.getResources().getString(R.string.app_name)
				+ "/Cache/";
		if(list!=null){
			for (int i = 0; i < list.size(); i++) {
				//遍历集合list  如果pic不为空且不为“”
				if (list.get(i).getPic()!=null&&!"".equals(list.get(i).getPic())) {
					
					Bitmap bit = BitmapFactory.decodeFile(cachePath
							+ new DigestPass().getDigestPassWord(list.get(i)
									.getPic()));
					// 如果为空下载图片
					if (bit == null) {
						try {
							URL aryURI = null;
							// With disangfangshujuyuan set, pic is used as a complete URL;
							// otherwise it is appended to a fixed image base address.
							if (disangfangshujuyuan != null) {
								aryURI = new URL(list.get(i).getPic());
							} else {
								aryURI = new URL(
										"http://images.appbuilder.example/app/ET23800710EV521/images/"
												+ list.get(i).getPic());
							}
							URLConnection conn = aryURI.openConnection();
							conn.connect();
							InputStream is = conn.getInputStream();
							Bitmap bm = BitmapFactory.decodeStream(is);
							is.close();
							//下载成功创建文件夹
							CommonUtils.createDir(cachePath);
							//存入sd卡
							CommonUtils.saveFile(bm,
									new DigestPass().getDigestPassWord(list
											.get(i).getPic()), cachePath);
						} catch (IOException e) {
							// An IOException skips only this item; the loop continues, and
							// setListAdapter later gives that item the default drawable.
							e.printStackTrace();
						}
	
					}
				}
			}
		}
	
	}

	/**
	 * Cards are made in list order. A null or empty pic, or one whose file does not decode, gets
	 * the default drawable, so card i is always list item i.
	 */
	public void setListAdapter(final MKLGallery fg, final Activity context,
			final RelativeLayout listViewllg, final String sourceID,
			final int contentPageNavBackgroundImage,
			final String disangfangshujuyuan, final String xiangxiyeUrl) {
		// 从sd卡读取图片并封装进集合
		String cachePath = Environment.getExternalStorageDirectory()
				+ "/"
				+ context.getResources().getString(R.string.app_name)
				+ "/Cache/";
		// A null list builds no cards, leaves listViewllg visible and sets no click listener.
		if(list!=null){
		for (int i = 0; i < list.size(); i++) {

			// This reads the same digest-named file that DownPic writes.
			Bitmap bit = BitmapFactory.decodeFile(cachePath
					+ new DigestPass().getDigestPassWord(list.get(i).getPic()));
			if (bit != null) {
				// 添加数据到集合
				list_card.add(new MKLCard(bit, list.get(i).getTitle()));
			} else {
				//如果pic为空或为“”，或图片没有下载下来，使用默认图片
				bit = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.muyoutupian);
				// 添加数据到集合
				list_card.add(new MKLCard(bit, list.get(i).getTitle()));

			}

		}
		// 把集合添加到ui容器
		fg.setMKLCardList(list_card);

		// 关闭加载动画
		listViewllg.setVisibility(View.GONE);

		// 点击事件
		fg.setOnClickListener(new View.OnClickListener() {

			// getCurrent indexes list directly, with no position shift and no video flag, unlike
			// the list utilities.
			@Override
			public void onClick(View v) {

				// 请求的position位置
				int i = fg.getCurrent();
				// 创建bundle
				Bundle bundle = new Bundle();
				// 传递iid给详细页
				bundle.putString("iid", list.get(i).getIid());
				bundle.putString("sourceID", sourceID);
				// 底部导航的位置
				bundle.putInt("contentPageNavBackgroundImage",
						contentPageNavBackgroundImage);
				// 去详细页
				Intent gotoInfoHtmlActivity;
				// A non-null xiangxiyeUrl picks the other detail activity and is sent as "url".
				if (xiangxiyeUrl != null) {
					gotoInfoHtmlActivity = new Intent(context,
							A04_ImgInfoHtml_Disanfang_Activity.class);
					bundle.putString("url", xiangxiyeUrl);
				} else {
					gotoInfoHtmlActivity = new Intent(context,
							A04_ImgInfoHtmlActivity.class);
				}
				context.startActivity(gotoInfoHtmlActivity.putExtra(
						"bundle", bundle));

			}
		});
		}
	}

}
