/*
 * Lists submitted invoice requests, one row per entry, with order number, amount, application time
 * and a status label. Data comes from the constructor or from setData, which replaces the list and
 * redraws. onBindViewHolder writes each field after a fixed Chinese prefix and turns the numeric
 * state into text.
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
import io.dcloud.youxue.bean.mine.InvoiceListBean;
import io.dcloud.youxue.util.DateUtil;

import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<InvoiceListBean.DataBean> data;
    private OnItemClickListener mListener;

    public InvoiceAdapter(Context mContext, List<InvoiceListBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invoice, parent, false);
        return new MyViewHolder(view, viewType);
    }

    /**
     * Replaces the list reference and redraws all rows, with no merging with earlier entries.
     */
    public void setData(List<InvoiceListBean.DataBean> data) {
        this.data=data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            InvoiceListBean.DataBean dataBean = data.get(position);
            myViewHolder.tv_pending_invoice_num.setText("订单编号:"+dataBean.getBill_no());
            myViewHolder.tv_pending_invoice_money.setText("开票金额:"+dataBean.getAmount());
            // add_time is formatted by DateUtil.getStringTimes and shown after the prefix "申请时间:"
            // (application time).
            myViewHolder.tv_pending_invoice_time.setText("申请时间:"+ DateUtil.getStringTimes(dataBean.getAdd_time()));
            // State 1 shows "申请中" (applying), 2 shows "开票中" (being invoiced) and 3 shows "已开票"
            // (invoiced). Any other value leaves the status label blank.
            String state = "";
            int i = dataBean.getState();
            if (i == 1) {
                state = "申请中";
            } else if (i == 2) {
                state = "开票中";
            } else if (i == 3) {
                state = "已开票";
            }
            myViewHolder.tv_pending_invoice_state.setText(state);

        }
    }

    @Override
    public int getItemCount() {
        // data must be non-null, whether it came from the constructor or from setData.
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener=mListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView pay;
        TextView see_agree;
        private final TextView tv_pending_invoice_num;
        private final TextView tv_pending_invoice_money;
        private final TextView tv_pending_invoice_time;
        private final TextView tv_pending_invoice_state;

        public MyViewHolder( View view, int viewType) {
            super(view);
            tv_pending_invoice_num = view.findViewById(R.id.tv_invoice_num);
            tv_pending_invoice_money = view.findViewById(R.id.tv_invoice_money);
            tv_pending_invoice_time = view.findViewById(R.id.tv_pending_invoice_time);
            tv_pending_invoice_state = view.findViewById(R.id.tv_pending_invoice_state);
        }
    }

    public interface OnItemClickListener{
        void OnItemClick();
    }
}
