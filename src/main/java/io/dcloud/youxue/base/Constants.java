/*
 * Holds process-wide mutable values (service phone, payment app ID, home screen, tab host) and the
 * SharedPreferences key names shared across screens. Its public static fields can be reassigned
 * from anywhere.
 */
package io.dcloud.youxue.base;

import android.app.Activity;
import android.widget.TabHost;

/**
 * 全局常量与少量全局状态
 */
public class Constants {

    /** 售后服务热线，服务端下发后会被覆盖 */
    public static String PHONES = "400-000-0000";

    /** 微信开放平台 AppID，支付时由服务端返回的 appid 覆盖 */
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    /** 域名无法解析时异常信息里带的文字（UnknownHostException），用来判断是否无网络 */
    public static String hostError = "Unable to resolve host";

    /** 首页，注销账号或登录失效时关闭 */
    public static Activity Activity;

    /** 旧版题库首页的 TabHost */
    public static TabHost TAB_HOST;

    // SharedPreferences 的 key，其他地方直接写字面量的要保持一致
    /** 已选择项目的项目id */
    public static final String STUSELECTPRO = "stuProId";
    /** 已选择项目下的科目(课程)id */
    public static final String STUSELECT = "stuSelectId";
    /** 已选择项目的项目对象(json) */
    public static final String stu = "stu";
    /** 是否显示直播入口，UserInfoUtill 写入 */
    public static final String SHOWdirect = "SHOWdirect";
    /** 当前科目id */
    public static final String SUBJECT = "subject";
    /** 已选择项目名称 */
    public static final String PROSELECTNAME = "proSelectName";
    /** 最近选择的试听项目(json) */
    public static final String trial = "trial";
}
