/*
 * Serves a fixed list of fragments as pager pages, titled from a parallel string array.
 */
package io.dcloud.youxue.adapter.topic;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class WrongPagerAdapter extends FragmentStatePagerAdapter {
    private String[] mList;//标签

    private List<Fragment> fragmentList;//页面数据

    public WrongPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] pageTitleList) {
        super(fm);
        fragmentList = fragments;
        this.mList = pageTitleList;
    }



    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles array, so the fragment list must hold at least as
        // many entries.
        return mList.length;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mList[position];
    }



    /**
     * Returning null stores no page state, so nothing is restored when the pager is recreated.
     */
    @Override
    public Parcelable saveState() {
        //不保存页面状态
        return null;
    }
}
