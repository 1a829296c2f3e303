package io.dcloud.youxue.adapter.ycourse;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The course tab's ViewPager2 pages, one YCourseTabFragment per subject, hosted in the child
 * fragment manager of the course fragment.
 */
public class YCoursePagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragmentList;

    public YCoursePagerAdapter(@NonNull Fragment fragment, List<Fragment> fragmentList) {
        super(fragment);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
