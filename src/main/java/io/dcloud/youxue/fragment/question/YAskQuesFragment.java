/*
 * Runs a form for asking a question: a title, a description, a project and a question type picked
 * from a bottom wheel popup, and up to three images picked from the gallery. Four text watchers
 * keep one flag per field and enable the submit button only while all four are set. Submitting
 * uploads each selected image through the presenter; each successful upload in onScuess appends a
 * server URL to imagelist, and once that list is as long as selectList, setSubmit sends the form.
 * Presenter results come back through onScuess, which branches on the result type: the
 * question-type list, an upload result, or the outcome of the submit. The project list is parsed
 * from a stored preference, not fetched.
 */
package io.dcloud.youxue.fragment.question;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.picker.SinglePicker;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.GridImageAdapter;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.base.GetConfigReq;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.bean.RedStatusBean;
import io.dcloud.youxue.bean.UploadFileBean;
import io.dcloud.youxue.library.view.CommonPopWindow;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YAskQuestionPresenter;
import io.dcloud.youxue.util.GlideEngine;
import io.dcloud.youxue.util.GsonUtil;
import io.dcloud.youxue.util.LogUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.WheelView;
import io.dcloud.youxue.util.pictureselector.ImageFileCompressEngine;
import io.dcloud.youxue.util.pictureselector.MeOnPermissionDeniedListener;
import io.dcloud.youxue.util.pictureselector.MeOnPermissionDescriptionListener;
import io.dcloud.youxue.view.AuthorityDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the popup's click listener, so built popups call back getChildView to wire their
 * content. It also acts as the presenter's view, so every request ends in onScuess or onFaile.
 */
public class YAskQuesFragment extends BaseFragment implements CommonPopWindow.ViewClickListener, Contract.BaseView {
    /**
     * Bundle keys used by newInstance to store the two arguments and by onCreate to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_desc)
    EditText edDesc;
    @BindView(R.id.project_type)
    TextView projectType;
    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.photo_recy)
    RecyclerView photoRecy;
    @BindView(R.id.tv_ask_ques_submit)
    TextView submit;
    @BindView(R.id.rl_ask_ques_type)
    RelativeLayout linType;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.lin_ques_type)
    RelativeLayout linQuesType;

    private String mParam1;
    private String mParam2;

    private SinglePicker picker;
    /**
     * Wheel text picked in the project popup. It is reset to null each time a popup is built, so
     * null means the wheel was not scrolled.
     */
    private String categoryName;
    /**
     * ID of the chosen question type, sent under the key "typ" by setSubmit.
     */
    private int questionId;
    /**
     * ID of the chosen project, sent under the key "pid" by setSubmit.
     */
    private int classid;
    /**
     * Question types, rebuilt in onScuess from the RedStatusBean response.
     */
    private List<GetConfigReq.DatasBean> typelist;
    /**
     * Projects parsed from the "pro_list" preference in initData.
     */
    private List<ProjListBean> datasBeanList;
    /**
     * Which popup is open: 1 for project, 2 for question type. getChildView and the confirm
     * handler read it after the popup is shown, so it must be set before the popup is built.
     */
    private int tag;
    private String text;
    private YAskQuestionPresenter yAskQuestionPresenter;
    private GridImageAdapter adapter;
    /**
     * Server URLs from successful uploads, in the order they arrive. Its size is compared with
     * selectList to know when every image has been uploaded.
     */
    private List<String> imagelist;
    /**
     * Wheel text picked in the question-type popup, with the same null rule as categoryName.
     */
    private String categoryNames;
    /**
     * Last value worked out by getEnd.
     */
    private String sizeNumber;

    /**
     * One flag per required field. Submit is enabled only when all four are true.
     */
    private boolean titleFilled = false;
    private boolean descFilled = false;
    private boolean projectFilled = false;
    private boolean typeFilled = false;

    public YAskQuesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YAskQuesFragment.
     */
    public static YAskQuesFragment newInstance(String param1, String param2) {
        YAskQuesFragment fragment = new YAskQuesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was made through newInstance. With the bare
        // constructor both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_ask_ques;
    }

    /**
     * Clearing the two edit texts fires their watchers, which set titleFilled and descFilled to
     * false and so disable submit. Only edTitle is null-checked, on the basis that the bound views
     * are present or absent together.
     */
    public void cleartext() {
        if (edTitle != null) {
            edTitle.setText("");
            edDesc.setText("");
            projectType.setFocusable(true);
        }
    }

