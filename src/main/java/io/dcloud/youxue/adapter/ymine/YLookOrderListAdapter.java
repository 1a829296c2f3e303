/*
 * Lists one row per string, labelled with its 1-based index and "协议"; the string contents
 * themselves are not displayed. Clicking a row passes the view and its position to the listener
 * registered through setOnItemClickListener. setData replaces the list and redraws every row.
 */
package io.dcloud.youxue.adapter.ymine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;

import java.util.List;

public class YLookOrderListAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<String> lookOrderBeans ;
    private OnItemClickListener mListener;

    public YLookOrderListAdapter(Context context,List<String> data ){
        mContext=context;
        lookOrderBeans = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_u_order_look, parent, false);
        return  new MyViewHolder(inflate,viewType);
    }

    public void setData( List<String> data){
        lookOrderBeans = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder){
            MyViewHolder myViewHolder=(MyViewHolder)holder;
            // Position 0 shows "1. 协议", position 1 shows "2. 协议", and so on.
            myViewHolder.text.setText((position+1)+". 协议");
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener must be registered before any row is clicked, because mListener
                    // is called without a check. The position is the one captured at bind time.
                    mListener.OnItemClick(view, position);
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor or setData must be non-null.
        return lookOrderBeans.size();
    }



    class MyViewHolder extends RecyclerView.ViewHolder{
       TextView text;
        TextView down_xie;

        public MyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_order_look_text);
            down_xie = itemView.findViewById(R.id.down_xie);

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position) ;

    }
}
