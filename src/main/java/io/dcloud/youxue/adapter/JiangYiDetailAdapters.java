/*
 * Keeps one check flag per file in booleanlist, alongside data. In management mode a tap flips a
 * flag, and getchecked then refreshes the counter, the select-all label and the select-all box,
 * all views owned by the hosting screen. deletingData walks both lists with paired iterators,
 * removing the file, its matching completed Aria tasks and the row. Outside management mode a tap
 * builds the file path from the stu_id and class_type preferences and opens it in ShowPdfActivity.
 */
package io.dcloud.youxue.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.example.aria_jiandan.util.FileUtils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.jiangyi.ShowPdfActivity;
import io.dcloud.youxue.bean.JiangYiBean;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 已废弃
 * The files of one downloaded handout folder (JiangYiDetailActivity). In management mode
 * (setGuan(true), toolbar "取消") a tap checks a file and the screen's bar deletes the checked
 * ones; otherwise a tap opens the file. Files live in
 * <external files>/JiangYi/<stu_id>/<class_type>/<folder name>/.
 */
@Deprecated
public class JiangYiDetailAdapters extends RecyclerView.Adapter<JiangYiDetailAdapters.ViewHolder> {

    /**
     * booleanlist runs parallel to data, index for index.
     */
    private final List<JiangYiBean.DetailBean> data;
    /**
     * Filled once in the constructor with one false per file. It stays aligned with data only
     * because the two shrink together in deletingData.
     */
    private final List<Boolean> booleanlist = new ArrayList<>();
    private final Context context;
    /**
     * These views belong to the hosting screen; the adapter writes to them but does not create
     * them.
     */
    private final CheckBox allcheck;
    private final TextView all;
    private final TextView numText;
    /**
     * The folder name under class_type, used both to delete files and to open them.
     */
    private final String name;
    private final TextView toolbarRightTest;
    private final RelativeLayout reDelete;
    /**
     * Controls only whether the checkboxes are visible; what a tap does is decided by the toolbar
     * text instead.
     */
    private boolean isSelect;

    public JiangYiDetailAdapters(Context context, List<JiangYiBean.DetailBean> data, CheckBox allcheck, TextView all,
                                 TextView numText, String name, TextView toolbarRightTest, RelativeLayout reDelete) {
        this.context = context;
        this.data = data;
        this.allcheck = allcheck;
        this.all = all;
        this.numText = numText;
        this.name = name;
        this.toolbarRightTest = toolbarRightTest;
        this.reDelete = reDelete;
        for (int i = 0; i < data.size(); i++) {
            booleanlist.add(false);
        }
    }

    /**
     * Shows (true) or hides the row checkboxes.
     */
    public void setGuan(boolean isSelect) {
        this.isSelect = isSelect;
        notifyDataSetChanged();
    }

    public void selectAll() {
        setAll(true);
    }

    public void unSelectAll() {
        setAll(false);
    }

    private void setAll(boolean checked) {
        for (int i = 0; i < booleanlist.size(); i++) {
            booleanlist.set(i, checked);
        }
        // Refreshes the counter and select-all state before redrawing the rows.
        getchecked();
        notifyDataSetChanged();
    }

