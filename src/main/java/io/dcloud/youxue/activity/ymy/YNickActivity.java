/*
 * Lets the user edit either their nickname or their email in one text field, chosen by the "type"
 * extra, and saves it through MyPersonalPresenter. initDU reads the extras and sets the title, the
 * starting text and the length limit. The toolbar save text runs upload, which builds the request
 * maps. The presenter answers through onScuess or onFaile. On result code 0 the edited text and
 * the type are written into the launching intent, returned with result code 1001, and the screen
 * closes.
 */
package io.dcloud.youxue.activity.ymy;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.MyPersonalPresenter;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class YNickActivity extends BaseActivity implements Contract.BaseView {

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
    @BindView(R.id.et_nike_name)
    EditText name;
    @BindView(R.id.iv_nick_close)
    ImageView close;
    /**
     * The launching intent, kept so that onScuess can reuse it as the result intent.
     */
    private Intent intent;
    private String type;
    /**
     * nickname and email hold the values passed in, and upload resends whichever one is not being
     * edited so the profile keeps it.
     */
    private String nickname;
    private String email;
    /**
     * Optional avatar value from the extras, added to the request only when non-null.
     */
    private String file;

    @Override
    protected void initVU() {
        toolbarRightTest.setVisibility(View.VISIBLE);
        // The right-hand toolbar text acts as the save button, and its click runs upload.
        toolbarRightTest.setText("保存");
    }

    @Override
    protected void initDU() {
        intent = getIntent();
        type = intent.getStringExtra("type");
        nickname = intent.getStringExtra("nickname");
        email = intent.getStringExtra("email");
        file = intent.getStringExtra("file");
        intent.getStringExtra("phones");
        // Type "1" selects nickname mode with a 15-character cap, and any other value selects
        // email mode with a 40-character cap.
        if (type.equals("1")) {
            toolbarTitle.setText("昵称");
            name.setText(nickname);
            name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});//限制
        } else {
            toolbarTitle.setText("邮箱");
            name.setText(email);
            name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});//限制
        }
        // If the starting text is one of the two prompt strings, the clear icon starts hidden.
        if (name.getText().toString().equals("请输入昵称") || name.getText().toString().equals("请输入邮箱")) {
            close.setVisibility(View.GONE);
        }
        //输入框监听
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear icon in step with the field: it is shown for any text and hidden
                // when the field is empty, for example after the clear icon is tapped.
                if (s.length() > 0) {
                    close.setVisibility(View.VISIBLE);
                } else {
                    close.setVisibility(View.GONE);
                }
            }
        });
    }

    public void upload() {
        MyPersonalPresenter personalPresenter = new MyPersonalPresenter(this);
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        Map<String, Object> map_body = new HashMap<>();
        // The token goes into its own map for the Authorization value, kept apart from the body
        // fields.
        map_body.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        if (file != null) {
            map.put("avatar", file);
        }
        String string = name.getText().toString();
        // Both name and email are always sent: the edited one from the field and the other
        // unchanged from the extras. For example, in nickname mode with the field set to "Tom",
        // the map holds name=Tom plus the original email.
        if (type.equals("1")) {
            map.put("name", string);
            map.put("email", email);
        } else {
            // Email mode keeps the original nickname and accepts the field only if it contains an
            // '@'. Otherwise a toast is shown and nothing is sent.
            map.put("name", nickname);
            //邮箱
            if (!string.contains("@")) {
                ToastUtil.showText(this, "邮箱格式不正确");
                return;
            }
            map.put("email", string);
        }
        personalPresenter.upload(map, map_body);
    }

    @OnClick({R.id.im_back, R.id.toolbar_right_test, R.id.iv_nick_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.toolbar_right_test:
                upload();
                break;
            case R.id.iv_nick_close:
                name.setText("");
                close.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_u_nick;
    }

    @Override
    public void onScuess(Object object) {
        if (object instanceof GlobalBean) {
            GlobalBean bean = (GlobalBean) object;
            int code = bean.getCode();
            if (code == 0) {
                // The result carries the edited text under "name" together with the type, so the
                // caller can tell which field changed.
                intent.putExtra("name", name.getText().toString());
                intent.putExtra("type", type);
                setResult(1001, intent);
                finish();
            } else {
                ToastUtil.showText(this, bean.getMsg());
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        netError(msg);
    }
}
