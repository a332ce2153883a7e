/*
 * Drives a MyListView from a POST endpoint. ListViewInit sends the first request and wires
 * pull-to-refresh, load-more and item taps, and each request runs postUrl on a new worker thread.
 * postUrl sends the raw answer back through handler, tagged under "GetType" with GETDATE, ADDDATE
 * or REFSHDATE. The handler runs on the thread that created it and either parses the answer in
 * listViewUi or resets the widgets in listViewUiRest. The fields list, adapter and page are shared
 * by all these paths: the first successful GETDATE answer creates list and adapter, later answers
 * update them, and page counts load-more requests.
 */
package com.selmevia.appbuilder.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.selmevia.appbuilder.adapter.ListView_Iamge_Adapter;
import com.selmevia.appbuilder.pojo.T15List;
import com.selmevia.appbuilder.pojo.T15ListView;
import com.selmevia.appbuilder.views.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 封装所有的listview
public class PublicListViewUtil {
	/**
	 * Built in ListViewInit with the no-argument constructor, so it is bound to the Looper of the
	 * calling thread; that thread needs a Looper and, since handleMessage changes views, should be
	 * the UI thread.
	 */
	private Handler handler = null;
	/**
	 * Rows shown by adapter: replaced on the initial load and on refresh, appended to on
	 * load-more, and read by item clicks.
	 */
	private List<T15List> list = null;
	/**
	 * Request body of the first request and then of each load-more; every load-more tap replaces
	 * it with a new map.
	 */
	private Map<String, String> map = null;
	private ListView_Iamge_Adapter adapter;
	/**
	 * Next value sent as pageIndex: the first load-more sends "1" and leaves 2, and a refresh
	 * result sets it back to 1.
	 */
	private int page = 1;// 分页的页数

	// 获取数据的方法
	public final int GETDATE = 0;
	// 添加更多数据
	public final int ADDDATE = 1;

	// 刷新
	public final int REFSHDATE = 2;

	/**************************************************************************************************************/
	// 序列化json用gson
	/***************************************************************************************************************/
	public void ListViewInit(final Activity context, final MyListView listView,
			final RelativeLayout listViewllg, final String url,
			final String sourceID, final String sourceType,
			final int listType, final int itemSkip,
			final int contentPageNavBackgroundImage,
			final String disangfangshujuyuan, final String xiangxiyeUrl) {

		/************************************************* UI变化*********************************************************/
		// listview 请求结果的UI处理
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// postUrl always sets what to 1; the "GetType" value in the same bundle picks the
				// branch inside listViewUi or listViewUiRest.
				switch (msg.what) {
				case 1:
					String resultStr = msg.getData().getString("html");
					// A null, empty or "error" answer counts as a failed request, and any other
					// text goes to Gson.
					if (resultStr != null && !resultStr.equals("error")
							&& !resultStr.equals("")) {
						// 有数据更新ui
						try {
							listViewUi(msg.getData(), resultStr, context,
									listView, listViewllg, listType, itemSkip,
									disangfangshujuyuan);
						} catch (JsonParseException e) {
							// an answer that is not the list fails as the network does
							Toast.makeText(context,
									context.getResources().getString(R.string.netWorkError),
									Toast.LENGTH_SHORT).show();
							listViewUiRest(msg.getData(), listView);
						}
					} else {
						// 网络失败
						Toast.makeText(context,
								context.getResources().getString(R.string.netWorkError),
								Toast.LENGTH_SHORT).show();
						// 重置ui
						listViewUiRest(msg.getData(), listView);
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
		// The first request carries no pageSize or pageIndex, unlike load-more.
		map.put("sourceType", sourceType);

		// 提交网络数据（初始化）
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// A non-null disangfangshujuyuan replaces url as the address for this request and
				// for every later one made here.
				postUrl(map, disangfangshujuyuan == null ? url
						: disangfangshujuyuan, GETDATE, context);

			}
		});
		// The result comes back only through handler, so ListViewInit returns before any rows are
		// shown.
		thread.start();

		// 下拉刷新
		listView.setonRefreshListener(new MyListView.OnRefreshListener() {

			@Override
			public void onRefresh() {

				// 下拉刷新的map
				Map<String, String> map = new HashMap<String, String>();
				// A local map shadows the field, so a refresh sends only sourceID and sourceType
				// and leaves the field untouched.
				map.put("sourceID", sourceID);
				map.put("sourceType", sourceType);

				// page is not reset here; it goes back to 1 only when the refresh answer reaches
				// listViewUi.
				new Thread(new Runnable() {

					@Override
					public void run() {
						// 网络刷新数据
						postUrl(map, disangfangshujuyuan == null ? url
								: disangfangshujuyuan, REFSHDATE, context);

					}

				}).start();

			}
		});

		listView.setLastItemOnclickLinsner(new MyListView.RefreshListViewLastItemOnclickLinsner() {

			// page is incremented when the tap builds its map, before the request is sent, whether
			// or not that request later succeeds.
			public void onRefresh() {

				// 当加载更多时候的map
				map = new HashMap<String, String>();
				map.put("sourceID", sourceID);
				map.put("sourceType", sourceType);
				// 分页的条数
				map.put("pageSize", "10");
				// 分页的页数
				map.put("pageIndex", page++ + "");

				// 开始新的线程，带着这一页的map
				final Map<String, String> pageMap = map;
				// pageMap keeps this tap's map, so the worker sends it even if a later tap has
				// already replaced the field map.
				Thread httpThread = new Thread(new Runnable() {
					@Override
					public void run() {
						postUrl(pageMap, disangfangshujuyuan == null ? url
								: disangfangshujuyuan, ADDDATE, context);

					}
				});
				httpThread.start();

			}
		});