    @Override
    protected void initData() {
        // The presenter keeps this fragment as its view, so its results land in onScuess and
        // onFaile.
        yAskQuestionPresenter = new YAskQuestionPresenter(this);
        imagelist = new ArrayList<>();
        datasBeanList = new ArrayList<>();
        typelist = new ArrayList<>();
        // A three-column grid, together with setSelectMax(3), shows at most one row of images.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        photoRecy.setLayoutManager(manager);
        adapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        // The adapter gets the same list object that onActivityResult later appends to, so it sees
        // new picks after notifyDataSetChanged.
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        photoRecy.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // Guards against a click arriving while the list is empty. Only image items open
                // the preview.
                if (selectList.size() > 0) {
                    String mimeType = selectList.get(position).getMimeType();
                    if (PictureMimeType.isHasImage(mimeType)) {
                        getShowImage(true, position);
                    }
                }
            }

            @Override
            public void onItemClicks(ArrayList<LocalMedia> readySelectList) {
                // Takes over the list the adapter hands back and recomputes the free slots. For
                // example, two remaining images leave maxlength at 1 for the next gallery pick.
                selectList = readySelectList;
                maxlength = 3 - selectList.size();
            }
        });
        // Asynchronous; the type list arrives later as a RedStatusBean in onScuess.
        yAskQuestionPresenter.getTypeList(returnToken(getActivity()));
        String proListJson = SharePreferentionUtil.getInstance(getContext()).getSP("pro_list");
        datasBeanList = new ArrayList<>();
        datasBeanList = GsonUtil.toList(proListJson, ProjListBean.class);
    }

    @Override
    protected void initView(View view) {
        // Each watcher captures its own view, so one factory method serves all four fields.
        edTitle.addTextChangedListener(listener(edTitle));
        edDesc.addTextChangedListener(listener(edDesc));
        projectType.addTextChangedListener(listener(projectType));
        questionType.addTextChangedListener(listener(questionType));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (yAskQuestionPresenter != null) yAskQuestionPresenter.stop();
    }


    private TextWatcher listener(View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filled flag comes from the text before filtering, and the filtered setText
                // below runs this watcher again to refresh it.
                if (view == edTitle) {
                    titleFilled = s.length() > 0;
                    String input = edTitle.getText().toString();
                    // Negated class: every character it does not admit is removed. It admits the
                    // U+4E00–U+9FA5 block, ASCII letters and digits, space and the listed
                    // punctuation. Unescaped hyphens between two characters form ranges, so "+-="
                    // admits everything from '+' to '='.
                    String regex = "[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》''\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]";
                    String output = Pattern.compile(regex).matcher(input).replaceAll("");
                    // Text is rewritten only when something was removed. The rewrite fires this
                    // watcher again, and on that pass input equals output, so the cycle stops. The
                    // cursor is moved to the end because setText resets it.
                    if (!input.equals(output)) {
                        edTitle.setText(output);
                        edTitle.setSelection(output.length());
                    }
                } else if (view == edDesc) {
                    descFilled = s.length() > 0;
                    String input = edDesc.getText().toString();
                    String regex = "[^\\u4E00-\\u9FA5A-Za-z0-9，,。.?？!！、；;：:~()（）<>《》''\"\"’”—_-—%_+-=/*￥％“”～……＋－＝$@ ]";
                    String output = Pattern.compile(regex).matcher(input).replaceAll("");
                    if (!input.equals(output)) {
                        edDesc.setText(output);
                        edDesc.setSelection(output.length());
                    }
                } else if (view == projectType) {
                    // The placeholder label does not count as a choice, and this flag is only ever
                    // set from here when real text is present. onScuess clears it when it writes
                    // the placeholder back.
                    if (!TextUtils.isEmpty(projectType.getText().toString()) && !projectType.getText().toString().equals("选择项目")) {
                        projectFilled = s.length() > 0;
                    }

                } else if (view == questionType) {
                    if (!TextUtils.isEmpty(questionType.getText().toString()) && !questionType.getText().toString().equals("选择问题类型")) {
                        typeFilled = s.length() > 0;

                    }
                }

                // Re-evaluated after every change to any of the four fields, so the button always
                // mirrors the current flags.
                if (titleFilled && descFilled && projectFilled && typeFilled) {
                    submit.setEnabled(true);
                    submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
                } else {
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
            }
        };
    }

    @OnClick({R.id.lin_ques_type, R.id.rl_ask_ques_type, R.id.lin_title, R.id.project_type, R.id.tv_ask_ques_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ask_ques_submit:
                submmits();
                // Disabled right away to block a second submit while uploads or the request are in
                // flight. It is enabled again when an upload or the request does not succeed.
                submit.setEnabled(false);
                break;
            case R.id.project_type:
                // Stored in the field because getChildView and the confirm handler read it later,
                // not from this call.
                tag = 1;
                setAddressSelectorPopup(view, tag);
                break;
            case R.id.lin_ques_type:
                tag = 2;
                setAddressSelectorPopup(view, tag);
                break;
        }
    }

    public void submmits() {

        // With images, one upload per image is sent and the form goes out only after every upload
        // succeeds (see onScuess). With no images, the form is sent at once.
        if (selectList != null && selectList.size() > 0) {
            imagelist.clear();
            for (int i = 0; i < selectList.size(); i++) {
                String compressPaths = selectList.get(i).getCompressPath();
                // A compressed path given as a content URI is turned into a file path through
                // MediaStore. Any other value is used directly as a file path.
                if (compressPaths.startsWith("content")) {
                    Uri uri = Uri.parse(compressPaths);
                    String realPathFromUri = getRealPathFromUri(getContext(), uri);
                    File file = new File(realPathFromUri);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    // Each image gets its own request. The order of URLs in imagelist follows the
                    // order in which successes arrive, not the order in selectList.
                    yAskQuestionPresenter.UploadFile(part);
                } else {
                    File file = new File(compressPaths);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    yAskQuestionPresenter.UploadFile(part);
                }
            }
        } else {
            setSubmit();
        }
    }


    /**
     * Queries only the DATA column and returns its value from the first row. The cursor is closed
     * in finally, even when a lookup throws.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void setAddressSelectorPopup(View view, int tag) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The popup is 30% of the screen height, rounded. For example, 2400 pixels gives 720.
        int screenHeight = metrics.heightPixels;
        Log.e("tag", "setAddressSelectorPopup: " + screenHeight);
        // Passing this as the click listener makes the built popup call getChildView, which fills
        // the wheel for the current tag.
        CommonPopWindow.newBuilder()
                .setView(R.layout.activity_select_pick)
                .setAnimationStyle(R.style.pop_shop_anim)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeight * 0.3f)).setViewOnClickListener(this)
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(getContext())
                .showAsBottom(view);
    }

    /**
     * Number of images that can still be added: 3 minus the size of selectList. The gallery uses
     * it as its maximum pick count.
     */
    int maxlength = 3;
    /**
     * Picked images, shared with the adapter. Its compress paths are what submmits uploads.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();
    /**
     * Handles the adapter's add tile. It opens the gallery only when storage permissions are held.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Both read and write must be granted before the gallery opens; otherwise a dialog asks
            // for them.
            boolean hasReadPermissions = ContextCompat.
                    checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean hasWritePermissions = ContextCompat.
                    checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (hasReadPermissions && hasWritePermissions) {
                getShowImage(false, 0);
            } else {
                new AuthorityDialog("上传图片", getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).show();
            }
        }
    };

    /**
     * In preview mode, opens the picked images at the given position. Otherwise it opens an
     * image-only, multi-select gallery limited to maxlength picks, with compression, and its
     * result returns to onActivityResult under CHOOSE_REQUEST.
     */
    private void getShowImage(boolean isPreview, int position) {
        Log.e("tag", "getShowImage: " + maxlength);
        if (isPreview) {
            PictureSelector.create(this)
                    .openPreview()
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .startActivityPreview(position, true, selectList);
        } else {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxSelectNum(maxlength)
                    .setMinSelectNum(1)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .isPreviewImage(true)
                    .isPreviewVideo(false)
                    .isPreviewAudio(true)
                    .isDisplayCamera(true)
                    .isPreviewZoomEffect(true)
                    .isGif(false)
                    .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                    .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                    .setCompressEngine(new ImageFileCompressEngine())
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New picks are appended, not swapped in. For example, one existing image plus two new
        // ones gives three, and maxlength drops to 0.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            selectList.addAll(list);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            maxlength = 3 - selectList.size();
        }
    }

    /**
     * For a string ending in "MB", returns the integer part and stores it in sizeNumber. For
     * example, "12.34MB" splits into ["12.34"], then into ["12","34"], giving "12". Any other
     * input returns "". Only index 0 of each split is ever read.
     */
    public String getEnd(String str) {
        if (str.endsWith("MB")) {
            String[] arr = str.split("MB");
            for (int i = 0; i < arr.length; i++) {
                String[] arr1 = arr[0].split("\\.");
                sizeNumber = arr[0];
                for (int j = 0; j < arr1.length; j++) {
                    sizeNumber = arr1[0];
                }
            }
            return sizeNumber;
        }
        return "";
    }

    /**
     * Returns available() from a stream on the file. It returns 0 when the file is missing or the
     * stream cannot be opened, and 0 or the value so far when reading throws.
     */
    public static long getFileSize(File f)//取得文件大小
    {
        long s = 0;
        if (f.exists()) {
            try {
                FileInputStream fis = new FileInputStream(f);
                try {
                    s = fis.available();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return s;
    }

    /**
     * Units step at 1024, 1024² and 1024³, and "#.00" always prints two decimals. For example,
     * 1536 gives 1.5, so "1.50KB", and 500 gives "500.00B". Zero is special-cased to "0B".
     */
    public static String toFileSize(long b) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSize = "";
        if (b == 0) {
            fileSize = "0B";
        } else if (b < 1024) {
            fileSize = df.format((double) b) + "B";
        } else if (b < 1048576) {
            fileSize = df.format((double) b / 1024) + "KB";
        } else if (b < 1073741824) {
            fileSize = df.format((double) b / 1048576) + "MB";
        } else {
            fileSize = df.format((double) b / 1073741824) + "GB";
        }
        return fileSize;
    }

    @Override
    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {

        if (layoutResId == R.layout.activity_select_pick) {
            TextView sure = view.findViewById(R.id.tv_select_pick_sure);
            TextView cancel = view.findViewById(R.id.tv_select_pick_cancel);
            TextView tvSelectPickTitle = view.findViewById(R.id.tv_select_pick_title);
            WheelView wl = view.findViewById(R.id.wl_select_pick);
            // Returns early only when both lists are null; an empty list still opens the wheel.
            if (typelist == null && datasBeanList == null) return;
            // The confirm handler subtracts 2 from getSeletedIndex to index the list, so keep that
            // in step with this offset.
            wl.setOffset(2);//两边显示个数
            if (tag == 1) {
                tvSelectPickTitle.setText("项目分类");
                wl.setItemsProject(datasBeanList);
            } else {
                tvSelectPickTitle.setText("问题类型");
                wl.setItems(typelist);
            }
            wl.setSeletion(0);
            // Clears any name left over from an earlier popup, so an untouched wheel falls back to
            // the list item's own name on confirm.
            categoryName = null;
            categoryNames = null;
            wl.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    if (tag == 1) {
                        categoryName = item;
                    } else {
                        categoryNames = item;
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                    // Each branch depends on its own list being non-empty.
                    if (tag == 1 ? datasBeanList.size() > 0 : typelist.size() > 0) {
                        if (tag == 1) {
                            int  selectedIndex = wl.getSeletedIndex() - 2;
                            // The ID always comes from the selected index. The shown text is
                            // either the scrolled wheel item or, when the wheel was never
                            // scrolled, the list item's name.
                            if (TextUtils.isEmpty(categoryName)) {
                                classid = datasBeanList.get(selectedIndex).getId();
                                projectType.setText(datasBeanList.get(selectedIndex).getName().trim());
                            } else {
                                classid = datasBeanList.get(selectedIndex).getId();
                                projectType.setText(categoryName.trim());
                            }
                            projectType.setTextColor(getResources().getColor(R.color.use_black));
                        } else if (tag == 2) {
                            int selectedIndex = wl.getSeletedIndex() - 2;
                            if (TextUtils.isEmpty(categoryNames)) {
                                questionId = typelist.get(selectedIndex).getID();
                                questionType.setText("");
                                questionType.setText(typelist.get(selectedIndex).getCategoryName().trim());
                            } else {
                                questionId = typelist.get(selectedIndex).getID();
                                questionType.setText("");
                                questionType.setText(categoryNames.trim());
                            }
                            questionType.setTextColor(getResources().getColor(R.color.use_black));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onScuess(Object data) {
        // Converts each type into a DatasBean, copying name, ID and order (as a string). The old
        // list is cleared only when the response has items, so an empty response keeps the
        // previous types.
        if (data instanceof RedStatusBean) {
            List<RedStatusBean.TypesBean> datas = ((RedStatusBean) data).getData();
            if (datas != null && datas.size() > 0) {
                if (typelist != null)
                    typelist.clear();
                for (int i = 0; i < datas.size(); i++) {
                    GetConfigReq.DatasBean bean = new GetConfigReq.DatasBean();
                    bean.setCategoryName(datas.get(i).getName());
                    bean.setID(datas.get(i).getId());
                    bean.setState(datas.get(i).getOrder()+"");
                    typelist.add(bean);
                }
            }
        } else if (data instanceof UploadFileBean) {
            UploadFileBean uploadFileBean = (UploadFileBean) data;
            String msg = uploadFileBean.getMsg();
            int code = uploadFileBean.getCode();
            // Code 0 means success. The URL is stored, and the form is sent once every selected
            // image has a URL. On failure, submit goes back to the state the flags allow, and
            // imagelist keeps earlier successes until the next submmits clears it.
            if (code == 0) {
                imagelist.add(uploadFileBean.getData());
                if (imagelist.size() == selectList.size()) {
                    setSubmit();
                }
            } else {
                submit.setEnabled(titleFilled && descFilled && projectFilled && typeFilled);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
            LogUtils.e(msg);
        } else if (data instanceof GlobalBean) {
            // Outcome of the question submit. Code 0 clears the form: clearing the edit texts runs
            // their watchers, which disable submit. The flags are then reset, the placeholder
            // labels restored and the images dropped, and maxlength returns to 3.
            GlobalBean bean = (GlobalBean) data;
            dismissLoading();
            int code = bean.getCode();
            if (code == 0) {
                if (edTitle != null) {
                    edTitle.setText("");
                    edDesc.setText("");
                    titleFilled = false;
                    descFilled = false;
                    projectFilled = false;
                    typeFilled = false;
                    maxlength = 3;
                    questionType.setText("选择问题类型");
                    questionType.setTextColor(getResources().getColor(R.color.use_gray));
                    projectType.setText("选择项目");
                    projectType.setTextColor(getResources().getColor(R.color.use_gray));
                    if (selectList != null) {
                        selectList.clear();
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                    }
                    if (imagelist != null) {
                        imagelist.clear();
                    }
                }
                submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                Toast.makeText(getContext(), "提交成功", Toast.LENGTH_SHORT).show();
            } else if (code == 1003) {
                submit.setEnabled(true);
                Toast.makeText(getContext(), "参数错误", Toast.LENGTH_SHORT).show();
            } else {
                submit.setEnabled(titleFilled && descFilled && projectFilled && typeFilled);
            }
        }
    }

    /**
     * Maps imagelist in order onto pic_url1 to pic_url3. A size above three adds no picture keys.
     */
    public void setSubmit() {
        HashMap<String, Object> map = new HashMap<>();
        if (imagelist != null && imagelist.size() > 0) {
            if (imagelist.size() == 1) {
                map.put("pic_url1", imagelist.get(0));
            } else if (imagelist.size() == 2) {
                map.put("pic_url1", imagelist.get(0));
                map.put("pic_url2", imagelist.get(1));
            } else if (imagelist.size() == 3) {
                map.put("pic_url1", imagelist.get(0));
                map.put("pic_url2", imagelist.get(1));
                map.put("pic_url3", imagelist.get(2));
            }
        }
        String title = edTitle.getText().toString().trim();
        String content = edDesc.getText().toString().trim();
        // Text is trimmed, so whitespace alone passes the watcher's flag but fails here. When both
        // fields are empty, only the title message shows. Returning leaves submit disabled until
        // the next edit runs a watcher.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(title))
        {
            if (TextUtils.isEmpty(title)) {
                ToastUtil.showText(getContext(), "标题不能为空");
            } else {
                ToastUtil.showText(getContext(), "内容不能为空");
            }
            return;
        }
        // Loading is shown only after validation passes. It is hidden in onScuess for GlobalBean
        // or in onFaile.
        showLoading();
        map.put("title", title);
        map.put("content", content);
        map.put("typ", questionId);
        map.put("pid", classid);
        yAskQuestionPresenter.submitquesList(returnToken(getActivity()), map);

    }

    @Override
    public void onFaile(String data) {
        dismissLoading();
        netError(data);
        if (submit != null) submit.setEnabled(titleFilled && descFilled && projectFilled && typeFilled);
        Log.e("tag", "onFaile: " + data);
    }
}
