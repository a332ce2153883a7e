/*
 * Shows a looping carousel of card bitmaps with a date caption below the centre card, and lets the
 * user drag it sideways to step through the cards. Dragging moves current_x, the x position of the
 * centre card. On release, current may step by one card and current_x jumps a full width so the
 * picture stays where it is. A Handler-posted Runnable then eases current_x back to the view
 * centre over TIME milliseconds. onDraw places the half-scale side cards and the full-scale
 * neighbours relative to that same offset, and it draws nothing until setMKLCardList has supplied
 * cards.
 */
package com.selmevia.appbuilder.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.pojo.MKLCard;

import java.util.ArrayList;

/**
 * 展示个人信息的画廊
 * @category MKL情缘
 *
 */
public class MKLGallery extends View {
	/**
	 * Parallel lists: entry i of list_pic and entry i of list_date come from the same card, and
	 * both are indexed by current.
	 */
	private ArrayList<Bitmap> list_pic = new ArrayList<Bitmap>();
	private ArrayList<String> list_date = new ArrayList<String>();
	
	/**
	 * 当前位置
	 */
	private int current = -1;
	private Paint paint = new Paint();
	private Paint paintShadow = new Paint();
	private Rect rect_pic = null;
	
	/**
	 * 展示图片距边位置
	 */
	private final int BORDER = 20;

	/**
	 * 字体大小
	 */
	private final int FONT_DATA_SIZE = 16;
	
	/**
	 * 字体颜色
	 */
	private final int FONT_DATA_COLOR = Color.WHITE;
	
	
	/**
	 * Decoded the first time drawPic gets a null bitmap, then reused for every later null.
	 */
	private Bitmap bmp_null = null;//默认图片
	private Bitmap bmp_bottom = null;//底部背景
	
