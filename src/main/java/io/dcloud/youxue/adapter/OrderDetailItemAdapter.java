/*
 * Shows each order entry's class names, cla_cname and cla_pname, in one row.
 */
package io.dcloud.youxue.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.OrderInfo;

import java.util.List;

public class OrderDetailItemAdapter extends BaseQuickAdapter<OrderInfo.orderBean,BaseViewHolder> {
    public OrderDetailItemAdapter(int layoutResId, List<OrderInfo.orderBean> data) {
        // Every row uses the order_detail_info layout.
        super(R.layout.order_detail_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo.orderBean orderBean) {
        helper.setText(R.id.tv_order_detail_project,orderBean.getCla_cname()).setText(R.id.class_name,orderBean.getCla_pname());
    }
}