    /**
     * Deletes the checked files from the device (and their finished Aria tasks), drops their rows
     * and updates the counter. Hides the delete bar once no file is left.
     */
    public void deletingData() {
        String stuId = SharePreferentionUtil.getInstance(context).getSP("stu_id");
        String classType = SharePreferentionUtil.getInstance(context).getSP("class_type");
        // Fetched once before the loop. A null result skips task cleanup.
        List<DownloadEntity> completed = Aria.download(context).getAllCompleteTask();
        int deleted = 0;
        Iterator<JiangYiBean.DetailBean> iterator = data.iterator();
        Iterator<Boolean> checks = booleanlist.iterator();
        // Both iterators advance together, and removing through each one keeps every index of data
        // matching the same index of booleanlist.
        while (iterator.hasNext() && checks.hasNext()) {
            JiangYiBean.DetailBean detail = iterator.next();
            Boolean checked = checks.next();
            // A null flag counts as unchecked.
            if (checked == null || !checked) {
                continue;
            }
            String filename = fileName(detail.getFilename());
            if (completed != null) {
                for (DownloadEntity entity : completed) {
                    // Tasks match by bare file name, comparing the last path segment on each side.
                    if (filename.equals(fileName(entity.getFilePath()))) {
                        Aria.download(context).load(entity.getId()).cancel(true);
                    }
                }
            }
            // FileUtils.delete gets the same four parts that onBindViewHolder uses to build the
            // path it opens.
            FileUtils.delete(stuId, classType, name, filename);
            iterator.remove();
            checks.remove();
            deleted++;
        }
        // If nothing was checked, only the toast is shown, and the redraw below changes nothing.
        if (deleted == 0) {
            Toast.makeText(context, "没有选中的要删除的数据", Toast.LENGTH_SHORT).show();
        }
        notifyDataSetChanged();
        // Every checked row has been removed, so the counter now reads 共0个 and the select-all box
        // is cleared.
        getchecked();
        // Once no files remain, the delete bar is hidden and the select-all box goes back to its
        // default background.
        if (data.isEmpty()) {
            reDelete.setVisibility(View.GONE);
            allcheck.setChecked(false);
            allcheck.setBackground(context.getResources().getDrawable(R.drawable.iv_pay_moren));
        }
    }

    /**
     * Text after the last '/', e.g. "a/b/x.pdf" gives "x.pdf"; null gives "".
     */
    private String fileName(String path) {
        if (path == null) {
            return "";
        }
        // Without a '/', lastIndexOf returns -1, so the whole string comes back; "x.pdf" gives
        // "x.pdf".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Shows "共n个" for the checked files and sets the select-all box: checked when every file is.
     */
    private int getchecked() {
        // With three of three checked, the counter shows 共3个, the label reads 取消 and the box is
        // ticked. An empty list never counts as all checked.
        int num = 0;
        for (Boolean checked : booleanlist) {
            if (checked) {
                num++;
            }
        }
        numText.setText("共" + num + "个");
        boolean allChecked = !data.isEmpty() && num == data.size();
        all.setText(allChecked ? "取消" : "全选");
        allcheck.setChecked(allChecked);
        allcheck.setBackground(context.getResources().getDrawable(allChecked ? R.drawable.gou : R.drawable.iv_pay_moren));
        return num;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jiang_yi_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final String filename = fileName(data.get(position).getFilename());
        holder.name.setText(filename);
        boolean checked = booleanlist.get(position);
        // Rebinding sets both the check state and the background, so a recycled row never keeps
        // the previous file's tick.
        holder.select.setChecked(checked);
        holder.select.setBackground(context.getResources().getDrawable(checked ? R.drawable.gou : R.drawable.iv_pay_moren));
        holder.select.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        holder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read from the toolbar label at click time, so taps follow the
                // screen's toggle whatever isSelect holds.
                if (toolbarRightTest.getText().equals("取消")) {
                    // Only this row and the counter change, so the list is not redrawn.
                    boolean now = !booleanlist.get(position);
                    booleanlist.set(position, now);
                    holder.select.setChecked(now);
                    holder.select.setBackground(context.getResources().getDrawable(now ? R.drawable.gou : R.drawable.iv_pay_moren));
                    getchecked();
                } else {
                    String stuId = SharePreferentionUtil.getInstance(context).getSP("stu_id");
                    String classType = SharePreferentionUtil.getInstance(context).getSP("class_type");
                    // The path is rebuilt from the preferences on every tap rather than stored in
                    // the row.
                    File file = new File(context.getExternalFilesDir(""), "JiangYi/" + stuId + "/" + classType + "/" + name + "/" + filename);
                    Intent intent = new Intent(context, ShowPdfActivity.class);
                    intent.putExtra("url", file.getAbsolutePath());
                    intent.putExtra("name", filename);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout lin;
        final CheckBox select;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            lin = view.findViewById(R.id.ll_item_jiang_yi_detail);
            select = view.findViewById(R.id.cb_item_jiang_yi_detail);
            name = view.findViewById(R.id.tv_item_jiang_yi_detail_name);
        }
    }
}