		/********************************************* listView 某项被选中 *******************************************************/
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The position is reduced by one before indexing list, so position 1 opens item 0;
			// clicks depend on list having been set by an earlier result.
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int id,
					long longid) {
				// 创建bundle
				Bundle bundle = new Bundle();
				// 传递iid给详细页
				bundle.putString("iid", list.get(id - 1).getIid());
				bundle.putString("sourceID", sourceID);
				// 底部导航的位置
				bundle.putInt("contentPageNavBackgroundImage",
						contentPageNavBackgroundImage);
				// Only the exact sourceType "video" adds the video flag.
				if ("video".equals(sourceType)) {
					bundle.putInt("video", 1);
				}
				// 去详细页
				Intent gotoInfoHtmlActivity;
				// A non-null xiangxiyeUrl picks the other detail activity and is passed on as
				// "url"; otherwise the bundle has no "url" key.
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

	/********************************************* UI变化 *******************************************************/
	// 数据处理后的界面变化
	private void listViewUi(Bundle bundle, String resultStr, Context context,
			MyListView listView, RelativeLayout listViewllg, int listType,
			int itemSkip, String disangfangshujuyuan) {

		switch (bundle.getInt("GetType")) {
		// 初始化
		case GETDATE:

			// 解析json
			Gson gson = new Gson();
			// ADDDATE and REFSHDATE later call into the adapter and list created by this branch,
			// so they need it to have run first.
			T15ListView listInfo = gson.fromJson(resultStr, T15ListView.class);
			// 关闭加载动画
			listViewllg.setVisibility(View.GONE);
			list = listInfo.getList();
			adapter = new ListView_Iamge_Adapter(list, (Activity) context,
					listType, itemSkip, disangfangshujuyuan != null);

			listView.setAdapter(adapter);
			// fenYeReset runs only when the first page holds at least 10 rows, the page size
			// load-more asks for; 7 rows, for example, leave it uncalled.
			if (listInfo.getList().size() >= 10) {
				listView.fenYeReset();
			}
			break;

		// 添加更多
		case ADDDATE:

			Gson gson1 = new Gson();
			// 解析json
			T15ListView listInfo1 = gson1.fromJson(resultStr,
					T15ListView.class);
			// 数据添加到集合
			if (listInfo1.getList() != null) {
				list.addAll(listInfo1.getList());
			}
			adapter.setList(list);
			// 通知ui 更新
			adapter.notifyDataSetChanged();

			// fenYeReset runs after every successful load-more, and fenYeGone follows when no list
			// or fewer than 10 rows came back; 4 new rows, for example, reset and then hide it.
			listView.fenYeReset();

			if (listInfo1.getList() == null || listInfo1.getList().size() < 10) {
				// 隐藏加载更多
				listView.fenYeGone();
			}
			break;

		// 刷新
		case REFSHDATE:
			Gson gson2 = new Gson();
			T15ListView listInfo2 = gson2.fromJson(resultStr,
					T15ListView.class);
			// 清空再更新数据
			adapter.setList(null);
			// 页数重置
			page = 1;
			// The refreshed rows replace the old list instead of being merged, so rows added by
			// earlier load-more taps are dropped.
			list = listInfo2.getList();
			adapter.setList(list);
			// 通知ui 更新
			adapter.notifyDataSetChanged();

			listView.onRefreshComplete();
			// This uses the same threshold as the initial load: 10 or more refreshed rows call
			// fenYeReset, and fewer leave it as it was.
			if (list.size() >= 10) {
				listView.fenYeReset();
			}
			break;

		}

	}

	// 数据处理后界面变化--网络失败
	private void listViewUiRest(Bundle bundle, MyListView listView) {
		switch (bundle.getInt("GetType")) {
		// A failed initial request changes nothing, so listViewllg stays visible.
		case GETDATE:

			break;

		case ADDDATE:

			// 隐藏加载更多
			listView.fenYeGone();
			break;

		case REFSHDATE:
			// 隐藏小球
			listView.onRefreshComplete();
			break;
		}
	}

	/********************************************* Post请求 *******************************************************/
	private void postUrl(Map<String, String> map, String url, int GetType,
			Activity context) {
		// 网络请求数据
		JsonUtil jsonUtil = new JsonUtil();
		String result;
		// This runs on a worker thread and waits for the String that JsonUtil returns; that value,
		// null included, is forwarded unchecked.
		result = jsonUtil
				.t15CheckNetAndgetHttpJsonAndSaveSD(context, url, map,
						false);
		// 请求数据完成
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("html", result);
		// 告诉ui界面怎么操作
		bundle.putInt("GetType", GetType);
		msg.setData(bundle);
		msg.what = 1;
		// The message is queued to handler's thread, which is where listViewUi touches the views.
		handler.sendMessage(msg);

	}

}
