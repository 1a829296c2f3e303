/*
 * Shows collected questions grouped by type_id in an expandable list, with exactly one child row
 * per group that holds a RecyclerView of YReItemAdapter items. Tapping an item opens YDoExActivity
 * directly, except for chapter practice (type 2). For chapter practice, it first asks
 * YBankCollPresenter for a tq_id using the item's nid. The presenter reports back through onScuess
 * or onFaile, because this adapter is its view. The temptype field carries the group type from
 * that request to the response handler.
 */
package io.dcloud.youxue.adapter.topic;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ydoexeces.YDoCollActivity;
import io.dcloud.youxue.activity.ydoexeces.YDoExActivity;
import io.dcloud.youxue.bean.topic.CollSubjectInfoBean;
import io.dcloud.youxue.bean.topic.YCollBankBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.topic.YBankCollPresenter;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's view contract so that network results for chapter items come back
 * into this adapter.
 */
public class YDoCollAdapter extends BaseExpandableListAdapter  implements Contract.BaseView {
    /**
     * Computed once at construction; every group and child view is forced to this width.
     */
    private final int screenWidth;
    /**
     * Passed unchanged to getNidData with each chapter-item request.
     */
    Map<String, Object> headMap;
    List<YCollBankBean.DataBean> grouplist ;
    YDoCollActivity collActivity;
    private ExpandableListView expandableListView;
    /**
     * Written just before a chapter request and read in onScuess. Only the latest value is kept.
     */
    private  int temptype;//临时type ID值
    public YDoCollAdapter(List<YCollBankBean.DataBean> grouplist, YDoCollActivity collActivity, ExpandableListView expandableListView, Map<String, Object> headMap){
        this.headMap = headMap;
        this.grouplist = grouplist;
        this.collActivity = collActivity;
        this.expandableListView = expandableListView;
       screenWidth = collActivity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Swaps in the new list and invalidates the data set so the list rebuilds all of its rows.
     */
    public void setData(List<YCollBankBean.DataBean> grouplist) {
        this.grouplist = grouplist;
        notifyDataSetInvalidated();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child; that child's RecyclerView shows the whole group list.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
    @Override
    public int getGroupCount() {
        return grouplist.size();
    }
    @Override
    public Object getGroup(int groupPosition) {
        return grouplist.get(groupPosition);
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
         ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_wrong, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The final 0 is the view-type argument of AbsListView.LayoutParams; the width is pinned
        // to the screen.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        convertView.setLayoutParams(layoutParams);
        if (grouplist!= null && grouplist.size() > 0){
            int type_id = grouplist.get(groupPosition).getType_id();
            // Maps type_id to a label: 1 past papers, 2 chapter practice, 3 mock papers, 4 and 5
            // unknown, 6 monthly exam, 7 frequent errors, 8 frequent points. Any other value
            // leaves the label from a recycled view unchanged.
            if (type_id == 1){//历年真题
                viewHolder.names.setText("历年真题");
            }else if(type_id == 2){//章节练习
                viewHolder.names.setText("章节练习");
            }else if(type_id == 3){//模拟试卷
                viewHolder.names.setText("模拟试卷");
            }else if(type_id == 4){//未知

                viewHolder.names.setText("未知");
            }else if(type_id == 5){//未知
                viewHolder.names.setText("未知");
            }else if(type_id == 6){//月考
                viewHolder.names.setText("月考");

            }else if(type_id == 7){//高频错题
                viewHolder.names.setText("高频错题");
            }else if(type_id == 8){//高频考点
                viewHolder.names.setText("高频考点");
            }
            viewHolder.img_select.setVisibility(View.VISIBLE);
            // Binding always hides bottom_views; only the click handler makes it visible.
            viewHolder.bottom_views.setVisibility(View.GONE);
            Log.e("tag", "getGroupView: "+viewHolder.names.getText().toString()+"=="+type_id);
        }
         ViewHolder finalViewHolder = viewHolder;
        viewHolder.lin_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isExpanded is the state captured at bind time, so a tap inverts the state that
                // was last rendered.
                if (isExpanded) {
                    finalViewHolder.bottom_views.setVisibility(View.GONE);
                    finalViewHolder.img_select.setBackground(collActivity.getResources().getDrawable(R.mipmap.u_live_he));
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    finalViewHolder.bottom_views.setVisibility(View.VISIBLE);
                    finalViewHolder.img_select.setBackground(collActivity.getResources().getDrawable(R.mipmap.u_live_zhan));
                    // The click already runs on the UI thread, so this executes immediately. The
                    // deferred notify requests a rebind after expanding.
                    collActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            expandableListView.expandGroup(groupPosition);
                            expandableListView.deferNotifyDataSetChanged();
                        }
                    });
                }
            }
        });
        return convertView;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderDetail viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail, parent ,false);
            viewHolder = new ViewHolderDetail(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderDetail) convertView.getTag();
        }
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        convertView.setLayoutParams(layoutParams);
        // Each group's items come from the bean's own list. A null bean leaves the recycled child
        // view unchanged.
        YCollBankBean.DataBean data = grouplist.get(groupPosition);
        if(data != null){
            List<YCollBankBean.DataBean.SqListBean> sq_list = data.getList();
            YReItemAdapter yReItemAdapter = new YReItemAdapter(1, sq_list);
            if(viewHolder.project != null){
                viewHolder.project.setLayoutManager(new LinearLayoutManager(collActivity));
                viewHolder.project.setAdapter(yReItemAdapter);
            }
            yReItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        case R.id.rl_wrong_item_info:
                            if (OtherUtils.isFastClick()){//防止快速点击
                                int nid = sq_list.get(position).getNid();
                                // Chapter items cannot open directly. The nid is sent to the
                                // presenter, and the launch happens in onScuess once a tq_id is
                                // returned.
                                if (data.getType_id() == 2){//章节练习
                                    temptype = data.getType_id();
                                    // A new presenter is created for every tap, with this adapter
                                    // as its callback view.
                                    YBankCollPresenter yBankCollPresenter = new YBankCollPresenter(YDoCollAdapter.this);
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("nid",nid);
                                    yBankCollPresenter.getNidData(headMap,params);
                                }else {
                                    // Other types open directly with tag 4 and the item's nid as
                                    // n_id. The remaining extras match those set in onScuess.
                                    Intent intent = new Intent(collActivity, YDoExActivity.class);//进入做题界面
                                    intent.putExtra("t_dotype", 2);//做题类型2
                                    intent.putExtra("type", data.getType_id());//type_id
                                    intent.putExtra("tag",4);
                                    intent.putExtra("n_id", nid);
                                    intent.putExtra("style",2);
                                    intent.putExtra("h_type",1);
                                    intent.putExtra("s_type","[-1]");
                                    collActivity.startActivity(intent);
                                }
                            }
                            break;
                    }
                }
            });
            yReItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Log.e("tag", "onItemClick: ");
                    String name = sq_list.get(position).getName();
                }
            });
        }
        return convertView;
    }

    @Override
    public void onScuess(Object o) {
        // Only handles CollSubjectInfoBean. Code 0 with a tq_id above 0 opens YDoExActivity with
        // tag 3, tq_id and the saved temptype. Code 0 with null data or a tq_id of 0 or less does
        // nothing.
        if (o instanceof CollSubjectInfoBean){
            CollSubjectInfoBean bean = (CollSubjectInfoBean) o;
            if (bean.getCode() == 0){
                CollSubjectInfoBean.DataBean data = bean.getData();
                if (data != null){
                    int tq_id = data.getTq_id();
                    if (tq_id >0){
                        Intent intent = new Intent(collActivity, YDoExActivity.class);//进入做题界面
                        intent.putExtra("t_dotype", 2);//做题类型2
                        intent.putExtra("type", temptype);
                        intent.putExtra("tq_id",  tq_id);
                        intent.putExtra("tag",3);
                        intent.putExtra("style",2);
                        intent.putExtra("h_type",1);
                        intent.putExtra("s_type","[-1]");
                        collActivity.startActivity(intent);
                    }
                }
            }else if (bean.getCode() == -5){//重新登录
                collActivity.startLogin(collActivity, String.valueOf(bean.getCode()));//重新登录
            }else {
                ToastUtil.showText(collActivity,bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // Request failures only show the message; no state is reset.
        ToastUtil.showText(collActivity, msg);
    }

    /**
     * Only the RecyclerView is looked up; it hosts the group's item list.
     */
    static class ViewHolderDetail {
        RecyclerView  project;
        TextView class_name;
        public ViewHolderDetail(View convertView) {
            project = convertView.findViewById(R.id.rv_order_detail);

        }
    }

    /**
     * Holds the header views: the label, the arrow image, the expandable area (bottom_views) and
     * the tap target (lin_expand).
     */
    static class ViewHolder {
        ImageView img_select;
        TextView name ;
        TextView names ;
        private View bottom_view;
        private View bottom_views;
        LinearLayout lin_expand;
        public ViewHolder(View convertView) {
            name = convertView.findViewById(R.id.tv_new_wrong_name);
            names = convertView.findViewById(R.id.names);
            bottom_view = convertView.findViewById(R.id.bottom_view);
            bottom_views = convertView.findViewById(R.id.bottom_views);
            img_select = convertView.findViewById(R.id.sta_imag);
            lin_expand = convertView.findViewById(R.id.lin_expand);
        }
    }
}
