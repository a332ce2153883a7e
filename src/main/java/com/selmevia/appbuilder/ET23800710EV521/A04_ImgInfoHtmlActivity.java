/*
 * Shows one content item as a web page in a WebView and lets the user flip the view with a 3D
 * rotation to a comment list where comments can be read and posted. onCreate wires the views and
 * starts a thread whose only job is to post arg1 1 to handler, and that case builds the page URL,
 * loads it and attaches the share and comment listeners. Comment fetches and posts run on worker
 * threads that store their parsed result in pinglunInfoList and post arg1 2 on success or 6 on
 * failure, so only handler touches the views. mHandler separately swaps the share bar and the
 * input bar on each face whenever a face's height changes as the soft keyboard opens or closes.
 */
package com.selmevia.appbuilder.ET23800710EV521;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.JavascriptInterface;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selmevia.appbuilder.pojo.PinglunInfo;
import com.selmevia.appbuilder.util.DigestPass;
import com.selmevia.appbuilder.util.JsonUtil;
import com.selmevia.appbuilder.util.PublicUitl;
import com.selmevia.appbuilder.views.ResizeLayout;
import com.selmevia.appbuilder.views.Rotate3dAnimation;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class A04_ImgInfoHtmlActivity extends ActivityGroup {
    private String prePicPath = null;
    /**
     * MSG_RESIZE is the what code for resizes of the front face; BIGGER and SMALLER are the arg1
     * values for a face that grew or shrank in height.
     */
    private static final int MSG_RESIZE = 1;
    private static final int BIGGER = 1;
    private static final int SMALLER = 2;

    /**
     * Assigned in onCreate on the main thread and dispatched on msg.arg1: 1 sets up the page, 2
     * shows the comment list, and 6 reports a network or parse error.
     */
    private Handler handler = null;
    /**
     * Stays null until case 1 of handler builds the page address; both share buttons read it at
     * click time.
     */
    private String url;
    private RelativeLayout llbg = null;
    private LinearLayout lbg = null;
    private TextView mainTitle = null;
    private Button shareBtn = null;
    private Button pingLunBtn = null;
    private Button pinglungfasongbtn = null;
    private EditText pinglunEdt = null;
    private ImageView xiegentie=null;
    private LinearLayout shareLayout=null;
    private LinearLayout pinlunLayout=null;
    private AlertDialog imageDialog;
    /**
     * Front face holding the web page; rootLayoutpinglun is the back face holding the comment
     * list, and go() keeps exactly one of them visible.
     */
    ResizeLayout rootLayout = null;
    private ResizeLayout rootLayoutpinglun=null;
    /**
     * Container that go() rotates; its width and height at the moment of the click fix the
     * rotation centre.
     */
    private ViewGroup flipLayout = null;
    /**
     * Written from worker threads and read by case 2 of handler, which the worker posts to only
     * after the assignment is done.
     */
    List<PinglunInfo> pinglunInfoList = null;
    private LinearLayout displayPinglunLayout = null;
    private RelativeLayout llloading = null;
    private TextView listTitleTv = null;
    private ListView listView = null;
    private Button pinglunfasongButton=null;
    private ImageView pinglunreturnImg = null;
    private Button shareBtnpinglun = null;
    private Button pinglungfasongbtnpinglun = null;
    private EditText pinglunEdtpinglun = null;
    private ImageView xiegentiepinglun=null;
    private LinearLayout shareLayoutpinglun=null;
    private LinearLayout pinlunLayoutpinglun=null;
    private WebView webView=null;
    /**
     * Read from the launch bundle and sent with every posted comment.
     */
    String sourceID="";
    /**
     * Receives only the resize messages from the two ResizeLayout listeners.
     */
    private InputHandler mHandler = new InputHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a04_imginfo_html);

        // 返回按钮返回事件
        ((Button) findViewById(R.id.finishBtn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        ((Button) findViewById(R.id.finishBtn1))
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The launching intent must carry a bundle extra named "bundle"; without it this line
        // throws a NullPointerException.
        sourceID=getIntent().getBundleExtra("bundle").getString("sourceID");
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        RelativeLayout titlelayout = (RelativeLayout) findViewById(R.id.llbgasd);
        RelativeLayout titlelayout2 = (RelativeLayout) findViewById(R.id.rl_top);
        // 0 is the default when no image id was passed, and in that case both title bars keep
        // their layout backgrounds.
        int topImgId = bundle.getInt("contentPageNavBackgroundImage", 0);
        if (topImgId != 0) {
            titlelayout.setBackgroundResource(topImgId);
            titlelayout2.setBackgroundResource(topImgId);
        }
        llbg = (RelativeLayout) findViewById(R.id.llloading);
        lbg = (LinearLayout) findViewById(R.id.llbg);
        shareBtn = (Button) findViewById(R.id.shareBtn);
        pingLunBtn = (Button) findViewById(R.id.pinglunBtn);
        mainTitle = (TextView) findViewById(R.id.maintitletext);
        mainTitle.setText(this.getIntent().getStringExtra("mainTitle"));
        flipLayout = (ViewGroup) findViewById(R.id.l);
        rootLayoutpinglun = (ResizeLayout) findViewById(R.id.root_layout2222);
        pinglunfasongButton = (Button)findViewById(R.id.pinglunfasongButton); 
        shareBtnpinglun = (Button) findViewById(R.id.shareBtnpinglun);
        listView = (ListView) findViewById(R.id.listviewnidongde);
        listTitleTv = (TextView) findViewById(R.id.listTitleTv);
        llloading = (RelativeLayout) findViewById(R.id.llloadingpinglun);
        displayPinglunLayout = (LinearLayout) findViewById(R.id.ll_displaypinglun);

        listTitleTv.setText("评论列表");
        pinglunEdt = (EditText) findViewById(R.id.edit);
        pinglungfasongbtn = (Button) findViewById(R.id.pinglungfasongbtn);
        shareLayout = (LinearLayout)findViewById(R.id.llbgasd222);
        pinlunLayout = (LinearLayout)findViewById(R.id.llbgasd11111);
        webView = (WebView) findViewById(R.id.web);
        pinglunEdtpinglun = (EditText) findViewById(R.id.editpinglun);
        pinglungfasongbtnpinglun = (Button) findViewById(R.id.pinglungfasongbtnpinglun);
        shareLayoutpinglun = (LinearLayout)findViewById(R.id.llbgasd222pinglun);
        pinlunLayoutpinglun = (LinearLayout)findViewById(R.id.llbgasd11111pinglun);
        xiegentiepinglun = (ImageView)findViewById(R.id.ceshipinglun);
        // Tapping the pen icon on the comment face toggles the soft keyboard after a 100 ms delay
        // from the timer thread, then sends handler a message whose arg1 is left at 0, which none
        // of its cases match, and cancels the timer so it fires only once.
        xiegentiepinglun.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Timer timer = new Timer();  
                timer.schedule(new TimerTask() {  
                    public void run() {  
                          
                        InputMethodManager inputManager =  
                            (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                          
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
                        
                        Message msg = new Message();
           				msg.setTarget(handler);
           				msg.sendToTarget();
           				timer.cancel();
                    }  
                }, 100); 
			}
		});
		// A drop in height means the keyboard came up on the comment face; for example h 500
		// against oldh 800 gives SMALLER, sent with what 2 so InputHandler switches that face's
		// bottom bars.
		rootLayoutpinglun.setOnResizeListener(new ResizeLayout.OnResizeListener() {

			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {
				int change = BIGGER;

				if (h < oldh) {
					change = SMALLER;
				}
	    		Log.v("测试", "输入法切换出现");
				Message msg = new Message();
				msg.what = 2;
				msg.arg1 = change;
				mHandler.sendMessage(msg);
			}
		});
       rootLayout = (ResizeLayout) this
				.findViewById(R.id.root_layout);
	        // Same height test for the front face, sent with MSG_RESIZE so InputHandler switches
	        // shareLayout and pinlunLayout.
	        rootLayout.setOnResizeListener(new ResizeLayout.OnResizeListener() {

				@SuppressWarnings("unused")
				@Override
				public void OnResize(int w, int h, int oldw, int oldh) {

					int change = BIGGER;

					if (h < oldh) {
						change = SMALLER;
					}

					Message msg = new Message();
					msg.what = MSG_RESIZE;
					msg.arg1 = change;
					mHandler.sendMessage(msg);
				}
			});
	        // The loading overlay covers the content until case 1 of handler swaps the two.
	        llbg.setVisibility(LinearLayout.VISIBLE);
			lbg.setVisibility(LinearLayout.GONE);

			// 是否显示title
			int hasTitle = this.getIntent().getIntExtra("titlebar", 0);
			if (hasTitle == 1) {
				RelativeLayout layout = (RelativeLayout) this
						.findViewById(R.id.llbgasd);
				layout.setVisibility(RelativeLayout.GONE);
			}

			prePicPath = Environment.getExternalStorageDirectory() + "/"
			+ getResources().getString(R.string.app_name) + "/PrePic/";		
			// Created on the main thread, so handleMessage runs there even for messages sent from
			// worker threads.
			handler = new Handler() {
			    public void handleMessage(Message msg) {
			    switch (msg.arg1) {
			    
			    // Reached once, from the startup thread posted at the end of onCreate.
			    case 1:
			    	llbg.setVisibility(LinearLayout.GONE);
			    	lbg.setVisibility(LinearLayout.VISIBLE);
			    	// Device id from default preferences, empty when never saved, sent as appKey.
			    	String imei = PreferenceManager.getDefaultSharedPreferences(A04_ImgInfoHtmlActivity.this).getString("imei", "");
			    	DigestPass digestPass = new DigestPass();
					String Key = (String)digestPass.getDigestPassWord(T15constant.progCode).subSequence(0, 8);
					Bundle bundle = getIntent().getBundleExtra("bundle");
			    	StringBuffer sb = new StringBuffer();
			    	// The endpoint depends on the bundle: a video key picks the video view,
			    	// otherwise a passbook key picks the passbook view, otherwise the info view.
			    	// With iid 42, sourceID 7 and neither key the query reads
			    	// iid=42&sourceID=7&plat=1 followed by version, appKey and progCode.
			    	sb.append("http://m3user.appbuilder.example/API/v10/");
					if (bundle.get("video") != null) {
						sb.append("VideoView.aspx?");
					}else if(bundle.get("passbook") != null){
						sb.append("PassbookView.aspx?");
					} else {
						sb.append("InfoView.aspx?");
					}
					sb.append("iid=")
					.append(bundle.get("iid"));
					sb.append("&sourceID=").append(bundle.get("sourceID"))
					.append("&plat=1")
					.append("&version=").append(T15constant.version)
					.append("&appKey=" + imei)
					.append("&progCode=").append(T15constant.progCode);
					
					System.out.println(sb.toString());
					webView.getSettings().setJavaScriptEnabled(true);
					webView.getSettings().setUseWideViewPort(true);
					webView.getSettings().setSupportZoom(true);
					webView.getSettings().setBuiltInZoomControls(true);
					webView.getSettings().setJavaScriptEnabled(true);
					// Exposes a runJavaScript instance to page scripts under this name, so the
					// page can call showPic.
					webView.addJavascriptInterface(new runJavaScript(), "selmevia");
					// The assignment keeps the built address in url for the share buttons.
					webView.loadUrl(url = sb.toString());
			        shareBtn.setOnClickListener(new View.OnClickListener() {
			
			            @Override
			            public void onClick(View v) {
			                PublicUitl.share(url, A04_ImgInfoHtmlActivity.this);
		            }});
			            // Starts the flip to the comment face, shows the loading view, and fetches
			            // the list on a worker thread because the request blocks.
			            pingLunBtn.setOnClickListener(new View.OnClickListener() {
			                @Override
			                public void onClick(View v) {
			            	go();
			                    displayPinglunLayout.setVisibility(LinearLayout.GONE);
			                    llloading.setVisibility(LinearLayout.VISIBLE);
			                    new Thread(new Runnable() {
			                        @Override
			                        public void run() {
			                            JsonUtil jsonUtil = new JsonUtil();
			                                        Bundle bundle = getIntent().getBundleExtra("bundle");
			                                        Map<String, String> map = new HashMap<String, String>();
			                                        map.put("inforID", bundle.get("iid") + "");                        
			                                        // The list is requested only by inforID, taken from
			                                        // the bundle's iid.
			                                        String result = jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(A04_ImgInfoHtmlActivity.this, "http://m3api.appbuilder.example/API/v10/CommentList.ashx", map,false);
			                                        System.out.println(result);
			                                        Type type = new TypeToken<LinkedList<PinglunInfo>>() {
			                                        }.getType();
			                                        Gson gson = new Gson();
			                                        Message msg = new Message();
			                                        msg.arg1 = 2;
			                                        try {
			                                            // Text that is not a JSON list throws
			                                            // JsonParseException and switches the reply to case
			                                            // 6; a null result makes Gson return null, so case 2
			                                            // then shows the empty view.
			                                            pinglunInfoList = (List<PinglunInfo>) gson.fromJson(result,type);
			                                        } catch (JsonParseException e) {
			                                            msg.arg1 = 6;
			                                        }
			                                        msg.setTarget(handler);
			                                        msg.sendToTarget();
			                        }
			                    }).start();
			                     }
			            });
			            // On the comment face this button only flips back to the page.
			            pinglunfasongButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							go();
						}
					});
			            
			         // The front face's send button posts the text of pinglunEdt; the comment face
			         // has its own editor, wired in case 2.
			         pinglungfasongbtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						pinglungfasong(pinglunEdt);
					}
				});  
			break;
			    // Shows the loaded list; msg.obj is set only by pinglungfasong, so the toast and
			    // clearing happen only after a post.
			    case 2:{
			    	// a posted comment is told and cleared once the server took it
			    	if (msg.obj != null) {
			    		Toast.makeText(A04_ImgInfoHtmlActivity.this, "评论成功", 2000).show();
			    		((EditText) msg.obj).setText("");
			    	}
			    	displayPinglunLayout.setVisibility(LinearLayout.VISIBLE);
		                    llloading.setVisibility(LinearLayout.GONE);
		                    // When the new list is null or empty, setAdapter is skipped, so the
		                    // list keeps whatever adapter it had and the empty view appears only
		                    // if it has none.
		                    View view = findViewById(R.id.empty);
		                    listView.setEmptyView(view);
		                    if (pinglunInfoList != null&&pinglunInfoList.size()> 0) {
		                        listView.setAdapter(new Pinglunadapter(pinglunInfoList));
		                    }
		                    // These listeners are set again on each case 2, replacing the previous
		                    // ones.
		                    shareBtnpinglun.setOnClickListener(new View.OnClickListener() {
	
		                        @Override
		                        public void onClick(View v) {
		                            PublicUitl.share(url, A04_ImgInfoHtmlActivity.this);
		                    }});
			        pinglungfasongbtnpinglun.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						pinglungfasong(pinglunEdtpinglun);
					}
				});
			        break;
			    }
			    // Sent when parsing fails or the post is not answered with 1; it restores the list
			    // area and shows the network error text.
			    case 6:
			        displayPinglunLayout.setVisibility(LinearLayout.VISIBLE);
			        llloading.setVisibility(LinearLayout.GONE);
			        Toast.makeText(
			                A04_ImgInfoHtmlActivity.this,
			                getResources().getString(R.string.netWorkError),2000).show();
			        break;
			    }
			    }
			    };
			    // Posting arg1 1 from a thread queues the page setup on the main looper, so it
			    // runs after onCreate has returned.
			    new Thread(new Runnable() {
		            @Override
		            public void run() {
		                Message msg = new Message();
		                msg.arg1 = 1;
		                msg.setTarget(handler);
		                msg.sendToTarget();
		            }
		        }).start();
			// Any touch that reaches the window's root view hides the keyboard; returning false
			// lets the touch go on to normal handling.
			getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
				    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);  
			        return false;
				}
			});
    }
    /**
     * Converts dp to pixels, rounding to nearest: at density 1.5, 15 dp gives 22.5 + 0.5 = 23.0,
     * cast to 23.
     */
    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @SuppressWarnings("deprecation")
    private void go() {
        // Find the center of image
        final float centerX = flipLayout.getWidth() / 2;
        final float centerY = flipLayout.getHeight() / 2;
        
        Rotate3dAnimation a = new Rotate3dAnimation(0, 90, centerX, centerY, 300.0f, true);
        a.setDuration(200);
        a.setFillAfter(true);
        a.setInterpolator(new DecelerateInterpolator());  
        flipLayout.startAnimation(a);
        a.setAnimationListener(new Animation.AnimationListener() {           
            @Override
            public void onAnimationStart(Animation animation) {}          
            @Override
            public void onAnimationRepeat(Animation animation) {}           
            @Override
            public void onAnimationEnd(Animation animation) {
            // Whichever face is visible at the midpoint is hidden and the other shown and focused,
            // so repeated calls alternate between the page and the comments.
            if(rootLayout.getVisibility()==View.VISIBLE)
            {
            	rootLayout.setVisibility(View.GONE);
            	rootLayoutpinglun.setVisibility(View.VISIBLE);
            	rootLayoutpinglun.requestFocus();
            }//正面
            else{
            	rootLayout.setVisibility(View.VISIBLE);
            	rootLayoutpinglun.setVisibility(View.GONE);
            	rootLayout.requestFocus();
            }
                 // The centre is read again from the current size, in case the layout changed
                 // during the first half.
                 Rotate3dAnimation a = new Rotate3dAnimation(270, 360, flipLayout.getWidth() / 2, flipLayout.getHeight() / 2, 300.0f, false);//270度
                 a.setFillAfter(true);
                 a.setInterpolator(new DecelerateInterpolator());  
                 a.setDuration(200);
                 flipLayout.startAnimation(a);
            }     
        });
    }
    /**
     * Posts the text of the given editor as a comment: empty text after trimming and text over
     * 1000 characters are refused with a toast, otherwise the list area shows loading while a
     * worker thread sends the post.
     */
    private void pinglungfasong(final EditText editText){
    	final String pinglunnr = editText.getText().toString().trim();
        if (pinglunnr.equals("")) {
            Toast.makeText(this, "内容不能为空", 2000).show();
        } else if (pinglunnr.length() > 1000) {
            Toast.makeText(this, "您填写的内容超过1000字,请删减内容", 2000).show();
        } else {
                displayPinglunLayout.setVisibility(LinearLayout.GONE);
                llloading.setVisibility(LinearLayout.VISIBLE);
                new Thread(new Runnable() {
                    public void run() {
                    final String content = pinglunnr;
                                JsonUtil jsonUtil = new JsonUtil();
                                Bundle bundle = getIntent().getBundleExtra("bundle");
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("content", content);
                                map.put("inforID", bundle.get("iid") + "");
                                map.put("sourceID", sourceID);
                                String result = jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(A04_ImgInfoHtmlActivity.this, "http://m3api.appbuilder.example/API/v10/Comment.ashx", map,false);
                                // The server's success reply is the exact string 1; only then is
                                // the list fetched again with the same map, and msg.obj carries
                                // the editor so case 2 can clear it. Any other reply, including
                                // null, goes to case 6.
                                if ("1".equals(result)) {
                                    result = jsonUtil.t15CheckNetAndgetHttpJsonAndSaveSD(A04_ImgInfoHtmlActivity.this, "http://m3api.appbuilder.example/API/v10/CommentList.ashx", map,false);
                                    Type type = new TypeToken<LinkedList<PinglunInfo>>() {
                                    }.getType();
                                    Gson gson2 = new Gson();
                                    Message msg = new Message();
                                    msg.arg1 = 2;
                                    msg.obj = editText;
                                    try {
                                        pinglunInfoList = (List<PinglunInfo>) gson2.fromJson(result,type);
                                    } catch (JsonParseException e) {
                                        msg.arg1 = 6;
                                    }
                                    msg.setTarget(handler);
                                    msg.sendToTarget();
                                } else {
                                    Message msg = new Message();
                                    msg.arg1 = 6;
                                    msg.setTarget(handler);
                                    msg.sendToTarget();
                                }
                    }
                }).start();
                // The keyboard is hidden on the main thread right away, without waiting for the
                // worker to finish.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); 
        }
    }
    
    @SuppressLint("HandlerLeak")
	class InputHandler extends Handler {
    	@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_RESIZE:
				if(msg.arg1==BIGGER)
				{
					shareLayout.setVisibility(View.VISIBLE);
					pinlunLayout.setVisibility(View.GONE);
				}
				else {
					pinglunEdt.requestFocus();
					shareLayout.setVisibility(View.GONE);
					pinlunLayout.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				if(msg.arg1==BIGGER)
				{
					shareLayoutpinglun.setVisibility(View.VISIBLE);
					pinlunLayoutpinglun.setVisibility(View.GONE);
				}
				else {
					pinglunEdtpinglun.requestFocus();
					shareLayoutpinglun.setVisibility(View.GONE);
					pinlunLayoutpinglun.setVisibility(View.VISIBLE);
				}
				break;
			}
			super.handleMessage(msg);
		}
    }
    /**
     * Click handler that opens a dialog showing a WebView loaded with the given image address; the
     * dialog is kept in imageDialog.
     */
    class MyOnClick implements View.OnClickListener {  
        private String imageUrl;
        public MyOnClick(String imageUrl) {  
        this.imageUrl=imageUrl;
        }  
        
        @Override  
        public void onClick(View v) {  
            final View view = getLayoutInflater().inflate(R.layout.image_webview, null);   
            WebView wv = (WebView) view.findViewById(R.id.web);  
            wv.getSettings().setJavaScriptEnabled(true);  
            wv.getSettings().setSupportZoom(true);  
            wv.getSettings().setBuiltInZoomControls(true);  
            wv.loadUrl(imageUrl);   
            AlertDialog.Builder builder = new AlertDialog.Builder(A04_ImgInfoHtmlActivity.this); 
            imageDialog = builder.setView(view).create(); 
            imageDialog.show(); 
        }  
    }
    /**
     * Bridge object for page scripts. showPic is called on a WebView background thread, so it
     * posts to uiHandler and starts VideoActivity with the address as its url extra on the main
     * thread.
     */
    class runJavaScript{
    	@JavascriptInterface
    	public void showPic(String url){
    		uiHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    //通过Handler.post()方法，可以将我们定义的方法插入到消息队列当中
                    Intent intent = new Intent(A04_ImgInfoHtmlActivity.this,VideoActivity.class);
                    System.out.println(url);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    
                }
						});
                    	}
    }
    /**
     * Adapter for the comment list: rows alternate between two greys by even or odd position, the
     * sender label is always the visitor text, and content and date come from each PinglunInfo.
     */
    class Pinglunadapter extends BaseAdapter {
        private List<PinglunInfo> infolist = null;
        public Pinglunadapter(final List<PinglunInfo> infolist) {
            this.infolist = infolist;
        }
        @Override
        public int getCount() {
            return infolist.size();
        }

        @Override
        public Object getItem(int position) {
            return infolist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
            
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
              // A recycled row is reused as is and only its colour and texts are reset below.
              if(convertView ==null){
                 convertView = getLayoutInflater().inflate(R.layout.weibo_pinglunitem, null);
              }
              if (position % 2 == 0) {
                  convertView.setBackgroundColor(Color.parseColor("#f3f3f3"));
              } else {
                  convertView.setBackgroundColor(Color.parseColor("#E8E8E8"));
              }
              TextView nameTv = (TextView)convertView.findViewById(R.id.textViewpinglunname);
              TextView conTv = (TextView)convertView.findViewById(R.id.textViewpingluContent);
              TextView dateTv = (TextView)convertView.findViewById(R.id.pinglunShijian);
              nameTv.setText("来自 游客");
              conTv.setText(infolist.get(position).getContent());
              dateTv.setText(infolist.get(position).getAdddate());
              return convertView;
        }
    }
    /**
     * Built when the activity object is created on the main thread, so posted runnables run on the
     * main looper.
     */
    private Handler uiHandler = new Handler();
}
