/*
 * Drives an expandable list of wrong-question categories, where each group is a chapter, paper or
 * monthly-exam bean and each group has exactly one child row. The child row is a RecyclerView that
 * lists that group's sub-items through WrongItemAdapter. setClildData attaches a loaded child list
 * to a group bean. Until a bean has a child list, tapping its header is passed to the OnItemClick
 * listener (or shows a toast when the count is zero) instead of expanding. Once loaded, the header
 * toggles the group, and the two buttons on each child item open DoWrongExActivity with a
 * query-string "content" extra.
 */
package io.dcloud.youxue.adapter.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ydoexeces.DoWrongExActivity;
import io.dcloud.youxue.bean.topic.WrongMenuChildBean;
import io.dcloud.youxue.bean.topic.WrongShiJuanMenuBean;
import io.dcloud.youxue.bean.topic.WrongYueKaoMenuBean;
import io.dcloud.youxue.bean.topic.WrongZhangJieMenuBean;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Only WrongZhangJieMenuBean.Data, WrongShiJuanMenuBean.Data and WrongYueKaoMenuBean.Data produce
 * content. For any other element type, the header text is not set and the child RecyclerView gets
 * an empty list.
 */
public class WrongAdapter<T> extends BaseExpandableListAdapter {
    /**
     * Held by reference, so setClildData writes into the caller's own bean objects.
     */
    public List<T> grouplist ;
    private final String token;
    /**
     * Read once at construction and used as the sid for paper (ShiJuan) groups only.
     */
    int selectSid;
    Activity activity;
    OnItemClick onItemClick;
    /**
     * Sent as the pid parameter in every launched exercise.
     */
    private final int currentProjectid;

    public  interface  OnItemClick{
        /**
         * itemId is the bean's subject id for chapters, its type id for papers and its id for
         * monthly exams. isExpanded is the state captured when the header was last bound, not the
         * state at tap time.
         */
        void onItemClick(ViewHolder rlWrong, int itemId,int parentPosition,boolean isExpanded);
    }
     public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private ExpandableListView expandableListView;

    public WrongAdapter(List<T> grouplist, Activity activity, ExpandableListView expandableListView,int currentProjectid){
        // The "new_sid" preference must hold integer text, otherwise parseInt throws
        // NumberFormatException and the adapter is never built.
        selectSid =  Integer.parseInt(SharePreferentionUtil.getInstance(activity).getSP("new_sid"));
        token = SharePreferentionUtil.getInstance(activity).getSP("token");
        this.currentProjectid = currentProjectid;
        this.grouplist = grouplist;
        this.activity = activity;
        this.expandableListView = expandableListView;
        activity.getWindowManager().getDefaultDisplay();
    }

