/*
 * Shows a map of points fetched from a data service. onCreate shows a loading layout and starts a
 * worker thread; the thread posts a request, and the reply reaches a Handler on the main thread.
 * The handler parses it with Gson into the points list, swaps in the map layout, makes sure the
 * application's map manager exists and then calls initMap. initMap centres the map on the first
 * point, adds a marker overlay built from points and a location overlay, and prepares a hidden
 * popup. Tapping a marker fills the popup with that point's name, and its button opens
 * SingleActivity for that point.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selmevia.appbuilder.pojo.DituPoint;
import com.selmevia.appbuilder.pojo.T15MapList;
import com.selmevia.appbuilder.util.JsonUtil;
import com.selmevia.appbuilder.util.PublicUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * It extends MapActivity rather than A00_MyExitActivity, so it registers its own "myexit" receiver
 * in onResume and finishes when Page0 broadcasts that action.
 */
public class Page13_activity extends MapActivity {
	/**
	 * These are static, so they belong to the class rather than to one instance; initMap assigns
	 * both, and OverItemT reads them when handling taps.
	 */
	static MapView mMapView   = null; 
	static View mPopView=null;
	MKSearch mSearch                      = null;
	LocationListener    mLocationListener = null;
	MyLocationOverlay    mLocationOverlay = null;
	/**
	 * Holds the latest location fix, in microdegrees, set by the listener created in initMap.
	 */
	GeoPoint Mypt=null;
	Handler handler = null;
	/**
	 * Stays null until a reply parses. OverItemT builds its markers from this list in order, so
	 * marker index i is element i here.
	 */
	private List<DituPoint>points=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A loading layout is shown first, because the map layout is only set once data has
        // arrived.
        setContentView(R.layout.base_loading); 
        /* 处理地图点数据请求的结果 */
          handler = new Handler() {  
              public void handleMessage(Message msg) {  
                  // Only what == 1 is handled, which is the value postUrl sets.
                  if (msg.what==1)
                  {
                  	//获取数据
                  	String resultStr=msg.getData().getString("html");
                  	System.out.println(resultStr);
          			// A null reply, the text "error" or an empty string counts as a network
          			// failure and shows the toast in the else branch.
          			if (resultStr!=null&&!resultStr.equals("error")&&!resultStr.equals("")) { 	

          				Gson gson =new Gson();
          				T15MapList mapList;
          				try {
          					mapList=gson.fromJson(resultStr, T15MapList.class);
          				} catch (JsonParseException e) {
          					// an answer that is not the point list fails as the network does
          					Toast.makeText(Page13_activity.this, getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
          					// Returns while the loading layout is still showing, so the map is
          					// never set up for this reply.
          					return;
          				}
          				 // getList may yield a null or empty list; initMap's catch then turns the
          				 // failed access into the same network error toast.
          				 points=mapList.getList();
          				 System.out.println(points);
          				 // Replacing the content view here means the map view exists only after
          				 // data arrives, which is why initMap must run after this line.
          				 Page13_activity.this.setContentView(R.layout.a_13_activity);
          				 BMapApiDemoApp app = (BMapApiDemoApp)Page13_activity.this.getApplication();
          				 // The map manager is created and initialised once, on first use, and
          				 // stored on the application so later screens reuse it.
          				 if (app.mBMapMan == null) {
          				 app.mBMapMan = new BMapManager(Page13_activity.this.getApplication());
          				 app.mBMapMan.init(app.mStrKey, new BMapApiDemoApp.MyGeneralListener());
          				 }
          				 app.mBMapMan.start();
          				 //地图初始化
          				 initMap();

          				 initUi();
          				
                   	} else {
                                           				
           				//显示网络错误！
           				Toast.makeText(Page13_activity.this,
           						getResources().getString(R.string.netWorkError),
           						Toast.LENGTH_SHORT).show();
           			}
                  	
                  }
              }
          };
          /* 获取地图点数据 */      	
       	getPointInfo("201364112929ET23800710EV521600");
       	

    }
    public void initUi() {
	}



