/*
 * Binds the views of a PaperIntroduceActivity layout into the activity's fields and sends clicks
 * on three of them to the activity's onViewClicked method. unbind undoes this work. The
 * constructor looks each view up by id under a root view. A lookup throws, with a message naming
 * the field, if the id is absent or the view has the wrong type. The three clickable views are
 * also kept in private fields. unbind may run once after construction: it clears the activity's
 * fields, detaches the click listeners and drops its own references, and a second call throws.
 */
package io.dcloud.youxue.activity.ydoexeces;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.dcloud.youxue.R;

public class PaperIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; it becomes null once unbind has run, and that is how a
   * repeated unbind is detected.
   */
  private PaperIntroduceActivity target;

  /**
   * The back, start and retry views are kept here so unbind can remove their listeners even after
   * the activity's own fields have been nulled.
   */
  private View view7f09030e;

  private View view7f0901d7;

  private View view7f090628;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * window and the content view must already be set.
   */
  public PaperIntroduceActivity_ViewBinding(PaperIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperIntroduceActivity_ViewBinding(final PaperIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used rather than the typed lookup because the same view is both cast
    // into a field and given a listener; the quoted text appears in the exception if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", RelativeLayout.class);
    view7f09030e = view;
    // Butter Knife's DebouncingOnClickListener ignores a further click until the current one has
    // been handled on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.dataTestPaperImg = Utils.findRequiredViewAsType(source, R.id.data_test_paper_img, "field 'dataTestPaperImg'", ImageView.class);
    target.dataTextPaperText = Utils.findRequiredViewAsType(source, R.id.data_text_paper_text, "field 'dataTextPaperText'", TextView.class);
    target.dataTestPaperItemTitle = Utils.findRequiredViewAsType(source, R.id.data_test_paper_item_title, "field 'dataTestPaperItemTitle'", TextView.class);
    // The field dataQuestionBank is filled from the xrv_paper_introduce id, so the field name and
    // the layout id differ; renaming either must keep this pairing.
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.xrv_paper_introduce, "field 'dataQuestionBank'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.data_text_paper_btn, "field 'dataTextPaperBtn' and method 'onViewClicked'");
    target.dataTextPaperBtn = Utils.castView(view, R.id.data_text_paper_btn, "field 'dataTextPaperBtn'", TextView.class);
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.sl_paper_introduce, "field 'scroll'", ScrollView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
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
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaperIntroduceActivity target = this.target;
    // target is nulled before any field is cleared, so any later call, including a re-entrant one,
    // hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.toolbarTitle = null;
    target.dataTestPaperImg = null;
    target.dataTextPaperText = null;
    target.dataTestPaperItemTitle = null;
    target.dataQuestionBank = null;
    target.dataTextPaperBtn = null;
    target.scroll = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // Listeners are removed through the stored views, because the activity's fields that held them
    // were nulled just above.
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
    view7f090628.setOnClickListener(null);
    view7f090628 = null;
  }
}
