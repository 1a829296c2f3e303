/*
 * Runs a report form: the user toggles five category chips and writes a description, and the
 * filled form is sent to the server. Each chip toggle adds or removes that chip's label in a
 * shared list and flips its own flag. After every chip toggle and every text edit, the submit
 * button is re-checked, and it is enabled only when some category is on and the description is not
 * empty. Submitting joins the labels, adds the description, and sends both through
 * YReportPresenter with the stored token. The presenter answers through onScuess or onFaile. A
 * success with err 0 clears the form back to its start state.
 */
package io.dcloud.youxue.activity.ymy;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YReportPresenter;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.essentials.StringUtils;

public class YReportActivity extends BaseActivity implements Contract.BaseView {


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
    @BindView(R.id.desc)
    EditText desc;
    @BindView(R.id.submit)
    TextView submit;


    String question_Type;
    String feedtype;


    private StringBuilder stringBuilder;
    /**
     * Each flag below is true exactly when its chip's label is in list. The toggle methods and
     * setDefalut are the only code that changes these flags.
     */
    boolean productBool;//推荐商品
    private boolean studyBool;//学习推荐
    private boolean systemyBool;//系统漏洞
    private boolean complaintBool;//投诉问题
    private boolean otherBool;//其他问题
    /**
     * Only the watcher and the success reset write this flag. getTypeDescHaveDo reads the text
     * length itself and does not use it.
     */
    private boolean hasDesc;//是否输入内容
    private String title;

    /**
     * Holds the labels of the selected chips in the order they were picked. That order carries
     * into the joined string that is sent. It is created in initDU, so it is null until then.
     */
    private List<String> list;

    @Override
    protected void initVU() {
        toolbarTitle.setText("直播举报");
        toolbarRightTest.setVisibility(View.VISIBLE);
        toolbarRightTest.setText("举报记录");
    }

    @Override
    protected void initDU() {
        // The watcher re-checks the submit state after each edit. Deleting all the text therefore
        // disables submit even while chips stay selected.
        desc.addTextChangedListener(listener(desc));
        list = new ArrayList<>();
    }


    /**
     * Each chip click first toggles that chip and only then re-checks submit, so the check sees
     * the new flag. The submit case does not re-check anything; it sends at once.
     */
    @OnClick({R.id.im_back, R.id.product_recommendations, R.id.study_recommendations, R.id.submit,
            R.id.system_bug, R.id.complaint, R.id.other, R.id.toolbar_right_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.product_recommendations:
                setProduct();
                getTypeDescHaveDo();
                break;
            case R.id.study_recommendations:
                setStudy();
                getTypeDescHaveDo();
                break;
            case R.id.system_bug:
                setSystem();
                getTypeDescHaveDo();
                break;
            case R.id.complaint:
                setComplaint();
                getTypeDescHaveDo();
                break;
            case R.id.other:
                setOther();
                getTypeDescHaveDo();
                break;
            case R.id.submit:
                submmits();
                break;
            case R.id.toolbar_right_test:
                goTo(YReportListActivity.class);
                break;
        }
    }

    /**
     * The loading indicator shown here is dismissed in onScuess or in onFaile.
     */
    public void submmits() {
        showLoading();
        setSubmits();
    }

    /**
     * Builds the request from the current form. For example, with chips labelled A then B selected
     * and the description "hi", contents is "A,B_hi". The title is the intent's "name" extra, or
     * "A,B" when that extra is missing or empty.
     */
    private void setSubmits() {
        String join = StringUtils.join(list, ",");
        // A new presenter is made on each submit. Its callbacks come back to this activity's
        // onScuess and onFaile.
        YReportPresenter yReportPresenter = new YReportPresenter(this);
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        HashMap<String, Object> params = new HashMap<>();
        params.put("contents", join + "_" + desc.getText().toString() + "");
        String name = getIntent().getStringExtra("name");
        params.put("title", name != null && name.length() != 0 ? name : join + "");
        Log.e("tag", "setSubmits: " + params.toString());
        yReportPresenter.addfeed(headers, params);
    }

    //判断是否选了类型且输入了内容
    public boolean getTypeDescHaveDo() {
        int length = desc.getText().length();
        // Any character counts toward the length, so a description of only spaces passes this
        // check.
        if ((productBool || studyBool || systemyBool || complaintBool || otherBool) && length > 0) {
            setSubmit(true);
            return true;
        } else {
            setSubmit(false);
            return false;
        }
    }

