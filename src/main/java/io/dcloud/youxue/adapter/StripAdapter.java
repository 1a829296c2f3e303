/*
 * Draws a bar chart as a horizontal list where each DataBean becomes one StripView bar with a date
 * label under it. The caller supplies the data and the period type through setListChart, and the
 * scale through setnum. Every bind divides a bar's count by that scale. The label depends on type:
 * type 0 shows daily dates, type 1 shows week ranges built from the next entry's date, and type 2
 * shows monthly dates. In each case the last entry shows the current period's word.
 */
package io.dcloud.youxue.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.topic.YChartBean;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.view.StripView;

import java.util.List;

public class StripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These fields belong to this adapter instance and its StripViewHolder rows; the latest
     * constructor call or setter on this adapter decides what its rows bind.
     */
    private List<YChartBean.DataBean> listChart;
    private List<YChartBean.DataBean> weekChart;
    private Context context;
    private YChartBean.DataBean topicBean;
    private int type;//类别0今日、1近7日、2近30日
    /**
     * The largest count, set by setnum. Bar heights are scaled against this value plus a quarter
     * of headroom, so it should be set before or along with the data.
     */
    private int maxCount;

    public StripAdapter(List<YChartBean.DataBean> list, Context context) {
        this.listChart = list;
        this.context = context;
    }

    public List<YChartBean.DataBean> getListChart() {
        return listChart;
    }

    /**
     * The type read here chooses how bindData labels each bar, so the list and its type are
     * replaced together and then redrawn.
     */
    public void setListChart(List<YChartBean.DataBean> listChart, int type) {

        this.listChart = listChart;
        this.type = type;
        notifyDataSetChanged();
    }

    public void setWeekChart(List<YChartBean.DataBean> listChart) {

        this.weekChart = listChart;
        notifyDataSetChanged();
    }

    /**
     * Redraws every bar, because each bar's percentage depends on this shared maximum.
     */
    public void setnum(int num) {
        maxCount = num;
        notifyDataSetChanged();
    }

    private static final int TYPE_DATE = 1;
    private static final int TYPE_STRIP = 2;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All three branches inflate layout_strip into a StripViewHolder, so position 0 is also
        // drawn as a bar even though getItemViewType gives it TYPE_DATE.
        if (viewType == TYPE_DATE) {
            View dataLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_strip, parent, false);
            return new StripViewHolder(dataLayout);
        } else if (viewType == TYPE_STRIP) {
            View dataLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_strip, parent, false);
            return new StripViewHolder(dataLayout);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_strip, parent, false);
            return new StripViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Because every holder made above is a StripViewHolder, binding always goes through
        // StripViewHolder.bindData with the adapter position.
        if (holder instanceof StripViewHolder) {
            ((StripViewHolder) holder).bindData(position);
        } else if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).bindData(6, listChart);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes only from listChart. weekChart plays no part in it.
        return listChart.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first row gets its own view type and every other row shares the second type.
        if (position == 0) {
            return TYPE_DATE;
        } else {
            return TYPE_STRIP;
        }
    }

    public class StripViewHolder extends RecyclerView.ViewHolder {

        private final StripView stripView;
        private final TextView text;

        public StripViewHolder(@NonNull View itemView) {
            super(itemView);
            stripView = itemView.findViewById(R.id.strip);
            text = itemView.findViewById(R.id.tv_layout_strip_text);
        }

        void bindData(int position) {
            if (listChart != null) {
                // A zero count always shows a padded "0" label, whatever the type, and the label
                // branches below are skipped.
                if (listChart.get(position).getCount() == 0){
                    text.setText("  0  ");
                }else if (type == 1) {
                    // For a week bar the label runs from this entry's date to the day before the
                    // next entry's date, which DateUtil.datePlus works out with -1. The final
                    // entry has no next date, so it is labelled as this week instead.
                    if (position < listChart.size() - 1) {
                        String plus = DateUtil.datePlus(listChart.get(position + 1).getDate(), -1);
                        text.setText(listChart.get(position).getDate() + "/" + plus);
                    } else if (position == listChart.size() - 1) {
                        text.setText("本周");
                    }

                } else if (type == 2) {
                    // For monthly data the last bar is labelled as this month and the others show
                    // their date padded with spaces.
                    if (position == listChart.size() - 1) {
                        text.setText(" 本月 ");
                    } else {
                        text.setText("    " + listChart.get(position).getDate() + "   ");
                    }

                } else if (type == 0) {
                    if (position == listChart.size() - 1) {
                        text.setText("今日");
                    } else {
                        text.setText(listChart.get(position).getDate());
                    }
                }


                // The scale is maxCount plus maxCount/4 in integer division. With maxCount 8 that
                // is 8 + 2 = 10, so a count of 5 fills 0.5 of the bar and the tallest bar reaches
                // 0.8. With maxCount 6 the scale is 6 + 1 = 7.
                stripView.setContentPercent(
                        //本处为比例，按最大数加四分之一留白换算
                        listChart.get(position).getCount() / (float) (maxCount + (maxCount / 4)));
                Log.i("TAG", "bindData: " + listChart.get(position).getCount());
            }
        }
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {

        public static DateViewHolder newInstance(ViewGroup parent) {
            return new DateViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_date, parent, false));
        }

        private final LinearLayout dates;
        private int maxValue;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            dates = itemView.findViewById(R.id.dates);
        }

        public void bindData(int maxValue, List<YChartBean.DataBean> dataBeans) {
        }
    }

}
