/*
 * Static helpers that start common Android actions: a confirmed dial, opening a web page, sharing
 * text, the camera, and moving between activities with slide animations. They also cache a JSON
 * string on external storage and read it back. The two cache methods build the same file name, a
 * digest of the cache folder path plus url plus valuesstr. A string written by jsonToSDCard is
 * therefore found by getJsonFromSDCard only for the same app name, url and valuesstr. The class
 * keeps no state between calls.
 */
package com.selmevia.appbuilder.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.selmevia.appbuilder.ET23800710EV521.R;

import java.io.IOException;

public class PublicUitl {
    /**
     * 拨打电话界面
     *
     * @param phone   号码字符串
     * @param context 上下文
     */
    public static void callPhone(final String phone, final Context context) {
        // Asks for confirmation before dialing. If building or showing the dialog throws, the
        // catch block builds it again on the parent activity. That retry casts context to
        // Activity, so a non-Activity context that fails the first attempt throws from inside the
        // catch.
        AlertDialog alert = null;
        AlertDialog.Builder builder = null;

        try {
            builder = new AlertDialog.Builder(context);
            builder.setMessage("确定拨打(" + phone + ")吗？")
                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_VIEW with a tel: URI opens the dialer with the number filled
                            // in; the user still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+phone));
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null);
            alert = builder.create();
            alert.show();
        } catch (Exception e) {
            // 失败时改用父Activity显示对话框
            builder = new AlertDialog.Builder(((Activity)context).getParent());
            builder.setMessage("确定拨打(" + phone + ")吗？")
                    .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+phone));
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null);
            alert = builder.create();
            alert.show();
        }
    }

    /**
     * 指定浏览器打开网页
     *
     * @param path    网址，没有 http:// 或 https:// 时自动补上 http://
     * @param context 上下文
     */
    public static void toWeb(String path, Context context) {
        Uri uri = null;
        if (path.regionMatches(true, 0, "http://", 0, 7) || path.regionMatches(true, 0, "https://", 0, 8)) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.parse("http://" + path);
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 跳转Activity动画动画效果
     *
     * @param cls     要跳转的类
     * @param context 上下文
     */
    public static void goToActivity(Class<?> cls, Context context) {
        // The cast means context must be an Activity. The slide-in animation is set after
        // startActivity so that it applies to this transition.
        Intent it = new Intent(context, cls);
        context.startActivity(it);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 分享
     *
     * @param content 分享的内容
     * @param context 上下文
     */
    public static void share(String content, Context context) {
        Intent it = new Intent(Intent.ACTION_SEND);
        it.putExtra(Intent.EXTRA_TEXT, content);
        it.setType("text/plain");
        // The chooser lets the user pick the receiving app each time, with the given title.
        context.startActivity(Intent.createChooser(it, "请选择分享方式"));

    }

    /**
     * @param context 打开相机
     */
    public static void openCamera(Context context) {
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        context.startActivity(it);
    }

    /**
     * 延时等待，不执行任何任务
     */
    public static void waitWithTime(Context context, int time) {
        Handler handler = new Handler();
        Runnable runnable = null;
        handler.postDelayed(runnable, time);

    }

    /**
     * 关闭当前Activity并播放退出动画
     */
    public static void colseSelf(Activity context) {
        // The transition is overridden right after finish so that the closing animation uses the
        // right-slide pair.
        context.finish();
        context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     *
     * @param context
     * @param url
     * @param valuesstr json 缓存到sd卡
     */
    public static void jsonToSDCard(Context context,String url,String valuesstr,String json) {
        // str_path is the app folder under external storage and str_pathCache its Cache subfolder.
        // Both are named from the app_name string.
        String str_path = Environment.getExternalStorageDirectory()+"/"+context.getResources().getString(R.string.app_name)+"/";
        String str_pathCache = Environment.getExternalStorageDirectory()
                + "/"+ context.getResources().getString(R.string.app_name)+ "/Cache/";
        try {
            // Both folders are created only when Cache is missing. An IOException is only printed,
            // and the file write below still runs.
            if (!CommonUtils.checkDir(str_pathCache)) {
                CommonUtils.createDir(str_path);
                CommonUtils.createDir(str_pathCache);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // The key covers the whole cache path, so changing app_name changes every key. Because url
        // and valuesstr are joined with no separator, url "a" with valuesstr "bc" gives the same
        // file as "ab" with "c".
        String userName = str_pathCache+url+valuesstr;//MD5加密
        DigestPass digestPass=new DigestPass();
        userName=digestPass.getDigestPassWord(userName);
        CommonUtils.createFile(str_pathCache+userName);
        CommonUtils.print(json, str_pathCache+userName);
    }

    /**
     * @param context
     * @param url
     * @param valuesstr  sd卡获取json
     */
    public static String getJsonFromSDCard(Context context,String url,String valuesstr) {
        // Uses the same path and digest as jsonToSDCard but creates no folders. What comes back
        // for a missing file is up to readFileSdcard.
        String str_pathCache = Environment.getExternalStorageDirectory()
                + "/"+ context.getResources().getString(R.string.app_name)+ "/Cache/";
        String userName = str_pathCache+url+valuesstr;//MD5加密
        DigestPass digestPass=new DigestPass();
        userName=digestPass.getDigestPassWord(userName);
        String json = CommonUtils.readFileSdcard(str_pathCache+userName);
        return json;
    }


}
