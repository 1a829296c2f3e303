/*
 * Feeds a ViewPager with a fixed set of fragments and titles, and only the current page is
 * resumed. The page count comes from the title array, so the fragment list needs at least that
 * many entries. getItemId and getItemPosition make a refresh rebuild pages, and a different
 * fragment at a position gets a new id.
 */
package io.dcloud.youxue.adapter.ycourse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class YLiveLessonPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private String[] mList;

    public YLiveLessonPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] mList) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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

    //ViewPage的标题
    @Override
    public CharSequence getPageTitle(int position) {
        return mList[position];
    }
    //以Fragment的hashCode作为id
    @Override
    public long getItemId(int position) {
        // The id comes from the fragment instance, so putting a new fragment at the same position
        // makes the pager treat it as a new page.
        return fragmentList.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so notifyDataSetChanged removes and rebuilds all
        // attached pages.
        return POSITION_NONE;
    }
}
