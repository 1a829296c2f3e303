/*
 * Shows contract rows from item_u_contract: the class name, the bill number after a "合同编号:" label,
 * and a Chinese status text chosen from the sign state. Only a signed contract, state 2, gets a
 * visible link for viewing the agreement. Taps on that link go to the listener set through
 * setOnItemClickListener. Rows come from the list passed to the constructor, and getItemCount
 * follows its size.
 */
package io.dcloud.youxue.adapter.ymine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.ContractBean;

import java.util.List;

//我的合同
public class YContractListAdapter extends RecyclerView.Adapter  {

    private Context mContext;
    private List<ContractBean.DataList> data ;
    public YContractListAdapter (Context mContext, List<ContractBean.DataList> data,String phone  ){
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_u_contract,parent,false);

        return new MyViewHolder(view,viewType);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (holder instanceof MyViewHolder){
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                // The row's record is read once and reused for every field below.
                ContractBean.DataList datas = data.get(position);
                myViewHolder.tvClassName.setText(datas.getClass_name());
                myViewHolder.tvOrderId.setText("合同编号:"+datas.getBill_number());
                // Maps sign_state as follows: 1 is unsigned, 2 signed, 3 termination in progress,
                // 4 terminated, 5 signing and 7 refused. Any other value, 6 included, shows "未知".
                int state = datas.getSign_state();
                if(state==1){
                    myViewHolder.tvState.setText("未签署");
                }else if(state==2){
                    myViewHolder.tvState.setText("已签署");
                }else if(state==3){
                    myViewHolder.tvState.setText("合同解约中");
                }else if(state==4){
                    myViewHolder.tvState.setText("合同已解约");
                }else if(state==5){
                    myViewHolder.tvState.setText("签署中");
                }else if(state==7){
                    myViewHolder.tvState.setText("已拒签");
                }else{
                    myViewHolder.tvState.setText("未知");
                }
                // Only state 2 shows the link and binds its click. Every other state hides it with
                // GONE, which resets a holder recycled from a signed row, and a hidden view cannot
                // be tapped.
                if(state==2){
                    myViewHolder.tvSeeAgree.setVisibility(View.VISIBLE);
                    myViewHolder.tvSeeAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calls mListener directly, so a listener must be set before a signed
                            // row's link is tapped. The position is the one captured at bind time.
                            mListener.OnItemClicks(v,position);
                        }
                    });

                }
                else
                    myViewHolder.tvSeeAgree.setVisibility(View.GONE);

            }
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvClassName;
        TextView tvOrderId;
        TextView tvState;
        TextView tvSeeAgree;
        public MyViewHolder(View itemView,int viewType) {
            super(itemView);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            tvOrderId = itemView.findViewById(R.id.tv_class_id);
            tvState = itemView.findViewById(R.id.tv_class_state);
            tvSeeAgree = itemView.findViewById(R.id.tv_see_agree);

        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * OnItemClicks receives the link view and the row position.
     */
    private OnItemClickListener mListener ;
    public  interface OnItemClickListener {
        void OnItemClicks(View view, int position);
    }

    public void setOnItemClickListener(YContractListAdapter.OnItemClickListener listener){
        this.mListener = listener;
    }
}