    /**
     * Keeps the enabled state and the background drawable in step, so a disabled button always
     * shows the grey style.
     */
    public void setSubmit(boolean b) {
        if (b) {
            submit.setEnabled(true);
            submit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
        } else {
            submit.setEnabled(false);
            submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));

        }
    }


    /**
     * Toggles the product chip: it switches background, text colour, flag and list membership
     * together. The next four methods follow the same pattern for their own chips.
     */
    public void setProduct() {
        String str = productRecommendations.getText().toString();
        if (productBool) {
            productBool = false;
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
            // The label is read fresh on each toggle. remove drops the first equal entry, so the
            // label must be the same text that was added when the chip was selected.
            list.remove(str);
        } else {
            productRecommendations.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            productRecommendations.setTextColor(getResources().getColor(R.color.white));
            productBool = true;
            list.add(str);
        }

    }

    public void setStudy() {
        String str = studyRecommendations.getText().toString();
        if (studyBool) {
            studyBool = false;
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));
            list.remove(str);
        } else {
            studyRecommendations.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            studyRecommendations.setTextColor(getResources().getColor(R.color.white));
            studyBool = true;
            list.add(str);
        }
    }

    public void setSystem() {
        String str = systemBug.getText().toString();
        if (systemyBool) {
            systemyBool = false;
            systemBug.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            systemBug.setTextColor(getResources().getColor(R.color.dataApp));
            list.remove(str);
        } else {
            systemBug.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            systemBug.setTextColor(getResources().getColor(R.color.white));
            systemyBool = true;
            list.add(str);
        }
    }

    public void setComplaint() {
        String str = complaint.getText().toString();
        if (complaintBool) {
            complaintBool = false;
            complaint.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            complaint.setTextColor(getResources().getColor(R.color.dataApp));
            list.remove(str);
        } else {
            complaint.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            complaint.setTextColor(getResources().getColor(R.color.white));
            complaintBool = true;
            list.add(str);
        }
    }

    public void setOther() {

        String str = other.getText().toString();
        if (otherBool) {
            otherBool = false;
            other.setBackground(getResources().getDrawable(R.drawable.btn_gray));
            other.setTextColor(getResources().getColor(R.color.dataApp));
            list.remove(str);
        } else {
            other.setBackground(getResources().getDrawable(R.drawable.origin_submits));
            other.setTextColor(getResources().getColor(R.color.white));
            otherBool = true;
            list.add(str);
        }
    }

    //设置路径
    private String getPath() {

        String Path = getExternalFilesDir("") + "/Luban/image/";

        File file = new File(Path);
        if (file.mkdirs()) {

        }
        return Path;
    }


    int maxlength = 3;

    /**
     * The watcher only acts in afterTextChanged, and only when it is attached to desc. It records
     * whether any text is present and re-runs the submit check.
     */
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
                if (view == desc) {

                    hasDesc = s.length() > 0;
                    getTypeDescHaveDo();
                }


            }
        };
    }


    /**
     * Looks up the MediaStore DATA column for the uri and returns the value in the first row. The
     * cursor is closed in finally, so it is also closed when getColumnIndexOrThrow throws because
     * the column is absent.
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

    /**
     * Turns every chip back to the grey, unselected look and clears all five flags. It does not
     * touch list, so the caller has to clear that separately.
     */
    public void setDefalut() {
        systemyBool = false;
        systemBug.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        systemBug.setTextColor(getResources().getColor(R.color.dataApp));

        complaintBool = false;
        complaint.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        complaint.setTextColor(getResources().getColor(R.color.dataApp));

        studyBool = false;
        studyRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        studyRecommendations.setTextColor(getResources().getColor(R.color.dataApp));

        productBool = false;
        productRecommendations.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        productRecommendations.setTextColor(getResources().getColor(R.color.dataApp));

        otherBool = false;
        other.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        other.setTextColor(getResources().getColor(R.color.dataApp));

    }

    @Override
    public void onScuess(Object moudle) {
        dismissLoading();
        // Only a RegistBean reply is handled here. Any other reply is ignored, although the
        // loading indicator has already been dismissed.
        if (moudle instanceof RegistBean) {
            RegistBean body = (RegistBean) moudle;
            int err = body.getErr();
            String msg = body.getMsg();
            if (err == 0) {
                // The bound views become null after the binding is cleared. This check skips the
                // form reset for a reply that arrives after teardown, but the toast still shows.
                if (productRecommendations != null) {
                    hasDesc = false;
                    maxlength = 3;
                    // Clearing the text fires the watcher, which disables submit before the flags
                    // are reset below. The explicit disable further down then sets the same end
                    // state again.
                    desc.setText("");
                    setDefalut();
                    if (list != null) {
                        list.clear();
                    }
                    submit.setEnabled(false);
                    submit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
                }
                ToastUtil.showText(this, "提交成功");

            } else {
                ToastUtil.showText(this, msg);
            }
        }
    }

    @Override
    public void onFaile(String message) {
        dismissLoading();
        Log.e("tag", "onFaile: " + message);
        netError(message);
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_report;
    }
}
