/*
 * Renders one card per order: its order number, a nested list of sub-orders, a total amount and a
 * pay-state icon. The total is the sum of the sub-orders' integer prices in hundredths, divided by
 * 100 and formatted to two decimals. State 1 and state 2 each get their own icon and hide the pay
 * button. Any other state shows the button, and clicking it passes the card's position and the
 * computed amount to the listener. One OnItemClickListener serves both that pay button and the
 * nested adapters' look buttons.
 */
package io.dcloud.youxue.adapter.ymine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.YOrderListBean;
import io.dcloud.youxue.util.Arith;

import java.text.DecimalFormat;
import java.util.List;

public class YOrderListAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<YOrderListBean.DataBean> data;
    /**
     * Passed to each nested adapter when it is created at bind time, so a replacement set later
     * reaches a card only after that card is bound again.
     */
    private OnItemClickListener mListener;

    public YOrderListAdapter(Context context,List<YOrderListBean.DataBean> data,OnItemClickListener listener ){
        mContext=context;
        this.data=data;
        this.mListener=listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_u_order, parent, false);
        return  new MyViewHolder(inflate,viewType);
    }

    public void setData(List< YOrderListBean.DataBean> datas){

        data = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder){
            MyViewHolder myViewHolder=(MyViewHolder)holder;
            YOrderListBean.DataBean orderBean = data.get(position);
            myViewHolder.tvOrderId.setText("订单编号:"+ orderBean.getOrder_num());
            if (orderBean != null && orderBean.getSub_order_list()!=null) {
                // A fresh nested adapter and layout manager are built on every bind, tied to this
                // card's position.
                YOrderItemAdapter mYItemOrderAdapter = new YOrderItemAdapter(mContext,orderBean,position,mListener);
                myViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                myViewHolder.recyclerView.setAdapter(mYItemOrderAdapter);
            } else {
                // Clears the nested list so a recycled card does not keep showing another order's
                // sub-orders.
                myViewHolder.recyclerView.setAdapter(null);
            }
            // Stays 0 when the total is not positive, and that 0 is what the pay click then
            // reports.
            double payPrice=0;
            int p = 0;
            // The list is checked for null on each pass. For prices 9900 and 3000, p becomes
            // 12900, which is shown as "129.00".
            for (int i = 0; orderBean.getSub_order_list() != null && i < orderBean.getSub_order_list().size(); i++) {
                int price = orderBean.getSub_order_list().get(i).getPrice();
                p = p + price;
            }
            // The amount text is cleared unless the total is positive. State 0 labels it as
            // due, other states as paid.
            if (p>0) {
                //总价
                payPrice = Arith.div(p, 100, 2);
                String payResult = new DecimalFormat("0.00").format(payPrice);
                myViewHolder.tvOrderMoney.setText(orderBean.getState()==0?"需支付： "+payResult :"支付金额： "+payResult);
            } else {
                myViewHolder.tvOrderMoney.setText("");
            }

            // State 1 and state 2 differ only in their icon; both hide the pay button and its
            // separator view.
            if (orderBean.getState() == 1) {
                myViewHolder.ivPayState.setImageResource(R.mipmap.iv_order_pay_com);
                myViewHolder.tvSubmit.setVisibility(View.GONE);
                myViewHolder.viewSubmit.setVisibility(View.GONE);

            } else if (orderBean.getState() == 2) {
                myViewHolder.ivPayState.setImageResource(R.mipmap.iv_order_pay_close);
                myViewHolder.tvSubmit.setVisibility(View.GONE);
                myViewHolder.viewSubmit.setVisibility(View.GONE);
            } else {
                //未支付
                myViewHolder.ivPayState.setImageResource(R.mipmap.iv_order_pay_wait);
                myViewHolder.tvSubmit.setVisibility(View.VISIBLE);
                myViewHolder.viewSubmit.setVisibility(View.VISIBLE);
                // Copied into an effectively final local so the anonymous click listener can
                // capture it.
                double finalPayPrice = payPrice;
                myViewHolder.tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.OnItemClick(view,position, finalPayPrice);
                    }
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private final RecyclerView recyclerView;
        private final TextView tvOrderId;
        private final TextView tvOrderMoney;
        private final View viewSubmit;
        private final TextView tvSubmit;
        private final ImageView ivPayState;

        public MyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_new_order);
            tvOrderId = itemView.findViewById(R.id.order_id);
            tvOrderMoney = itemView.findViewById(R.id.tv_order_pay_money);
            viewSubmit = itemView.findViewById(R.id.view_order_pay_submit);
            tvSubmit = itemView.findViewById(R.id.tv_order_pay_submit);
            ivPayState = itemView.findViewById(R.id.iv_order_pay_state);
        }
    }

    /**
     * OnItemClick comes from a card's pay button with the amount in currency units.
     * OnItemClickLook comes from a nested row with the parent index, the row index and the real
     * class id.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position, double money);

        void OnItemClickLook(View view,int superPostion,int position,int id);
    }
}
