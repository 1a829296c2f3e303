/*
 * Lists audition courses as rows, each with a title, an optional lecturer line, a cover image and
 * a join button. The list comes in through the constructor or setData, which redraws every row. A
 * tap on the join button passes the row's bean and position to the EventT set through the
 * chainable setEvent. The nested CenterAlignImageSpan draws an inline drawable centered on the
 * text line rather than sitting on the baseline.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.ycourse.IndexAuditionListBean;
import io.dcloud.youxue.util.GlideUtils;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.List;

public class CourseIndexAuditionAdapter extends RecyclerView.Adapter {

    public Context mContext;
    private List<IndexAuditionListBean.DataBean> list;
    private RoundedBackgroundSpan span;
    private Drawable d;
    private OnItemClickListener mListener;
    private EventT event;

    public CourseIndexAuditionAdapter(List<IndexAuditionListBean.DataBean> list, Context mContext) {
        super();
        this.list = list;
        this.mContext = mContext;
    }

    public void setData(List<IndexAuditionListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns this so the call can be chained after construction. It must run before any join
     * button is tapped.
     */
    public CourseIndexAuditionAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HandViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_course_audition_index,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        final IndexAuditionListBean.DataBean playClBean = list.get(position);
        handViewHolder.tv_course_audition_title.setText(playClBean.getName());
        // The lecturer line appears only for a non-blank name. A null, empty or whitespace-only
        // value hides it with GONE, so it takes no space.
        if (playClBean.getTeacher() != null && playClBean.getTeacher().trim().length() != 0) {
            handViewHolder.tv_course_audition_name.setVisibility(View.VISIBLE);
            handViewHolder.tv_course_audition_name.setText("讲师:" + playClBean.getTeacher());
        } else {
            handViewHolder.tv_course_audition_name.setVisibility(View.GONE);
        }
        //图片
        GlideUtils.displayImg(mContext,playClBean.getImg_url(), handViewHolder.iv_course_audition_index);
        //显示隐藏item间的分割线
        if (position==list.size()-1){
            // With four rows, only position 3 loses its divider, so no line follows the final
            // item.
            handViewHolder.view_course_audition_index.setVisibility(View.GONE);
        } else {
            handViewHolder.view_course_audition_index.setVisibility(View.VISIBLE);
        }
        ((HandViewHolder) holder).tv_course_audition_immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                event.joinClass(playClBean,position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Called with the bean of the row whose join button was tapped and that row's position.
     */
    public interface EventT {
        void joinClass(IndexAuditionListBean.DataBean playClBean,int pos);
    }


    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView tv_course_audition_title;
        TextView tv_course_audition_name;
        TextView tv_course_audition_immediately;
        ImageView iv_course_audition_index;
        View view_course_audition_index;

        public HandViewHolder(View itemView) {
            super(itemView);
            tv_course_audition_title = itemView.findViewById(R.id.tv_course_audition_title);
            tv_course_audition_name = itemView.findViewById(R.id.tv_course_audition_name);
            iv_course_audition_index = itemView.findViewById(R.id.iv_item_course_audition_index);
            tv_course_audition_immediately = itemView.findViewById(R.id.tv_course_audition_immediately);
            view_course_audition_index = itemView.findViewById(R.id.view_course_audition_index);
        }

    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * An ImageSpan that centers its drawable on the midpoint between the font's ascent and
     * descent.
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable d) {
            super(d);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The drawable's top is the midpoint of the text line minus half the drawable height.
            // With baseline y 100, ascent -30 and descent 8, the midpoint is (108 + 70) / 2 = 89,
            // and a drawable with bottom 20 gives 89 - 10 = 79.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            // Shifts the drawable up 3 more pixels, so the example lands at 76. The save and
            // restore calls keep this translation from affecting later drawing.
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }

    }
}
