/*
 * Shows interest categories from item_u_subject, each with a name and a MultiLineChooseLayout of
 * its project names. The chosen project id is kept in SharedPreferences under "inte_pid". Every
 * bind selects the tag with that id, so the choice survives rebinding and restarts. Tapping a tag
 * stores its id, calls setData(1) to switch into clearing mode and rebind all rows, and then
 * reports the id, name and crm_id to the listener.
 */
package io.dcloud.youxue.adapter.ymine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.YInterestBean;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.view.MultiLineChooseLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣
 */
public class YInterestAdapter extends RecyclerView.Adapter{
    List<YInterestBean.DataBean> info ;
    Context mContext ;
    private ChapterHolder chapterHolder;
    String name;
    private int positions;
    private int size;
    private int tag;



    public YInterestAdapter(List<YInterestBean.DataBean> info , Context context,int size){
        this.info = info;
        this.mContext = context;
        this.size = size;

    }

    /**
     * tag acts as a mode flag: once it is 1, each bind deselects every index before reapplying the
     * stored selection. This class never sets it back to 0.
     */
    public void setData(int tag){
        this.tag = tag;
        notifyDataSetChanged();


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_subject, null);
        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // chapterHolder is overwritten on every bind, so it always refers to the holder bound most
        // recently.
        chapterHolder= (ChapterHolder) holder;
            YInterestBean.DataBean dataBean = info.get(position);
            String name = dataBean.getName();
            chapterHolder.name.setText(name);
            List<YInterestBean.DataBean.ProIdNewListBean> tagBeanList = dataBean.getProject_list();
            List<String> tags = new ArrayList<>();
            // Names are added in project_list order, so index i in the layout matches
            // tagBeanList.get(i) in the click handler.
            for (int i = 0; i < tagBeanList.size(); i++) {
                tags.add(tagBeanList.get(i).getName());
                if (tag==1){
                    chapterHolder.floow.setIndexItemSelected(i,false);
                }

            }
            chapterHolder.floow.setList(tags);
            // The stored id must be a decimal string, since Integer.valueOf throws
            // NumberFormatException otherwise. A missing or empty value skips the reselect
            // entirely.
            String str_id = SharePreferentionUtil.getInstance(mContext).getSP("inte_pid");
            if (!TextUtils.isEmpty(str_id)){
                int inte_pid = Integer.valueOf(str_id);
                // Every tag whose id equals the stored one is selected, in each category row.
                for (int j = 0; j < tagBeanList.size(); j++) {
                    if (inte_pid==tagBeanList.get(j).getId()){
                        chapterHolder.floow.setIndexItemSelected(j);
                    }
                }
            }
            chapterHolder.floow.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
                @Override
                public void onItemClick(int itemPosition, String itemName) {
                    // positions records the last tapped index within the row.
                    int crm_id = tagBeanList.get(itemPosition).getCrm_id();
                    positions = itemPosition;
                    int id = tagBeanList.get(itemPosition).getId();
                    String name = tagBeanList.get(itemPosition).getName();
                    // The rebind that setData(1) starts reads inte_pid, so each row's clearing
                    // pass drops the old choice, and only the newly stored id gets selected again.
                    SharePreferentionUtil.getInstance(mContext).putSP("inte_pid",id +"");
                    setData(1);
                    // Calls mListener directly, so a listener must be set before any tag is
                    // tapped.
                    mListener.OnItemClick(id,name,crm_id);

                }
            });


    }

    @Override
    public int getItemCount() {
        return info.size();
    }


    class ChapterHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final TextView change;
        private final MultiLineChooseLayout floow;


        public ChapterHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            change = itemView.findViewById(R.id.change);
             floow = itemView.findViewById(R.id.mcl_subject);




        }


    }

    private YInterestAdapter.OnItemClickListener mListener ;
    public  interface OnItemClickListener {
        void OnItemClick(int pid,String project_name, int crm_id);
    }

    public void setOnItemClickListener(YInterestAdapter.OnItemClickListener listener){
        this.mListener = listener;
    }
}
