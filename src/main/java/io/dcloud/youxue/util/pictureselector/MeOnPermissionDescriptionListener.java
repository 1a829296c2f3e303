/*
 * While the selector asks for permissions, lays a banner over the selector fragment's view saying
 * which permissions are needed and why, and removes it when the request is dismissed. The banner
 * is a bold text view carrying TAG_EXPLAIN_VIEW, which is how onDismiss finds it again.
 * onPermissionDescription has to run before onDismiss for the same fragment, because removal only
 * finds a banner that was added.
 */
package io.dcloud.youxue.util.pictureselector;

import android.Manifest;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.widget.MediumBoldTextView;

import io.dcloud.youxue.R;

public class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {

    /**
     * Set on the banner when it is added and looked up when it is removed.
     */
    private static final String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";

    @Override
    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
        View rootView = fragment.requireView();
        // A root that is not a ViewGroup cannot hold the banner, so nothing is shown. Passing
        // false selects the ConstraintLayout placement under the title bar.
        if (rootView instanceof ViewGroup){
            addPermissionDescription(false, (ViewGroup)rootView, permissionArray);
        }
    }

    @Override
    public void onDismiss(Fragment fragment) {
        ViewGroup rootView = (ViewGroup) fragment.requireView();
        removePermissionDescription(rootView);
    }

    /**
     * 添加权限功能说明
     *
     * @param isPageAdapter 是否是作为PageAdapter内容
     * @param container     容器
     */
    private static void addPermissionDescription(boolean isPageAdapter, ViewGroup container, String[] permissionArray) {
        int padding = DensityUtil.dip2px(container.getContext(), 10);
        int paddingVertical = DensityUtil.dip2px(container.getContext(), 15);
        MediumBoldTextView explainView = new MediumBoldTextView(container.getContext());
        explainView.setTag(TAG_EXPLAIN_VIEW);
        explainView.setTextSize(14);
        explainView.setTextColor(Color.parseColor("#333333"));
        explainView.setPadding(padding, paddingVertical, padding, paddingVertical);
        StringBuffer explain = new StringBuffer();
        explain.append("为了更好使用《选择照片》功能需要使用到相关权限：");
        for (int i = 0; i < permissionArray.length; i++) {
            if (permissionArray[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                // The intro ends with "：", so the first name gets no separator. Each later name
                // follows one ending in "权限" and gets "、", so READ_EXTERNAL_STORAGE then CAMERA
                // reads "读取文件权限、相机权限". Permissions other than these three add nothing.
                if (explain.toString().endsWith("权限")){
                    explain.append("、");
                }
                explain.append("写入文件权限");
            }else if (permissionArray[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                if (explain.toString().endsWith("权限")){
                    explain.append("、");
                }
                explain.append("读取文件权限");
            }else if (permissionArray[i].equals(Manifest.permission.CAMERA)){
                if (explain.toString().endsWith("权限")){
                    explain.append("、");
                }
                explain.append("相机权限");
            }
        }
        explain.append("。如您确认使用该功能，请点击允许获取权限。");
        int size = explain.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(explain);
        // The 16 dp absolute size span covers the whole text, so it overrides the 14 set on the
        // view. Both spans run from 0 to the end.
        builder.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(container.getContext(), 16)), 0, size, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(0xff333333), 0, size, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        explainView.setText(builder);
        explainView.setBackground(ContextCompat.getDrawable(container.getContext(), R.drawable.ps_demo_permission_desc_bg));
        // In a page adapter the banner uses RelativeLayout params pushed down by the status bar
        // height. Otherwise the root is treated as a ConstraintLayout and the banner is anchored
        // below title_bar.
        if (isPageAdapter){
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.topMargin = DensityUtil.getStatusBarHeight(container.getContext());
            layoutParams.leftMargin = padding;
            layoutParams.rightMargin = padding;
            container.addView(explainView, layoutParams);
        }else {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.topToBottom = R.id.title_bar;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftMargin = padding;
            layoutParams.rightMargin = padding;
            container.addView(explainView, layoutParams);
        }

    }

    /**
     * 删除权限功能说明
     */
    private static void removePermissionDescription(ViewGroup container) {
        // Each add creates a new view, so after two adds only the first tagged view found is
        // removed here.
        View explainView = container.findViewWithTag(TAG_EXPLAIN_VIEW);
        container.removeView(explainView);
    }
}
