/*
 * Splash screen. If the network check fails, a dialog offers the wireless settings, and either
 * choice opens Page0_activity and finishes. Otherwise it starts the shared Baidu BMapManager,
 * saves the device id, and schedules message 0 for two seconds later, which starts MessageService
 * and then either the intro video or Page0_activity. The location listener is registered in
 * onResume and removed in onPause. Each fix is reverse-geocoded, and a successful result posts the
 * address and point to an init or load endpoint on a background thread. A geocode error triggers
 * the navigation at once.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.selmevia.appbuilder.module.MessageService;
import com.selmevia.appbuilder.util.CommonUtils;
import com.selmevia.appbuilder.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class A01_LoadingActivity extends Activity {
	/**
	 * Stays null when onCreate takes the no-network branch, and onPause and onResume test it to
	 * tell whether the map manager was set up.
	 */
	LocationListener mLocationListener = null;// onResume时注册此listener，onPause时需要Remove
	/**
	 * Reverse geocoder whose callbacks go to MySearchListener.
	 */
	MKSearch mMKSearch = null;
	//添加倒计时消息处理类
	private Handler handler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a01_loading);
		// In this branch neither the map manager nor the countdown handler is created, so handler
		// stays null.
		if(!CommonUtils.checkNet(this)){
			AlertDialog.Builder builder = new AlertDialog.Builder(A01_LoadingActivity.this);
			builder.setMessage(getResources().getString(R.string.asknetwork));
			builder.setTitle(getResources().getString(R.string.messagetitle));
			builder.setPositiveButton(getResources().getString(R.string.messagetrue),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
					// The wireless settings screen is started last, so it sits above
					// Page0_activity in the back stack.
					startActivity(new Intent(A01_LoadingActivity.this,Page0_activity.class));
					startService(new Intent(A01_LoadingActivity.this,MessageService.class));
					startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));	
					finish();
					}
				});
			builder.setNegativeButton(getResources().getString(R.string.messagecancel),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Unlike the positive button, this choice does not start MessageService.
					startActivity(new Intent(A01_LoadingActivity.this,Page0_activity.class));	
					CommonUtils.AlertShort(A01_LoadingActivity.this, getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG);
					finish();
					}
				});
			builder.create().show();
			
		}else{
			// 获取程序的BMapApiDemoApp类
			BMapApiDemoApp app = (BMapApiDemoApp) this.getApplication();
			// 判断BMapApiDemoApp类中的BMapManager是否为null
			if (app.mBMapMan == null) {
				// 为null的话就new一个
				app.mBMapMan = new BMapManager(getApplication());
				// 用strKey的key进行初始化
				app.mBMapMan.init(app.mStrKey, new BMapApiDemoApp.MyGeneralListener());
	
			}
			// 调用BMapApiDemoApp中的BMapManager中的start()方法，在开始对定位进行监听的时候，我们要先调用此方法
			app.mBMapMan.start();
			// 实例化Msearch并初始化
			mMKSearch = new MKSearch();
			// Reverse-geocode results arrive in MySearchListener.onGetAddrResult.
			mMKSearch.init(app.mBMapMan, new MySearchListener());

			//声明TelephonyManager对象
	        TelephonyManager tm = (TelephonyManager) this
	                .getSystemService(Context.TELEPHONY_SERVICE);
	        // The id is stored under the key "imei" in the default preferences, and commit writes
	        // it synchronously.
	        String imei=tm.getDeviceId();
	        
	        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this); 
	        Editor e = preferences.edit();
	        e.putString("imei", imei);
	        e.commit();
	        
	        //实例化处理倒计时程序类
	        handler=new Handler(){
				
				public void handleMessage(final Message msg) {
					// Only what 0 is handled; it comes either from the delayed send or from an
					// immediate send after a geocode error.
					if(msg.what==0){
						
						startService(new Intent(A01_LoadingActivity.this,MessageService.class));
						if(T15constant.logoMp4){
							startActivity(new Intent(A01_LoadingActivity.this,VideoActivity.class).putExtra("url", "android.resource://"+getPackageName()+"/"+T15constant.logoMp4Id).putExtra("home", 1));
						}else{
							startActivity(new Intent(A01_LoadingActivity.this,Page0_activity.class));
						}
						
						// The splash finishes itself so that Back does not return to it.
						finish();
					}
				}
			};
			//2秒后跳转
			handler.sendEmptyMessageDelayed(0,2000);
			
			// 定位监听器，位置变化时进行反地理编码
			mLocationListener = new LocationListener() { // onResume时注册此listener，onPause时需要Remove

				@Override
				public void onLocationChanged(Location location) {
					if (location != null) {
						// Degrees are scaled to integer micro-degrees, truncated toward zero, so
						// 116.4 becomes 116400000, which fits in an int.
						int longitude = (int) (location.getLongitude() * 1e6);

						int latitude = (int) (location.getLatitude() * 1e6);
						
						// GeoPoint takes latitude first, then longitude.
						mMKSearch.reverseGeocode(new GeoPoint(latitude,longitude));
						
					}
				}
			};
			

		}
	}
	
	
	/**
	 * Only the address callback does any work; the other route, POI and bus callbacks are empty.
	 */
	public class MySearchListener implements MKSearchListener{

		/**
		 * The method declares its own type parameter named MKSuggestionResult, so res is of that
		 * generic type and not a library class.
		 */
		public <MKSuggestionResult> void onGetSuggestionResult(
				MKSuggestionResult res, int error) {

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult res,
				int error) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult res,
				int error) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult res, int type, int error) {

		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult res,
				int error) {

		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {

		}

		@Override
		public void onGetAddrResult(final MKAddrInfo result, final int error) {
			// On a geocode error, the pending countdown message is removed and one is sent
			// immediately. This skips the rest of the two seconds without navigating twice.
			if(error!=0){
				handler.removeMessages(0);
				handler.sendEmptyMessage(0);
			}else{
				// The HTTP request runs off the main thread.
				new Thread(new Runnable() {
					@Override
					public void run() {

						SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(A01_LoadingActivity.this);  
						// The first successful geocode calls AppInit, and isFirst is cleared only
						// after that call returns. Later geocodes call Appload instead.
						Boolean isFirst = sp.getBoolean("isFirst", true);
						if(isFirst){
							JsonUtil jsonUtil=new JsonUtil();
							Map<String,String> map=new HashMap<String,String>();
							map.put("Place",result.strAddr);
							// The Point value is "latitude,longitude" in micro-degrees, for
							// example "39915000,116404000".
							map.put("Point",new StringBuilder().append(result.geoPt.getLatitudeE6()).append(",").append(result.geoPt.getLongitudeE6()).toString());
							
							// The helper's return value is not used here.
							jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(A01_LoadingActivity.this,"http://api.appsite.example/API/v10/AppInit.ashx",map,false);
							Editor editor = sp.edit();  
		                    editor.putBoolean("isFirst", false);  
		                    editor.commit();  
						}else{
							JsonUtil jsonUtil=new JsonUtil();
							Map<String,String> map=new HashMap<String,String>();
							map.put("Place",result.strAddr);
							map.put("Point",new StringBuilder().append(result.geoPt.getLatitudeE6()).append(",").append(result.geoPt.getLongitudeE6()).toString());
							
							jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(A01_LoadingActivity.this,"http://api.appsite.example/API/v10/Appload.ashx",map,false);
						}
				
					}
				}).start();
				
			}
			
		}
	}

	// 程序暂停时调用
	@Override
	protected void onPause() {
		// The listener and the map manager exist only when onCreate found the network.
		if(mLocationListener == null){
		}else{
			// Location updates are removed before the manager is stopped, mirroring onResume,
			// which requests updates and then starts it.
			BMapApiDemoApp app = (BMapApiDemoApp) this.getApplication();
			app.mBMapMan.getLocationManager().removeUpdates(mLocationListener);
			// 调用MapManager的stop（）方法
			app.mBMapMan.stop();
		}
		super.onPause();
		
	}

	// 程序恢复时调用
	@Override
	protected void onResume() {
		// A null listener means the no-network branch ran, so there is nothing to register.
		if(mLocationListener == null){
			
		}else{
			BMapApiDemoApp app = (BMapApiDemoApp) this.getApplication();
			app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
			app.mBMapMan.start();
		}
		super.onResume();
	}


}
