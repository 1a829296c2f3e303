/*
 * Shows the wrong-answer book for the project id stored under "new_pid". The screen has two tabs
 * over a pager with one fragment each, counts of today's and all wrong answers, and a checkbox
 * whose state is kept on the server. initDU creates the presenter, initVU builds the tabs and
 * wires the checkbox, and onResume asks the presenter for the checkbox state and the counts. Every
 * presenter reply comes back through onScuess, which picks its branch by the bean's type; onFaile
 * ignores failures.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.topic.WrongPagerAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.topic.WrongNumBean;
import io.dcloud.youxue.bean.topic.WrongSetStateBean;
import io.dcloud.youxue.bean.topic.WrongStateBean;
import io.dcloud.youxue.fragment.WrongTabFragment;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.topic.SubjectWrongPresenter;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WrongActicity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.cb_wrong_top)
    CheckBox cb_wrong_top;

    @BindView(R.id.toolbar_titles)
    TextView toolbar_titles;

    private SubjectWrongPresenter subjectWrongPresenter;

    @BindView(R.id.im_back)
    RelativeLayout im_back;

    private String token;
    private String currentProjectid;

    /**
     * Tab titles. Their count sets how many fragments and tab views initVU creates, and a tab's
     * index is the type handed to its fragment.
     */
    String[] names = {"章节练习", "试卷（历年真题、模拟试卷）"};
    @BindView(R.id.ll_wrong_tab)
    LinearLayout ll_wrong_tab;

    @BindView(R.id.vp_wrong)
    NoScrollViewPager vp_wrong;

    @BindView(R.id.hsv_wrong_tab)
    HorizontalScrollView hsv_wrong_tab;

    @BindView(R.id.tv_wrong_today)
    TextView tv_wrong_today;
    @BindView(R.id.tv_wrong_all)
    TextView tv_wrong_all;

    @BindView(R.id.ll_wrong_all)
    LinearLayout ll_wrong_all;
    @BindView(R.id.ll_wrong_today)
    LinearLayout ll_wrong_today;

    @Override
    protected void initVU() {
        toolbar_titles.setText("错题本");
        // Read once here and later put into the content strings that open DoWrongExActivity.
        token = SharePreferentionUtil.getInstance(this).getSP("token");
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must hold a number, because it is parsed with Integer.parseInt here and in onResume,
        // which throws on null or non-numeric text.
        currentProjectid = SharePreferentionUtil.getInstance(this).getSP("new_pid");

        List<Fragment> list = new ArrayList<>();
        // Builds fragment i and tab view i in the same pass, so each tab's tag equals its pager
        // position.
        for (int i = 0; i < names.length; i++) {
            //将类型传入fragment中
            list.add(new WrongTabFragment().newInstance(i, Integer.parseInt(currentProjectid)));
            //添加Tab 循环生成tab的布局，（每个tab的布局一模一样只是文字不同和点击事件不同就可以在这里写），省时间
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_wrong_tab_index, null, false);
            ll_wrong_tab.addView(inflate);
            //修改下title
            TextView textView_hear_index = inflate.findViewById(R.id.tv_wrong_tab_index);
            textView_hear_index.setText(names[i]);
            inflate.setTag(i);
            View ViewById_index = inflate.findViewById(R.id.view_wrong_tab_index);
            // Only the first tab shows its indicator at start, matching the pager's initial item
            // 0.
            if (i == 0) {
                ViewById_index.setVisibility(View.VISIBLE);
            } else ViewById_index.setVisibility(View.INVISIBLE);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //改变ViewPager的当前item
                    Integer key_index = (Integer) view.getTag();
                    vp_wrong.setCurrentItem(key_index);
                    //修改颜色
                    for (int j = 0; j < ll_wrong_tab.getChildCount(); j++) {
                        View ChildAt = ll_wrong_tab.getChildAt(j);
                        View ChildView_item_int = ChildAt.findViewById(R.id.view_wrong_tab_index);
                        if (key_index == j) {
                            ChildView_item_int.setVisibility(View.VISIBLE);
                        } else {
                            ChildView_item_int.setVisibility(View.INVISIBLE);
                        }
                    }
                    //滚动scrollview
                    onTabClicked(view);
                }
            });


        }
        WrongPagerAdapter simpleFragmentPagerAdapter = new WrongPagerAdapter(getSupportFragmentManager(), list, names);
        vp_wrong.setAdapter(simpleFragmentPagerAdapter);

        cb_wrong_top.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls in onScuess also fire this listener. Only a press by the user
                // sends a new state, so loading the saved state does not send it back to the
                // server.
                if (!buttonView.isPressed()) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // status is 1 when checked and 0 when not.
                map.put("status", cb_wrong_top.isChecked() ? 1 : 0);
                subjectWrongPresenter.setWrongState(returnToken(WrongActicity.this), map);
            }
        });

    }

    @Override
    protected void initDU() {
        // The presenter must exist before onResume and the checkbox listener use it.
        subjectWrongPresenter = new SubjectWrongPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so the state and the counts are reloaded each time
        // the screen is shown again.
        subjectWrongPresenter.getWrongState(returnToken(this));
        Map<String, Object> map = new HashMap<>();
        map.put("project_id", Integer.parseInt(currentProjectid));
        subjectWrongPresenter.getWrongNum(returnToken(this), map);
    }

    public void onTabClicked(View view) {

        int w = hsv_wrong_tab.getScrollX();
        //HorizontalScrollView的可视宽度
        int HorScrollViewWidth = hsv_wrong_tab.getWidth();
        //当前点击的view的中心点到HorizontalScrollView的最左边的距离
        int rightMax = view.getLeft() - HorScrollViewWidth / 2 + view.getWidth() / 2;
        //将点击的tab移到中间(其实就是中间偏左一点)
        hsv_wrong_tab.smoothScrollTo(rightMax, 0);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_wrong;
    }

    @Override
    public void onFaile(String message) {

    }

    @Override
    public void onScuess(Object data) {
        if (data instanceof WrongStateBean) {
            // A non-zero code leaves the checkbox as it is.
            if (((WrongStateBean) data).getCode() == 0) {
                if (((WrongStateBean) data).getData() == 1) {
                    cb_wrong_top.setChecked(true);
                } else {
                    cb_wrong_top.setChecked(false);
                }
            }
        } else if (data instanceof WrongSetStateBean) {
            if (((WrongSetStateBean) data).getCode() != 0) {
                // A failed save flips the checkbox back, undoing the user's press. This setChecked
                // does not resend, because the button is not pressed.
                cb_wrong_top.setChecked(!cb_wrong_top.isChecked());
            }
        } else if (data instanceof WrongNumBean) {
            if (((WrongNumBean) data).getCode() == 0) {
                WrongNumBean.Data wrong_data = ((WrongNumBean) data).getData();
                tv_wrong_all.setText(wrong_data.getTotal());
                tv_wrong_today.setText(wrong_data.getDay());
                // The two rows get listeners only after counts arrive with code 0, so until then
                // tapping them does nothing. Each successful reply replaces the listeners.
                ll_wrong_today.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(WrongActicity.this, DoWrongExActivity.class);
                        // The two content strings differ only in is_today: true for the today row
                        // and false for the all row.
                        intent.putExtra("content", "&is_today=true&t_dotype=3&errType=1&is_see=0&do_at=0&pid=" + currentProjectid + "&token=" + token);
                        startActivity(intent);
                    }
                });
                ll_wrong_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(WrongActicity.this, DoWrongExActivity.class);
                        intent.putExtra("content", "&is_today=false&t_dotype=3&errType=1&is_see=0&do_at=0&pid=" + currentProjectid + "&token=" + token);
                        startActivity(intent);
                    }
                });
            }

        }


    }


}
