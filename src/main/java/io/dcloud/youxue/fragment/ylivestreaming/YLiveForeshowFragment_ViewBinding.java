/*
 * Finds the tab strip and view pager in YLiveForeshowFragment's layout and assigns them to its
 * fields, failing at construction if either id is absent or has another type. unbind nulls both
 * fields and throws if it is called a second time.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import io.dcloud.youxue.R;

public class YLiveForeshowFragment_ViewBinding implements Unbinder {
  private YLiveForeshowFragment target;

  @UiThread
  public YLiveForeshowFragment_ViewBinding(YLiveForeshowFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_live_foreshow, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YLiveForeshowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
  }
}
