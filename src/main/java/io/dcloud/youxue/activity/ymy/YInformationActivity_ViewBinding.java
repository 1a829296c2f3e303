/*
 * Looks up the views of a YInformationActivity inside a root view, stores them in that activity's
 * fields, and routes clicks on four of them (im_back, img_close, open, retry) to the activity's
 * single onViewClicked(View). The constructor does every lookup in one pass, so a missing id or a
 * wrong view type fails there and not later. unbind() reverses that work by clearing the
 * activity's fields and detaching the four click listeners. The clickable views are also kept in
 * this object's own fields so unbind can still reach them after the activity's references are
 * gone.
 */
package io.dcloud.youxue.activity.ymy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;

public class YInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private YInformationActivity target;

  /**
   * Holds the im_back view so unbind can remove its click listener. The other three view fields do
   * the same for img_close, retry and open.
   */
  private View view2131297038;

  private View view2131297052;

  private View view2131297832;

  private View view2131297615;

  public YInformationActivity_ViewBinding(YInformationActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public YInformationActivity_ViewBinding(final YInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source. The quoted text names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view2131297038 = view;
    // DebouncingOnClickListener passes only the first of rapid repeated clicks to doClick. doClick
    // forwards the tapped view so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.toolbarTitles = Utils.findRequiredViewAsType(source, R.id.toolbar_titles, "field 'toolbarTitles'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.toolbar_right_test, "field 'toolbarRightTest'", TextView.class);
    target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_information, "field 'collectCourseRecyclerView'", RecyclerView.class);
    target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.foot_information, "field 'collectCourseFoot'", ClassicsFooter.class);
    target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_information, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'collectCourseFragment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    view2131297615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reNoti = Utils.findRequiredViewAsType(source, R.id.re_noti, "field 'reNoti'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view2131297832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YInformationActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.index = null;
    target.toolbarTitles = null;
    target.toolbarTitle = null;
    target.toolbarRightTest = null;
    target.collectCourseRecyclerView = null;
    target.collectCourseFoot = null;
    target.collectCourseRefreshLayout = null;
    target.collectCourseFragment = null;
    target.imgClose = null;
    target.open = null;
    target.reNoti = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer keep the activity reachable.
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131297615.setOnClickListener(null);
    view2131297615 = null;
    view2131297832.setOnClickListener(null);
    view2131297832 = null;
  }
}
