/*
 * Feeds a ViewPager with fragments from a list and tab titles from a parallel array. getCount uses
 * the title array's length, so fragmentList needs at least that many entries. POSITION_NONE and an
 * id taken from each fragment's hashCode make notifyDataSetChanged re-resolve every page.
 */
package io.dcloud.youxue.adapter.ycourse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 云课程下载详情vpFragmentPager.
 */
public class YDownloadCoursePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] mList;

    public YDownloadCoursePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] mList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mList = mList;
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return mList[position];
    }

    @Override
    public long getItemId(int position) {
        return fragmentList.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
