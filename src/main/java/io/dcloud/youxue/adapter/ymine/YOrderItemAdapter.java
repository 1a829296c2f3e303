/*
 * Lists the sub-orders of a single order. Each row shows the class name, the project name (hidden
 * when it is empty) and the price converted from hundredths to a two-decimal amount. The order's
 * state is read once in the constructor. Only state 0 shows a look button, which reports the
 * parent order's position, this row's position and the real class id through YOrderListAdapter's
 * listener. YOrderListAdapter creates a new instance each time it binds an order.
 */
package io.dcloud.youxue.adapter.ymine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.YOrderListBean;
import io.dcloud.youxue.util.Arith;

import java.text.DecimalFormat;
import java.util.List;

public class YOrderItemAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<YOrderListBean.DataBean.OrderClassListBean> data;
    /**
     * Copied from the order at construction; setData replaces the rows but leaves this value
     * unchanged.
     */
    private int state;
    /**
     * Index of the parent order in YOrderListAdapter, passed back unchanged in look clicks.
     */
    private int superPostion;
    private YOrderListAdapter.OnItemClickListener mListener;

    public YOrderItemAdapter(Context context, YOrderListBean.DataBean dataBean, int superPostion, YOrderListAdapter.OnItemClickListener listener) {
        mContext = context;
        // YOrderListAdapter only constructs this adapter when this list is non-null, so
        // getItemCount can call size() on it.
        data = dataBean.getSub_order_list();
        state = dataBean.getState();
        this.superPostion = superPostion;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_u_order_item, parent, false);
        return new MyViewHolder(inflate, viewType);
    }

    public void setData(List<YOrderListBean.DataBean.OrderClassListBean> listBeans) {
        data = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            String classname = data.get(position).getClass_name();
            mHolder.tvClassName.setText("班型：" + classname);
            String projectName = data.get(position).getProject_name();
            if (TextUtils.isEmpty(projectName)){
                mHolder.tvPname.setVisibility(View.GONE);
            }else{
                mHolder.tvPname.setVisibility(View.VISIBLE);
            }
            // The text is set even when the view is hidden, so it is already correct if a recycled
            // holder becomes visible.
            mHolder.tvPname.setText("项目：" + projectName);
            // The price is held in hundredths and divided by 100 with Arith.div at scale 2. For
            // example, 12990 becomes 129.9, which the "0.00" pattern renders as "129.90".
            double div = Arith.div(Double.valueOf(data.get(position).getPrice()), 100, 2);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            //format 返回的是字符串
            String p = decimalFormat.format(div);
            mHolder.tvMoney.setText("金额：" + p);
            //待支付状态
            if (state == 0) {
                mHolder.tvLook.setVisibility(View.VISIBLE);
                mHolder.tvLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the parent index, this row's bind-time position and the
                        // sub-order's real class id.
                        mListener.OnItemClickLook(view, superPostion, position, data.get(position).getReal_class_id());
                    }
                });
            } else {
                // Recycled holders may have shown the button for a state-0 order, so it is hidden
                // explicitly.
                mHolder.tvLook.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;
        TextView tvClassName;
        TextView tvPname;
        TextView tvLook;

        public MyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_item_order_item_money);
            tvClassName = itemView.findViewById(R.id.tv_item_order_item_class_name);
            tvPname = itemView.findViewById(R.id.tv_item_order_item_pname);
            tvLook = itemView.findViewById(R.id.tv_list_order_look);
        }
    }
}