	public MKLGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		//入口默认从第0位开始
		current = 0;
		// Background image drawn behind the date caption in onDraw.
		bmp_bottom = BitmapFactory.decodeResource(getResources(), R.drawable.bg3_jianbian);
	}
	
	/**
	 * Runs on every layout pass, so current_x is reset to the centre and rect_pic is rebuilt from
	 * the new size before drawing.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		//current_x默认在View的正中间
		current_x = getWidth() >> 1;
		paint.setColor(FONT_DATA_COLOR);
		paint.setTextSize(FONT_DATA_SIZE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		
		paintShadow.setAntiAlias(true);
		paintShadow.setShadowLayer(5, 0, 0, Color.DKGRAY);
		// Alpha 0 makes the rounded rect's own fill invisible; only its shadow layer differs from
		// the background.
		paintShadow.setColor(Color.argb(0, 0, 0, 0));
		
		setPicRect();
		
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//画图
		if(list_pic.size()>0){
			/**
			 * 动画绘制，三个图片缩小尺寸状态
			 * current_x 当前位置
			 * 除了中间位置的，其他的三个位置根据比例，划分
			 */
			//横向第三个位置
			Bitmap bmp3 = list_pic.get((current+1>list_pic.size()-1)?((current+1)%(list_pic.size())):current+1);
			// Side cards shift by half the drag offset in the opposite direction; with width 400
			// and current_x 280 the offset is 80, so this card moves from x=300 to 260. Indices
			// wrap, e.g. with 3 cards and current 2, current+1 becomes 3%3=0.
			drawPic(bmp3,getWidth()/4*3-(current_x-(getWidth()>>1))/2,0.5f, canvas);
			
			//横向第四个位置
			Bitmap bmp4 = list_pic.get((current+2>list_pic.size()-1)?((current+2)%(list_pic.size())):current+2);
			drawPic(bmp4,getWidth()/4*1-(current_x-(getWidth()>>1))/2,0.5f, canvas);
			
			// Only one extra half-scale card is added, on the side being uncovered; at exactly the
			// centre neither is drawn.
			if(current_x < getWidth()>>1){//向右划动true，向左划动false
				//再向左偏移一个位置的图片
				Bitmap bmp5 = list_pic.get((current+3>list_pic.size()-1)?((current+3)%(list_pic.size())):current+3);
				drawPic(bmp5, getWidth()/4*-1-(current_x-(getWidth()>>1))/2, 0.5f, canvas);
			}else if(current_x > getWidth()>>1){
				Bitmap bmp1 = list_pic.get(current);
				drawPic(bmp1, getWidth()/4*5-(current_x-(getWidth()>>1))/2, 0.5f, canvas);
			}
			
			//画中间位置图片
			Bitmap bmp2 = list_pic.get(current);
			//开始画
			drawPic(bmp2,current_x,1f, canvas);
			
			// A full-size neighbour follows the centre card one whole width away. Its index wraps
			// backwards, e.g. current 0 with 5 cards draws index 4.
			if(current_x < getWidth()>>1){
				//再向右偏移一个位置的图片
				Bitmap bmp3_2 = list_pic.get((current+1>list_pic.size()-1)?((current+1)%list_pic.size()):current+1);
				drawPic(bmp3_2, current_x+getWidth(), 1f, canvas);
			}else if(current_x > getWidth()>>1){
				Bitmap bmp1_2 = list_pic.get((current-1<0)?(list_pic.size()+current-1):(current-1));
				drawPic(bmp1_2, current_x-getWidth(), 1f, canvas);
			}
			
			int img_w = bmp_bottom.getWidth();
			int img_h = bmp_bottom.getHeight();
			// Centres the background on the caption's middle, which is half a text size above the
			// baseline at height-BORDER.
			canvas.drawBitmap(bmp_bottom, (this.getWidth()>>1)-(img_w>>1), (this.getHeight()-BORDER-((int)paint.getTextSize()>>1)-(img_h>>1)), paint);
			canvas.drawText(list_date.get(current), this.getWidth()>>1, this.getHeight()-BORDER, paint);
		}
	}
	
	/**
	 * 把传进去的Bitmap对象画到画板上
	 * @param bitmap 要画的Bitmap图片
	 * @param x 
	 * @param scale_extra 额外缩放比例
	 * @param canvas
	 */
	private void drawPic(Bitmap bitmap,float x, float scale_extra, Canvas canvas){
		// Both branches fit the image into rect_pic by getScale times scale_extra and centre it on
		// x. Vertically it sits mid-view, raised by FONT_DATA_SIZE+4 for the caption. A shadowed
		// rect 5 px larger on each side is drawn first, then the bitmap. Example: rect_pic
		// 320x200, bitmap 640x400, extra 0.5 gives scale 0.25, so the bitmap is drawn 160 wide
		// from x-80.
		if(bitmap!=null){
			float scale = getScale(bitmap)*scale_extra;
			Matrix matrix = new Matrix();
			// Scale first, then translate, so the translation is in screen pixels and not scaled.
			matrix.postScale(scale, scale);
			float translateX = x-scale*bitmap.getWidth()/2;
			float translateY = (this.getHeight() - scale*bitmap.getHeight())/2 - FONT_DATA_SIZE-4;
			matrix.postTranslate(translateX, translateY);
			Rect rect_temp = new Rect((int)(translateX-5), (int)(translateY-5), (int)(translateX+scale*bitmap.getWidth()+5), (int)(translateY+scale*bitmap.getHeight()+5));
			
			RectF rect_temp_f = new RectF(rect_temp);
			canvas.drawRoundRect(rect_temp_f, 5.0f, 5.0f, paintShadow);
			
			canvas.drawBitmap(bitmap, matrix, paint);
		}else{
			if(bmp_null==null){
				bmp_null = BitmapFactory.decodeResource(getResources(), R.drawable.img_loading3);
			}
			float scale = getScale(bmp_null)*scale_extra;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			float translateX = x-scale*bmp_null.getWidth()/2;
			float translateY = (this.getHeight() - scale*bmp_null.getHeight())/2 - FONT_DATA_SIZE-4;
			matrix.postTranslate(translateX, translateY);
			Rect rect_temp = new Rect((int)(translateX-5), (int)(translateY-5), (int)(translateX+scale*bmp_null.getWidth()+5), (int)(translateY+scale*bmp_null.getHeight()+5));
			RectF rect_temp_f = new RectF(rect_temp);
			canvas.drawRoundRect(rect_temp_f, 5.0f, 5.0f, paintShadow);
			canvas.drawBitmap(bmp_null, matrix, paint);
		}
	}
	
	/**
	 * 控制按下的位置及按下的时间
	 */
	private float pointX;
	private long downTime = 0;
	private long upTime = 0;
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			pointX = event.getX();
			downTime = System.currentTimeMillis();
		}else if(event.getAction()==MotionEvent.ACTION_MOVE){
			// Adds only the change since the previous event, because pointX is moved along each
			// time.
			current_x += (event.getX()-pointX);
			pointX = event.getX();
			this.invalidate();
		}else if(event.getAction()==MotionEvent.ACTION_UP){
			//move到中间位置，0.2秒
			startTime = System.currentTimeMillis();
			// Press duration; under TIME ms it counts as a flick, so a 10 px move is enough to
			// change card.
			upTime = startTime - downTime;
			//设置快速滚动的线距
			if (!list_pic.isEmpty()&&(current_x-(getWidth()>>1)>(getWidth()>>1)||(upTime<TIME&&current_x-(getWidth()>>1)>10))){
				//向右滑动
				current = (--current)<0?(list_pic.size()+current):current;
				// The new current was drawn one width to the left, so shifting current_x by a
				// width leaves it on screen where it was.
				current_x -= getWidth();
			}else if(!list_pic.isEmpty()&&(current_x-(getWidth()>>1)<-getWidth()>>1||(upTime<TIME&&current_x-(getWidth()>>1)<-10))){
				//向左滑动
				current = (++current)>(list_pic.size()-1)?(current%(list_pic.size())):current;
				current_x += getWidth();
			}
			// spacing is the offset the animation removes. It keeps this value until the next
			// release, and the check below reads it for every event but a press.
			spacing = current_x-(getWidth()>>1);
			// Starts the ease-back from the current offset.
			mHandler.post(run);
		}
		//添加点击事件到下层View
		if(event.getAction()==MotionEvent.ACTION_DOWN || spacing<10 && spacing>-10){
			// Presses, and releases near the centre, go to View's own handling, so clicks still register.
			return super.onTouchEvent(event);
		}else{
			// Moves, and releases far from the centre, are consumed here so they don't act as
			// clicks.
			System.out.println("current ----> "+current);
			return true;
		}
	}
	
	private Handler mHandler = new Handler();
	/**
	 * Set only in onLayout and by touch and animation; it is not set before the first layout.
	 */
	private float current_x;
	private long startTime = 0l;
	private float spacing = 0.0f;
	/**
	 * Milliseconds, used both as the ease-back length and as the flick threshold.
	 */
	private final float TIME = 200;

	private Runnable run = new Runnable() {
		@Override
		public void run() {
			// Linear ease: the remaining offset is spacing*(1-elapsed/TIME), e.g. spacing 100
			// after 50 ms gives 75. The runnable reposts itself until the fraction reaches 1, then
			// snaps exactly to centre.
			if((System.currentTimeMillis()-startTime)/TIME<1){
				current_x = (getWidth()>>1)+spacing*(1-(System.currentTimeMillis()-startTime)/TIME);
				MKLGallery.this.invalidate();
				mHandler.post(this);
			}else{
				//设置currentX的位置为中间位置
				current_x = getWidth()>>1;
				MKLGallery.this.invalidate();
			}
		}
	};
	
	/**
	 * 设置好画图的位置Rect
	 */
	private void setPicRect(){
		//横向宽：距边X，默认是20
		//纵向高：距边X
		rect_pic = new Rect(BORDER, BORDER, getWidth()-2*BORDER, getHeight()-2*BORDER-(FONT_DATA_SIZE+20));
	}
	
	/**
	 * 获取按比例缩放的缩放比例
	 * @param bitmap
	 * @return 缩放比例
	 */
	private float getScale(Bitmap bitmap){
		// Takes the smaller ratio so the whole image fits: rect 320x200 and bitmap 640x200 give
		// 0.5 and 1.0, so 0.5.
		int width = bitmap.getWidth();
		int height =bitmap.getHeight();
		float scale_width = (float) rect_pic.width()/width;
		float scale_height = (float) rect_pic.height()/height;
		if(scale_width<scale_height){
			return scale_width;
		}else{
			return scale_height;
		}
 	}
	
	/**
	 * 展览集
	 * @param list
	 */
	public void setMKLCardList(ArrayList<MKLCard> list){
		// Replaces any previous cards, keeping each card's bitmap and date at the same index.
		list_pic.clear();
		list_date.clear();
		for (int i = 0; i < list.size(); i++) {
			list_pic.add(list.get(i).bitmap);
			list_date.add(list.get(i).date);
		}
	}
	
	public int getSize(){
		return list_pic.size();
	}
	
	public int getCurrent(){
		return current%list_pic.size();
	}
}
