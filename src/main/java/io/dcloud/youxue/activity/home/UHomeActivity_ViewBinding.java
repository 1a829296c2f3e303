/*
 * Binds an activity's pager, tab bar and container layout to their views by id, and clears those
 * fields again on unbind. The one-argument constructor looks the views up in the activity window's
 * decor view. unbind may run only once, since it nulls its own target first.
 */
package io.dcloud.youxue.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.youxue.R;

public class UHomeActivity_ViewBinding implements Unbinder {
    private UHomeActivity target;

    public UHomeActivity_ViewBinding(UHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UHomeActivity_ViewBinding(UHomeActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is missing or the view
        // has a different type.
        target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager2.class);
        target.tbHome = Utils.findRequiredViewAsType(source, R.id.tb_home, "field 'tbHome'", TabLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.ll_home_container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpHome = null;
        target.tbHome = null;
        target.container = null;
    }
}
