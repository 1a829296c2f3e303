/*
 * Lets the user tick pending invoice entries. Each row shows project name, class type, order
 * number and amount, plus a checkbox image. The selection lives in selectMap, keyed by list
 * position. Row taps, selectAll and clearAll each change it and then call the OnItemClickListener,
 * so the host can re-read getSelectMap. setData swaps the list and drops the selection.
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
import io.dcloud.youxue.bean.mine.PendingInvoiceListBean;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PendingInvoiceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<PendingInvoiceListBean.DataBean> data;
    /**
     * A TreeMap keeps the selected entries in ascending position order, so iteration follows list
     * order. setData clears it, since the positions refer to the old list.
     */
    private Map<Integer,PendingInvoiceListBean.DataBean> selectMap = new TreeMap<>();
    private OnItemClickListener mListener;


    /**
     * The listener is not set here. It must be set through setOnItemClickListener before any tap,
     * selectAll or clearAll, since each of these calls it without a null check.
     */
    public PendingInvoiceAdapter(Context mContext, List<PendingInvoiceListBean.DataBean> data) {
        this.mContext = mContext;
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pending_invoice, parent, false);
        return new MyViewHolder(view, viewType);
    }

    public void setData(List<PendingInvoiceListBean.DataBean> data) {
        this.data=data;
        selectMap.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            PendingInvoiceListBean.DataBean dataBean = data.get(position);
            // The checkbox image is set from the map on every bind, so rows that scroll back into
            // view show their current state.
            if(selectMap.containsKey(position)){
                myViewHolder.iv_pending_invoice.setImageResource(R.mipmap.collect_course_list_checked_img);
            }else{
                myViewHolder.iv_pending_invoice.setImageResource(R.mipmap.collect_course_list_unchecked_img);
            }
            // A tap toggles this row's key and swaps only this row's image, without refreshing the
            // list. position and dataBean are the values captured at this bind.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectMap.containsKey(position)){
                        selectMap.remove(position);
                        myViewHolder.iv_pending_invoice.setImageResource(R.mipmap.collect_course_list_unchecked_img);
                    }else{
                        selectMap.put(position,dataBean);
                        myViewHolder.iv_pending_invoice.setImageResource(R.mipmap.collect_course_list_checked_img);
                    }
                    mListener.OnItemClick();
                }
            });

            myViewHolder.tv_pending_invoice_name.setText("项目名称:"+dataBean.getP_name());
            // The spaces widen the two-character label 班型 (class type).
            myViewHolder.tv_pending_invoice_class.setText("班    型:"+dataBean.getClass_name());
            myViewHolder.tv_pending_invoice_num.setText("订单编号:"+dataBean.getBill_no());
            myViewHolder.tv_pending_invoice_money.setText("开票金额:"+dataBean.getReal_price());
        }
    }

    @Override
    public int getItemCount() {
        // data must be non-null, whether it came from the constructor or from setData.
        return data.size();
    }
    /**
     * Returns the live map, not a copy, so changes made by the caller show up in the rows at their
     * next bind.
     */
    public Map<Integer,PendingInvoiceListBean.DataBean> getSelectMap(){
        return selectMap;
    }
    /**
     * Puts every index with its entry, so three entries give keys 0, 1 and 2, and existing keys
     * are overwritten with the same entries. The listener is told before all rows redraw as
     * checked.
     */
    public void selectAll(){
        for (int i = 0; i < data.size(); i++) {
            selectMap.put(i,data.get(i));
        }
        mListener.OnItemClick();
        notifyDataSetChanged();
    }
    /**
     * Empties the selection, tells the listener, then redraws so every row shows the unchecked
     * image.
     */
    public void clearAll(){
        selectMap.clear();
        mListener.OnItemClick();
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener=mListener;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView pay;
        TextView see_agree;
        private final ImageView iv_pending_invoice;
        private final TextView tv_pending_invoice_name;
        private final TextView tv_pending_invoice_class;
        private final TextView tv_pending_invoice_num;
        private final TextView tv_pending_invoice_money;

        public MyViewHolder( View view, int viewType) {
            super(view);
            iv_pending_invoice = view.findViewById(R.id.iv_pending_invoice);
            tv_pending_invoice_name = view.findViewById(R.id.tv_pending_invoice_name);
            tv_pending_invoice_class = view.findViewById(R.id.tv_pending_invoice_class);
            tv_pending_invoice_num = view.findViewById(R.id.tv_pending_invoice_num);
            tv_pending_invoice_money = view.findViewById(R.id.tv_pending_invoice_money);
        }
    }

    public interface OnItemClickListener{
        void OnItemClick();
    }
}
