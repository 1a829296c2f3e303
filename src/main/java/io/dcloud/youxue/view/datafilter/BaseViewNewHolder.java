/*
 * View holder that caches child views by id in a SparseArray, so each id costs one findViewById
 * per holder. It adds chainable setters that fetch a view through that cache and change its
 * compound drawables, image, click listener, visibility or padding. Each setter returns the holder
 * so calls can be strung together.
 */
package io.dcloud.youxue.view.datafilter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewNewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private View mConvertView;
    /**
     * Filled lazily from view id to the child found under mConvertView.
     */
    private SparseArray<View> mViews;

    public BaseViewNewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A miss calls findViewById and stores the result. A null result counts as a miss again
        // next time, so an id that is absent from the layout is searched on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller.
        return (T) view;
    }


    public View getConvertView() {
        return mConvertView;
    }

    public BaseViewNewHolder setTextDrawables(int viewId, int leftDrawable, int topDrawable, int rightDrawable, int bottomDrawable) {
        TextView textView = getView(viewId);
        // The arguments are drawable resource ids, and 0 leaves that side empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
        return this;
    }

    public BaseViewNewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewNewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }


    public BaseViewNewHolder setVisible(int viewId, boolean isVisible) {
        View view = getView(viewId);
        // Hiding uses GONE, so the view also gives up its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Overload for a view the caller already holds; it skips the id cache.
     */
    public BaseViewNewHolder setVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewNewHolder setPadding(int viewId, int left, int top, int right, int bottom) {
        View view = getView(viewId);
        view.setPadding(left, top, right, bottom);
        return this;
    }

}
