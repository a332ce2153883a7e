/*
 * Builds ListView rows for T15List items in one of seven styles chosen by type. Styles 1 to 6
 * match ListView_Iamge_Adapter. Style 0 instead inflates a dedicated layout, sets the zhuanjia_bg
 * background, loads the picture asynchronously and shows the title and info with the add time
 * hidden. Unlike that adapter, no row background is chosen from itemSkip. Rows are built once per
 * position and kept in the parallel lstPosition and lstView lists, capped at 41 with the oldest
 * dropped; setList clears them when the data is replaced.
 */
package com.selmevia.appbuilder.adapter;

import android.app.Activity;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmevia.appbuilder.ET23800710EV521.R;
import com.selmevia.appbuilder.pojo.T15List;
import com.selmevia.appbuilder.util.DigestPass;
import com.selmevia.appbuilder.views.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

/** 
 * 
 * 动态解析界面：主要是ListView列表项的定义，这里对哟哟可能出现的样式都写了，如果只有部分内容，可以将未定义的注销
 */
public class ListView_Iamge_Adapter_zhuanjia extends BaseAdapter {
    // (一).成员变量
    public static final int IMG_TITLE_DATE = 0; // 图文时间列
    /**
     * getView switches on the literal numbers 0–6 rather than these names, so a name only selects
     * its style while its value stays equal to the matching case label.
     */
    public static final int TITLE_DATE_CONTENT = 1; // 标题，时间，内容
    public static final int TITLE = 2; // 标题列
    public static final int TITLE_DATE = 3; // 标题，时间列
    public static final int TITLE_CONTENT = 4; // 标题，内容列
    public static final int IMG_TITLE = 5; // 图片，标题
    public static final int ALL = 6; // 图片，标题，时间，内容
    
    private List<T15List> list = null; // ListView栏目资源List
    private Activity context = null; // 当前窗口
    private int type = 0; // tyep为列表样式
    private int itemSkip = 0; //跳转类型



    /**
     * Empty when isDisanfang is true, so getPic must then hold a full URL; otherwise getPic is
     * appended to the fixed images base address.
     */
    private String baseImgeUrl = "";
    private boolean isDisanfang = false;
    private String str_pathCache = "";

    /**
     * Parallel to lstView: entry i of each list belongs to the same row, so both must change
     * together.
     */
    List<Integer> lstPosition = new ArrayList<Integer>();
    List<View> lstView = new ArrayList<View>();

    /**
     * @param list
     * @param context
     * @param type
     * @param itemSkip
     * @param isDisanfang 
     */
    public ListView_Iamge_Adapter_zhuanjia(List<T15List> list, Activity context, int type,int itemSkip, boolean isDisanfang) {
        // 构造函数
        this.type = type;
        this.list = list;
        this.context = context;
        this.itemSkip = itemSkip;
        this.isDisanfang = isDisanfang;
        str_pathCache = Environment.getExternalStorageDirectory() + "/"
                + context.getResources().getString(R.string.app_name)
                + "/Cache/";
        // 基础数据目录
        baseImgeUrl = isDisanfang ? "" : "http://images.example/app/YOUR_APP_ID/images/";

    }

    public List<T15List> getList() {
        return list;
    }

