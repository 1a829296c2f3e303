/*
 * Looks up the views in UMineFragment's layout by id, stores them in the fragment's fields, and
 * routes clicks on the clickable views to the fragment's single onViewClicked handler. The
 * constructor does all of the binding at once and must be given the fragment together with an
 * inflated root view that holds every listed id. unbind reverses the binding: it nulls the
 * fragment's view fields and detaches every click listener through the references kept in this
 * object. It can run only once per binding.
 */
package io.dcloud.youxue.fragment.ymy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;

/**
 * Binds UMineFragment's views by id and sends clicks on the menu rows to onViewClicked.
 */
public class UMineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value here marks the binding as already released.
   */
  private UMineFragment target;

  /**
   * Each of these fields holds one view that received a click listener and is kept only so that
   * unbind can remove that listener. Two of them belong to views that have no field on the
   * fragment.
   */
  private View view7f090550;

  private View view7f0907b1;

  private View view7f09031d;

  private View view7f09070a;

  private View view7f0900fb;

  private View view7f09060c;

  private View view7f090792;

  private View view7f090001;

  private View view7f090629;

  private View view7f09062a;

  private View view7f090534;

  private View view7f09070b;

  private View view7f090551;

  private View view7f09037d;

  private View view7f0900fc;

  private View view7f09037e;

  /**
   * findRequiredView throws when the id is missing from source, and castView throws when the view
   * is not of the given class. The quoted text names the field and the method in that error
   * message.
   */
  public UMineFragment_ViewBinding(final UMineFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: look it up, cast it into the fragment's field,
    // keep it here for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.red_img, "field 'redImg' and method 'onViewClicked'");
    target.redImg = Utils.castView(view, R.id.red_img, "field 'redImg'", ImageView.class);
    view7f090550 = view;
    // DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on the
    // next main-thread pass, so a quick double tap calls onViewClicked once. Every clickable view
    // here uses this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one onViewClicked method serves every row and can
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Views that need a field but no click listener are looked up and cast in a single call.
    target.redImgonline = Utils.findRequiredViewAsType(source, R.id.red_imgonline, "field 'redImgonline'", ImageView.class);
    target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_lin, "field 'topLin' and method 'onViewClicked'");
    target.topLin = Utils.castView(view, R.id.top_lin, "field 'topLin'", LinearLayout.class);
    view7f0907b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_dl_mine_name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.information_lin, "field 'informationLin' and method 'onViewClicked'");
    target.informationLin = Utils.castView(view, R.id.information_lin, "field 'informationLin'", LinearLayout.class);
    view7f09031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_lin, "field 'teacherLin' and method 'onViewClicked'");
    target.teacherLin = Utils.castView(view, R.id.teacher_lin, "field 'teacherLin'", LinearLayout.class);
    view7f09070a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coll_lin, "field 'collLin' and method 'onViewClicked'");
    target.collLin = Utils.castView(view, R.id.coll_lin, "field 'collLin'", LinearLayout.class);
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_lin, "field 'relationLin' and method 'onViewClicked'");
    target.relationLin = Utils.castView(view, R.id.relation_lin, "field 'relationLin'", LinearLayout.class);
    view7f09060c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_lin, "field 'timeLin' and method 'onViewClicked'");
    target.timeLin = Utils.castView(view, R.id.time_lin, "field 'timeLin'", LinearLayout.class);
    view7f090792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_lin, "field 'addressLin' and method 'onViewClicked'");
    target.addressLin = Utils.castView(view, R.id.address_lin, "field 'addressLin'", LinearLayout.class);
    view7f090001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_lin, "field 'scanLin' and method 'onViewClicked'");
    target.scanLin = Utils.castView(view, R.id.scan_lin, "field 'scanLin'", LinearLayout.class);
    view7f090629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_lin, "field 'setLin' and method 'onViewClicked'");
    target.setLin = Utils.castView(view, R.id.set_lin, "field 'setLin'", LinearLayout.class);
    view7f09062a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_lin, "field 'onlineLin' and method 'onViewClicked'");
    target.onlineLin = Utils.castView(view, R.id.online_lin, "field 'onlineLin'", LinearLayout.class);
    view7f090534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views get fields but no click listener.
    target.contAttendance = Utils.findRequiredViewAsType(source, R.id.cont_attendance, "field 'contAttendance'", TextView.class);
    target.cumAttendance = Utils.findRequiredViewAsType(source, R.id.cum_attendance, "field 'cumAttendance'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.study_lin, "field 'studyLin' and method 'onViewClicked'");
    target.studyLin = Utils.castView(view, R.id.study_lin, "field 'studyLin'", LinearLayout.class);
    view7f09070b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_lin, "field 'orderLin' and method 'onViewClicked'");
    target.orderLin = Utils.castView(view, R.id.order_lin, "field 'orderLin'", LinearLayout.class);
    view7f090551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_head, "field 'linHead' and method 'onViewClicked'");
    target.linHead = Utils.castView(view, R.id.lin_head, "field 'linHead'", LinearLayout.class);
    view7f09037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // contract_lin and lin_my_fapiao get a click listener but no field on the fragment, so unbind
    // only has to detach their listeners.
    view = Utils.findRequiredView(source, R.id.contract_lin, "method 'onViewClicked'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_fapiao, "method 'onViewClicked'");
    view7f09037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the rest of the method can
    // still reach the fragment.
    UMineFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else is cleared, so a second call fails at the check above
    // even if the clearing below throws.
    this.target = null;

    // Every view field on the fragment is cleared, so the fragment holds no references to the old
    // view tree after this call.
    target.redImg = null;
    target.redImgonline = null;
    target.information = null;
    target.topLin = null;
    target.head = null;
    target.name = null;
    target.informationLin = null;
    target.teacherLin = null;
    target.collLin = null;
    target.relationLin = null;
    target.timeLin = null;
    target.addressLin = null;
    target.scanLin = null;
    target.setLin = null;
    target.onlineLin = null;
    target.contAttendance = null;
    target.cumAttendance = null;
    target.minute = null;
    target.studyLin = null;
    target.orderLin = null;
    target.linHead = null;

    // Listeners are detached from the kept views before those references are dropped, so none of
    // the old views still points back to the fragment through its click handler.
    view7f090550.setOnClickListener(null);
    view7f090550 = null;
    view7f0907b1.setOnClickListener(null);
    view7f0907b1 = null;
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
    view7f09070a.setOnClickListener(null);
    view7f09070a = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f09060c.setOnClickListener(null);
    view7f09060c = null;
    view7f090792.setOnClickListener(null);
    view7f090792 = null;
    view7f090001.setOnClickListener(null);
    view7f090001 = null;
    view7f090629.setOnClickListener(null);
    view7f090629 = null;
    view7f09062a.setOnClickListener(null);
    view7f09062a = null;
    view7f090534.setOnClickListener(null);
    view7f090534 = null;
    view7f09070b.setOnClickListener(null);
    view7f09070b = null;
    view7f090551.setOnClickListener(null);
    view7f090551 = null;
    view7f09037d.setOnClickListener(null);
    view7f09037d = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f09037e.setOnClickListener(null);
    view7f09037e = null;
  }
}
