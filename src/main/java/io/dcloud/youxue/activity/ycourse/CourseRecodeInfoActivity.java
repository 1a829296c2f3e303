/*
 * Shows a learner's study records for the stored project as two pages, a calendar and a data
 * board, in a pager driven by two tab rows. initDU reads the project id and the purchased project
 * list (JSON) from shared preferences, takes the class list of the matching project and selects
 * its first class. Tapping the class label opens a filter popup, and committing a choice updates
 * selectClassid and the label, then asks the fragment on the current page to upload again. Tab
 * taps and page changes both go through refeshViewState, which recolours the labels and keeps the
 * pager on the matching page.
 */
package io.dcloud.youxue.activity.ycourse;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.FilterDataBean;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.fragment.ycourse.recode.CourseRecodeDataFragment;
import io.dcloud.youxue.fragment.ycourse.recode.CourseRecodeInfoFragment;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.Util;
import io.dcloud.youxue.view.NoScrollViewPager;
import io.dcloud.youxue.view.datafilter.DataFilterPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseRecodeInfoActivity extends BaseActivity implements Contract.BaseView {

    @BindView(R.id.tv_recode_info_class)
    TextView tv_recode_info_class;
    @BindView(R.id.fl_recode_info)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_recode_rili)
    TextView tvRcRili;
    @BindView(R.id.rl_recode_rili)
    RelativeLayout rlRcRili;
    @BindView(R.id.tv_recode_data)
    TextView tvRcData;
    @BindView(R.id.rl_recode_data)
    RelativeLayout rlRcData;

    /**
     * STATE_CUSTOMER and STATE_CAR double as pager positions (the page listener tests positions 0
     * and 1), so they must keep these values.
     */
    private final int STATE_CUSTOMER = 0;
    private final int STATE_CAR = 1;
    private final int STATE_OTHER = 2;

    /**
     * Set only by the two tab clicks; page swipes recolour the labels without updating it.
     */
    private int CURRENT_Selector = STATE_CUSTOMER;
    public String[] TAB_TITLE = new String[] {"学习日历","数据看板"};
    /**
     * These instances are created with the activity. The adapter stores back each fragment it
     * actually shows, and getRecodeData casts them by type, so their order must match TAB_TITLE and
     * getCount().
     */
    private Fragment[] fragments = new Fragment[] {
            new CourseRecodeInfoFragment(),
            new CourseRecodeDataFragment()
    };
    private TabFragmentPagerAdapter adapter;

    /**
     * Parsed from the "pro_list" preference; null when that JSON is absent, since Gson returns
     * null for null input.
     */
    private List<ProjListBean> buyProjectList;
    private String currentPid;
    /**
     * Class list of the project whose id matches currentPid; stays null when no project matches.
     */
    private List<ProjListBean.ClassList> currentClassList;
    private DataFilterPopupWindow filterPopupWindow;
    /**
     * Id of the chosen class; 0 until initDU or a popup commit sets it.
     */
    private int selectClassid;
    /**
     * Selection map shared with the popup: built on the first show from selectClassid, then
     * replaced by each commit.
     */
    private Map<String, List<String>> selectDataAll;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_recode_info;
    }

    @Override
    protected void initVU() {

    }

    @Override
    protected void initDU() {
        currentPid = SharePreferentionUtil.getInstance(this).getSP("stuProId");
        String project = SharePreferentionUtil.getInstance(this).getSP("pro_list");
        buyProjectList = new Gson().fromJson(project,new TypeToken<List<ProjListBean>>(){}.getType());

        if(buyProjectList != null && buyProjectList.size() > 0) {
            for (int i=0;i<buyProjectList.size();i++) {
                ProjListBean projListBean = buyProjectList.get(i);
                // Ids are compared as strings against the stored value, and the loop does not stop
                // at a match, so if several projects match, the last one's classes win.
                if(String.valueOf(projListBean.getId()).equals(currentPid)){
                    currentClassList = projListBean.getClass_list();
                }
            }
        }
        // With no classes, selectClassid stays 0, the label keeps its layout text and gets no
        // click listener, so the popup cannot be opened.
        if(currentClassList != null && currentClassList.size() > 0){
            selectClassid = currentClassList.get(0).getClass_id();
            tv_recode_info_class.setText(currentClassList.get(0).getClass_name());
            tv_recode_info_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMore(tv_recode_info_class,currentClassList);
                }
            });
        }
        // Each tab row sets the state and lets refeshViewState move the pager to the matching
        // page.
        rlRcData.setOnClickListener(view -> {
            CURRENT_Selector = STATE_CAR;
            refeshViewState(CURRENT_Selector);
        });
        rlRcRili.setOnClickListener(view -> {
            CURRENT_Selector = STATE_CUSTOMER;
            refeshViewState(CURRENT_Selector);
        });
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setHorizontalScrollBarEnabled(false);
        // Swipes and programmatic page changes both arrive here, so the label colours follow the
        // pager either way.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position==0){
                    refeshViewState(STATE_CUSTOMER);
                }else if (position==1){
                    refeshViewState(STATE_CAR);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    public void onScuess(Object state) {

    }

    @Override
    public void onFaile(String state) {

    }
    /**
     * Reloads whichever page is showing. The fragment is looked up by pager position in fragments,
     * which the adapter keeps pointed at the instances actually attached.
     */
    private void getRecodeData() {
        Fragment fragment = fragments[viewpager.getCurrentItem()];
        if(fragment instanceof CourseRecodeInfoFragment){
            ((CourseRecodeInfoFragment) fragment).upload();
        }else if(fragment instanceof CourseRecodeDataFragment){
            ((CourseRecodeDataFragment) fragment).upload();
        }
    }

    /**
     * Only the back row is wired here, and it closes the screen.
     */
    @OnClick({R.id.rl_recode_info_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recode_info_back:
                finish();

                break;

        }
    }

    /**
     * STATE_CUSTOMER highlights the calendar and STATE_CAR the data board. Any other value changes
     * nothing. Both labels stay at size 20 (sp); only their colour swaps.
     */
    private void refeshViewState(int flag){
        if (flag==STATE_CUSTOMER){
            tvRcRili.setTextColor(getResources().getColor(R.color.exeTitle));
            tvRcData.setTextColor(getResources().getColor(R.color.colorB9B9B9));
            tvRcRili.setTextSize(20);
            tvRcData.setTextSize(20);
            // The pager is checked because the bound views are set to null on unbind.
            if (viewpager!=null){
                viewpager.setCurrentItem(0);
            }
        }else if (flag==STATE_CAR){
            tvRcRili.setTextColor(getResources().getColor(R.color.colorB9B9B9));
            tvRcData.setTextColor(getResources().getColor(R.color.exeTitle));
            tvRcData.setTextSize(20);
            tvRcRili.setTextSize(20);
            if (viewpager!=null){
                viewpager.setCurrentItem(1);
            }
        }
    }

    /**
     * Toggles the class filter popup anchored to tvContent. The popup is built once, on the first
     * call with a non-empty list, using the class list and selectClassid of that moment; later
     * calls reuse that instance.
     */
    private void showMore(final TextView tvContent, List<ProjListBean.ClassList> currentClassList) {
        if(filterPopupWindow == null) {
            if(currentClassList != null && currentClassList.size() > 0) {
                filterPopupWindow = new DataFilterPopupWindow(this, "courese_recode", currentClassList, new DataFilterPopupWindow.PopInterFace() {
                    @Override
                    public void close() {
                        Util.setBackgroundAlpha(CourseRecodeInfoActivity.this, 1.0F);
                    }

                    @Override
                    public void commit(List<FilterDataBean.FilterDataModelList> selectedListData, Map<String, List<String>> mapData) {
                        // On commit only the first selected entry counts. Its list_id must be a
                        // decimal integer string: for example, "15" becomes selectClassid 15, and
                        // the label then shows its list_name.
                        selectDataAll = mapData;
                        if (selectedListData != null && !selectedListData.isEmpty()
                                && selectDataAll != null && selectDataAll.size() > 0) {
                            FilterDataBean.FilterDataModelList filterDataModelList = selectedListData.get(0);
                            selectClassid = Integer.parseInt(filterDataModelList.getList_id());
                            tvContent.setText(filterDataModelList.getList_name());
                            getRecodeData();
                        }
                    }
                }, selectClassid);
            }
        }

        // Before the first show there is no selection yet, so one is seeded with the current class
        // id. For example, selectClassid 12 gives {coureseRecodeKey: ["12"]}, letting the popup
        // mark that class as chosen.
        if(!filterPopupWindow.isShowing()){
            if(selectDataAll == null){
                selectDataAll = new HashMap<>();
                List<String> list = new ArrayList<>();
                list.add(selectClassid + "");
                selectDataAll.put(filterPopupWindow.coureseRecodeKey, list);
            }
            filterPopupWindow.setSeletDataLocal(selectDataAll);
            filterPopupWindow.showAtLocation(tvContent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            // The window is dimmed to 0.6 while the popup is up; dismissal here or through the
            // close callback restores 1.0.
            Util.setBackgroundAlpha(this, 0.6F);
        }else{
            filterPopupWindow.dismiss();
            Util.setBackgroundAlpha(this, 1.0F);
        }
    }
    /**
     * Return the stored project id and the chosen class id; the class id changes after each popup
     * commit.
     */
    public String getCurrentPid() {
        return currentPid;
    }
    public int getSelectClassid() {
        return selectClassid;
    }

    /**
     * Serves the fixed fragments array. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
     * fragment on the current page is resumed, while the other stays started.
     */
    class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        public TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back an existing instance instead of calling getItem,
            // for example after the activity is recreated. Writing it into fragments keeps
            // getRecodeData working on the attached fragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLE[position];
        }

        @Override
        public int getCount() {
            // Fixed at two to match the lengths of fragments and TAB_TITLE; a larger count would
            // index past those arrays.
            return 2;
        }
    }
}