	public void kOnClick(View view){

}
public void finish(View view){
	PublicUitl.colseSelf(this);
}
 //获取地图点坐标
	private void getPointInfo(final String sourceID){
		 // The request runs on a new thread so the network call does not block the main thread;
		 // its reply returns only through handler.
		 new Thread(new Runnable() {
		
		public void run() {
			Map<String, String> map=new HashMap<String, String>();
			map.put("sourceID", sourceID);
			map.put("sourceType", "map");
			// The request body holds the source ID and the type "map".
			postUrl(map, "http://m3api.appservice.example/API/v10/GetDbSourceInfor.ashx", Page13_activity.this);
			
		}

	}).start();
	}
	private void postUrl(Map<String, String> map, String url,final Activity context) { 
		JsonUtil jsonUtil = new  JsonUtil();
		// The result string is handed on without being checked; handleMessage decides whether it
		// is an error.
		String res = jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(context, url, map, false); 
		Message msg=new Message();  
		Bundle bundle = new Bundle();  
		bundle.putString("html",res);// 数据  
		msg.setData(bundle);
		msg.what=1;
		// Sending the message moves the reply from the worker thread to the main thread.
		handler.sendMessage(msg);
	}
   @Override
	protected void onPause() {
		// mLocationListener is only set in initMap, so until the map has loaded, pausing leaves
		// the map manager alone.
		if (mLocationListener != null) {
			((BMapApiDemoApp) getApplication()).mBMapMan.getLocationManager().removeUpdates(mLocationListener);
			((BMapApiDemoApp) getApplication()).mBMapMan.stop();
		}
		super.onPause();
	}
   @Override
	protected void onResume() {
	   // The try wraps super.onResume and the registration; any exception, such as from a failed
	   // registration, is silently ignored.
	   try {
		super.onResume();
     	IntentFilter filter=new IntentFilter();
		filter.addAction("myexit");
		registerReceiver(brc, filter);
	} catch (Exception e) {
		
	}
	   // Re-enables location updates and restarts the manager that onPause stopped, but only once
	   // the map has been built.
	   if (mLocationListener != null) {
		   ((BMapApiDemoApp) getApplication()).mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
		   ((BMapApiDemoApp) getApplication()).mBMapMan.start();
	   }
	}
	@Override
	protected void onDestroy() {
		// Any exception from unregistering, for example if registration in onResume had failed, is
		// swallowed.
		try {
			super.onDestroy();
			unregisterReceiver(brc);
		} catch (Exception e) {

		}
	}
	/**
	 * Finishes this screen whenever the "myexit" broadcast arrives, whatever the intent holds.
	 */
	BroadcastReceiver brc = new BroadcastReceiver() {
	        public void onReceive(Context arg0, Intent arg1) {
	           finish();
	        }
	    };
	private void initMap(){ 
        BMapApiDemoApp app = (BMapApiDemoApp)this.getApplication();

        
        app.mBMapMan.start();
        // The map manager is started here and handed to MapActivity before the map view is
        // configured.
        super.initMapActivity(app.mBMapMan);
        
        mMapView = (MapView)findViewById(R.id.bmapView);
	    //设置启用内置的缩放控件
	    mMapView.setBuiltInZoomControls(true);
        mMapView.setDrawOverlayWhenZooming(true);
        MapController map = mMapView.getController();
     // An empty points list, a coordinate string that does not parse as a number, or a null list
     // makes the code below throw; the catch shows the network error toast and leaves the map
     // partly set up.
     try {
    	
      
        //******设置当前级别
        GeoPoint ptend = new GeoPoint((int) (Double.parseDouble(points.get(0).getYPoint()) * 1E6),
                (int) (Double.parseDouble(points.get(0).getXPoint()) * 1E6));
        // Zoom level 15 is combined with the first point as the centre. That point is built with
        // YPoint as latitude and XPoint as longitude, each multiplied by 1E6; for example "36.5"
        // becomes 36500000 microdegrees.
        map.setZoom(15);
        map.setCenter(ptend);
        Drawable marker = getResources().getDrawable(R.drawable.point);
        // The marker overlay is added before the location overlay, so the location overlay sits
        // above the markers.
        mMapView.getOverlays().add(new OverItemT(marker, this));
	    mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay);
 
           // Each non-null location fix is stored in Mypt and animated to, so the view follows the
           // user rather than staying on the first point.
           mLocationListener = new LocationListener(){
            	public void onLocationChanged(Location location){
            		if (location != null){
            			Mypt = new GeoPoint((int)(location.getLatitude()*1e6), (int)(location.getLongitude()*1e6));
            			mMapView.getController().animateTo(Mypt);
            		}
            		
            	}
            };
           // Location updates start here; onPause and onResume later stop and restart them.
           app.mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
           
            // The map view is looked up and configured a second time, with the same settings as
            // above.
            mMapView = (MapView)findViewById(R.id.bmapView);
            mMapView.setBuiltInZoomControls(true);
            mMapView.setDrawOverlayWhenZooming(true);
           // The popup is inflated once, with no parent, and added to the map at the top left;
           // onTap moves it to a marker and sets its contents.
           mPopView = super.getLayoutInflater().inflate(R.layout.popview, null);
            mMapView.addView(mPopView,
                    new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT, null,
                            MapView.LayoutParams.TOP_LEFT));
            // Starting hidden matters, because onTap only fills and shows the popup while it is
            // GONE.
            mPopView.setVisibility(View.GONE);
            
    
     } catch (Exception e) {
    	 // Parse and index failures here are reported as the same network error as a bad reply.
    	 Toast.makeText(this, getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
     }
	 }

	
	/**
	 * 内部类实现标记Items的Overlay处理，如点击标记时的处理
	 * 标记来自Drawable
	 */

	class OverItemT extends ItemizedOverlay<OverlayItem> {
		// 标记点列表
		private List<OverlayItem> mGeoList= new ArrayList<OverlayItem>();
		double pp2 = 35.960976;
		double pp1 = 120.197795;
		public OverItemT(Drawable marker, Context context){
			super(boundCenterBottom(marker));
			// Every point becomes one marker with an empty title and snippet, in list order, which
			// keeps tap indices aligned with points.
			for(DituPoint pp:points)
			{
				GeoPoint  p1 =  new GeoPoint((int)( Double.parseDouble(pp.getYPoint()) * 1E6),(int) (Double.parseDouble(pp.getXPoint()) * 1E6)); 
				 mGeoList.add(new OverlayItem(p1, "", ""));
			}

			// populate must run after mGeoList is filled, because it reads size and createItem to
			// build the overlay's items.
			populate();
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			Projection projection = mapView.getProjection();
			// Walks the items from last to first. Each point is projected to pixels and its title
			// drawn in blue, 15 px text, starting 30 px to the left; for a point at x 200, the
			// text starts at x 170.
			for(int index = size() - 1;index >= 0;index --){ //遍历GeoList  
				OverlayItem overLayItem = getItem(index); //得到给定索引的item  
				String title = overLayItem.getTitle(); 
				 int x = 0; // 要绘制的字符串的左边的开始位置，单位是px  
				 int y = 0;

				/** 将经纬度变换到相对于MapView左上角的屏幕像素坐标  
	                */
				Point point = projection.toPixels(overLayItem.getPoint(), null); 

	               Paint paintText = new Paint();  
	               paintText.setColor(Color.BLUE);  
	               paintText.setTextSize(15); 

	                x = point.x -30;  
	                y = point.y; 
				//以给定的坐标和画笔绘制文本  
				canvas.drawText(title, x, y, paintText);
			}
			// The markers are drawn by super after the titles, so they appear on top of the text.
			super.draw(canvas, mapView, shadow);
		}
		@Override
		protected OverlayItem createItem(int i) {
			return mGeoList.get(i);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}

		protected boolean onTap(final int i) {
			// While the popup is visible a marker tap does nothing, but still returns true, so the
			// tap is consumed.
			if (mPopView.getVisibility() ==View.GONE  ) {
				setFocus(mGeoList.get(i));

				Log.v("测试", "尼玛我被点了=--->" + i);
				 GeoPoint pt = mGeoList.get(i).getPoint();
	                // Re-anchors the popup at the tapped point with BOTTOM_CENTER, so it sits
	                // above the marker.
	                mMapView.updateViewLayout(mPopView,
	                                new MapView.LayoutParams(

	                   LayoutParams.WRAP_CONTENT,
	                   LayoutParams.WRAP_CONTENT,
	                   pt,
	                   MapView.LayoutParams.BOTTOM_CENTER));

	                    TextView imageView = (TextView) mPopView
	                            .findViewById(R.id.image);
	                  // Uses the same index i in points, which holds because the constructor added
	                  // the markers in list order.
	                  imageView.setText(points.get(i).getName());

	                    Button pop1btn_live=(Button) mPopView.findViewById(R.id.button);
	               	pop1btn_live.setOnClickListener(new View.OnClickListener() {

	            		
	            		public void onClick(View v) {
	           			 Bundle bundle = new Bundle();// 创建Bundle对象
	           			 // The point's id is turned into a string by concatenating it with an
	           			 // empty string; the bundle also carries the source ID and the type "map".
	           			 bundle.putString("iid",points.get(i).getId()+"");
	           			 bundle.putString("sourceID",points.get(i).getSourceID());
	           			 bundle.putString("sourceType","map");
	           			 Intent intent = new Intent(Page13_activity.this, SingleActivity.class);
	           			 startActivity(intent.putExtra("bundle", bundle));
	            		}
	            	});
	               	mPopView.setVisibility(View.VISIBLE);
				
				
			}
			// Returning true marks the marker tap as handled.
			return true;
		}

		@Override
		public boolean onTap(GeoPoint arg0, MapView arg1) {
			// Any tap on the map hides a visible popup before the base class handles the tap.
			if (mPopView.getVisibility() == View.VISIBLE ) {
				
				mPopView.setVisibility(View.GONE);
			}
			// Because the popup is hidden first, if the base class reports a marker hit to
			// onTap(int), that method sees it GONE and can show it for the new marker.
			return super.onTap(arg0, arg1);
		}
	
	
}
	@Override
	protected boolean isRouteDisplayed() {
		// Returns false, since this screen does not display routes.
		return false;
	}
}
