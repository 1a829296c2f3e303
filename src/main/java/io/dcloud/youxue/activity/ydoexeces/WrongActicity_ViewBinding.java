/*
 * Binds the ten views of the WrongActicity layout into its fields by id, and unbind clears them
 * again. No click listeners are set here; the activity wires its back button, tabs and checkbox
 * itself in initVU.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.NoScrollViewPager;

public class WrongActicity_ViewBinding implements Unbinder {
  private WrongActicity target;

  /**
   * Uses the window's decor view, so ids resolve across the whole activity layout.
   */
  public WrongActicity_ViewBinding(WrongActicity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WrongActicity_ViewBinding(WrongActicity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the named class, and names
    // the field in its message.
    target.toolbar_titles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbar_titles'", TextView.class);
    target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", RelativeLayout.class);
    target.cb_wrong_top = Utils.findRequiredViewAsType(source, R.id.cb_wrong_top, "field 'cb_wrong_top'", CheckBox.class);
    target.tv_wrong_today = Utils.findRequiredViewAsType(source, R.id.tv_wrong_today, "field 'tv_wrong_today'", TextView.class);
    target.tv_wrong_all = Utils.findRequiredViewAsType(source, R.id.tv_wrong_all, "field 'tv_wrong_all'", TextView.class);
    target.ll_wrong_tab = Utils.findRequiredViewAsType(source, R.id.ll_wrong_tab, "field 'll_wrong_tab'", LinearLayout.class);
    target.ll_wrong_all = Utils.findRequiredViewAsType(source, R.id.ll_wrong_all, "field 'll_wrong_all'", LinearLayout.class);
    target.ll_wrong_today = Utils.findRequiredViewAsType(source, R.id.ll_wrong_today, "field 'll_wrong_today'", LinearLayout.class);
    target.vp_wrong = Utils.findRequiredViewAsType(source, R.id.vp_wrong, "field 'vp_wrong'", NoScrollViewPager.class);
    target.hsv_wrong_tab = Utils.findRequiredViewAsType(source, R.id.hsv_wrong_tab, "field 'hsv_wrong_tab'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    WrongActicity target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; listeners set in initVU stay on their views.
    target.toolbar_titles = null;
    target.im_back = null;
    target.cb_wrong_top = null;
    target.tv_wrong_today = null;
    target.tv_wrong_all = null;
    target.ll_wrong_tab = null;
    target.ll_wrong_all = null;
    target.ll_wrong_today = null;
    target.vp_wrong = null;
    target.hsv_wrong_tab = null;
  }
}
