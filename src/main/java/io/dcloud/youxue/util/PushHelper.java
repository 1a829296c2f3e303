/*
 * Turns a click on a push notification into navigation inside the app. The static
 * notificationClickHandler reads the message's raw JSON and takes the "custom" string from its
 * "body" object, which is itself JSON and is parsed a second time. It compares that payload's
 * msg_version with the static version field, then chooses a target screen from the payload's
 * "type". Each target is launched as a new-task activity or, for type 7, as a refresh of the home
 * screen that is already showing.
 */
package io.dcloud.youxue.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.dcloud.youxue.activity.WebViewActivity;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.util.temp.UMessage;
import io.dcloud.youxue.util.temp.UmengNotificationClickHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    public static boolean getServerUserInfo = false;
    public static boolean getUmToken = false;
    public static boolean isover = false;
    public static String deviceToken = "";
    public static String deviceServerToken = "";
    public static final String TAG = "UPush-PushHelper";

    /**
     * Assigned once when the class loads; work happens only when the push library calls
     * dealWithCustomAction on a click.
     */
    public static UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
        /**
         * 根据推送消息中的自定义数据跳转到对应页面
         */
        @Override
        public void dealWithCustomAction(Context context, UMessage msg) {
            Log.d(TAG, "click dealWithCustomAction:\n" + msg.getRaw().toString());
            String custom;
            JSONObject raw = msg.getRaw();
            try {
                JSONObject jsonObject = raw.getJSONObject("body");
                custom = jsonObject.getString("custom");
                // Any missing key or malformed custom string throws JSONException here, so the
                // click ends in the catch block below and opens nothing.
                JSONObject object = new JSONObject(custom);
                // A payload newer than this build skips type routing and opens home tab 1. With
                // version 2, a msg_version of 3 lands here, while 2 or lower goes on to read
                // "type".
                if (object.getInt("msg_version") > version){
                    Intent intent = new Intent(context, UHomeActivity.class);
                    intent.putExtra("tab", 1);
                    // Required because the context passed in need not be an Activity, and starting
                    // an activity from a non-Activity context needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else{
                    int type = object.getInt("type");
                    if(type == 1){
                        Intent intent = new Intent(context, UHomeActivity.class);
                        intent.putExtra("tab",1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else if(type == 2){
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title",msg.getTitle());
                        // The stored login token is appended to the pushed URL; getSP returns ""
                        // when no token was saved.
                        String url = UrlUtils.addUrlParameter(object.getString("url"),"token", SharePreferentionUtil.getInstance(context).getSP("token"));
                        intent.putExtra("url",url);
                        // Type 2 sends the URL with type extra 3, while type 3 below sends only a
                        // message id with type extra 4.
                        intent.putExtra("type",3);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else if(type == 3 ){
                        String id = object.getString("msg_id");
                        Intent intent = new Intent(context,WebViewActivity.class);
                        intent.putExtra("type",4);
                        intent.putExtra("title",msg.getTitle());
                        intent.putExtra("msgid",id);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else if(type == 4){
                        Intent intent = new Intent(context, UHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("tab",1);
                        context.startActivity(intent);
                    }else if(type == 5){
                        Intent intent = new Intent(context, UHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("tab",2);
                        intent.putExtra("type","course");
                        context.startActivity(intent);
                    }else if(type == 6){
                        Intent intent = new Intent(context, UHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("tab",4);
                        intent.putExtra("type","live");
                        context.startActivity(intent);
                    }else if(type == 7){
                        // Nothing is started for type 7. Only the home screen currently recorded
                        // in BaseApp.activity is refreshed, so the click does nothing when another
                        // screen is in front.
                        if( BaseApp.activity instanceof UHomeActivity){
                            ((UHomeActivity) BaseApp.activity).updateLive();
                        }
                    }else{
                        // Unknown type values open the same screen as type 1.
                        Intent intent = new Intent(context, UHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("tab",1);
                        context.startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The newest payload version this build can route by type; see the comparison in
     * dealWithCustomAction.
     */
    public  static int version = 2;

}
