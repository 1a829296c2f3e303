/*
 * Shows one row per question type, with its name and "共N题" count, on a list fixed at construction.
 * The row at position 0 also shows a total block whose count is the sum of every entry's num. When
 * the list is empty, getItemCount reports a single row, and onBindViewHolder turns that row into a
 * placeholder that shows only the total block with zero. The data list must be non-null because
 * both methods call size() on it.
 */
package io.dcloud.youxue.adapter.ymine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.mine.IntroduceBean;

import java.util.List;

public class YIntroduceAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private final List<IntroduceBean.DataBean.TqTypeListBean> data;
    /**
     * Running total, reset to 0 each time position 0 is bound so rebinding does not add to an
     * earlier sum.
     */
    private int all=0;
    public YIntroduceAdapter(Context context,List<IntroduceBean.DataBean.TqTypeListBean> data){
        this.mContext=context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.intrduce_item, parent, false);
        return new MyViewHolder(inflate,viewType);
    }

    public void setData() {
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder=(MyViewHolder)holder;
        if (data.size()>0){
            myViewHolder.re_list.setVisibility(View.VISIBLE);
            myViewHolder.data_test_paper_item_topic.setText(data.get(position).getName());
            myViewHolder.quantity.setText("共"+data.get(position).getNum()+"题");
            if (position==0){
                myViewHolder.re_all.setVisibility(View.VISIBLE);
                all=0;
                // With counts 5, 3 and 2, all becomes 5, 8, then 10. The text is rewritten on each
                // pass, so it ends as "共10题".
                for (int i = 0; i <data.size(); i++) {
                    all=all+data.get(i).getNum();
                    myViewHolder.data_all_num.setText("共"+all+"题");
                    myViewHolder.data_test_all.setText("题目总数量");
                }
            }else {
                // Holders are recycled, so a holder that once showed position 0 must hide its
                // total block again here.
                myViewHolder.re_all.setVisibility(View.GONE);
            }
        }else {
            myViewHolder.data_all_num.setText("共0题");
            myViewHolder.data_test_all.setText("题目总数量");
            myViewHolder.re_all.setVisibility(View.VISIBLE);
            myViewHolder.re_list.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (data.size()>0) {
            return data.size();
        }
        // Returning 1 on an empty list makes sure the zero-total placeholder row is still bound.
        return 1;
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        private final TextView data_test_paper_item_topic;
        private final TextView quantity;
        private final RelativeLayout re_list;
        /*全部*/
        private final RelativeLayout re_all;
        private final TextView data_all_num;
        private final TextView data_test_all;

        public MyViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            data_test_paper_item_topic = itemView.findViewById(R.id.data_test_paper_item_topic);
            quantity = itemView.findViewById(R.id.data_test_paper_item_quantity);
            data_test_all = itemView.findViewById(R.id.data_test_all);
            data_all_num = itemView.findViewById(R.id.data_all_num);
            re_all = itemView.findViewById(R.id.re_all);
            re_list = itemView.findViewById(R.id.re_list);
        }
    }

}
