/*
 * Shows a caller-owned list of HuodeVideoInfo as checkable rows and keeps three views from the
 * download screen in step with it. Each row reads the video title and its isSelectedDownload flag
 * when it is bound, and the adapter itself never changes those flags. The screen flips the flags
 * and then calls notifyDataSetChanged, which redraws the rows and runs updateBar to recount the
 * selection.
 */
package io.dcloud.youxue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.youxue.R;

import java.util.ArrayList;

/**
 * The videos of a course that DownloadActivity offers for download, each with a check mark that
 * follows HuodeVideoInfo.isSelectedDownload. On every notifyDataSetChanged the screen's bar is
 * brought in line: select-all reads "取消全选" with a checked box when every video is picked, and
 * the confirm button is enabled only while at least one is.
 */
public class NewDownloadedListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<HuodeVideoInfo> videoList;
    private final TextView checkAll;
    private final ImageView checkAllImg;
    private final TextView downloadBtn;

    public NewDownloadedListAdapter(Context context, ArrayList<HuodeVideoInfo> videoList, TextView checkAll,
                                    ImageView checkAllImg, TextView downloadBtn) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount and updateBar never see null. The
        // three bar views must not be null, because updateBar writes to them at once.
        this.videoList = videoList != null ? videoList : new ArrayList<HuodeVideoInfo>();
        this.checkAll = checkAll;
        this.checkAllImg = checkAllImg;
        this.downloadBtn = downloadBtn;
        // Sets the bar for the starting selection before any change notification arrives.
        updateBar();
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public HuodeVideoInfo getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: the holder made for a new row is kept in its tag and reused. Every
        // bound field is rewritten, so no check mark is left over from an earlier video.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_download_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HuodeVideoInfo info = videoList.get(position);
        holder.title.setText(info.getVideoTitle());
        holder.check.setBackgroundResource(info.isSelectedDownload()
                ? R.mipmap.u_collect_course_list_checked_img : R.mipmap.u_collect_course_list_unchecked_img);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateBar();
    }

    private void updateBar() {
        int selected = 0;
        for (HuodeVideoInfo info : videoList) {
            if (info.isSelectedDownload()) {
                selected++;
            }
        }
        // With 3 videos and 3 picked, this gives "取消全选" and the checked image. With 2 picked it
        // gives "全选". An empty list counts 0 selected, so it is never all-selected and the button
        // stays disabled.
        boolean allSelected = selected > 0 && selected == videoList.size();
        checkAll.setText(allSelected ? "取消全选" : "全选");
        checkAllImg.setBackgroundResource(allSelected
                ? R.mipmap.u_collect_course_list_checked_img : R.mipmap.u_collect_course_list_unchecked_img);
        downloadBtn.setEnabled(selected > 0);
    }

    static class ViewHolder {
        final ImageView check;
        final TextView title;

        ViewHolder(View view) {
            check = view.findViewById(R.id.iv_item_download_check);
            title = view.findViewById(R.id.tv_item_download_title);
        }
    }
}
