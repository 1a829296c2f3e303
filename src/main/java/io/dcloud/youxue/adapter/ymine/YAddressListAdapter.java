/*
 * Binds address records to rows inflated from item_u_address. Each row shows the name, a default
 * marker and a masked phone number. It also shows the province, city, area and detail joined with
 * no separator. The list is held by reference: setData swaps it and redraws every row, and
 * getItemCount reads its size, so it must not be null. Taps on a row's edit view go, with the
 * bound position, to the listener given through setOnItemClickListener.
 */
package io.dcloud.youxue.adapter.ymine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.YAddressListBean;

import java.util.List;

/**
 * 地址列表
 */
public class YAddressListAdapter extends RecyclerView.Adapter  {

    private Context mContext;
    private List<YAddressListBean.DataBean> data ;
    /**
     * Keeps the caller's list itself, so changes made to it later show up only after a notify call
     * or setData.
     */
    public YAddressListAdapter (Context mContext, List<YAddressListBean.DataBean> data  ){
        this.mContext = mContext;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_u_address,parent,false);

        return new MyViewHolder(view,viewType);
    }

    public void setData(List<YAddressListBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder){
                MyViewHolder myViewHolder = (MyViewHolder) holder;

                // Only is_default equal to 1 shows the marker. Any other value hides it with GONE,
                // which also clears the marker left on a recycled holder.
                if (data.get(position).getIs_default()==1){
                    myViewHolder.img_default.setVisibility(View.VISIBLE);
                }else {
                    myViewHolder.img_default.setVisibility(View.GONE);
                }
                myViewHolder.name.setText(data.get(position).getName());

                myViewHolder.address.setText(data.get(position).getPro_name()+data.get(position).getCity_name()+data.get(position).getArea_name()+data.get(position).getDetail());
                String phone = data.get(position).getPhone();
                // Only 11-character numbers are masked: the first three and last four characters
                // stay and the middle four become asterisks, so 12345678901 shows as 123****8901.
                // Any other length is shown unchanged.
                if (phone.length()==11){
                    String substring = phone.substring(0, 3);
                    String lastNumber = phone.substring(7, 11);
                    String setPhone = substring +"****"+lastNumber;
                    myViewHolder.phone.setText(setPhone);
                }else {
                    myViewHolder.phone.setText(phone);
                }
                // A new listener is attached on every bind, so the click reports the position this
                // holder was last bound to. It calls mListener directly, so setOnItemClickListener
                // must run before the edit view can be tapped.
                myViewHolder.bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.OnItemClick(v,position);
                    }
                });

            }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView name;
        private final TextView phone;
        private final ImageView img_default;
        private final TextView bianji;
        private final TextView address;
        public MyViewHolder(View itemView,int viewType) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_address_name);
            phone = itemView.findViewById(R.id.tv_address_phone);
            img_default = itemView.findViewById(R.id.img_default);
            bianji = itemView.findViewById(R.id.bianji);
            address = itemView.findViewById(R.id.tv_item_address);


        }

    }

    /**
     * Receives the tapped edit view and its row position.
     */
    private YAddressListAdapter.OnItemClickListener mListener ;
    public  interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(YAddressListAdapter.OnItemClickListener listener){
        this.mListener = listener;
    }
}