    /**
     * Does nothing when the group is not one of the three bean types. It does not call
     * notifyDataSetChanged, so the new list appears the next time the child view is bound.
     */
    public void setClildData(int groupPosition, List<WrongMenuChildBean.Data> list) {
        T t = grouplist.get(groupPosition);
        if (t instanceof WrongZhangJieMenuBean.Data){
            ((WrongZhangJieMenuBean.Data) t).setData(list);
        }else if (t instanceof WrongShiJuanMenuBean.Data){
            ((WrongShiJuanMenuBean.Data) t).setData(list);
        }else if (t instanceof WrongYueKaoMenuBean.Data){
            ((WrongYueKaoMenuBean.Data) t).setData(list);
        }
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
    public int getChildrenCount(int groupPosition) {
        // Always one child: the single child view hosts a RecyclerView with all of the group's
        // items. The list of items is never exposed as separate children.
        return 1;
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Not used for binding; getChildView reads the items from the group bean instead.
        return 1;
    }
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,  final ViewGroup parent) {
        ViewHolderDetail viewHolder;
        int createType = 0;
        // Standard view recycling: the holder is created once per inflated view and read back from
        // the tag afterwards.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_detail, parent ,false);
            viewHolder = new ViewHolderDetail(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderDetail) convertView.getTag();
        }
        T t = grouplist.get(groupPosition);
        if(t != null){
            // Starts as an empty list so the item adapter always receives a list, even for an
            // unknown bean type.
            List<WrongMenuChildBean.Data> sq_list  = new ArrayList<>();
            int currentSid =0;
            // Chapter groups use type_id 2 and the bean's own subject id. Paper groups use the
            // bean's type_id and selectSid. Monthly-exam groups leave type 0 and sid 0.
            if (t instanceof WrongZhangJieMenuBean.Data){
                createType =2;
                WrongZhangJieMenuBean.Data t1 = (WrongZhangJieMenuBean.Data)t;
                sq_list = t1.getData();
                currentSid =  t1.getSubject_id();
            }else if(t instanceof WrongShiJuanMenuBean.Data){
                WrongShiJuanMenuBean.Data t1 = (WrongShiJuanMenuBean.Data)t;
                createType = t1.getType_id();
                sq_list = t1.getData();
                currentSid = selectSid;
            }else if(t instanceof WrongYueKaoMenuBean.Data){
                WrongYueKaoMenuBean.Data t1 = (WrongYueKaoMenuBean.Data)t;
                sq_list = t1.getData();
            }
            // A new item adapter is created on every bind and attached to the possibly recycled
            // RecyclerView, replacing whatever it showed before.
            WrongItemAdapter  wrongItemAdapter = new WrongItemAdapter(R.layout.item_wrong_info1, sq_list);
            if(viewHolder.project != null){
                viewHolder.project.setLayoutManager(new LinearLayoutManager(activity));
                viewHolder.project.setAdapter(wrongItemAdapter);
            }
            // Final copies are needed because the anonymous click listener can only capture
            // effectively final locals.
            List<WrongMenuChildBean.Data> finalSq_list = sq_list;
            int finalCreateType = createType;
            int finalCurrentSid = currentSid;
            wrongItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        // "View all" opens t_dotype=4 for the item's exam_id with is_see=1 and
                        // show_err=1. For example, a chapter group with subject 12, an item with
                        // exam_id 5 and project 3 gives
                        // "&t_dotype=4&type_id=2&exam_id=5&errType=2&is_see=1&do_at=0&pid=3&sid=12&show_err=1&s_type=[-1]&token=…".
                        case R.id.ll_wrong_child_look://所有错题
                            // The launch happens only when OtherUtils.isFastClick returns true, so
                            // repeated taps inside its window are dropped.
                            if (OtherUtils.isFastClick()){//防止快速点击
                                WrongMenuChildBean.Data dataBean = finalSq_list.get(position);
                                Intent intent = new Intent(activity, DoWrongExActivity.class);
                                intent.putExtra("content","&t_dotype=4&type_id="+ finalCreateType +"&exam_id="+dataBean.getExam_id()+
                                        "&errType="+2+"&is_see=1&do_at=0&pid="+ currentProjectid +"&sid="+ finalCurrentSid +"&show_err=1&s_type="+
                                        "[-1]"+"&token="+token);
                                activity.startActivity(intent);
                            }
                            break;
                        // Opens t_dotype=3 keyed by the item's id as topic_id, with is_see=0 and
                        // no exam_id.
                        case R.id.ll_wrong_child_destroy:
                            if (OtherUtils.isFastClick()){//防止快速点击
                                WrongMenuChildBean.Data dataBean1 = finalSq_list.get(position);
                                Intent intent1 = new Intent(activity, DoWrongExActivity.class);
                                intent1.putExtra("content", "&t_dotype=3&type_id="+ finalCreateType +"&topic_id="+dataBean1.getId()+"&errType="+2+
                                        "&is_see=0&do_at="+ 0 +"&pid="+ currentProjectid +"&sid="+ finalCurrentSid +"&token="+token);
                                activity.startActivity(intent1);
                            }
                            break;
                    }
                }
            });
            wrongItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        }
        return convertView;
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself is not selectable; all clicks are handled by the item buttons
        // inside the RecyclerView.
        return false;
    }
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int errorSize=0;
        int subject_id = 0;
        if (convertView == null) {
            // With a null root, the attachToRoot flag has no effect and the XML root's layout
            // params are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong, null, true);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
         ViewHolder finalViewHolder = viewHolder;
        T t = grouplist.get(groupPosition);
        // Fills the title and "N道题" count, and captures the count and id that the header click
        // needs.
        if (t instanceof WrongZhangJieMenuBean.Data) {
            WrongZhangJieMenuBean.Data t1 = (WrongZhangJieMenuBean.Data) t;
            errorSize = t1.getCount();
            subject_id = t1.getSubject_id();
            viewHolder.name.setText(t1.getSubject_name());
            viewHolder.errorNum.setText(t1.getCount()+"道题");
        } else if (t instanceof WrongShiJuanMenuBean.Data) {
            WrongShiJuanMenuBean.Data t1 = (WrongShiJuanMenuBean.Data) t;
            errorSize = t1.getCount();
            subject_id = t1.getType_id();
            viewHolder.name.setText(t1.getType_name());
            viewHolder.errorNum.setText(t1.getCount()+"道题");
        } else if (t instanceof WrongYueKaoMenuBean.Data) {
            WrongYueKaoMenuBean.Data t1 = (WrongYueKaoMenuBean.Data) t;
            errorSize = t1.getCount();
            subject_id = t1.getId();
            viewHolder.name.setText(t1.getName());
            viewHolder.errorNum.setText(t1.getCount()+"道题");
        }
        viewHolder.imgSelect.setVisibility(View.VISIBLE);
        // Restyles on every bind because views are recycled. Expanded uses the _top background, a
        // 1dp bottom margin and the open arrow; collapsed uses a 5dp margin and the closed arrow.
        viewHolder.rlWrong.setBackgroundResource(isExpanded ? R.drawable.iv_wrong_item_top : R.drawable.iv_wrong_item);
        LinearLayout.LayoutParams bindParams = (LinearLayout.LayoutParams) viewHolder.rlWrong.getLayoutParams();
        bindParams.bottomMargin = DensityUtil.dp2px(activity, isExpanded ? 1 : 5);
        viewHolder.rlWrong.setLayoutParams(bindParams);
        viewHolder.imgSelect.setImageResource(isExpanded ? R.mipmap.iv_arrow_wrong_kai : R.mipmap.iv_arrow_wrong_he);
        int finalErrorSize1 = errorSize;
        int finalSubject_id1 = subject_id;
        viewHolder.rlWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child list is read at tap time rather than at bind time, so a list stored by
                // setClildData after binding is seen here.
                List<WrongMenuChildBean.Data> finalData = null;
                if (t instanceof WrongZhangJieMenuBean.Data){
                    finalData = ((WrongZhangJieMenuBean.Data) t).getData();
                }else if (t instanceof WrongShiJuanMenuBean.Data){
                    finalData = ((WrongShiJuanMenuBean.Data) t).getData();
                }else if (t instanceof WrongYueKaoMenuBean.Data){
                    finalData = ((WrongYueKaoMenuBean.Data) t).getData();
                }
                // A null list means the children are not loaded yet. With a count above zero the
                // listener receives the header holder and id; with a count of 0 the toast reports
                // that there is no wrong-question data.
                if (finalData == null){
                    if (finalErrorSize1 >0){//有错题数据
                        if (onItemClick != null){
                            onItemClick.onItemClick(finalViewHolder, finalSubject_id1, groupPosition, isExpanded);
                        }
                    }else {
                        ToastUtil.showText(activity,"暂无错题数据");
                    }
                    return;
                }
                // The header visuals are updated immediately, before the list rebinds, so the
                // toggle shows without waiting for getGroupView.
                if (isExpanded) {
                        finalViewHolder.rlWrong.setBackgroundResource(R.drawable.iv_wrong_item);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)finalViewHolder.rlWrong.getLayoutParams();
                        params.bottomMargin= DensityUtil.dp2px(activity,5);
                        finalViewHolder.rlWrong.setLayoutParams(params);
                        finalViewHolder.imgSelect.setImageResource(R.mipmap.iv_arrow_wrong_he);
                        expandableListView.collapseGroup(groupPosition);
                } else {
                        finalViewHolder.rlWrong.setBackgroundResource(R.drawable.iv_wrong_item_top);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)finalViewHolder.rlWrong.getLayoutParams();
                        params.bottomMargin= DensityUtil.dp2px(activity,1);
                        finalViewHolder.rlWrong.setLayoutParams(params);
                        finalViewHolder.imgSelect.setImageResource(R.mipmap.iv_arrow_wrong_kai);
                        // Click handlers already run on the UI thread, so runOnUiThread executes
                        // this right away. The deferred notify then asks the list to rebind after
                        // expanding.
                        activity.runOnUiThread(new Runnable() {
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

    /**
     * Public because instances are passed out through OnItemClick.
     */
    public static class ViewHolder {
        public TextView name;
        public TextView errorNum;
        public ImageView imgSelect;
        public RelativeLayout rlWrong;
        public ViewHolder(View convertView) {
            name = convertView.findViewById(R.id.tv_wrong_main_names);
            errorNum = convertView.findViewById(R.id.tv_wrong_main_num);
            imgSelect = convertView.findViewById(R.id.iv_wrong_main_state);
            rlWrong =  convertView.findViewById(R.id.rl_main_wrong);
        }
    }

     static class ViewHolderDetail {
         RecyclerView  project;
        TextView class_name;

        public ViewHolderDetail(View convertView) {
            project = convertView.findViewById(R.id.rv_wrong_detail);

        }
    }
}
