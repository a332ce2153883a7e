/*
 * Supplies grid cells for a list of T15_XCList items. Each cell shows the item's trimmed name and
 * an image loaded asynchronously from a URL into a local cache file. getView inflates a cell the
 * first time a position is asked for and keeps it in the parallel lstPosition and lstView lists,
 * so later requests for that position get the same View back. The convertView the grid passes in
 * is never reused. The oldest kept cell is dropped once more than 40 are held.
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
import com.selmevia.appbuilder.pojo.T15_XCList;
import com.selmevia.appbuilder.util.DigestPass;
import com.selmevia.appbuilder.views.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class GridView_base_Adapter extends BaseAdapter {

    private List<T15_XCList> list = null; // 资源List
    private Activity context = null;

    /**
     * Empty when isDisanfang is true, so getBpic must then hold a full URL; otherwise getBpic is
     * appended to the fixed images base address.
     */
    private String baseImgeUrl = "";
    private boolean isDisanfang = false;
    private String str_pathCache = "";

    /**
     * Parallel to lstView: entry i of each list belongs to the same cell, so both are always added
     * to and removed from together.
     */
    List<Integer> lstPosition = new ArrayList<Integer>();
    List<View> lstView = new ArrayList<View>();

    /**
     * 构造函数
     * @param list
     * @param context
     * @param isDisanfang
     */
    public GridView_base_Adapter(List<T15_XCList> list, Activity context,
            boolean isDisanfang) {
        this.list = list;
        this.context = context;
        this.isDisanfang = isDisanfang;
        str_pathCache = Environment.getExternalStorageDirectory() + "/"
                + context.getResources().getString(R.string.app_name)
                + "/Cache/";
        // 基础数据目录
        baseImgeUrl = isDisanfang ? "" : "http://images.example/app/YOUR_APP_ID/images/";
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

        if (!lstPosition.contains(position)) {
            // The check runs before the add below, so at most 41 cells are kept. With 41 held, the
            // oldest is dropped to leave 40, and the new cell brings the count back to 41.
            if (lstPosition.size() > 40) {
                lstPosition.remove(0);
                lstView.remove(0);
            }
            // (一).初始化参数
            String str_pathCache = Environment.getExternalStorageDirectory() + "/"
                    + context.getResources().getString(R.string.app_name)
                    + "/Cache/";
            // (二).加载数据
            convertView = LayoutInflater.from(context).inflate(R.layout.a04_imglist_girdview_item,null);
            // 获取标题
            String str_title = list.get(position).getBname().trim();

            // 显示标题
            TextView tv = (TextView) convertView.findViewById(R.id.textView);
            tv.setText(str_title);
            // 加载图片，缓存文件名为图片地址的摘要
            AsyncImageView ImageView1 = (AsyncImageView) convertView
                    .findViewById(R.id.imageView);
            ImageView1.asyncLoadBitmapFromUrl(
                    baseImgeUrl + list.get(position).getBpic(),
                    str_pathCache
                            + new DigestPass()
                                    .getDigestPassWord(baseImgeUrl
                                            + list.get(position).getBpic())
            );


            lstPosition.add(position);
            lstView.add(convertView);

        } else {
            // A position is added only after contains returned false, so indexOf finds its single
            // entry.
            return lstView.get(lstPosition.indexOf(position));
        }
        // (四) 返回工作视图
        return convertView;
    }
}
