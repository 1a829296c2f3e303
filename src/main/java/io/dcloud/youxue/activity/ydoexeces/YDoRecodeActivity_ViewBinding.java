/*
 * Binds the views of a YDoRecodeActivity's layout to the activity's fields and sends clicks on
 * eleven of them to its single onViewClicked handler, following Butter Knife's Unbinder contract.
 * The constructor looks up every view by resource id and fails at once if any is missing. Each
 * clickable view is also kept in a private field of this class so that unbind can remove its
 * listener later. unbind may run only once after construction: it nulls the activity's fields
 * first and then detaches the listeners through those saved references.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;

import io.dcloud.youxue.R;

public class YDoRecodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bound views; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private YDoRecodeActivity target;

  /**
   * This and the other view* fields keep the clickable views apart from the activity's fields, so
   * their listeners can still be cleared after unbind has nulled those fields.
   */
  private View viewImBack;

  private View viewAll;

  private View viewZhangjie;

  private View viewLinian;

  private View viewMoni;

  private View viewDates;

  private View viewLinDay;

  private View viewLinWeek;

  private View viewLinMonth;

  private View viewStart;

  private View viewRetry;

  /**
   * Searches the whole window through its decor view, so the activity must already have set its
   * content view; otherwise the required lookups below throw.
   */
  public YDoRecodeActivity_ViewBinding(YDoRecodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws if the id is absent from source, and the description string
   * names the field and method in that error; castView also checks that the found view is of the
   * expected class.
   */
  public YDoRecodeActivity_ViewBinding(final YDoRecodeActivity target, View source) {
    this.target = target;

    // Reused as a temporary so that each clickable view is cast into the activity's field and
    // saved in its own listener field in one step.
    View view;
    target.imBack = Utils.castView(view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'"), R.id.im_back, "field 'imBack'", RelativeLayout.class);
    viewImBack = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the previously accepted
    // click has been reset on the main thread, so a burst of taps in the same frame reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same handler, so the activity has to tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.all = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_do_recode_all, "field 'all' and method 'onViewClicked'"), R.id.tv_do_recode_all, "field 'all'", TextView.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zhangjie = Utils.castView(view = Utils.findRequiredView(source, R.id.zhangjie, "field 'zhangjie' and method 'onViewClicked'"), R.id.zhangjie, "field 'zhangjie'", TextView.class);
    viewZhangjie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linian = Utils.castView(view = Utils.findRequiredView(source, R.id.linian, "field 'linian' and method 'onViewClicked'"), R.id.linian, "field 'linian'", TextView.class);
    viewLinian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moni = Utils.castView(view = Utils.findRequiredView(source, R.id.moni, "field 'moni' and method 'onViewClicked'"), R.id.moni, "field 'moni'", TextView.class);
    viewMoni = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // day, week and month and their companion views get no listener; the clickable day, week and
    // month choices are linDay, linWeek and linMonth, bound below.
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.dayView = Utils.findRequiredView(source, R.id.day_view, "field 'dayView'");
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.weekView = Utils.findRequiredView(source, R.id.week_view, "field 'weekView'");
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    // monthView is looked up under R.id.view_do_recode rather than an id named after it, so
    // renaming that layout id means changing this line.
    target.monthView = Utils.findRequiredView(source, R.id.view_do_recode, "field 'monthView'");
    target.dates = Utils.castView(view = Utils.findRequiredView(source, R.id.dates, "field 'dates' and method 'onViewClicked'"), R.id.dates, "field 'dates'", LinearLayout.class);
    viewDates = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_layout_date_text, "field 'text'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_do_recode, "field 'recyclerView'", RecyclerView.class);
    target.request = Utils.findRequiredViewAsType(source, R.id.request, "field 'request'", Button.class);
    // Typed to the PullToRefreshRecyclerView library class; castView throws if the layout declares
    // a different class at recy_zhen.
    target.recyZhen = Utils.findRequiredViewAsType(source, R.id.recy_zhen, "field 'recyZhen'", PullToRefreshRecyclerView.class);
    target.linDay = Utils.castView(view = Utils.findRequiredView(source, R.id.lin_day, "field 'linDay' and method 'onViewClicked'"), R.id.lin_day, "field 'linDay'", LinearLayout.class);
    viewLinDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linWeek = Utils.castView(view = Utils.findRequiredView(source, R.id.lin_week, "field 'linWeek' and method 'onViewClicked'"), R.id.lin_week, "field 'linWeek'", LinearLayout.class);
    viewLinWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linMonth = Utils.castView(view = Utils.findRequiredView(source, R.id.lin_month, "field 'linMonth' and method 'onViewClicked'"), R.id.lin_month, "field 'linMonth'", LinearLayout.class);
    viewLinMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textTi = Utils.findRequiredViewAsType(source, R.id.text_ti, "field 'textTi'", TextView.class);
    target.linJi = Utils.findRequiredViewAsType(source, R.id.lin_ji, "field 'linJi'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.iv_do_recode_img, "field 'img'", ImageView.class);
    target.shoucang = Utils.findRequiredViewAsType(source, R.id.tv_jiangyi_shoucang, "field 'shoucang'", TextView.class);
    target.start = Utils.castView(view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onViewClicked'"), R.id.start, "field 'start'", TextView.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These containers and the network-error views are bound without listeners; in this group only
    // retry gets one.
    target.linKong = Utils.findRequiredViewAsType(source, R.id.ll_dorecode_null, "field 'linKong'", LinearLayout.class);
    target.linDo = Utils.findRequiredViewAsType(source, R.id.lin_do, "field 'linDo'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.nsv_u_do_recode, "field 'scroll'", NestedScrollView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.retry = Utils.castView(view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'"), R.id.retry, "field 'retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.linRecode = Utils.findRequiredViewAsType(source, R.id.lin_recode, "field 'linRecode'", LinearLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call, because target is cleared on the first.
   */
  @Override
  public void unbind() {
    YDoRecodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity instance lives
    // on; activity code that reads these fields after unbind gets null.
    target.imBack = null;
    target.toolbarTitle = null;
    target.all = null;
    target.zhangjie = null;
    target.linian = null;
    target.moni = null;
    target.day = null;
    target.dayView = null;
    target.week = null;
    target.weekView = null;
    target.month = null;
    target.monthView = null;
    target.dates = null;
    target.text = null;
    target.recyclerView = null;
    target.request = null;
    target.recyZhen = null;
    target.linDay = null;
    target.linWeek = null;
    target.linMonth = null;
    target.textTi = null;
    target.linJi = null;
    target.img = null;
    target.shoucang = null;
    target.start = null;
    target.linKong = null;
    target.linDo = null;
    target.scroll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.linRecode = null;

    // Listeners are removed through the saved references because the activity's fields are already
    // null above; each anonymous listener holds the activity, so clearing it drops that reference
    // too.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewZhangjie.setOnClickListener(null);
    viewZhangjie = null;
    viewLinian.setOnClickListener(null);
    viewLinian = null;
    viewMoni.setOnClickListener(null);
    viewMoni = null;
    viewDates.setOnClickListener(null);
    viewDates = null;
    viewLinDay.setOnClickListener(null);
    viewLinDay = null;
    viewLinWeek.setOnClickListener(null);
    viewLinWeek = null;
    viewLinMonth.setOnClickListener(null);
    viewLinMonth = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
