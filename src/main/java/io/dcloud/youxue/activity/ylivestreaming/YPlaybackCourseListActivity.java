/*
 * Declares a playback course list screen whose views are bound from its layout. The views are a
 * header image, title and container, a refreshable RecyclerView with a classic footer, and a
 * network-error panel with an image, two texts and a retry text. Both initVU and initDU have empty
 * bodies, so the screen shows the inflated layout as it is.
 */
package io.dcloud.youxue.activity.ylivestreaming;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ylive.YPlaybackCourseListAdapter;
import io.dcloud.youxue.base.BaseActivity;

public class YPlaybackCourseListActivity extends BaseActivity {
    @BindView(R.id.copy_sow_catalogue_img)
    ImageView copySowCatalogueImg;
    @BindView(R.id.copy_sow_catalogue_title)
    TextView copySowCatalogueTitle;
    @BindView(R.id.copy_sow_catalogue_rl)
    RelativeLayout copySowCatalogueRl;
    @BindView(R.id.copy_sow_catalogue_recycler_view)
    RecyclerView copySowCatalogueRecyclerView;
    @BindView(R.id.copy_sow_catalogue_foot)
    ClassicsFooter copySowCatalogueFoot;
    @BindView(R.id.copy_sow_catalogue_refreshLayout)
    SmartRefreshLayout copySowCatalogueRefreshLayout;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;

    private YPlaybackCourseListAdapter yPlaybackCourseListAdapter;

    @Override
    protected void initVU() {

    }

    @Override
    protected void initDU() {

    }

    @Override
    public int getActivityLayoutId() {
        // This layout must hold all eleven ids that YPlaybackCourseListActivity_ViewBinding
        // resolves; a missing id or a view of the wrong type throws during binding.
        return R.layout.activity_u_playback_course_list;
    }
}
