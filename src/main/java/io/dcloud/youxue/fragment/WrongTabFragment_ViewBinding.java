/*
 * Looks up the fragment's views in the inflated source view, assigns them to its fields, and sends
 * taps on tvNoDataAlready to the fragment's onViewClicked. unbind reverses this: it nulls every
 * bound field and detaches the one click listener. A binding can be unbound only once.
 */
package io.dcloud.youxue.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

public class WrongTabFragment_ViewBinding implements Unbinder {
    private WrongTabFragment target;

    /**
     * Kept only so that unbind can still remove the click listener after the target's own field
     * has been nulled.
     */
    private View tvNoDataAlreadyView;

    public WrongTabFragment_ViewBinding(final WrongTabFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, and the quoted text names the field in that error.
        target.expand = Utils.findRequiredViewAsType(source, R.id.expand_wrong, "field 'expand'", ExpandableListView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'llNoData'", RelativeLayout.class);
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        // Fetched as a plain View first because this one view gets both a field and a click
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_no_data_already, "field 'tvNoDataAlready' and method 'onViewClicked'");
        target.tvNoDataAlready = Utils.castView(view, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
        tvNoDataAlreadyView = view;
        // The debouncing listener drops a tap that arrives while an earlier click is still being
        // delivered, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
        target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
        target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
        target.retry = Utils.findRequiredViewAsType(source, R.id.retry, "field 'retry'", TextView.class);
        target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WrongTabFragment target = this.target;
        // A second unbind on the same binding fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expand = null;
        target.llNoData = null;
        target.imgNoData = null;
        target.tvNoData = null;
        target.tvNoDataAlready = null;
        target.imgNet = null;
        target.textOne = null;
        target.textTwo = null;
        target.retry = null;
        target.netLin = null;

        // Detaching the listener drops the view's reference to the anonymous class, which holds
        // the fragment.
        tvNoDataAlreadyView.setOnClickListener(null);
        tvNoDataAlreadyView = null;
    }
}
