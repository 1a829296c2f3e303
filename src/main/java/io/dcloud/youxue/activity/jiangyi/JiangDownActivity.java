/*
 * Lists handout files already downloaded under a per-student, per-class folder and lets the user
 * select and delete them. initVU registers with the Aria download manager and builds the folder
 * path from two stored preferences. getData then scans that folder, groups the files by subfolder
 * and hands the groups to HandOutAdapters. onViewClicked switches between manage mode, select-all
 * and delete, keeping the toolbar text, checkbox and delete bar in step with the adapter.
 */
package io.dcloud.youxue.activity.jiangyi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.example.aria_jiandan.mutil.MultiDownloadActivity;
import com.example.aria_jiandan.util.FileUtils;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.HandOutAdapters;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.JiangYiBean;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@Deprecated
public class JiangDownActivity extends BaseActivity {

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_titles)
    TextView toolbarTitles;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.complete_recy)
    RecyclerView completeRecy;
    @BindView(R.id.cb_jiang_down)
    CheckBox isSelect;
    @BindView(R.id.tv_jiang_down_delete)
    TextView delete;
    @BindView(R.id.tv_jiang_down_num)
    TextView numText;
    @BindView(R.id.tv_jiangyi_xia_num)
    TextView xiaNum;
    @BindView(R.id.rl_jiangyi_xia)
    RelativeLayout reXia;
    /**
     * Replaced on every getData call; the click handler dereferences it without a check, so
     * getData must have run before any click.
     */
    private HandOutAdapters handOutAdapters;
    @BindView(R.id.tv_jiang_down_all)
    TextView all;
    @BindView(R.id.rl_jiang_down)
    RelativeLayout reDelete;
    @BindView(R.id.ll_jiangyi_che_lin)
    LinearLayout cheLin;
    private HashSet<String> set;
    private  List<JiangYiBean> list;
    private  List<JiangYiBean> numlist;
    private JiangYiBean jiangYiBeans;
    private List<JiangYiBean.DetailBean> detail;
    private List<JiangYiBean.DetailBean> details;
    private JiangYiBean jiangYiBean;
    private ArrayList<String> strings;
    private List<DownloadEntity> temps;
    private int num=0;
    List<AbsEntity> mDataEntity = new ArrayList<>();
    int unusedCounter = 0;

    /**
     * Root folder of downloaded handouts, ending in a slash so that subfolder names can be
     * appended directly; set in initVU and read by getData.
     */
    String path;

    @Override
    protected void initVU() {
        toolbarTitle.setText("下载资料");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("管理");
        toolbarRightTest.setTextColor(getResources().getColor(R.color.lan));
        // Registers this activity with Aria's download manager, the same receiver getData uses to
        // query unfinished tasks.
        Aria.download(this).register();
        String stuId = SharePreferentionUtil.getInstance(this).getSP("stu_id");
        String classType = SharePreferentionUtil.getInstance(this).getSP("class_type");
        // Example: stu_id 12 and class_type 3 give the external files directory followed by
        // /JiangYi/12/3/.
        path=getExternalFilesDir("")+"/JiangYi/"+stuId+"/"+classType+"/";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Empties the previous list before getData replaces it with a fresh scan each time the
        // activity becomes visible.
        if (list!=null){
            list.clear();
        }
        getData();

    }

    public void  getData(){
        // The row that opens MultiDownloadActivity shows the number of unfinished Aria tasks, or 0
        // when Aria returns null.
        List<DownloadEntity> allNotCompleteTask = Aria.download(this).getAllNotCompleteTask();
        if (null!=allNotCompleteTask){
            xiaNum.setText("共"+allNotCompleteTask.size()+"个");
        }else {
            xiaNum.setText("共"+0+"个");
        }

        list = new ArrayList();
        set = new HashSet<>();
        // Each subfolder of path becomes one group; a null result leaves the list empty, but an
        // adapter is still created below.
        List<String> listFolder = FileUtils.getFilesAllName(path);
        if (listFolder!=null){
            for (int i=0;i<listFolder.size();i++){
                jiangYiBean =new JiangYiBean();
                List<String> listFile = FileUtils.getFilesAllName(path + listFolder.get(i));
                if (listFile!=null){
                    // Sorting by name gives the files within each group a stable order.
                    Collections.sort(listFile);
                    detail=new ArrayList<>();
                    jiangYiBean.setName(listFolder.get(i));
                    for (int j=0;j<listFile.size();j++){
                        JiangYiBean.DetailBean bean=new JiangYiBean.DetailBean();
                        // Names containing ".part" are skipped. detail is attached to the bean
                        // only when the first file is kept, so a folder holding nothing but such
                        // files leaves getDetailBeans null.
                        if (!listFile.get(j).contains(".part")){
                            bean.setFilename(listFile.get(j));
                            detail.add(bean);
                            jiangYiBean.setDetailBeans(detail);
                        }
                    }

                    // Only folders with at least one kept file are added, and num records that
                    // count. Example: a.pdf, b.pdf and c.pdf.part give num 2.
                    if (null!=jiangYiBean&&null!=jiangYiBean.getDetailBeans()){
                        int size = jiangYiBean.getDetailBeans().size();
                        jiangYiBean.setNum(size);
                        if (size!=0){
                            list.add(jiangYiBean);
                        }

                    }
                }
            }
        }

            // A new adapter is built on each scan and receives the shared checkbox, labels,
            // toolbar button and delete bar so it can update them itself.
            handOutAdapters = new HandOutAdapters(this,  list, isSelect,all, numText, "",toolbarRightTest,reDelete);
            completeRecy.setLayoutManager(new LinearLayoutManager(this));
            completeRecy.setAdapter(handOutAdapters);

    }


    @Override
    protected void initDU() {

        // Scans here as well; onStart scans again each time the activity becomes visible.
        getData();

    }


    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_jiang_down;
    }



    @OnClick({R.id.im_back, R.id.ll_jiangyi_che_lin, R.id.toolbar_right_test, R.id.rl_jiangyi_xia, R.id.rl_jiang_down, R.id.tv_jiang_down_all,
            R.id.tv_jiang_down_delete})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.rl_jiangyi_xia:
                goTo(MultiDownloadActivity.class);
                break;
            case R.id.toolbar_right_test:
                // The toolbar text doubles as the mode flag. While it reads "管理" (manage), a tap
                // enters manage mode and shows the delete bar; otherwise the tap leaves manage
                // mode and clears every selection.
                if (toolbarRightTest.getText().equals("管理")) {
                    toolbarRightTest.setText("取消");
                    handOutAdapters.setGuan(true);
                    all.setText("全选");
                    reDelete.setVisibility(View.VISIBLE);
                } else {
                    toolbarRightTest.setText("管理");
                    handOutAdapters.setGuan(false);
                    handOutAdapters.unSelectAll();
                    isSelect.setChecked(false);
                    isSelect.setBackgroundResource(R.drawable.iv_pay_moren);
                    reDelete.setVisibility(View.GONE);
                }

                break;
            case R.id.ll_jiangyi_che_lin:
                // The label text holds the select-all state. While it reads "全选", a tap selects
                // every item and the label becomes "取消"; the checkbox background follows each
                // change.
                if (all.getText().equals("全选")) {
                    handOutAdapters.selectAll();
                    isSelect.setChecked(true);
                    isSelect.setBackgroundResource(R.drawable.gou);
                    all.setText("取消");
                } else {
                    all.setText("全选");
                    handOutAdapters.unSelectAll();
                    isSelect.setChecked(false);
                    isSelect.setBackgroundResource(R.drawable.iv_pay_moren);
                }
                break;
            case R.id.tv_jiang_down_delete:
                // After the adapter's deletingData runs, the count resets to 0 and the screen
                // returns to browsing mode, the same state the manage button restores.
                handOutAdapters.deletingData();
                numText.setText("共0个");
                reDelete.setVisibility(View.GONE);
                handOutAdapters.setGuan(false);
                isSelect.setChecked(false);
                isSelect.setBackgroundResource(R.drawable.iv_pay_moren);
                toolbarRightTest.setText("管理");


                break;
            default:
                break;
        }
    }
}
