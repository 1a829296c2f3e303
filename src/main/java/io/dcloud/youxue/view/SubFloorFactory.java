package io.dcloud.youxue.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.QuestListBean;
import io.dcloud.youxue.util.DateUtil;

/**
 * Builds one floor of a FloorView: a follow-up or an answer under a question, with its time.
 */
public class SubFloorFactory {

    public View buildSubFloor(QuestListBean.DataBean.QuesBean.RepsBean rep, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_floor, parent, false);
        TextView content = view.findViewById(R.id.tv_sub_floor_content);
        TextView time = view.findViewById(R.id.tv_sub_floor_time);
        content.setText(rep.getContent());
        time.setText(DateUtil.getStringTime(rep.getAt()));
        return view;
    }
}
