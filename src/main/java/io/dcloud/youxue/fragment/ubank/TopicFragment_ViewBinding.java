/*
 * Looks up each view the fragment uses inside one inflated layout and stores it in the fragment's
 * own field. Ten of those views also get a click listener. The binding keeps the fragment and
 * those ten views in fields of its own, so that unbind() can later null the fragment's view fields
 * and take each listener off. The constructor needs a layout holding every id named here with the
 * stated classes, and unbind() may run only once, after which the fragment's view fields are null.
 */
package io.dcloud.youxue.fragment.ubank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.BubbleProgressView;

/**
 * Binds the question-bank TopicFragment's views by id and sends clicks on the card, tabs,
 * shortcuts, phone and retry views to onViewClicked.
 */
public class TopicFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind() nulls it, so the binding stops holding the fragment.
   */
  private TopicFragment target;

  /**
   * Each of these ten View fields holds one clickable view, kept only so unbind() can take its
   * listener off.
   */
  private View view7f0900fb;

  private View view7f09037d;

  private View view7f090550;

  private View view7f0900fc;

  private View view7f090628;

  private View view7f090629;

  private View view7f09062a;

  private View view7f09062b;

  private View view7f09062c;

  private View view7f09062d;

  /**
   * source must be the root of the fragment's inflated layout. findRequiredView throws
   * IllegalStateException when an id is missing under it, and the quoted text argument supplies
   * the field or method named in that error.
   */
  public TopicFragment_ViewBinding(final TopicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; if the view's class differs from the one
    // given, e.g. a layout where zhen is an ImageView, it throws instead of binding.
    target.zhen = Utils.findRequiredViewAsType(source, R.id.zhen, "field 'zhen'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.refuel = Utils.findRequiredViewAsType(source, R.id.refuel, "field 'refuel'", TextView.class);
    target.textDo = Utils.findRequiredViewAsType(source, R.id.text_do, "field 'textDo'", TextView.class);
    target.textAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
    target.textErr = Utils.findRequiredViewAsType(source, R.id.text_err, "field 'textErr'", TextView.class);
    // Clickable views take two steps: findRequiredView gets the plain View, castView fills the
    // typed field, and the plain View is kept for unbind().
    view = Utils.findRequiredView(source, R.id.data_tab_text_el, "field 'dataTabTextEl' and method 'onViewClicked'");
    target.dataTabTextEl = Utils.castView(view, R.id.data_tab_text_el, "field 'dataTabTextEl'", RelativeLayout.class);
    view7f0900fb = view;
    // DebouncingOnClickListener drops a click that comes before the main thread runs the re-enable
    // step posted by the last accepted click, so a double tap reaches onViewClicked once. Every
    // click here goes to that one method, which has to tell the views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // BubbleProgressView is this app's own view class; castView checks it just as it checks the
    // framework types.
    target.bub_pro = Utils.findRequiredViewAsType(source, R.id.bub_pro, "field 'bub_pro'", BubbleProgressView.class);
    target.noQuestion = Utils.findRequiredViewAsType(source, R.id.no_question, "field 'noQuestion'", TextView.class);
    target.linTi = Utils.findRequiredViewAsType(source, R.id.lin_ti, "field 'linTi'", LinearLayout.class);
    // lin_phone and phone are two separate click targets, so a tap on either reaches onViewClicked
    // with its own View, and both ids need handling there.
    view = Utils.findRequiredView(source, R.id.lin_phone, "field 'lin_phone' and method 'onViewClicked'");
    target.lin_phone = Utils.castView(view, R.id.lin_phone, "field 'lin_phone'", LinearLayout.class);
    view7f09037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    view7f090550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView checks this against ImageView, so the view with id data_card_rl must be one or
    // binding throws.
    view = Utils.findRequiredView(source, R.id.data_card_rl, "field 'dataCardRl' and method 'onViewClicked'");
    target.dataCardRl = Utils.castView(view, R.id.data_card_rl, "field 'dataCardRl'", ImageView.class);
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dataTabText = Utils.findRequiredViewAsType(source, R.id.data_tab_text, "field 'dataTabText'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.noQuestionImg = Utils.findRequiredViewAsType(source, R.id.no_question_img, "field 'noQuestionImg'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view7f090628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids net_lin, img_net, text_one, text_two and retry are also bound by YCourseFragment's
    // binding, under the same field names.
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.reListview = Utils.findRequiredViewAsType(source, R.id.re_listview, "field 'reListview'", RelativeLayout.class);
    target.dataCard = Utils.findRequiredViewAsType(source, R.id.data_card, "field 'dataCard'", RelativeLayout.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, R.id.data_card_philosophy, "field 'dataCardPhilosophy'", RelativeLayout.class);
    target.dataCardRental = Utils.findRequiredViewAsType(source, R.id.data_card_rental, "field 'dataCardRental'", RelativeLayout.class);
    target.dataCardErrors = Utils.findRequiredViewAsType(source, R.id.data_card_errors, "field 'dataCardErrors'", RelativeLayout.class);
    target.dataCardLine = Utils.findRequiredViewAsType(source, R.id.data_card_line, "field 'dataCardLine'", LinearLayout.class);
    target.dataCardTitle = Utils.findRequiredViewAsType(source, R.id.data_card_title, "field 'dataCardTitle'", TextView.class);
    target.tv_data_integrity = Utils.findRequiredViewAsType(source, R.id.tv_data_integrity, "field 'tv_data_integrity'", TextView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.reTopic = Utils.findRequiredViewAsType(source, R.id.re_topic, "field 'reTopic'", RelativeLayout.class);
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", RecyclerView.class);
    target.dataQuestionLin = Utils.findRequiredViewAsType(source, R.id.data_question_lin, "field 'dataQuestionLin'", LinearLayout.class);
    // The five shortcut views share the one handler too; each keeps its own View field so that its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite' and method 'onViewClicked'");
    target.rlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'rlFavorite'", LinearLayout.class);
    view7f090629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    view7f09062a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
    view7f09062b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
    view7f09062c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", LinearLayout.class);
    view7f09062d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; the order only decides which missing id is reported first, since each lookup
    // throws on its own.
    target.scrll = Utils.findRequiredViewAsType(source, R.id.scrll, "field 'scrll'", NestedScrollView.class);
  }

  /**
   * Undoes the constructor: it clears the fragment's fields, then takes every listener off and
   * drops the stored views.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled first while the old fragment stays reachable
    // for clearing.
    TopicFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment's view fields are null, so fragment code that runs after
    // unbind() must check them or skip its work.
    target.zhen = null;
    target.time = null;
    target.refuel = null;
    target.textDo = null;
    target.textAll = null;
    target.textErr = null;
    target.dataTabTextEl = null;
    target.bub_pro = null;
    target.noQuestion = null;
    target.linTi = null;
    target.lin_phone = null;
    target.phone = null;
    target.dataCardRl = null;
    target.dataTabText = null;
    target.imgNet = null;
    target.noQuestionImg = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.reListview = null;
    target.dataCard = null;
    target.distanceText = null;
    target.dataCardPhilosophy = null;
    target.dataCardRental = null;
    target.dataCardErrors = null;
    target.dataCardLine = null;
    target.dataCardTitle = null;
    target.tv_data_integrity = null;
    target.lin1 = null;
    target.reTopic = null;
    target.dataQuestionBank = null;
    target.dataQuestionLin = null;
    target.rlFavorite = null;
    target.rlRecode = null;
    target.rlWrong = null;
    target.rlCollection = null;
    target.rlRecord = null;
    target.scrll = null;

    // Removing each listener drops the anonymous class that holds target, so these views no longer
    // keep the fragment reachable through it.
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f09037d.setOnClickListener(null);
    view7f09037d = null;
    view7f090550.setOnClickListener(null);
    view7f090550 = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
    view7f090629.setOnClickListener(null);
    view7f090629 = null;
    view7f09062a.setOnClickListener(null);
    view7f09062a = null;
    view7f09062b.setOnClickListener(null);
    view7f09062b = null;
    view7f09062c.setOnClickListener(null);
    view7f09062c = null;
    view7f09062d.setOnClickListener(null);
    view7f09062d = null;
  }
}
