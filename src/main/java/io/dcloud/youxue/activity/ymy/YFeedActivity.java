/*
 * Collects a feedback form made of one or more type labels, non-blank text and up to three images,
 * and submits it through YFeedPresenter. Submit stays disabled until getTypeDescHaveDo sees at
 * least one type and non-blank text; the check runs again after every edit, every type toggle and
 * every failed response. On submit, each selected image is uploaded as its own request. Each
 * successful UploadFileBean adds a URL to imagelist, and when that count equals the number of
 * selected images, addFeed sends the types, content and URLs. With no images addFeed runs at once,
 * and a successful GlobalBean response resets the form.
 */
package io.dcloud.youxue.activity.ymy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.GridImageAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.UploadFileBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YFeedPresenter;
import io.dcloud.youxue.util.GlideEngine;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.pictureselector.ImageFileCompressEngine;
import io.dcloud.youxue.util.pictureselector.MeOnPermissionDeniedListener;
import io.dcloud.youxue.util.pictureselector.MeOnPermissionDescriptionListener;
import io.dcloud.youxue.view.AuthorityDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈：选反馈类型（可多选）、填写内容、最多 3 张图片，提交；右上角进入反馈记录
 */
public class YFeedActivity extends BaseActivity implements Contract.BaseView {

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
    @BindView(R.id.product_recommendations)
    TextView productRecommendations;
    @BindView(R.id.study_recommendations)
    TextView studyRecommendations;
    @BindView(R.id.system_bug)
    TextView systemBug;
    @BindView(R.id.complaint)
    TextView complaint;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.et_u_feed_desc)
    EditText desc;
    @BindView(R.id.rv_feed)
    RecyclerView photoRecy;
    @BindView(R.id.tv_feed_submit)
    TextView submit;

    /** 选中的类型文字，按点选顺序 */
    private List<String> list = new ArrayList<>();
    /** 已上传图片的地址 */
    private List<String> imagelist = new ArrayList<>();
    /**
     * The adapter is given this same list through setList, so it drives the grid, the uploads and
     * the gallery's remaining-slot count.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    private YFeedPresenter presenter;
    /**
     * This one limit caps the adapter, the gallery picker and the three-column grid.
     */
    private static final int MAX_IMAGE = 3;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_feed;
    }

    @Override
    protected void initVU() {
        toolbarTitle.setText("意见反馈");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("反馈记录");
        // Submit starts disabled, because no type is picked and the text is empty.
        setSubmit(false);
    }

    @Override
    protected void initDU() {
        presenter = new YFeedPresenter(this);
        desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-checks whether submit may be enabled.
                getTypeDescHaveDo();
            }
        });
        photoRecy.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // 读写存储权限都有才打开相册，否则提示去开启
                boolean hasRead = ContextCompat.checkSelfPermission(YFeedActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                boolean hasWrite = ContextCompat.checkSelfPermission(YFeedActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                // If either permission is missing, AuthorityDialog is shown for both, and the
                // gallery does not open.
                if (hasRead && hasWrite) {
                    openGallery();
                } else {
                    new AuthorityDialog("上传图片", YFeedActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
                }
            }
        });
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_IMAGE);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview opens at the tapped position over the selected images.
                PictureSelector.create(YFeedActivity.this)
                        .openPreview()
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .startActivityPreview(position, false, selectList);
            }

            @Override
            public void onItemClicks(ArrayList<LocalMedia> readySelectList) {
                // 适配器里删除的就是 selectList 本身，这里不用再处理
            }
        });
        photoRecy.setAdapter(adapter);
    }

    private void openGallery() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(MAX_IMAGE - selectList.size())
                .setMinSelectNum(1)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .isGif(false)
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. New picks are appended to the
        // existing selection, not put in its place.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList.addAll(PictureSelector.obtainSelectorList(data));
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.product_recommendations, R.id.study_recommendations,
            R.id.system_bug, R.id.complaint, R.id.other, R.id.tv_feed_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test://反馈记录
                goTo(YFeedListActivity.class);
                break;
            case R.id.product_recommendations:
            case R.id.study_recommendations:
            case R.id.system_bug:
            case R.id.complaint:
            case R.id.other:
                // The button's own text is the type name that gets submitted.
                setType((TextView) view);
                getTypeDescHaveDo();
                break;
            case R.id.tv_feed_submit:
                submmits();
                break;
        }
    }

    /**
     * 切换一个类型的选中状态：按钮文字就是提交的类型名
     */
    private void setType(TextView type) {
        String str = type.getText().toString();
        // Membership in list is the selection state, and the colours follow it. For example,
        // picking A, then B, then tapping A again leaves list as [B].
        if (list.contains(str)) {
            list.remove(str);
            type.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            type.setTextColor(getResources().getColor(R.color.dataApp));
        } else {
            list.add(str);
            type.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            type.setTextColor(getResources().getColor(R.color.white));
        }
    }

    //判断是否选了类型且输入了内容
    public boolean getTypeDescHaveDo() {
        // The text is trimmed, so input that is only spaces counts as length 0 and keeps submit
        // disabled.
        boolean ok = list.size() > 0 && desc.getText().toString().trim().length() > 0;
        setSubmit(ok);
        return ok;
    }

    public void setSubmit(boolean b) {
        submit.setEnabled(b);
        // The background follows the enabled state, so the look always matches whether the button
        // can be tapped.
        submit.setBackground(getResources().getDrawable(b ? R.drawable.origin_submit : R.drawable.no_origin_submit));
    }

    /**
     * 有图片时逐张上传，全部拿到地址后再提交反馈；没有图片直接提交
     */
    public void submmits() {
        showLoading();
        // 请求结束前不能再点
        submit.setEnabled(false);
        // Clearing first keeps URLs from an earlier attempt from counting toward this attempt's
        // total.
        imagelist.clear();
        if (selectList.size() > 0) {
            for (LocalMedia media : selectList) {
                // The compressed file is used when compression produced a path; otherwise the
                // original path is used.
                String path = media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())
                        ? media.getCompressPath() : media.getRealPath();
                File file = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                // Every image goes as its own multipart part named "file", and each response
                // arrives separately in onScuess.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                presenter.UploadFile(part);
            }
        } else {
            addFeed();
        }
    }

    private void addFeed() {
        Map<String, Object> map = new HashMap<>();
        // Types are joined with commas in the order they were clicked, so picking A then B sends
        // "A,B".
        map.put("type", TextUtils.join(",", list));
        map.put("content", desc.getText().toString().trim());
        // A copy is passed, so clearing imagelist in reset leaves the list in this map unchanged.
        map.put("urls", new ArrayList<>(imagelist));
        presenter.addfeed(returnToken(this), map);
    }

    /**
     * 提交成功后清空表单
     */
    private void reset() {
        list.clear();
        // All five type buttons go back to the unselected look, to match the emptied list.
        for (TextView type : new TextView[]{productRecommendations, studyRecommendations, systemBug, complaint, other}) {
            type.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            type.setTextColor(getResources().getColor(R.color.dataApp));
        }
        desc.setText("");
        selectList.clear();
        imagelist.clear();
        // The adapter shares selectList, so this notify after clearing empties the grid.
        adapter.notifyDataSetChanged();
        setSubmit(false);
    }

    @Override
    public void onScuess(Object object) {
        // 页面已关闭
        if (submit == null) {
            return;
        }
        if (object instanceof UploadFileBean) {
            UploadFileBean bean = (UploadFileBean) object;
            if (bean.getCode() == 0) {
                imagelist.add(bean.getData());
                // With three images, addFeed runs only after the third URL arrives. URLs are
                // stored in the order their responses arrive, not in selection order.
                if (imagelist.size() == selectList.size()) {
                    addFeed();
                }
            } else {
                // A rejected upload ends the loading, and submit is enabled again if the form is
                // still valid.
                dismissLoading();
                ToastUtil.showText(this, bean.getMsg());
                getTypeDescHaveDo();
            }
        } else if (object instanceof GlobalBean) {
            dismissLoading();
            GlobalBean bean = (GlobalBean) object;
            if (bean.getCode() == 0) {
                // The form is reset before the success toast is shown.
                reset();
                ToastUtil.showText(this, "提交成功");
            } else {
                ToastUtil.showText(this, bean.getMsg());
                getTypeDescHaveDo();
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        dismissLoading();
        if (submit == null) {
            return;
        }
        // netError shows the message, then submit is re-enabled if the form is still valid.
        netError(msg);
        getTypeDescHaveDo();
    }
}
