/*
 * Builds and runs a settings list screen. On every resume, initDate turns the JSON page
 * description in T15constant.more into a flat list of SettingItem rows, inserting header rows
 * before groups, and initListView attaches a new SettingAdapter plus a click handler that acts on
 * each row's MorePojo type. The list group is shared state: the adapter renders it, and the click
 * and checkbox handlers change it and then call notifyDataSetChanged. The update check rewrites
 * row 9's info text from a background result posted back through a Handler. The push toggle comes
 * from shared preferences, and the cache size from the external storage folder named after the
 * app.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selmevia.appbuilder.module.MessageService;
import com.selmevia.appbuilder.pojo.MorePojo;
import com.selmevia.appbuilder.util.JsonUtil;
import com.selmevia.appbuilder.util.PublicUitl;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class A11_SettingActivity extends Activity {
	private ListView listView = null;
	private SharedPreferences prefs = null;
	/**
	 * Rows shown by the list, in display order. initDate rebuilds it from scratch, and the
	 * adapter, click handler and checkbox handler all index into it by list position.
	 */
	private List<SettingItem> group = new ArrayList<SettingItem>();
	private SettingAdapter adapter = null;
	/**
	 * Created in CheckUpdate on the UI thread so the worker thread's results are handled there;
	 * each check replaces it.
	 */
	Handler CheckUpdateHandler = null;
	/**
	 * Set by the worker thread when the server reply is not an integer, then read when the user
	 * accepts the download dialog.
	 */
	private String updateUrl = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a11_settingactivity);
		

		listView = (ListView) findViewById(R.id.listView1);

	}

	public void finish(View view) {

		finish();
	}

	@Override
	protected void onResume() {
		
		// Rows are rebuilt and a new adapter attached on every resume, so preference and cache
		// changes show up when returning to this screen. initDate must run first because the
		// adapter reads group.
		initDate();
		initListView();
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	/**
	 * Sums file lengths under f, recursing into subdirectories. listFiles returns null when f is
	 * missing or not a directory, which makes the loop throw; initDate catches that and keeps its
	 * default size text.
	 */
	public long getFileSize(File f) throws Exception {
		long size = 0;
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getFileSize(flist[i]);
			} else {
				size = size + flist[i].length();
			}
		}
		return size;
	}

	/**
	 * Picks the largest unit the value reaches, dividing by 1024 per step, and prints two
	 * decimals. For example, 1536 is not below 1024 but is below 1048576, so it becomes 1536/1024
	 * = 1.50 with K appended.
	 */
	public String FormetFileSize(long fileS) {// 转换文件大小
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (fileS < 1024) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "G";
		}
		return fileSizeString;
	}

	/**
	 * Deletes the app-named folder at the root of external storage, the same folder initDate
	 * measures for the cache size.
	 */
	private void romoveCache() {
		File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard目录

		File dir = new File(sdCardDir, getResources().getString(
				R.string.app_name));
		DeleteRecursive(dir);

	}

	/**
	 * Depth-first delete: the files in each directory are removed before the directory itself,
	 * since File.delete fails on a non-empty directory. A failed file delete is only logged and
	 * the directory's own delete result is not checked, so the folder can remain partly filled. A
	 * path that is not a directory is left untouched.
	 */
	void DeleteRecursive(File dir) {
		Log.d("DeleteRecursive", "DELETEPREVIOUS TOP" + dir.getPath());

		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				File temp = new File(dir, children[i]);
				if (temp.isDirectory()) {
					Log.d("DeleteRecursive", "Recursive Call" + temp.getPath());
					DeleteRecursive(temp);
				} else {
					Log.d("DeleteRecursive", "Delete File" + temp.getPath());
					boolean b = temp.delete();
					if (b == false) {
						Log.d("DeleteRecursive", "DELETE FAIL");

					}
				}
			}
			dir.delete();
		}

	}

	private void initListView() {
		adapter = new SettingAdapter();
		listView.setAdapter(adapter);
		listView.setDivider(null);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Each type check is independent, and the row's MorePojo type picks the action.
				// Header rows carry the MorePojo of their group's first entry, but isEnabled
				// returns false for them, so the list does not deliver their clicks.
				if ("callPhone".equals(group.get(position).getMorePojo()
						.getType())) {
					PublicUitl.callPhone(
							group.get(position).getMorePojo().getValue(),
							A11_SettingActivity.this);
				}
				if ("webSite".equals(group.get(position).getMorePojo()
						.getType())) {
					PublicUitl
							.toWeb(group.get(position).getMorePojo().getValue(),
									A11_SettingActivity.this);
				}
				// An empty istuisong preference means push is on. A click flips it: switching off
				// stores a non-empty marker and unchecks the box, while switching on clears the
				// value, checks the box and starts MessageService. setChecked also fires the row's
				// CheckBox listener when the state changes, and that listener's position-based
				// switch then writes its own preference.
				if ("pushSwitch".equals(group.get(position).getMorePojo()
						.getType())) {
					String istuisong = prefs.getString("istuisong", "");
					if ("".equals(istuisong)) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("istuisong", "istuisong");
						editor.commit();
						CheckBox cb = (CheckBox) view
								.findViewById(R.id.tv_checkBox);
						cb.setChecked(false);

					} else {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("istuisong", "");
						editor.commit();
						CheckBox cb = (CheckBox) view
								.findViewById(R.id.tv_checkBox);
						cb.setChecked(true);
						startService(new Intent(A11_SettingActivity.this,
								MessageService.class));
					}
				}

				if ("clearCache".equals(group.get(position).getMorePojo()
						.getType())) {
					// After deleting, initDate rebuilds group with fresh rows, then the info of
					// index 5 is overwritten with a zero-cache label. This depends on the cache
					// row sitting at position 5 in the order initDate produces.
					romoveCache();
					initDate();
					group.get(5).setInfo("当前缓存为0K");
					adapter.notifyDataSetChanged();
				}
				if ("shareAPP".equals(group.get(position).getMorePojo()
						.getType())) {
					Intent it = new Intent(Intent.ACTION_SEND);
					it.putExtra(Intent.EXTRA_TEXT,
							group.get(position).getMorePojo().getValue());
					it.setType("text/plain");
					startActivity(Intent.createChooser(it, "请选择分享方式"));
				}
				if ("aboutUs".equals(group.get(position).getMorePojo()
						.getType())) {
					startActivity(new Intent(A11_SettingActivity.this,
							T15constant.aboutus));
				}
				if ("versionUpdate".equals(group.get(position).getMorePojo()
						.getType())) {
					CheckUpdate();
				}
				if ("support".equals(group.get(position).getMorePojo()
						.getType())) {
					startActivity(new Intent(A11_SettingActivity.this,
							M07_AboutUsActivity.class));
				}

			}
		});
	}

	private void CheckUpdate() {
		// The in-progress label on row 9 works as a busy flag, so repeated taps while a check is
		// running return here without starting another thread.
		if("同步中...".equals(group.get(9).getInfo())){
			return;
		}
		// Kept so that a network error can restore the label shown before the check.
		final String shown = group.get(9).getInfo();
		group.get(9).setInfo("同步中...");
		adapter.notifyDataSetChanged();
		// Built here on the UI thread, so handleMessage runs on that thread and may touch views.
		// Message 0 offers the download, 1 reports the installed version as current, and 2 reports
		// a network error.
		CheckUpdateHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// The activity may be closing when the worker replies, and a dialog needs a
					// live window, so the dialog is skipped in that case.
					if (isFinishing()) {
						break;
					}
					new AlertDialog.Builder(A11_SettingActivity.this)
							.setTitle("下载更新")
							.setMessage("发现新版本,下载更新吗?")
							.setPositiveButton("下载更新",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Uri uri = Uri.parse(updateUrl);
											Log.v("测试", "下载更新的URL--->" + uri);
											Intent intent = new Intent(
													Intent.ACTION_VIEW, uri);
											startActivity(intent);

										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {

										}
									}).create().show();
					group.get(9).setInfo("有新版本请下载更新");
					adapter.notifyDataSetChanged();
					break;
				case 1:
					// Fallback label, used only if the package lookup fails.
					String ver  = "ver 1.0";
					try {
						ver  = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					} catch (PackageManager.NameNotFoundException e1) {
						e1.printStackTrace();
					}
					group.get(9).setInfo("当前已为最新版本" + ver);
					adapter.notifyDataSetChanged();
					break;
				case 2:
					Toast.makeText(A11_SettingActivity.this, getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
					group.get(9).setInfo(shown);
					adapter.notifyDataSetChanged();
					break;
				}
			}
		};
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs the network request off the UI thread; the reply string decides which
				// message is sent.
				JsonUtil jsonUtil = new JsonUtil();
				String str = jsonUtil.getServerPostResult(
						"http://m3api.updates.example/API/v10/appUpd.ashx", new HashMap());
				System.out.println(str);
				if ("error".equals(str)) {
					CheckUpdateHandler.sendEmptyMessage(2);
					return;
				}

				// A reply that parses as 0 means there is no update. A reply that does not parse
				// as an integer is taken as the download URL and stored before message 0 is sent,
				// so the dialog's button reads it after it has been set.
				try {
					if (Integer.parseInt(str.trim()) == 0) {
						CheckUpdateHandler.sendEmptyMessage(1);
					}
				} catch (Exception exception) {
					updateUrl = str;
					CheckUpdateHandler.sendEmptyMessage(0);
				}
			}
		}).start();

	}

	private void setScreenMode(int mode) {
	}

	/**
	 * Entries parsed from T15constant.more on the most recent initDate call.
	 */
	List<MorePojo> list = null;

	/**
	 * Walks the configured entries in order and appends rows per type. The first call, push or
	 * website entry adds a basic-settings header, and the first share, about, update or support
	 * entry adds a second header. Each clearCache entry adds its own header plus a row showing the
	 * current folder size. For example, callPhone, webSite, clearCache produce: header, call row,
	 * website row, cache header, cache row.
	 */
	private void initDate() {
		group.clear();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		Gson gson = new Gson();
		MorePojo more = gson.fromJson(T15constant.more, MorePojo.class);
		list = more.getMorePage();

		boolean isJichu = false;
		boolean isyouqing = false;
		for (int i = 0; i < list.size(); i++) {
			if ("callPhone".equals(list.get(i).getType())
					|| "pushSwitch".equals(list.get(i).getType())
					|| "webSite".equals(list.get(i).getType())) {
				if (isJichu == false) {
					group.add(new SettingItem(true, false, false, "基础设置",
							null, list.get(i)));
					isJichu = true;
				}
			}
			if ("callPhone".equals(list.get(i).getType())) {
				group.add(new SettingItem(false, false, false, "一键拨号",
						"拨打电话联系我们", list.get(i)));
			}
			if ("webSite".equals(list.get(i).getType())) {
				group.add(new SettingItem(false, false, false, "官方微博",
						"查看我们的最新微博消息", list.get(i)));
			}
			if ("pushSwitch".equals(list.get(i).getType())) {
				String istuisong = prefs.getString("istuisong", "");
				// The checkbox starts checked when the preference is empty, which matches the
				// click handler's rule that empty means push on.
				group.add(new SettingItem(false, true, istuisong.equals(""),
						"焦点新闻推送", "推送最新的新闻信息", list.get(i)));
			}
			if ("clearCache".equals(list.get(i).getType())) {
				group.add(new SettingItem(true, false, false, "缓存设置", null,
						list.get(i)));
				// Stays at this default when measuring throws, for example when the folder does
				// not exist.
				String CacheSize = "0M";

				String str_path = Environment.getExternalStorageDirectory()+ "/"
						+ getResources().getString(R.string.app_name);
				File file = new File(str_path);
				try {
					long size = getFileSize(file);
					CacheSize = FormetFileSize(size);
				} catch (Exception e) {
					e.printStackTrace();
				}

				group.add(new SettingItem(false, false, false, "清空缓存及临时文件",
						"当前缓存为" + CacheSize, list.get(i)));
			}
			if ("shareAPP".equals(list.get(i).getType())
					|| "aboutUs".equals(list.get(i).getType())
					|| "versionUpdate".equals(list.get(i).getType())
					|| "support".equals(list.get(i).getType())) {
				if (isyouqing == false) {
					group.add(new SettingItem(true, false, false, "友情提示",
							null, list.get(i)));
					isyouqing = true;
				}
			}
			if ("shareAPP".equals(list.get(i).getType())) {
				group.add(new SettingItem(false, false, false, "分享APP",
						"如果您用的满意,请推荐给您的好友", list.get(i)));
			}
			if ("aboutUs".equals(list.get(i).getType())) {
				group.add(new SettingItem(false, false, false, "关于我们",
						"了解更多关于我们的信息", list.get(i)));
			}
			if ("versionUpdate".equals(list.get(i).getType())) {
				String ver  = "ver 1";
				try {
					ver  = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}
				group.add(new SettingItem(false, false, false, "版本更新", "当前版本"+ ver, list.get(i)));
			}
			if ("support".equals(list.get(i).getType())) {
				group.add(new SettingItem(false, false, false, "技术支持",
						"示例应用工坊", list.get(i)));
			}
		}
	}

	/**
	 * Renders group by position. Header rows use the title layout and are disabled. Content rows
	 * show the title and info text, and show a CheckBox only when isCheckBox is set. A new view is
	 * inflated on every call.
	 */
	class SettingAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return group.size();
		}

		@Override
		public Object getItem(int position) {

			return group.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public boolean isEnabled(int position) {

			// Returning false for headers stops the ListView from delivering item clicks for them.
			return group.get(position).isTitle ? false : super
					.isEnabled(position);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			SettingItem item = group.get(position);
			View view = null;
			if (item.isTitle) {
				view = getLayoutInflater().inflate(
						R.layout.m_setting_listitem_title, null);
				TextView title = (TextView) view.findViewById(R.id.item_title);
				title.setText(item.getTitle());
			} else {
				view = getLayoutInflater().inflate(
						R.layout.m_setting_listitem_content, null);
				TextView title = (TextView) view.findViewById(R.id.textView1);
				title.setText(item.getTitle());
				TextView title2 = (TextView) view.findViewById(R.id.tv_content);
				title2.setText(item.getInfo());
				if (item.isCheckBox == false) {
					view.findViewById(R.id.tv_checkBox).setVisibility(View.GONE);
				} else {
					CheckBox cb = (CheckBox) view
							.findViewById(R.id.tv_checkBox);
					cb.setChecked(item.isCheck);

					// 处理每个CheckBox的状态变化情况
					cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// The row's stored state is updated first, so a later getView, which
							// sets the box from isCheck, shows the same value.
							group.get(position).setCheck(isChecked);
							prefs = PreferenceManager
									.getDefaultSharedPreferences(A11_SettingActivity.this);
							// The preference written here is chosen by the row's position, not its
							// type, so these positions have to match where initDate places rows.
							switch (position) {
							case 1:
								if (isChecked == true) {
									// 允许3G网络使用
									SharedPreferences.Editor editor = prefs
											.edit();
									editor.putString("the3GandAllowToUsed",
											"the3GandAllowToUsed");
									editor.commit();
								} else {
									SharedPreferences.Editor editor = prefs
											.edit();
									editor.putString("the3GandAllowToUsed", "");
									editor.commit();
								}
								break;
							case 2:
								if (isChecked == true) {
									SharedPreferences.Editor editor = prefs.edit();
									editor.putString("isAutoSrceen", "");
									editor.commit();
									setScreenMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);//自动亮度调节
								} else {

									SharedPreferences.Editor editor = prefs
											.edit();
									editor.putString("isAutoSrceen", "isAutoSrceen");
									editor.commit();
									setScreenMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

								}
								break;
							case 3:
								// Same rule as the pushSwitch click handler: unchecked stores the
								// marker, while checked clears it and starts MessageService.
								if (isChecked == false) {
									SharedPreferences.Editor editor = prefs
											.edit();
									editor.putString("istuisong", "istuisong");
									editor.commit();

								} else {
									SharedPreferences.Editor editor = prefs
											.edit();
									editor.putString("istuisong", "");
									editor.commit();
									startService(new Intent(
											A11_SettingActivity.this,
											MessageService.class));
								}
								break;

							default:
								break;
							}

						}
					});

				}
			}
			return view;
		}

	}

	/**
	 * One list row: either a section header, where only the title is shown, or a content row with
	 * a title, info text, optional checkbox state and the MorePojo entry whose type and value
	 * drive the click action.
	 */
	class SettingItem {
		private boolean isTitle;// 是否为标题
		private boolean isCheckBox;// 是否包CheckBox
		private boolean isCheck;// 是否被选中
		private String title;
		private String info;
		private MorePojo morePojo;

		public MorePojo getMorePojo() {
			return morePojo;
		}

		public void setMorePojo(MorePojo morePojo) {
			this.morePojo = morePojo;
		}

		public SettingItem(boolean isTitle, boolean isCheckBox,
				boolean isCheck, String title, String info, MorePojo morePojo) {
			super();
			this.isTitle = isTitle;
			this.isCheckBox = isCheckBox;
			this.isCheck = isCheck;
			this.title = title;
			this.info = info;
			this.morePojo = morePojo;
		}

		public boolean isTitle() {
			return isTitle;
		}

		public void setTitle(boolean isTitle) {
			this.isTitle = isTitle;
		}

		public boolean isCheckBox() {
			return isCheckBox;
		}

		public void setCheckBox(boolean isCheckBox) {
			this.isCheckBox = isCheckBox;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean isCheck) {
			this.isCheck = isCheck;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getInfo() {
			return info;
		}

		public void setInfo(String info) {
			this.info = info;
		}

	}

}
