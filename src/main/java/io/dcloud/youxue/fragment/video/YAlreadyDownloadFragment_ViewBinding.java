/*
 * Binds the views of the already-downloaded list layout into a YAlreadyDownloadFragment and clears
 * them again. The constructor looks up seven views by id in the given root view and assigns them
 * to the fragment's fields. unbind later nulls those same fields, and may run only once per
 * binding object.
 */
package io.dcloud.youxue.fragment.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import io.dcloud.youxue.R;

public class YAlreadyDownloadFragment_ViewBinding implements Unbinder {
  private YAlreadyDownloadFragment target;

  public YAlreadyDownloadFragment_ViewBinding(YAlreadyDownloadFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the id is absent from source
    // or the view has another type, so a layout mismatch shows up at bind time rather than later.
    target.alreadyDownloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_already_download, "field 'alreadyDownloadRecyclerView'", RecyclerView.class);
    target.alreadyDownloadFoot = Utils.findRequiredViewAsType(source, R.id.foot_already_download, "field 'alreadyDownloadFoot'", ClassicsFooter.class);
    target.courseLivelessonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_already_download, "field 'courseLivelessonRefreshLayout'", SmartRefreshLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvNoDataAlready = Utils.findRequiredViewAsType(source, R.id.tv_no_data_already, "field 'tvNoDataAlready'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data_main, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    YAlreadyDownloadFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alreadyDownloadRecyclerView = null;
    target.alreadyDownloadFoot = null;
    target.courseLivelessonRefreshLayout = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.tvNoDataAlready = null;
    target.rlNoData = null;
  }
}
