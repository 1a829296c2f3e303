/*
 * Binds each question-bank group to an item_wrong_info row that shows the group's name and
 * question count. It registers the row container as a child-click target, so the hosting screen
 * handles taps through the base adapter's child-click callback.
 */
package io.dcloud.youxue.adapter.topic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.topic.YCollBankBean;

import java.util.List;

public class YReItemAdapter extends BaseQuickAdapter<YCollBankBean.DataBean.SqListBean, BaseViewHolder> {
    public YReItemAdapter(int item_wrong_info, List<YCollBankBean.DataBean.SqListBean> sq_list) {
        super(R.layout.item_wrong_info, sq_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, YCollBankBean.DataBean.SqListBean item) {
        // The count reads 共N题, so a total of 25 shows 共25题.
        helper.setText(R.id.tv_wrong_item_info_name, item.getName()).setText(R.id.tv_wrong_item_info_num, "共" + item.getTotal() + "题");
        helper.addOnClickListener(R.id.rl_wrong_item_info);
    }
}
