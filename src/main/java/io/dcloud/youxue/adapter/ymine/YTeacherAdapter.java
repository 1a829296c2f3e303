/*
 * Lists teacher contact entries in a RecyclerView, one row per YTeacherBean.ListBean, showing
 * avatar, name, phone, QQ, note and an optional QR image. Each bind reads the entry at its
 * position and loads the images with Glide. It then attaches per-row listeners: two copy the phone
 * or QQ to the clipboard, and a long press saves the QR image to the gallery through
 * ImageDownloader, reporting the outcome on the UI thread. setData replaces the whole list and
 * redraws. The adapter also holds a Runnable that shows a full-screen popup and a helper that
 * downloads a file to a path; both use the same activity for context and UI-thread posts.
 */
package io.dcloud.youxue.adapter.ymine;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.mine.YTeacherBean;
import io.dcloud.youxue.util.DownloadUtil;
import io.dcloud.youxue.util.GlideUtils;
import io.dcloud.youxue.util.ImageDownloader;
import io.dcloud.youxue.util.ToastUtil;

import java.io.File;
import java.util.List;

public class YTeacherAdapter extends RecyclerView.Adapter {


    private Activity activity;
    /**
     * Backing list. getItemCount reads its size directly, so it must not be null, and setData
     * swaps in the caller's list rather than copying it.
     */
    private List<YTeacherBean.ListBean> data;


    private OnItemClickListener mListener;

    public YTeacherAdapter(Activity activity, List<YTeacherBean.ListBean> data) {
        this.activity = activity;
        this.data = data;

    }

    /**
     * Handler tied to the looper of the thread that creates the adapter.
     */
    Handler mHandler = new Handler();
    /**
     * Assigned each time showPopupWindow runs; the tap listener dismisses whichever instance was
     * created last.
     */
    private PopupWindow mPopWindow;

