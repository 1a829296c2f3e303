/*
 * Shows and edits the user's profile (avatar, nickname, email and phone), with initial values
 * taken from Intent extras in initDU. Nickname and email edits open YNickActivity, and phone edits
 * open ChangePhoneActivity. Their answers come back through onActivityResult, which refreshes the
 * views and the SharePreferentionUtil entries. An avatar change runs in a chain: the picker result
 * is uploaded through MyPersonalPresenter.UploadFile, then onScuess receives an UploadFileBean,
 * keeps the returned URL in headUrl and calls upload(), whose GlobalBean reply ends in a toast.
 * The loading indicator shown after the upload starts is dismissed in onScuess or onFaile.
 */
package io.dcloud.youxue.activity.ymy;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.UploadFileBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.MyPersonalPresenter;
import io.dcloud.youxue.util.GlideEngine;
import io.dcloud.youxue.util.GlideUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.pictureselector.ImageFileCompressEngine;
import io.dcloud.youxue.util.pictureselector.ImageFileCropEngine;
import io.dcloud.youxue.util.pictureselector.MeOnPermissionDeniedListener;
import io.dcloud.youxue.util.pictureselector.MeOnPermissionDescriptionListener;
import io.dcloud.youxue.view.AuthorityDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateInfoActivity extends BaseActivity implements Contract.BaseView {
    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.tv_update_info_phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.et_update_info_address)
    EditText address;
    @BindView(R.id.tv_update_info_submit)
    TextView submit;
    @BindView(R.id.text_nick)
    TextView textNick;
    @BindView(R.id.rl_ui_phone)
    RelativeLayout rl_ui_phone;
    @BindView(R.id.re_nick)
    RelativeLayout reNick;
    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.img_nexts)
    ImageView imgNexts;
    @BindView(R.id.re_email)
    RelativeLayout reEmail;
    @BindView(R.id.test_hand)
    TextView testHand;
    @BindView(R.id.update_pws_re)
    RelativeLayout updatePwsRe;
    @BindView(R.id.text_address)
    TextView textAddress;

    /**
     * Runs as one of the BaseActivity setup hooks. It only sets the toolbar title.
     */
    @Override
    protected void initVU() {
        toolbarTitle.setText("编辑个人资料");
    }

    /**
     * email1 is the email from the launch Intent. phones is the raw phone number, and phones1 is
     * its masked form shown on screen.
     */
    private String email1, phones, phones1;

    /**
     * Avatar value passed on to YNickActivity. It starts as the "file" extra and is replaced by
     * the uploaded URL in onScuess.
     */
    private String avatar;
    /**
     * Raw nickname, kept unmasked even when the screen or the "stu_name" preference holds a masked
     * form. upload() sends this value as-is.
     */
    private String name;
    private String file;
    private MyPersonalPresenter myPersonalPresenter;

    private HashMap<String, Object> myZone;

    /**
     * Builds the presenter before any view event can reach it, then fills the views from the
     * extras "email", "phone", "name" and "file".
     */
    @Override
    protected void initDU() {

        myPersonalPresenter = new MyPersonalPresenter(this);
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        myZone = new HashMap<>();
        myZone.put("Authorization", token);

        Intent intent = getIntent();
        email1 = intent.getStringExtra("email");
        phones = intent.getStringExtra("phone");
        name = intent.getStringExtra("name");
        file = intent.getStringExtra("file");

        // Masking keeps characters 0 to 2 and 7 to 10, so the number needs at least 11 characters
        // or substring throws. For example, "12345678901" becomes "123****8901".
        if (phones!=null){
            phones1 = phones.substring(0, 3) + "****" + phones.substring(7, 11);
        }

        // A missing or empty email shows the placeholder text. upload() and the YNickActivity
        // launches later turn that placeholder back into "".
        if (!TextUtils.isEmpty(email1)) {
            email.setText(email1);
        } else {
            email.setText("请输入邮箱");
        }

        if (!TextUtils.isEmpty(name)) {
            Log.e("tag", "initData: ==" + name);
            // An all-digit nickname of exactly 11 characters is shown masked like a phone number.
            // Any other nickname is shown unchanged.
            if (isNumeric(name)) {
                if (name.length() == 11) {
                    String s = name.substring(0, 3);
                    String s1 = name.substring(7, 11);
                    String str = s + "****" + s1;
                    nickname.setText(str);
                } else {
                    nickname.setText(name);
                }
            } else {
                nickname.setText(name);
            }
        } else {
            // With no nickname, the masked phone stands in for it. This is null if the "phone"
            // extra was also absent.
            Log.e("tag", "initData: ==" + phones1);
            nickname.setText(phones1);
        }

        phone.setText(phones1);

        if (!TextUtils.isEmpty(avatar = file)) {
            if (!file.contains("http")) {
                GlideUtils.displayRoundImg(this, "http://" + file, imgHead);
            } else {
                GlideUtils.displayRoundImg(this, file, imgHead);
            }

        }


    }


    /**
     * Opens a single-image gallery with crop and compress engines. Request code
     * PictureConfig.CHOOSE_REQUEST must match the case in onActivityResult.
     */
    private void getShowImage() {

        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectorUIStyle(selectorStyle)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isPreviewAudio(true)
                .isDisplayCamera(true)
                .isPreviewZoomEffect(true)
                .isGif(false)
                .setCropEngine(new ImageFileCropEngine(this, selectorStyle))
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Returns a "Luban/image/" path under the app's external files directory. mkdirs creates it if
     * needed, and its result is ignored.
     */
    private String getPath() {
        String path = getExternalFilesDir("") + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    /**
     * Three flows return here: PictureConfig.CHOOSE_REQUEST from the picker, 1002 from YNickActivity
     * answering with 1001, and 1006 from ChangePhoneActivity answering with 1007.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // With single selection the list holds at most one item, and only element 0 is
                    // read. Both duration branches take the same available path.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (selectList.size() > 0) {
                        LocalMedia localMedia = selectList.get(0);
                        long duration = localMedia.getDuration();
                        if (duration >= 60216) {
                            String path = selectList.get(0).getAvailablePath();
                            image_file = path;
                        } else {
                            String path = selectList.get(0).getAvailablePath();
                            image_file = path;
                        }
                    }

                    // A "content" URI is resolved to a file path through MediaStore before
                    // building the File. A plain path is used directly.
                    if (image_file.startsWith("content")) {
                        String photopath = getRealPathFromUri(UpdateInfoActivity.this, Uri.parse(image_file));
                        File file = new File(photopath);
                        Log.e("tag", "onActivityResult: " + file.exists());

                        // The multipart field name is "file" and the part takes the file's own
                        // name. The local image is shown at once, before the server answers.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                        myPersonalPresenter.UploadFile(body);

                        GlideUtils.displayRoundImg(this, image_file, imgHead);
                    } else {
                        File file = new File(image_file);
                        Log.e("tag", "onActivityResult: " + image_file);
                        Log.e("tag", "onActivityResultsssss: " + file.exists());

                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                        myPersonalPresenter.UploadFile(body);

                        GlideUtils.displayRoundImg(this, image_file, imgHead);
                    }

                    // Shown after the upload call is issued. It is cleared by dismissLoading in
                    // onScuess or onFaile.
                    showLoading();

                    break;
            }
        } else if (resultCode == 1001) {
            if (requestCode == 1002) {
                String name = data.getStringExtra("name");
                String type = data.getStringExtra("type");
                Log.e("tag", "onActivityResult: " + type);
                if (type.equals("1")){
                    this.name = name;
                    if (!TextUtils.isEmpty(name)) {
                        // Same masking rule as initDU. The masked form goes into the "stu_name"
                        // preference and the view, while this.name keeps the raw value.
                        if (isNumeric(name)) {
                            if (name.length() == 11) {
                                String s = name.substring(0, 3);
                                String s1 = name.substring(7, 11);
                                String str = s + "****" + s1;
                                SharePreferentionUtil.getInstance(this).putSP("stu_name", str);
                                nickname.setText(str);
                            } else {
                                SharePreferentionUtil.getInstance(this).putSP("stu_name", name);
                                nickname.setText(name);
                            }
                        } else {
                            SharePreferentionUtil.getInstance(this).putSP("stu_name", name);
                            nickname.setText(name);
                        }
                    } else {
                        // An empty nickname falls back to the masked phone for both the preference
                        // and the view.
                        SharePreferentionUtil.getInstance(this).putSP("stu_name", phones1);
                        nickname.setText(phones1);
                    }
                }else {
                    if (!TextUtils.isEmpty(name)) {
                        // A non-empty value is saved as "stu_email". An empty one only restores
                        // the placeholder and leaves the stored preference as it was.
                        SharePreferentionUtil.getInstance(this).putSP("stu_email", name);
                        email.setText(name);
                    } else {
                        email.setText("请输入邮箱");
                    }
                }


            }
        } else if (resultCode == 1007) {
            if (requestCode == 1006) {
                phones = data.getStringExtra("phone");
                SharePreferentionUtil.getInstance(this).putSP("phone", phones);
                if (phones!=null){
                    phones1 = phones.substring(0, 3) + "****" + phones.substring(7, 11);
                }
                phone.setText(phones1);

            }
        }
    }


    /**
     * Reads the MediaStore DATA column of the first row for the URI. The finally block closes the
     * cursor on both return and exception.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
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
     * Because the pattern uses "*", an empty string also matches. Callers check for emptiness
     * first.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Server URL of the last uploaded avatar. It stays null until an upload succeeds, so upload()
     * omits "avatar" before then.
     */
    private String headUrl;

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_update_info;
    }

    /**
     * Path or content URI of the picked image, set in onActivityResult.
     */
    private String image_file;

    /**
     * Both presenter calls report here, and the result type tells them apart. Code 0 means success
     * for both beans.
     */
    @Override
    public void onScuess(Object data) {
        dismissLoading();
        if (data instanceof UploadFileBean) {
            UploadFileBean uploadFileBean = (UploadFileBean) data;
            int code = uploadFileBean.getCode();
            if (code == 0) {
                // The returned URL updates headUrl, avatar and the "stu_file" preference before
                // upload() sends it with the current name and email.
                headUrl = uploadFileBean.getData();
                avatar = headUrl;
                SharePreferentionUtil.getInstance(this).putSP("stu_file", headUrl);
                upload();

            }

        } else if (data instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) data;
            int code = globalBean.getCode();
            if (code == 0) {
                ToastUtil.showText(this, "修改成功");
            } else {
                ToastUtil.showText(this, globalBean.getMsg());
            }
        }
    }

    /**
     * Name is the stored raw name and email is read from its TextView; the email placeholder is sent as "".
     * Avatar is sent only after an upload has set headUrl.
     */
    public void upload() {
        // The token is read again on each call and sent as the Authorization header.
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);

        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(headUrl)) {
            params.put("avatar", headUrl);
        }
        params.put("name", name != null ? name : "");
        params.put("email", email.getText().toString().equals("请输入邮箱") ? "" : email.getText().toString());

        myPersonalPresenter.upload(params, headers);

    }

    /**
     * Dismisses the loading indicator started for the upload. The failure message is only logged.
     */
    @Override
    public void onFaile(String msg) {
        dismissLoading();
        Log.e("tag", "onFaile: " + msg);
    }


    @OnClick({R.id.test_hand, R.id.img_head, R.id.re_nick, R.id.re_email,R.id.rl_ui_phone,R.id.im_back,R.id.update_pws_re})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // test_hand has no break, so a tap on it falls through to the avatar case.
            case R.id.test_hand:

            case R.id.img_head:
                // Both the read and write storage permissions must be granted to open the picker.
                // Otherwise AuthorityDialog is shown with the same two permission names.
                if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    AuthorityDialog authorityBaseDialog = new AuthorityDialog("更换头像相册选择或者拍照", UpdateInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    authorityBaseDialog.show();
                } else {
                    getShowImage();
                }

                break;
            case R.id.im_back:
                finish();
                break;
            // The email and nickname rows open the same screen with request code 1002. Only the
            // "type" extra differs, and onActivityResult branches on it.
            case R.id.re_email:
                Intent intent = new Intent(this, YNickActivity.class);
                intent.putExtra("file", avatar);
                intent.putExtra("nickname", name);
                if (email.getText().toString().equals("请输入邮箱")){
                    intent.putExtra("email", "");
                }else {
                    intent.putExtra("email", email.getText().toString());
                }

                intent.putExtra("type", "2");//1 昵称 2邮箱
                intent.putExtra("phones", phones);
                startActivityForResult(intent, 1002);
                break;
            case R.id.re_nick:
                Intent intent1 = new Intent(this, YNickActivity.class);
                intent1.putExtra("file", avatar);
                intent1.putExtra("nickname", name);
                intent1.putExtra("email", email.getText().toString().equals("请输入邮箱") ? "" : email.getText().toString());
                intent1.putExtra("type", "1");
                intent1.putExtra("phones", phones);
                startActivityForResult(intent1, 1002);
                break;
            // Passes both the raw and the masked phone. The reply is handled under request code
            // 1006.
            case R.id.rl_ui_phone:
                Intent intent2 = new Intent(this, ChangePhoneActivity.class);
                intent2.putExtra("phone",phones);
                intent2.putExtra("phones1",phones1);
                startActivityForResult(intent2,1006);
                break;
            case R.id.update_pws_re:
                goTo(UUpdatePwsActivity.class);
                break;
        }
    }
}
