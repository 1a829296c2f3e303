/*
 * Shows each course resource's s_name in a row and registers the row's two buttons for child
 * clicks.
 */
package io.dcloud.youxue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.CourseResoureBean;

import java.util.List;

public class CourseResouceAdapter extends BaseQuickAdapter<CourseResoureBean.DateBean.ListBean,BaseViewHolder> {
    public CourseResouceAdapter(int layoutResId, List<CourseResoureBean.DateBean.ListBean> data) {
        // Every row uses the item_course_resouce layout.
        super(R.layout.item_course_resouce, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseResoureBean.DateBean.ListBean courseResoureBean_item) {
        helper.setText(R.id.tv_course_resouce_name,courseResoureBean_item.getS_name());
        // These clicks reach the adapter's child-click listener, not the row click listener.
        helper.addOnClickListener(R.id.ready_study);
        helper.addOnClickListener(R.id.cancel_coll);
    }
}