    /**
     * Replaces the data and forgets the rows built for the old data.
     */
    public void setList(List<T15List> list) {
        this.list = list;
        // Kept rows are matched by position alone, so without this clearing the old list's rows
        // would be returned for the new list's positions.
        lstPosition.clear();
        lstView.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position seen before goes straight to the else branch and gets its kept View. A new
        // position always gets a freshly inflated row, whatever convertView is offered.
        if (!lstPosition.contains(position)) {
            // Eviction happens before the add, so with 41 rows held the oldest is dropped and the
            // new row brings the count back to 41.
            if (lstPosition.size() > 40) {
                lstPosition.remove(0);
                lstView.remove(0);
            }
            // 初始化参数
            String str_title = list.get(position).getTitle();
            // This local shadows the field of the same name, which the constructor builds the same
            // way.
            String str_pathCache = Environment.getExternalStorageDirectory() + "/"
                    + context.getResources().getString(R.string.app_name)
                    + "/Cache/";
            // (二).加载数据
            switch (type) {
            
            // Style 0 is the one case that sets a background on the row. Its imageView is a
            // separate variable from ImageView and ImageView1 below, since Java names are
            // case-sensitive.
            case 0:
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.a02_home_listview_imageitem_zhuanjia, null);
                AsyncImageView imageView = (AsyncImageView) convertView
                        .findViewById(R.id.ImageView);
                
                convertView.setBackgroundResource(R.drawable.zhuanjia_bg);
                // The cache file is the cache folder plus the DigestPass digest of the same full
                // URL that is loaded, so each picture URL maps to one file name.
                imageView.asyncLoadBitmapFromUrl(
                        baseImgeUrl + list.get(position).getPic(),
                        str_pathCache
                                + new DigestPass()
                                        .getDigestPassWord(baseImgeUrl
                                                + list.get(position).getPic())
                );
                // tv is declared in case 0 but is scoped to the whole switch block. Every later
                // case reuses it after assigning its own value, so removing this case would stop
                // them compiling.
                TextView tv = (TextView) convertView.findViewById(R.id.textView1);
                //专用
                tv.setText(str_title);
                tv = (TextView) convertView.findViewById(R.id.textView2);
                tv.setVisibility(View.GONE);
                tv = (TextView) convertView.findViewById(R.id.tv_content);
                tv.setText(list.get(position).getInfo());
                break;
            case 1:
                convertView = LayoutInflater.from(context).inflate(R.layout.a02_home_listview_imageitem, null);
                // 加载图片
                AsyncImageView ImageView = (AsyncImageView) convertView.findViewById(R.id.ImageView);
                ImageView.setVisibility(View.GONE);
                // 加载标题
                tv = (TextView) convertView.findViewById(R.id.textView1);
                tv.setText(str_title);
                // 加载时间
                tv = (TextView) convertView .findViewById(R.id.textView2);
                tv.setText(list.get(position).getAddtime());
                // 内容
                tv = (TextView) convertView.findViewById(R.id.tv_content);
                tv.setText(list.get(position).getInfo());
                break;
            case 2:
                // Case 2 alone uses the text-only item layout, so only textView1 is looked up and
                // set.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.a02_home_listview_item, null);
                TextView tv_title = (TextView) convertView
                        .findViewById(R.id.textView1);
                tv_title.setText(str_title);
                break;
            case 3:
                convertView = LayoutInflater.from(context).inflate(R.layout.a02_home_listview_imageitem, null);
                // 加载图片
                ImageView = (AsyncImageView) convertView
                        .findViewById(R.id.ImageView);
                ImageView.setVisibility(View.GONE);
                // 加载标题
                tv = (TextView) convertView
                .findViewById(R.id.textView1);
                tv.setText(str_title);
                // 加载时间
                tv = (TextView) convertView.findViewById(R.id.textView2);
                tv.setText(list.get(position).getAddtime());
                // 内容
                tv = (TextView) convertView.findViewById(R.id.tv_content);
                tv.setVisibility(View.GONE);
                break;
                // 标题 ，内容
            case 4:
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.a02_home_listview_imageitem, null);
                // 加载图片
                ImageView = (AsyncImageView) convertView
                        .findViewById(R.id.ImageView);
                ImageView.setVisibility(View.GONE);
                // 加载标题
                tv = (TextView) convertView
                        .findViewById(R.id.textView1);
                tv.setText(str_title);
                // 隐藏时间
                tv = (TextView) convertView.findViewById(R.id.textView2);
                tv.setVisibility(View.GONE);
                // 内容
                tv = (TextView) convertView.findViewById(R.id.tv_content);
                tv.setText(list.get(position).getInfo());
                break;
            case 5:
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.a02_home_listview_imageitem, null);
                AsyncImageView ImageView1 = (AsyncImageView) convertView
                        .findViewById(R.id.ImageView);
                ImageView1.asyncLoadBitmapFromUrl(
                        baseImgeUrl + list.get(position).getPic(),
                        str_pathCache
                                + new DigestPass()
                                        .getDigestPassWord(baseImgeUrl
                                                + list.get(position).getPic())
                );
                tv = (TextView) convertView
                .findViewById(R.id.textView1);
                tv.setText(str_title);
                tv = (TextView) convertView
                .findViewById(R.id.textView2);
                tv.setVisibility(View.GONE);
                tv = (TextView) convertView.findViewById(R.id.tv_content);
                tv.setVisibility(View.GONE);
                break;
            case 6:
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.a02_home_listview_imageitem, null);
                AsyncImageView imageview3 = (AsyncImageView) convertView
                        .findViewById(R.id.ImageView);
                imageview3.asyncLoadBitmapFromUrl(
                        baseImgeUrl + list.get(position).getPic(),
                        str_pathCache
                                + new DigestPass()
                                        .getDigestPassWord(baseImgeUrl
                                                + list.get(position).getPic())
                );
                tv = (TextView) convertView
                .findViewById(R.id.textView1);
                tv.setText(str_title);
                tv = (TextView) convertView
                .findViewById(R.id.textView2);
                tv.setText(list.get(position).getAddtime());
                tv = (TextView) convertView
                .findViewById(R.id.tv_content);
                tv.setText(list.get(position).getInfo());
                break;
            // For any other type no layout is inflated, and convertView, whatever the ListView
            // passed in, is what gets kept for the position.
            default:
                break;
            }
            lstPosition.add(position);
            lstView.add(convertView);

        } else {
            // Each position is added only after contains returned false, so indexOf finds its
            // single entry.
            return lstView.get(lstPosition.indexOf(position));
        }
        return convertView;
    }
}
