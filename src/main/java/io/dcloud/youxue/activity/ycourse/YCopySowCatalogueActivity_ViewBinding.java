/*
 * Connects YCopySowCatalogueActivity's annotated fields and click handler to the views in its
 * layout, then releases them. The constructor looks up each view by id in a source view, casts it
 * to the field's type and assigns it to the activity. text_two and retry also get debounced click
 * listeners that forward to onViewClicked. unbind clears every field and both listeners and may
 * run only once, so activity code that runs after it must cope with null views, as the activity's
 * callbacks do.
 */
package io.dcloud.youxue.activity.ycourse;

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

public class YCopySowCatalogueActivity_ViewBinding implements Unbinder {
  private YCopySowCatalogueActivity target;

  private View textTwoClickView;

  private View retryClickView;

  public YCopySowCatalogueActivity_ViewBinding(YCopySowCatalogueActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the activity's layout
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public YCopySowCatalogueActivity_ViewBinding(final YCopySowCatalogueActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.copySowCatalogueImg = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_img, "field 'copySowCatalogueImg'", ImageView.class);
    target.copySowCatalogueTitle = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_title, "field 'copySowCatalogueTitle'", TextView.class);
    target.copySowCatalogueRl = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_rl, "field 'copySowCatalogueRl'", RelativeLayout.class);
    target.copySowCatalogueRecyclerView = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_recycler_view, "field 'copySowCatalogueRecyclerView'", RecyclerView.class);
    target.copySowCatalogueFoot = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_foot, "field 'copySowCatalogueFoot'", ClassicsFooter.class);
    target.copySowCatalogueRefreshLayout = Utils.findRequiredViewAsType(source, R.id.copy_sow_catalogue_refreshLayout, "field 'copySowCatalogueRefreshLayout'", SmartRefreshLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    // For text_two and retry, one lookup serves both the field and the click listener. The view is
    // also kept so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
    target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    textTwoClickView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
    // double tap on retry leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.courseAuditionNullImg = Utils.findRequiredViewAsType(source, R.id.iv_copy_sow_catalogue_null, "field 'courseAuditionNullImg'", ImageView.class);
    target.courseAuditionNullTexta = Utils.findRequiredViewAsType(source, R.id.tv_copy_sow_catalogue_null, "field 'courseAuditionNullTexta'", TextView.class);
    target.courseAuditionNullRl = Utils.findRequiredViewAsType(source, R.id.rl_copy_sow_catalogue_null, "field 'courseAuditionNullRl'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_copy_sow_catalogue, "field 'rl'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_copy_sow_catalogue_null, "field 'll'", RelativeLayout.class);
    target.toolbarRightTest = Utils.findRequiredViewAsType(source, R.id.tv_copy_sow_catalogue_right, "field 'toolbarRightTest'", TextView.class);
  }

  @Override
  public void unbind() {
    YCopySowCatalogueActivity target = this.target;
    // A second call throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copySowCatalogueImg = null;
    target.copySowCatalogueTitle = null;
    target.copySowCatalogueRl = null;
    target.copySowCatalogueRecyclerView = null;
    target.copySowCatalogueFoot = null;
    target.copySowCatalogueRefreshLayout = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.courseAuditionNullImg = null;
    target.courseAuditionNullTexta = null;
    target.courseAuditionNullRl = null;
    target.rl = null;
    target.ll = null;
    target.toolbarRightTest = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views stop
    // referencing the activity.
    textTwoClickView.setOnClickListener(null);
    textTwoClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
