/*
 * Lists project categories, and each row shows the category name above a wrapping flexbox grid of
 * that category's projects. Every bind builds a new YAllDetailAdapter for the row and hands it the
 * category's project list together with the whole info list, the shared submit button and the
 * activity. Picks and the three-item limit are therefore counted across all categories.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.YInterestBean;

import java.util.ArrayList;
import java.util.List;

public class YAllProAdapter extends RecyclerView.Adapter {

    Context mContext;
    List<YInterestBean.DataBean> info;
    private  int size;
    private final TextView submit;
    private final Activity activity;
    private int tag;
    private int positions;
    private OnItemClickListener mListener;

    List<YInterestBean.DataBean> listData;
    private ChapterHolder holder1;
    private int p_id1;
    String name;
    public YAllProAdapter(List<YInterestBean.DataBean> info, Context mContext, int size, TextView submit, Activity activity) {
        this.info = info;
        this.mContext = mContext;
        this.size = size;
        this.submit = submit;
        this.activity = activity;
        listData = new ArrayList<>();
    }

   /**
    * Stores tag and rebinds all rows, which builds fresh inner adapters that restore checks from
    * the saved like_list.
    */
   public void setData(int tag){
        this.tag=tag;
       notifyDataSetChanged();
   }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_allpro, null);
        return new ChapterHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // holder1 keeps only the most recently bound row.
        holder1 = (ChapterHolder)holder;
        YInterestBean.DataBean courseListBean = info.get(position);
        int p_id = courseListBean.getId();
        String name = courseListBean.getName();
        holder1.name.setText(name);
        List<YInterestBean.DataBean.ProIdNewListBean> project_list = courseListBean.getProject_list();
        // Passing info as listAll lets the inner adapter count and submit picks from every
        // category; its constructor first marks each bean in project_list unchecked.
        YAllDetailAdapter adapter = new YAllDetailAdapter(mContext,project_list,info,submit,activity);
        // Items flow left to right and wrap onto new lines; vertical scrolling is turned off so
        // the grid does not scroll on its own inside the outer list.
        FlexboxLayoutManager manager=new FlexboxLayoutManager(mContext, FlexDirection.ROW,FlexWrap.WRAP){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder1.floow.setLayoutManager(manager);

        holder1.floow.setAdapter(adapter);

    }

    public void getData(){
        Log.e("tag", "getData: "+listData.toString());
    }


    @Override
    public int getItemCount() {
        return info.size();
    }

    class ChapterHolder  extends RecyclerView.ViewHolder{
        private final TextView name;
        private final TextView change;
        private final RecyclerView floow;


        public ChapterHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            change = itemView.findViewById(R.id.change);
            floow = itemView.findViewById(R.id.recyc);
        }

    }
    public interface OnItemClickListener {
        void OnItemClick(int p_id, String name);
        void OnItemClicks(int p_id,View view);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
