/*
 * Feeds ViewPager2 with fragments from a list owned by the caller, one page per entry.
 */
package io.dcloud.youxue.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The home screen's ViewPager2 pages: one per fragment of the list, in list order.
 */
public class HomeFragmentAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragmentList;

    public HomeFragmentAdapter(List<Fragment> fragmentList, @NonNull FragmentActivity activity) {
        super(activity);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already in the list instead of building a new one, so the list must
        // hold one fragment for each page index.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives no pages, so createFragment is never asked for one.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
