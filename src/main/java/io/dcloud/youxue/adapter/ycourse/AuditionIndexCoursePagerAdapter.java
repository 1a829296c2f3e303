/*
 * Supplies a ViewPager with one fragment page per audition category and takes page titles from the
 * category names. The page count comes from the category list, so the fragment list must hold at
 * least as many entries, matched by index.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.dcloud.youxue.bean.ycourse.YAuditionBean;

import java.util.List;

public class AuditionIndexCoursePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private List<YAuditionBean.DataBean> mList;

    public AuditionIndexCoursePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<YAuditionBean.DataBean> list) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mList = list;
    }


    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getName();
    }

    /**
     * Returning null gives the pager no saved state to restore its fragments from.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
