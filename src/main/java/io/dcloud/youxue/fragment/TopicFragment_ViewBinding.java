/*
 * Attaches TopicFragment's layout views to the fragment's fields and sends clicks on ten of them
 * to the fragment's single onViewClicked handler. The constructor receives the fragment and the
 * inflated root view. For each required id it looks the view up and casts it to the declared type.
 * For clickable ids it also keeps the view in a private field and attaches a debouncing listener.
 * unbind reverses this in one pass: it nulls the fragment's fields, then detaches and drops the
 * ten listeners, and it may run only once per binding.
 */
package io.dcloud.youxue.fragment;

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

import io.dcloud.youxue.R;
import io.dcloud.youxue.view.BubbleProgressView;
import io.dcloud.youxue.view.CountDownSwitcher;

public class TopicFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here is how unbind recognises that the bindings
   * were already cleared.
   */
  private TopicFragment target;

  /**
   * These ten fields keep the clickable views separately from the fragment's fields, so unbind can
   * still reach them to remove listeners after it has nulled the fragment's references.
   */
  private View dataTabTextElView;
  private View rlCollectionView;
  private View rlRecodeView;
  private View rlWrongView;
  private View rlFavoriteView;
  private View rlRecordView;
  private View lin1View;
  private View phoneView;
  private View dataCardRlView;
  private View retryView;

  /**
   * Every lookup here is required: ButterKnife's Utils throws an IllegalStateException if the id
   * is missing from source or the view is not of the requested class. The quoted description text
   * is what appears in that error message.
   */
  public TopicFragment_ViewBinding(final TopicFragment target, View source) {
    this.target = target;

    View view;
    target.dataTabText = Utils.findRequiredViewAsType(source, R.id.data_tab_text, "field 'dataTabText'", TextView.class);
    // Clickable views are found as plain Views first and then cast, because the same uncast view
    // is stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.data_tab_text_el, "field 'dataTabTextEl' and method 'onViewClicked'");
    target.dataTabTextEl = Utils.castView(view, R.id.data_tab_text_el, "field 'dataTabTextEl'", RelativeLayout.class);
    dataTabTextElView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on any of
    // these views reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same method with the clicked view, so the fragment must tell
        // them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.dataQuestionLin = Utils.findRequiredViewAsType(source, R.id.data_question_lin, "field 'dataQuestionLin'", LinearLayout.class);
    target.cdsIndex = Utils.findRequiredViewAsType(source, R.id.cds_index, "field 'cdsIndex'", CountDownSwitcher.class);
    view = Utils.findRequiredView(source, R.id.rl_topic_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_topic_collection, "field 'rlCollection'", LinearLayout.class);
    rlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    rlRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
    rlWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite' and method 'onViewClicked'");
    target.rlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'rlFavorite'", LinearLayout.class);
    rlFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", LinearLayout.class);
    rlRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'onViewClicked'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", LinearLayout.class);
    lin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dataCardTitle = Utils.findRequiredViewAsType(source, R.id.data_card_title, "field 'dataCardTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_topic_phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.tv_topic_phone, "field 'phone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_card_rl, "field 'dataCardRl' and method 'onViewClicked'");
    // This id is cast to ImageView; if the layout declares it as another widget type, castView
    // fails when the binding is constructed.
    target.dataCardRl = Utils.castView(view, R.id.data_card_rl, "field 'dataCardRl'", ImageView.class);
    dataCardRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, R.id.data_card_philosophy, "field 'dataCardPhilosophy'", RelativeLayout.class);
    target.dataCardErrors = Utils.findRequiredViewAsType(source, R.id.data_card_errors, "field 'dataCardErrors'", RelativeLayout.class);
    target.dataCardRental = Utils.findRequiredViewAsType(source, R.id.data_card_rental, "field 'dataCardRental'", RelativeLayout.class);
    target.dataCardLine = Utils.findRequiredViewAsType(source, R.id.data_card_line, "field 'dataCardLine'", LinearLayout.class);
    target.dataCard = Utils.findRequiredViewAsType(source, R.id.data_card, "field 'dataCard'", RelativeLayout.class);
    // The field name differs from the id; only the id srl_topic decides which view is bound, and
    // it must be a SmartRefreshLayout in the layout.
    target.courseRecordRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_topic, "field 'courseRecordRefreshLayout'", SmartRefreshLayout.class);
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'dataQuestionBank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.reTopic = Utils.findRequiredViewAsType(source, R.id.re_topic, "field 'reTopic'", RelativeLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    target.noQuestionImg = Utils.findRequiredViewAsType(source, R.id.no_question_img, "field 'noQuestionImg'", ImageView.class);
    target.noQuestion = Utils.findRequiredViewAsType(source, R.id.no_question, "field 'noQuestion'", TextView.class);
    target.linTi = Utils.findRequiredViewAsType(source, R.id.lin_ti, "field 'linTi'", LinearLayout.class);
    target.lin_phone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'lin_phone'", LinearLayout.class);
    target.reListview = Utils.findRequiredViewAsType(source, R.id.re_listview, "field 'reListview'", RelativeLayout.class);
    target.textDo = Utils.findRequiredViewAsType(source, R.id.text_do, "field 'textDo'", TextView.class);
    target.textErr = Utils.findRequiredViewAsType(source, R.id.text_err, "field 'textErr'", TextView.class);
    target.textAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    target.tv_data_integrity = Utils.findRequiredViewAsType(source, R.id.tv_data_integrity, "field 'tv_data_integrity'", TextView.class);
    // Custom view classes such as BubbleProgressView and CountDownSwitcher must be declared with
    // exactly these types in the layout, or the cast fails.
    target.bub_pro = Utils.findRequiredViewAsType(source, R.id.bub_pro, "field 'bub_pro'", BubbleProgressView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local variable before the field is cleared, so the rest of the
    // method can still write to it.
    TopicFragment target = this.target;
    // A second unbind on the same binding lands here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after they are released, and any
    // later use of these fields throws a NullPointerException.
    target.dataTabText = null;
    target.dataTabTextEl = null;
    target.dataQuestionLin = null;
    target.cdsIndex = null;
    target.rlCollection = null;
    target.rlRecode = null;
    target.rlWrong = null;
    target.rlFavorite = null;
    target.rlRecord = null;
    target.lin1 = null;
    target.dataCardTitle = null;
    target.phone = null;
    target.dataCardRl = null;
    target.dataCardPhilosophy = null;
    target.dataCardErrors = null;
    target.dataCardRental = null;
    target.dataCardLine = null;
    target.dataCard = null;
    target.courseRecordRefreshLayout = null;
    target.dataQuestionBank = null;
    target.retry = null;
    target.netLin = null;
    target.reTopic = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.noQuestionImg = null;
    target.noQuestion = null;
    target.linTi = null;
    target.lin_phone = null;
    target.reListview = null;
    target.textDo = null;
    target.textErr = null;
    target.textAll = null;
    target.distanceText = null;
    target.tv_data_integrity = null;
    target.bub_pro = null;

    // Each listener is an anonymous class that captures the fragment, so clearing it removes the
    // view's reference back to the fragment. These fields are always set by the constructor, so
    // none of them is null here on the first unbind.
    dataTabTextElView.setOnClickListener(null);
    dataTabTextElView = null;
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
    rlRecodeView.setOnClickListener(null);
    rlRecodeView = null;
    rlWrongView.setOnClickListener(null);
    rlWrongView = null;
    rlFavoriteView.setOnClickListener(null);
    rlFavoriteView = null;
    rlRecordView.setOnClickListener(null);
    rlRecordView = null;
    lin1View.setOnClickListener(null);
    lin1View = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    dataCardRlView.setOnClickListener(null);
    dataCardRlView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
