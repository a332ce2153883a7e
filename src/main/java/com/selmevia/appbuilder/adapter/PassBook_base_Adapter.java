/*
 * Supplies grid cells for a list of T15List items. Each cell shows the trimmed title and an image
 * fetched asynchronously from the fixed images base address plus getPic. getView inflates each
 * position once and, on later calls, returns the View kept in the parallel lstPosition and lstView
 * lists. The oldest kept cell is dropped once more than 40 are held.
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
import com.selmevia.appbuilder.views.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class PassBook_base_Adapter extends BaseAdapter {
    private List<T15List> list = null; // 资源List
    private Activity context = null;

    List<Integer> lstPosition = new ArrayList<Integer>();
    List<View> lstView = new ArrayList<View>();


    /**
     * @param list
     * @param context
     */
    public PassBook_base_Adapter(List<T15List> list, Activity context) {
        this.list = list;
        this.context = context;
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
            // Eviction happens before the add, so at most 41 cells are kept at a time.
            if (lstPosition.size() > 40) {
                lstPosition.remove(0);
                lstView.remove(0);
            }
            // (一).初始化参数
            String str_pathCache = Environment.getExternalStorageDirectory() + "/"
                    + context.getResources().getString(R.string.app_name)
                    + "/Cache/";
            // (二).加载数据
            convertView = LayoutInflater.from(context).inflate(R.layout.a04_imglist_girdview_passbook_item, null);
            // 获取标题
            String str_title = list.get(position).getTitle().trim();

            // 显示标题
            TextView tv = (TextView) convertView.findViewById(R.id.textView);
            tv.setText(str_title);
            // 加载图片
            AsyncImageView ImageView1 = (AsyncImageView) convertView.findViewById(R.id.imageView);
            // Here the cache argument appends the whole URL text itself rather than a DigestPass
            // digest of it. The base address is used for every item, with no isDisanfang choice.
            ImageView1.asyncLoadBitmapFromUrl(
                    "http://images.example/app/YOUR_APP_ID/images/" + list.get(position).getPic(), 
                    str_pathCache
                    + "http://images.example/app/" + "YOUR_APP_ID" + "/images/" + list.get(position).getPic()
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
