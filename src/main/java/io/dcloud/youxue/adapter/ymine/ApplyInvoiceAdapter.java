/*
 * Shows a RecyclerView list of pending-invoice entries, one row per entry, with its order number
 * and invoice amount. The list comes from the constructor or from setData. onCreateViewHolder
 * inflates item_apply_invoice, and onBindViewHolder fills the two text views from the entry at the
 * bound position.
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
import io.dcloud.youxue.bean.mine.PendingInvoiceListBean;

import java.util.ArrayList;

public class ApplyInvoiceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<PendingInvoiceListBean.DataBean> data;

    public ApplyInvoiceAdapter(Context mContext, ArrayList<PendingInvoiceListBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_apply_invoice, parent, false);
        return new MyViewHolder(view, viewType);
    }

    /**
     * Replaces the list reference rather than merging, then redraws every row, so the count and
     * the contents follow the new list at once.
     */
    public void setData(ArrayList<PendingInvoiceListBean.DataBean> data) {
        this.data=data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            PendingInvoiceListBean.DataBean dataBean = data.get(position);
            // The labels are fixed prefixes, "订单编号:" (order number) and "开票金额:" (invoice amount),
            // followed by the bean's raw values.
            myViewHolder.tv_apply_invoice_num.setText("订单编号:"+dataBean.getBill_no());
            myViewHolder.tv_apply_invoice_money.setText("开票金额:"+dataBean.getReal_price());
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, whether it came from the constructor or from setData.
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView pay;
        TextView see_agree;
        private final TextView tv_apply_invoice_num;
        private final TextView tv_apply_invoice_money;

        public MyViewHolder( View view, int viewType) {
            super(view);
            tv_apply_invoice_num = view.findViewById(R.id.tv_apply_invoice_num);
            tv_apply_invoice_money = view.findViewById(R.id.tv_apply_invoice_money);
        }
    }
}
