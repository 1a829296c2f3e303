/*
 * Shows handout groups (JiangYiBean) as rows with a name, a count and a checkbox, and handles
 * multi-select deletion of their downloaded files. booleanlist holds one checked flag per row and
 * must match data in length and order; the constructor, addData, deleteFilesAndUpdateData and
 * deleteAllData change both lists together. The adapter also updates host-screen widgets
 * (select-all checkbox, its label, count text, delete bar) through getchecked and getDataSize.
 * Deleting cancels Aria completed tasks whose file names match the selected details, deletes each
 * detail file through FileUtils, then removes the checked rows.
 */
package io.dcloud.youxue.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.example.aria_jiandan.util.AppUtil;
import com.example.aria_jiandan.util.FileUtils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.jiangyi.JiangYiDetailActivity;
import io.dcloud.youxue.bean.JiangYiBean;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 已废弃
 * 讲义adapter
 */
@Deprecated
public class HandOutAdapters extends RecyclerView.Adapter {
    /**
     * Held by reference, so addData and the delete methods change the caller's list in place.
     */
    List<JiangYiBean> data;
    private Context context;
    private final TextView numText;
    private final String name;
    private final CheckBox allcheck;
    private final TextView toolbarRightTest;
    private final RelativeLayout reDelete;
    /**
     * Index i is the checked state of data index i. It starts with every flag false.
     */
    private List<Boolean> booleanlist = new ArrayList<>();
    private List<JiangYiBean.DetailBean> deleteList = new ArrayList<>();
    private final TextView all;
    private String path;
    /**
     * When true, every row shows its checkbox. It is set by setGuan.
     */
    private boolean isSelect;
    public HandOutAdapters(Context context, List<JiangYiBean> data, CheckBox allcheck, TextView all, TextView numText, String name, TextView toolbarRightTest, RelativeLayout reDelete) {
        this.context=context;
        this.data=data;
        this.allcheck=allcheck;
        this.all=all;
        this.numText=numText;
        this.name=name;
        this.reDelete=reDelete;
        this.toolbarRightTest=toolbarRightTest;
        // With null data, booleanlist stays empty.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                booleanlist.add(false);
            }
        }
    }
    public void setGuan(boolean isSelect){
           this.isSelect=isSelect;
           notifyDataSetChanged();
    }
    public void addData(List<JiangYiBean> data){
        // Appends to the same list object and adds one false flag per new item, keeping both lists
        // aligned. For example, 3 rows plus 2 new ones give 5 rows and 5 flags.
        this.data.addAll(data);
        for (int i=0;i<data.size();i++){
            booleanlist.add(false);
        }
        notifyDataSetChanged();
    }
    public void initCheck(boolean bl){
            // Sets every flag and refreshes the host widgets, but does not rebind the rows. That
            // is why selectAll and unSelectAll call notifyDataSetChanged after it.
            for (int i=0;i<data.size();i++){
                booleanlist.set(i,bl);
            }
            getchecked();
    }
    public void deletingData(){
        // Order matters. delete removes the rows and flags first, getchecked then counts against
        // the new sizes, and getDataSize handles the case where nothing is left.
        delete();
        getchecked();
        getDataSize();
    }
    //删除完之后 是否显示取消全选
    public void getDataSize(){
        // After every row is deleted, getchecked sees 0 == 0 and marks select-all as checked. This
        // resets it to unchecked with the default drawable and hides the delete bar. When rows
        // remain, the state set by getchecked stays.
        if (data != null && data.size() == 0){
            reDelete.setVisibility(View.GONE);
            allcheck.setChecked(false);

            allcheck.setBackground(context.getResources().getDrawable(R.drawable.iv_pay_moren));
        }
    }
    public int delete() {
        // 待取消下载或删除的任务集合
        List<AbsEntity> removeTasks = new ArrayList<>();
        // 检查是否有已下载的文件
        List<DownloadEntity> completedTasks = Aria.download(this).getAllCompleteTask();
        if (data == null) {
            return 0;
        }

        // 获取选中的文件名和路径列表
        List<JiangYiBean.DetailBean> selectedDetails = getSelectedDetailBeans(data, booleanlist);

        // 如果有选中的文件路径并且Aria中存在已下载任务，则进行匹配和取消删除
        if (completedTasks != null && !completedTasks.isEmpty() && !selectedDetails.isEmpty()) {
            matchAndCancelTasks(selectedDetails, completedTasks, removeTasks);
        }

        // The return value is the number of rows removed. Zero means no row was checked, and a
        // toast is shown.
        if (deleteFilesAndUpdateData(data, booleanlist) == 0) {
            Toast.makeText(context, "\u6ca1\u6709\u9009\u4e2d\u7684\u8981\u5220\u9664\u7684\u6570\u636e", Toast.LENGTH_SHORT).show();
        }
        notifyDataSetChanged();
        // Returns the number of rows left.
        return data.size();
    }

    private List<JiangYiBean.DetailBean> getSelectedDetailBeans(List<JiangYiBean> data, List<Boolean> checkList) {
        List<JiangYiBean.DetailBean> selectedDetails = new ArrayList<>();
        // Walks data and checkList by the same index, so checkList must be at least as long as
        // data. A null flag counts as unchecked. For example, rows 0 and 2 checked with 2 and 3
        // details give 5 beans.
        for (int i = 0; i < data.size(); i++) {
            if (checkList.get(i) != null && checkList.get(i)) {
                List<JiangYiBean.DetailBean> detailBeans = data.get(i).getDetailBeans();
                if (detailBeans != null && !detailBeans.isEmpty()) {
                    selectedDetails.addAll(detailBeans);
                }
            }
        }
        return selectedDetails;
    }

    private void matchAndCancelTasks(List<JiangYiBean.DetailBean> selectedDetails, List<DownloadEntity> completedTasks, List<AbsEntity> removeTasks) {
        Map<String, DownloadEntity> completedTasksMap = new HashMap<>();
        // Completed tasks are keyed by the file name at the end of their path. A later task with
        // the same name replaces an earlier one, and details are matched on name alone, not
        // directory.
        for (DownloadEntity entity : completedTasks) {
            completedTasksMap.put(getFileNameFromPath(entity.getFilePath()), entity);
        }
        for (JiangYiBean.DetailBean detail : selectedDetails) {
            DownloadEntity entity = completedTasksMap.get(getFileNameFromPath(detail.getFilename()));
            if (entity != null) {
                removeTasks.add(entity);
            }
        }
        // Each matched entity is logged and then cancelled through cancel.
        for (AbsEntity entity : removeTasks) {
            Log.e("tag", "delete: " + entity);
            cancel(entity);
        }
    }

    private String getFileNameFromPath(String path) {
        // Returns the text after the last '/', so "dir/sub/a.pdf" gives "a.pdf". A path with no
        // '/' is returned unchanged, and null or empty input returns empty.
        if (path == null || path.isEmpty()) return "";
        int lastSlash = path.lastIndexOf("/");
        if (lastSlash >= 0) {
            return path.substring(lastSlash + 1);
        }
        return path;
    }

    private int deleteFilesAndUpdateData(List<JiangYiBean> data, List<Boolean> checkList) {
        // The student id and class type come from shared preferences. Both are passed with the row
        // name and the file name to FileUtils.delete.
        String studentId = SharePreferentionUtil.getInstance(context).getSP("stu_id");
        String classType = SharePreferentionUtil.getInstance(context).getSP("class_type");

        // The two iterators advance in step, so a checked row and its flag are removed together by
        // Iterator.remove without index shifts. For example, flags [true, false, true] over 3 rows
        // leave 1 row and 1 flag and return 2.
        Iterator<JiangYiBean> iterator = data.iterator();
        Iterator<Boolean> checkIterator = checkList.iterator();
        int deletedCount = 0;

        while (iterator.hasNext() && checkIterator.hasNext()) {
            JiangYiBean item = iterator.next();
            Boolean isChecked = checkIterator.next();
            if (isChecked != null && isChecked) {
                List<JiangYiBean.DetailBean> detailBeans = item.getDetailBeans();
                if (detailBeans != null) {
                    for (JiangYiBean.DetailBean detail : detailBeans) {
                        String filename = getFileNameFromPath(detail.getFilename());
                        FileUtils.delete(studentId, classType, item.getName(), filename);
                    }
                }
                iterator.remove();
                checkIterator.remove();
                deletedCount++;
            }
        }
        return deletedCount;
    }
    // 取消task
    private void cancel(AbsEntity entity) {
        // Entities that fail AppUtil.chekEntityValid are skipped. Task types 1 and 7 use load, 2
        // uses loadGroup, 3 uses loadFtp and 4 uses loadFtpDir. Any other type is left running.
        if (!AppUtil.chekEntityValid(entity)) return;
        switch (entity.getTaskType()) {
            case 1:
            case 7:
                Aria.download(context).load(entity.getId()).cancel(true);
                break;
            case 2:
                Aria.download(context).loadGroup(entity.getId()).cancel(true);
                break;
            case 3:
                Aria.download(context).loadFtp(entity.getId()).cancel(true);
                break;
            case 4:
                Aria.download(context).loadFtpDir(entity.getId()).cancel(true);
                break;
        }
    }

    public void selectAll(){
        initCheck(true);
        notifyDataSetChanged();
    }
    public void unSelectAll(){
        initCheck(false);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_hand_out, null);
        return new ViewHolder(inflate);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String name = data.get(position).getName();
        // The count label wraps num between two fixed strings.
        int num = data.get(position).getNum();
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.name.setText(name);
        viewHolder.num.setText("\u5171" + num + "\u4e2a");
        // Writes the flag at this bind's position. Because the listener is attached before
        // setChecked below, that call writes the same value back, which leaves the list unchanged.
        viewHolder.select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                booleanlist.set(position, b);
            }
        });
        viewHolder.lin.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long press acts only when the toolbar shows one fixed label. It toggles this
                // row's flag, syncs the checkbox and opens the delete confirmation.
                if (toolbarRightTest.getText().equals("\u7ba1\u7406")) {
                    booleanlist.set(position,!viewHolder.select.isChecked());
                    viewHolder.select.setChecked(booleanlist.get(position));
                    getPopu();
                }
                return true;
            }
        });
        viewHolder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final JiangYiBean bean = data.get(position);

                // When the toolbar shows the other fixed label, a tap toggles the flag, swaps the
                // drawable and refreshes the totals. Otherwise the tap opens JiangYiDetailActivity
                // with the row's bean as the "list" extra.
                if (toolbarRightTest.getText().equals("\u53d6\u6d88")) {
                    booleanlist.set(position,!viewHolder.select.isChecked());
                    if (booleanlist.get(position)){
                        viewHolder.select.setBackground(context.getResources().getDrawable(R.drawable.gou));
                    }else {
                        viewHolder.select.setBackground(context.getResources().getDrawable(R.drawable.iv_pay_moren));
                    }
                    viewHolder.select.setChecked(booleanlist.get(position));
                    getchecked();
                } else {
                    Intent intent = new Intent(context, JiangYiDetailActivity.class);
                    intent.putExtra("list", bean);
                    context.startActivity(intent);
                }
            }
        });
        // The drawable and the checked state are set from booleanlist on every bind, so a recycled
        // holder never shows another row's state.
        if (booleanlist.get(position)){
            viewHolder.select.setBackground(context.getResources().getDrawable(R.drawable.gou));
        }else {
            viewHolder.select.setBackground(context.getResources().getDrawable(R.drawable.iv_pay_moren));
        }
        viewHolder.select.setChecked(booleanlist.get(position));
        if (isSelect){
            viewHolder.select.setVisibility(View.VISIBLE);
        }else {
            viewHolder.select.setVisibility(View.GONE);
        }
    }

    public void getPopu() {
        // Confirm runs deletingData and then dismisses the dialog; cancel only dismisses it. The
        // window background is made transparent so only the layout's own background shows.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_new_order, null);
        AlertDialog.Builder build = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        build.setView(inflate);
        AlertDialog dialog = build.create();
        Button confirmButton = (Button) inflate.findViewById(R.id.konw);
        Button cancelButton = (Button) inflate.findViewById(R.id.cancle);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(v -> {
            deletingData();
            dialog.dismiss();
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public int getchecked(){
        // Counts the true flags and writes the total. When the count equals data.size(),
        // select-all is shown checked with one label; otherwise it is unchecked with the other.
        // For example, 4 of 4 checked shows select-all checked, and 3 of 4 does not.
        int num=0;
        if (booleanlist != null){
            for (int i=0;i<booleanlist.size();i++){
                if (booleanlist.get(i)){
                    num+=1;
                }
            }
        }
        numText.setText("\u5171"+num+"\u4e2a");
        if (data.size() == num){
            all.setText("\u53d6\u6d88");
            allcheck.setChecked(true);
            allcheck.setBackground(context.getResources().getDrawable(R.drawable.gou));
        }else {
            all.setText("\u5168\u9009");
            allcheck.setChecked(false);
            allcheck.setBackground(context.getResources().getDrawable(R.drawable.iv_pay_moren));
        }
        return num;
    }
    public void deleteAllData(){
        // Clears both lists together so they stay aligned. No files or download tasks are touched.
        data.clear();
        booleanlist.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, num;
        LinearLayout lin;
        CheckBox select;
        public ViewHolder(View view) {
            super(view);
            select = (CheckBox) view.findViewById(R.id.cb_hand_out_all);
            name = (TextView) view.findViewById(R.id.tv_hand_out_name);
            lin = (LinearLayout) view.findViewById(R.id.ll_hand_out);
            num = (TextView) view.findViewById(R.id.tv_item_hand_out_num);
        }
    }
}
