/*
 * Hosts the home live tab as three pages in a ViewPager linked to a TabLayout, and forwards
 * live-list refresh requests to the first page.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ycourse.YLiveLessonPagerAdapter;
import io.dcloud.youxue.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页"直播"tab：直播预告、直播回放、公开课三页
 */
public class YLiveForeshowFragment extends BaseFragment {

    @BindView(R.id.tab_live_foreshow)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * 三页只建一次，重建视图时沿用同一批实例
     */
    private final YLiveFragment yLiveFragment = new YLiveFragment();
    private final YPlaybackFragment yPlaybackFragment = new YPlaybackFragment();
    private final YLiveOpenClassFragment yLiveOpenClassFragment = new YLiveOpenClassFragment();

    public YLiveForeshowFragment() {
        // Required empty public constructor
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_live_foreshow;
    }

    @Override
    protected void initView(View view) {
        // Titles pair with the fragments by position, so the two lists must stay in the same
        // order.
        String[] title = new String[]{"直播预告", "直播回放", "公开课"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(yLiveFragment);
        fragments.add(yPlaybackFragment);
        fragments.add(yLiveOpenClassFragment);
        // 只有当前页会走到 onResume，各页在 onResume 里加载数据
        YLiveLessonPagerAdapter adapter = new YLiveLessonPagerAdapter(getChildFragmentManager(), fragments, title);
        viewpager.setAdapter(adapter);
        tab.setupWithViewPager(viewpager);
    }

    @Override
    protected void initData() {

    }

    /**
     * 刷新直播预告（推送通知直播变动时由 UHomeActivity 调用）
     */
    public void updateLive() {
        // 直播预告页的视图建好后（initData 已取到 is_stu）才能刷新
        if (yLiveFragment.isAdded() && yLiveFragment.getView() != null) {
            yLiveFragment.updateLive();
        }
    }
}
