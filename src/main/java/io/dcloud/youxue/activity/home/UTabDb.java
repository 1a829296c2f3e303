/*
 * Supplies the parallel arrays that describe the home screen's four tabs: titles, normal icons,
 * selected icons and one fragment per page. Entries at the same index belong to the same tab, so
 * all four arrays must keep the same order and length.
 */
package io.dcloud.youxue.activity.home;

import androidx.fragment.app.Fragment;

import io.dcloud.youxue.R;
import io.dcloud.youxue.fragment.TopicFragment;
import io.dcloud.youxue.fragment.ycourse.YCourseFragment;
import io.dcloud.youxue.fragment.ylivestreaming.YLiveForeshowFragment;
import io.dcloud.youxue.fragment.ymy.UMineFragment;

public class UTabDb {
    //切换标题
    public static String[] getTabsTxt(){
        String[] tabsTxt = {"首页", "课程", "直播", "我的"};
        return tabsTxt;
    }
    //切换普通图片
    public static int[] getTabsImg(){
        int[] tabsImg = {
                R.mipmap.u_tab_shouye_nor,
                R.mipmap.u_tab_kecheng_nor,
                R.mipmap.u_tab_zhibo_nor,
                R.mipmap.u_tab_wode_nor
        };
        return tabsImg;
    }
    //切换选中时的图片
    public static int[] getTabsImgLight(){
        int[] tabsImgLight = {
                R.mipmap.u_tab_shouye_pre,
                R.mipmap.u_tab_kecheng_pre,
                R.mipmap.u_tab_zhibo_pre,
                R.mipmap.u_tab_wode_pre
        };
        return tabsImgLight;
    }
    //Fragment页面
    public static Fragment[] getFragments(){
        // New fragment instances are built on every call, so two calls return different page
        // objects.
        Fragment[] fragments = {
                new TopicFragment(),
                new YCourseFragment(),
                new YLiveForeshowFragment(),
                new UMineFragment()
        };
        return fragments;
    }
}