    /**
     * Inflates the popup layout and makes the whole popup view a tap target. A tap opens the app
     * registered under Constants.WX_APP_ID through the IWXAPI instance and then dismisses the
     * popup.
     */
    Runnable showPopupWindow = new Runnable() {
        @Override
        public void run() {
            View view = LayoutInflater.from(activity).inflate(R.layout.activity_wechat, null, false);
            ImageView wechatBtn = view.findViewById(R.id.wechat_btn);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IWXAPI mAPI = WXAPIFactory.createWXAPI(activity, Constants.WX_APP_ID, true);
                    mAPI.openWXApp();
                    // Dismissed right after the launch request so the popup is not left covering
                    // the screen.
                    mPopWindow.dismiss();

                }
            });
            mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopWindow.setAnimationStyle(R.style.pop_shop_anim);
            // 显示PopupWindow
            View rootView = wechatBtn;
            // With Gravity.CENTER, zero offsets and MATCH_PARENT in both axes, the popup covers
            // the whole window.
            mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        }
    };
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is passed through to the holder, which does not
        // use it.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_u_teacher, parent, false);
        return new MyViewHolder(view, viewType);
    }

    /**
     * Puts the text on the system clipboard as plain text under a fixed label, replacing whatever
     * was there.
     */
    public void copytext(String pnumber) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", pnumber);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    public void setData(List<YTeacherBean.ListBean> list) {

        // A full rebind is requested because the new list may differ in size and content from the
        // old one.
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // position must lie within data; this adapter has no header or footer rows.
            YTeacherBean.ListBean listBean = data.get(position);
            // Captured as finals so the click listeners below copy this bind's values, not those
            // of an entry bound later into the same holder.
            final String teac_phone = listBean.getPhone();
            final String teac_qq = listBean.getQq();
            String teac_p_name = listBean.getName();
            String teac_head_icon = listBean.getAvatar();
            String teac_qr_img = listBean.getWechat();

            if (teac_head_icon.contains("http")) {
                Glide.with(activity).load(teac_head_icon).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myViewHolder.ivProfileImage);
            } else {
                String tp = "http://" + teac_head_icon;
                Glide.with(activity).load(tp).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myViewHolder.ivProfileImage);
            }

            myViewHolder.tvTeac_p_name.setText(teac_p_name);
            myViewHolder.tvPhone.setText(teac_phone);
            myViewHolder.tvQq.setText(teac_qq);
            myViewHolder.tvJiyu.setText(listBean.getNote());

            // Both branches set visibility and text, so a recycled holder never keeps the QR state
            // of an earlier row.
            if (!TextUtils.isEmpty(teac_qr_img)) {
                myViewHolder.tvWx.setText("");
                myViewHolder.iv_teacher_qr.setVisibility(View.VISIBLE);
                myViewHolder.tv_teacher_qr_tip.setVisibility(View.VISIBLE);
                GlideUtils.displayImg(activity, teac_qr_img, myViewHolder.iv_teacher_qr);
            } else {
                myViewHolder.iv_teacher_qr.setVisibility(View.GONE);
                myViewHolder.tv_teacher_qr_tip.setVisibility(View.GONE);
                myViewHolder.tvWx.setText("暂无");
            }

            // Listeners are replaced on every bind, so a click always acts on the entry currently
            // shown.
            myViewHolder.tvCopyPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copytext(teac_phone);
                    ToastUtil.showText(activity, "复制成功");
                    Log.e("tag", "onClick: " + teac_phone);
                }
            });

            myViewHolder.tvCopyQq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copytext(teac_qq);
                    ToastUtil.showText(activity, "复制成功");
                }
            });

            // The download starts only when a QR link exists. Returning false leaves the long
            // press unconsumed, so other long-click handling on the view can still run.
            myViewHolder.iv_teacher_qr.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 长按二维码保存到相册
                    if (!TextUtils.isEmpty(teac_qr_img)) {
                        ImageDownloader.downloadImageToGallery(activity,
                                teac_qr_img,
                                new ImageDownloader.DownloadCallback() {
                                    @Override
                                    public void onSuccess(Uri uri, String filePath) {
                                        // runOnUiThread runs the toast at once on the UI thread or
                                        // queues it there otherwise, so the callback works from
                                        // whichever thread calls it.
                                        activity.runOnUiThread(() -> {
                                            Toast.makeText(activity,
                                                    "图片保存成功: " + filePath,
                                                    Toast.LENGTH_LONG).show();
                                        });
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        activity.runOnUiThread(() -> {
                                            Toast.makeText(activity,
                                                    "下载失败: " + e.getMessage(),
                                                    Toast.LENGTH_LONG).show();
                                            Log.e("ImageDownloader", "下载失败", e);
                                        });
                                    }
                                });
                    }
                    return false;
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // One row per entry; an empty list shows no rows.
        return data.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does no view searches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvPhone;
        private final TextView tvWx;
        private final TextView tvQq;
        private final TextView tvJiyu;
        private final TextView tvCopyPhone;
        private final TextView tvCopyQq;
        private final TextView tvTeac_p_name;
        private final TextView tv_teacher_qr_tip;
        private final ImageView ivProfileImage;
        private final ImageView iv_teacher_qr;

        public MyViewHolder(View view, int viewType) {
            super(view);
            tvPhone = (TextView)view.findViewById(R.id.tv_teacher_phone);
            tvWx = (TextView)view.findViewById(R.id.tv_teacher_wecom);
            tvQq = (TextView)view.findViewById(R.id.tv_teacher_qq);
            tvJiyu = (TextView)view.findViewById(R.id.tv_teacher_jiyu);
            tvCopyPhone = (TextView)view.findViewById(R.id.tv_teacher_copy_phone);
            tvCopyQq = (TextView)view.findViewById(R.id.tv_teacher_copy_qq);
            tvTeac_p_name = (TextView)view.findViewById(R.id.tv_teac_p_name);
            ivProfileImage = view.findViewById(R.id.iv_teacher_profile_image);
            tv_teacher_qr_tip = (TextView)view.findViewById(R.id.tv_teacher_qr_tip);
            iv_teacher_qr = (ImageView) view.findViewById(R.id.iv_teacher_qr);

        }
    }
    /**
     * Downloads url to desFile's absolute path through DownloadUtil. Success shows a toast on the
     * UI thread, while progress and failure are only logged.
     */
    private void startDownload( String url,File desFile) {
        DownloadUtil.download(url,desFile.getAbsolutePath(), new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(String path) {
                Log.i("MainActivity", "onDownloadSuccess: " + path);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showText(activity, "已保存到手机下载Download目录");
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                Log.i("MainActivity", "onDownloading: " + progress);
            }

            @Override
            public void onDownloadFailed(String message) {
                Log.e("MainActivity", "onDownloadFailed: " + message);
            }
        });
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    //暴露给外界的使用接口
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
