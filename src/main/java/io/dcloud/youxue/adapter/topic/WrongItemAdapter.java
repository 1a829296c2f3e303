/*
 * Binds one WrongMenuChildBean.Data row per item, showing its name and "N道题" count. It registers
 * the "look" and "destroy" buttons so their taps reach whatever OnItemChildClickListener the
 * owning adapter sets, as WrongAdapter does.
 */
package io.dcloud.youxue.adapter.topic;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.topic.WrongMenuChildBean;

import java.util.List;

public class WrongItemAdapter extends BaseQuickAdapter<WrongMenuChildBean.Data, BaseViewHolder> {

    public WrongItemAdapter(int layoutResId, List<WrongMenuChildBean.Data> datalist) {
        super(layoutResId, datalist);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongMenuChildBean.Data dataList) {
        //设置数据

        helper.setText(R.id.tv_wrong_child_title,dataList.getName());
        helper.setText(R.id.tv_wrong_child_name,dataList.getCount() + "道题");
        Log.e("tag", "convert: "+dataList);
        //设置点击事件
        helper.addOnClickListener(R.id.ll_wrong_child_destroy);
        helper.addOnClickListener(R.id.ll_wrong_child_look);

    }
}
