/*
 * Cycles through countdown entries in a ViewSwitcher. Each entry shows "距离<type name>还有" and its
 * remaining days, padded to three digits, and the view advances every interval. Call bindData
 * first and then startSwitch, which sends the first message to a Handler. Each message writes the
 * next entry into the hidden view, shows it, sets the text size, rebinds the click listener to
 * that entry's index, and then schedules the next message. clearSwitch raises the stop flag,
 * empties the bound list and drops any pending messages.
 */
package io.dcloud.youxue.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.topic.ProjectCountDownBean;

import java.util.List;

public class CountDownSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private Context mContext;
    /**
     * Used only until startSwitch replaces it with its argument, in milliseconds.
     */
    private final long DEFAULT_TIME_SWITCH_INTERVAL = 1000;
    private List<ProjectCountDownBean.DataBean> mData;
    private long mTimeInterval = DEFAULT_TIME_SWITCH_INTERVAL;
    /**
     * Grows on every tick and is reduced modulo the list size, so with 3 entries the shown indexes
     * run 0, 1, 2, 0, and so on.
     */
    private int mCurrentIndex = 0;
    private ClickInterFace click;

    private boolean isStop;
    /**
     * Passed to TextView.setTextSize(float), so the value is in sp.
     */
    private int mSize = 10;

    public CountDownSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setFactory(this);
    }

    public CountDownSwitcher setInAnimation(int resourceID) {
        setInAnimation(AnimationUtils.loadAnimation(mContext, resourceID));
        return this;
    }

    public CountDownSwitcher setOutAnimation(int resourceID) {
        setOutAnimation(AnimationUtils.loadAnimation(mContext, resourceID));
        return this;
    }

    public CountDownSwitcher bindData(List<ProjectCountDownBean.DataBean> data) {
        mData = data;
        return this;
    }


    public CountDownSwitcher setTextSize(int size) {
        mSize = size;
        return this;
    }

    //开始轮播
    public void startSwitch(long mTimeInterval) {
        isStop = false;
        this.mTimeInterval = mTimeInterval;
        // Throws a RuntimeException when no data is bound or the list is empty.
        if (null == mData || mData.size() == 0) {
            throw new RuntimeException("data is empty");
        }
        mSwitchHandler.sendEmptyMessage(0);
    }

    //停止轮播
    public void clearSwitch() {
        isStop = true;
        if (null != mData) {
            // This empties the caller's own list, because bindData keeps the reference rather than
            // a copy.
            mData.clear();
        }
        // A null token removes every pending message, and the isStop flag covers any message
        // already being dispatched.
        mSwitchHandler.removeCallbacksAndMessages(null);
        // With empty text and 0, the view shows "距离还有" and "000".
        setText("", 0);
    }

    private Handler mSwitchHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (isStop) return;
            // Captured as final so the click listener below reports the entry that is on screen.
            final int index = mCurrentIndex % mData.size();
            mCurrentIndex++;
            setText(mData.get(index).getType_name(),mData.get(index).getRemain_day());
            // setText has already called showNext, so the current view is the one that was just
            // filled.
            View current = getCurrentView();
            ((TextView) current.findViewById(R.id.tv_index_distance_text)).setTextSize(mSize);
            ((TextView) current.findViewById(R.id.tv_index_time)).setTextSize(mSize);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (click != null) {
                        click.onClickView(index);
                    }
                }
            });
            // Schedules the next tick, which keeps the loop going until clearSwitch stops it.
            sendEmptyMessageDelayed(0, mTimeInterval);
        }
    };

    private void setText(String text,int time) {
        View next = getNextView();
        TextView tx = (TextView) next.findViewById(R.id.tv_index_distance_text);
        tx.setText("距离"+text +"还有");
        int color = ContextCompat.getColor(getContext(), R.color.white);
        TextView tt = (TextView) next.findViewById(R.id.tv_index_time);
        // Pads to three digits: 7 becomes "007", 42 becomes "042" and 365 stays "365". Values of
        // 1000 and above print unpadded.
        if (time < 10) {
            tt.setText("00" + time);
        } else if (time < 100) {
            tt.setText("0" + time);
        } else {
            tt.setText(time + "");
        }
        // Swaps the filled view in, playing any in and out animations that have been set.
        showNext();
    }

    @Override
    public View makeView() {
        // Called by the ViewSwitcher through setFactory to create each of its two child views.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_count_down, null);
    }

    public void setClick(ClickInterFace click) {
        this.click = click;
    }


    public interface ClickInterFace {
        void onClickView(int position);
    }
}
