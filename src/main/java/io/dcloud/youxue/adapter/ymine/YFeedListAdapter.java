/*
 * Renders feedback entries from item_u_feed. Each entry shows folded content text limited to three
 * lines, a formatted time, a four-column grid of type labels and up to three picture thumbnails.
 * The labels come from the comma-joined type string and feed a new YFeedItemAdapter on every bind.
 * Pictures load through Glide into three fixed image views. Tapping one opens PhotoViewActivity
 * with the whole URL list and that slot's index. setData replaces the list by reference and
 * redraws all rows.
 */
package io.dcloud.youxue.adapter.ymine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.PhotoViewActivity;
import io.dcloud.youxue.bean.mine.YFeedListBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.view.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈列表
 */
public class YFeedListAdapter extends RecyclerView.Adapter  {

    private Context mContext;
    private List<YFeedListBean.DataBean> data ;
    public YFeedListAdapter (Context mContext, List<YFeedListBean.DataBean> data  ){
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_u_feed,parent,false);

        return new MyViewHolder(view,viewType);
    }

    public void setData(List<YFeedListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder){
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.read_more.setMaxLines(3);
            myViewHolder.read_more.setFoldContent(data.get(position).getContent());
            // The raw at value is turned into display text by DateUtil.getStringTimes.
            String stringTimes = DateUtil.getStringTimes(data.get(position).getAt());
           myViewHolder.time.setText(stringTimes);
            YFeedListBean.DataBean dataBean = data.get(position);
            String type_arr = dataBean.getType();
            // Splitting on commas turns "a,b,c" into three labels. An empty string still yields
            // one empty label, and a null type throws here.
            String[] split = type_arr.split(",");
            List<String> typelist = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                typelist.add(split[i]);
            }
            // A fresh adapter and a four-column GridLayoutManager are attached on every bind, so a
            // recycled holder never keeps the previous row's labels.
            YFeedItemAdapter yFeedItemAdapter = new YFeedItemAdapter(mContext,typelist);
            myViewHolder.recy.setLayoutManager(new GridLayoutManager(mContext,4));
            myViewHolder.recy.setAdapter(yFeedItemAdapter);

            List<String> pic_urls = dataBean.getUrls();
            if (pic_urls!=null&&pic_urls.size()>0){
                // the holder may have been recycled from a row without pictures
                myViewHolder.lin_img.setVisibility(View.VISIBLE);
                // Both extra slots are re-enabled first, so a holder disabled for a one- or
                // two-picture row becomes tappable again. The branches below then disable only the
                // slots they leave empty.
                myViewHolder.img_two.setEnabled(true);
                myViewHolder.img_three.setEnabled(true);
                // With one URL, slots two and three are cleared and disabled. Loading a null model
                // clears them, which drops any image Glide put there for an earlier row. Disabling
                // them stops a tap from opening the viewer at an index with no picture. For
                // example, ["u0"] shows u0 in img_one and leaves the other two blank and disabled.
                if (pic_urls.size()==1){
                    myViewHolder.img_two.setEnabled(false);
                    myViewHolder.img_three.setEnabled(false);
                    Glide.with(mContext).load((String) null).into(myViewHolder.img_two);
                    Glide.with(mContext).load((String) null).into(myViewHolder.img_three);
                    Glide.with(mContext).load(pic_urls.get(0)).into(myViewHolder.img_one);

                }else if (pic_urls.size()==2){
                    myViewHolder.img_three.setEnabled(false);
                    Glide.with(mContext).load((String) null).into(myViewHolder.img_three);
                    Glide.with(mContext).load(pic_urls.get(0)).into(myViewHolder.img_one);
                    Glide.with(mContext).load(pic_urls.get(1)).into(myViewHolder.img_two);

                }else if (pic_urls.size()==3){
                    Glide.with(mContext).load(pic_urls.get(0)).into(myViewHolder.img_one);
                    Glide.with(mContext).load(pic_urls.get(1)).into(myViewHolder.img_two);
                    Glide.with(mContext).load(pic_urls.get(2)).into(myViewHolder.img_three);

                }

            }else {
                myViewHolder.lin_img.setVisibility(View.GONE);
            }
            // Each slot's listener passes the full URL list, its own index as currentPosition (0,
            // 1 or 2) and type 1. The list must be an ArrayList for the cast to succeed. The
            // listener captures pic_urls from this bind, so it always opens the pictures of the
            // row the holder currently shows.
            myViewHolder.img_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                    intent.putExtra("currentPosition", 0);
                    intent.putExtra("type",1);
                    mContext.startActivity(intent);
                }
            });
            myViewHolder.img_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                    intent.putExtra("currentPosition", 1);
                    intent.putExtra("type",1);
                    mContext.startActivity(intent);
                }
            });
            myViewHolder.img_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) pic_urls);
                    intent.putExtra("currentPosition", 2);
                    intent.putExtra("type",1);
                    mContext.startActivity(intent);
                }
            });


        }

    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the views of one feedback row, looked up once when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        private final ExpandTextView read_more;
        private final ImageView img_one;
        private final ImageView img_two;
        private final ImageView img_three;
        private final RecyclerView recy;
        private final TextView time;
        LinearLayout lin_img;
        public MyViewHolder(View itemView,int viewType) {
            super(itemView);
            read_more = itemView.findViewById(R.id.read_more);
            img_one = itemView.findViewById(R.id.img_one);
            img_two = itemView.findViewById(R.id.img_two);
            img_three = itemView.findViewById(R.id.img_three);
            recy = itemView.findViewById(R.id.rv_item_feed);
            time = itemView.findViewById(R.id.tv_feef_time);
            lin_img = itemView.findViewById(R.id.lin_img);


        }

    }

    private OnItemClickListener mListener ;
    public  interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
}
