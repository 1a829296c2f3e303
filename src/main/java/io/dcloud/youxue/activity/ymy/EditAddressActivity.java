/*
 * Lets the user add a shipping address or, when started with type 1, edit or delete an existing
 * one. initDU reads the intent, prefills the form in edit mode and attaches text watchers. The
 * watchers and the area sources set four flags, and getSubmit enables the commit button only when
 * all four are true. The area comes either from a province/city/county picker, whose data a
 * background task loads once from an asset file, or from the presenter's recognizeAddress call on
 * pasted text. Clicks build header and parameter maps for YAddressPresenter, and onScuess closes
 * the screen on success or shows the returned message.
 */
package io.dcloud.youxue.activity.ymy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.google.gson.Gson;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.mine.RecognizeAddressListBean;
import io.dcloud.youxue.bean.mine.YAddressListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YAddressPresenter;
import io.dcloud.youxue.util.EncodingUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.view.SettingItemView;
import io.dcloud.youxue.view.wheel.CityPickerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class EditAddressActivity extends BaseActivity implements Contract.BaseView {


    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_test)
    TextView toolbarRightTest;
    @BindView(R.id.ll_add_address_select)
    LinearLayout rlSelectAddress;
    @BindView(R.id.cb_add_address_default)
    CheckBox cbAddress;
    @BindView(R.id.tv_add_address_commit)
    TextView tvCommit;
    @BindView(R.id.et_add_address_name)
    EditText etName;
    @BindView(R.id.et_add_address_phone)
    EditText etPhone;
    @BindView(R.id.et_add_address_city)
    EditText etAddress;
    @BindView(R.id.sl_add_address_city)
    SettingItemView siAddressCity;
    @BindView(R.id.et_add_address_detail)
    EditText edDetailAddress;
    @BindView(R.id.et_recognize_address)
    EditText etRecognizeAddresss;

    /**
     * Created in initDU. Every add, update, delete and recognize request goes through it, and this
     * view receives the responses in onScuess or onFaile.
     */
    private YAddressPresenter yAddressPresenter;
    /**
     * Gate flags read by getSubmit: name non-empty, phone non-empty, an area chosen by picker or
     * recognition, and detail non-empty. The etAddress watcher sets none of them.
     */
    private boolean nameValid;
    private boolean phoneValid;
    private boolean areaSelected;
    private boolean detailFilled;
    private String name;
    private String phone;
    private String detail;
    /**
     * Area names sent as pro_name, city_name and area_name. They are filled from the edited bean,
     * the picker or the recognition result.
     */
    private String country;
    private String city;
    private String provice;
    /**
     * Sent as is_default: 1 when the checkbox is checked, 2 otherwise, starting at 2.
     */
    private int isdefault=2;
    /**
     * Filled by InitAreaTask from the asset file. An empty list on click means the data still has
     * to be loaded.
     */
    private ArrayList<Province> provinces;
    /**
     * True while an InitAreaTask runs, so repeated clicks during loading don't start a second
     * task.
     */
    private boolean areaLoading;
    private Province province;
    /**
     * 1 means editing an existing address, with id holding its id. Any other value, including the
     * default 0 when the extra is absent, means adding.
     */
    private int type;
    private int id;


    @Override
    protected void initVU() {

        toolbarTitle.setText("添加收货地址");
        cbAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    isdefault=1;
                }else {
                    isdefault=2;
                }
            }
        });
    }


    /**
     * Sends the stored id, with the saved token as the Authorization header. A GlobalBean reply
     * with code 0 then finishes the screen in onScuess.
     */
    public void deleteAddress(){
        String token = SharePreferentionUtil.getInstance(this).getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization",token);
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        yAddressPresenter.deleteAddress(headers,params);
    }


    @Override
    protected void initDU() {

        yAddressPresenter = new YAddressPresenter(this);
        Intent intent = getIntent();
        YAddressListBean.DataBean databean = (YAddressListBean.DataBean) intent.getSerializableExtra("databean");
        type = intent.getIntExtra("type", 0);

        // The form is filled before the text watchers are attached below, so these setText calls
        // don't run the watchers. The four flags are therefore set to true directly, and the
        // commit button is enabled by hand.
        if (type==1){
            String pro_name = databean.getPro_name();
            String city_name = databean.getCity_name();
            String area_name = databean.getArea_name();
            provice=pro_name;
            city=city_name;
            country=area_name;
            id = databean.getId();
            String detail = databean.getDetail();
            int is_default = databean.getIs_default();
            String name = databean.getName();
            String phone = databean.getPhone();
            nameValid=true;
            phoneValid=true;
            areaSelected=true;
            detailFilled=true;
            etName.setText(name);
            etPhone.setText(phone);
            etAddress.setText(pro_name+city_name+area_name);
            siAddressCity.setItemTip(pro_name+city_name+area_name);
            siAddressCity.setItemTipColor(R.color.use_black);
            edDetailAddress.setText(detail);
            // setChecked changes isdefault only through the listener attached in initVU, if that
            // listener is already registered.
            if (is_default==1){
            cbAddress.setChecked(true);
            }else {
                cbAddress.setChecked(false);
            }
            tvCommit.setEnabled(true);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
            toolbarRightTest.setVisibility(View.VISIBLE);
            toolbarRightTest.setText("删除");
        }
        // One watcher factory serves all four fields and tells them apart by comparing the view
        // reference.
        etName.addTextChangedListener(listener(etName));
        etPhone.addTextChangedListener(listener(etPhone));
        etAddress.addTextChangedListener(listener(etAddress));
        edDetailAddress.addTextChangedListener(listener(edDetailAddress));

        provinces = new ArrayList<Province>();
        // Only wires the area item's click; no area data is loaded until the first click.
        addAddressAreaData();
    }


    private void addAddressAreaData() {
        siAddressCity.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A first click with an empty list starts loading, and the task opens the dialog
                // when it finishes. Later clicks open the dialog directly.
                if (provinces.size() > 0) {
                    showAddressDialog();
                } else if (!areaLoading) {
                    areaLoading = true;
                    new InitAreaTask(EditAddressActivity.this).execute(0);
                }
            }
        });
    }

    /**
     * The returned watcher captures view and compares it by identity against the bound fields.
     * etAddress matches no branch, so its edits only re-run getSubmit.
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
                if (view == etName) {
                    // The flag is taken before filtering. The regex then strips every character
                    // that is neither the middle dot nor in U+4E00–U+9FA5, so "张a" becomes "张".
                    // That setText re-enters this watcher, which finds nothing more to strip, so
                    // the equality check ends the recursion. Typing only "a" first sets nameValid
                    // true, then the re-entry on the emptied field sets it false.
                    nameValid = s.length() > 0 ? true : false;
                    String etname = etName.getText().toString();
                    String regex = "[^·\\u4E00-\\u9FA5]";
                    Pattern p = Pattern.compile(regex);
                    Matcher m = p.matcher(etname);
                    etname = m.replaceAll("");
                    if (!etname.equals(etName.getText().toString())) {
                        etName.setText(etname);
                    }

                } else if (view == etPhone) {
                    phoneValid = s.length() > 0 ? true : false;
                    String etphone = etPhone.getText().toString();

                } else if (view == edDetailAddress) {

                    detailFilled = s.length() > 0 ? true : false;
                    String s1 = edDetailAddress.getText().toString();
                }



                // Runs after every edit so the button state follows the latest flags.
                getSubmit();

            }
        };
    }

    /**
     * Toggles the enabled state and the background drawable together, so the button's look always
     * matches whether it can be pressed.
     */
    public void getSubmit() {
        if (nameValid && phoneValid && areaSelected && detailFilled) {
            tvCommit.setEnabled(true);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.origin_submit));
        } else {
            tvCommit.setEnabled(false);
            tvCommit.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));
        }
    }
    /**
     * Builds a non-cancelable dialog from diaglog_web, taking the title, both button labels and
     * the name line from the arguments. Only the no_btn button, labelled by No, calls
     * deleteAddress; the other button just dismisses. With the arguments passed from
     * onViewClicked, 确定 deletes and 取消 dismisses.
     */
    public void getPopAgreement(String title1, String Ok, String No, int a, String Gname) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.diaglog_web, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        TextView tvOk = view.findViewById(R.id.tv_web_diaglog_yes_btn);
        TextView tvNo = view.findViewById(R.id.no_btn);
        TextView title = view.findViewById(R.id.tv_web_diaglog_title);
        TextView name = view.findViewById(R.id.tv_web_diaglog_name);
        name.setText(Gname);
        title.setText(title1);
        tvOk.setText(Ok);
        tvNo.setText(No);
        tvOk.setOnClickListener(v -> {
            alertDialog.dismiss();


        });
        tvNo.setOnClickListener(v -> {
            deleteAddress();
            alertDialog.dismiss();
        });
        alertDialog.show();
        // Set after show(), once the dialog window exists, making the window behind the inflated
        // view transparent.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


    }



    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_edit_address;
    }

    @OnClick({R.id.ll_add_address_select, R.id.cb_add_address_default, R.id.sl_add_address_city, R.id.im_back, R.id.tv_add_address_commit, R.id.toolbar_right_test, R.id.tv_recognize_address})
    public void onViewClicked(View view) {
        // The select row, checkbox and city item are listed in @OnClick but fall to default here
        // and do nothing in this switch.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
                case R.id.toolbar_right_test:
                    getPopAgreement("确定要删除该收货地址吗?", "取消", "确定", 2, "删除地址");
                    break;
            case R.id.tv_add_address_commit:
                name = etName.getText().toString();
                phone = etPhone.getText().toString();
                detail = edDetailAddress.getText().toString();
                // The token from shared preferences goes unchanged into the Authorization header.
                String token = SharePreferentionUtil.getInstance(this).getSP("token");
                Map<String, Object> headers = new HashMap<>();
                headers.put("Authorization",token);
                Map<String, Object> params = new HashMap<>();
                params.put("name",name);
                params.put("phone",phone);
                params.put("pro_name",provice);
                params.put("city_name",city);
                params.put("area_name",country);
                params.put("detail",detail);
                params.put("is_default",isdefault);
                // The phone check runs after the maps are built but before any request, and it
                // only tests length: any 11 characters pass.
                if (phone.length()!=11){
                    ToastUtil.showText(EditAddressActivity.this,"手机号格式不正确");
                    return;
                }

                // Edit mode adds the id and calls update; otherwise the same parameters create a
                // new address.
                if (type==1){
                    params.put("id",id);
                    yAddressPresenter.updateAddress(headers,params);
                }else {
                    yAddressPresenter.addAddress(headers,params);
                }




                break;
            case R.id.tv_recognize_address:
                String recognizeAddress = etRecognizeAddresss.getText().toString();
                if (TextUtils.isEmpty(recognizeAddress)){
                    ToastUtil.showText(EditAddressActivity.this,"请输入识别内容");
                    return;
                }
                // Recognition needs only the raw text and sends no Authorization header.
                Map<String, Object> paramsr = new HashMap<>();
                paramsr.put("address",recognizeAddress);
                yAddressPresenter.recognizeAddress(paramsr);
                break;
                default:
                    break;
        }
    }

    @Override
    public void onScuess(Object data) {

        // A GlobalBean reply with code 0 closes the screen; any other code shows the server
        // message.
        if (data instanceof GlobalBean){//返回一个实体
            GlobalBean globalBean = (GlobalBean) data;
            int code = globalBean.getCode();
            String message = globalBean.getMsg();
            if (code==0){
                finish();
            }else {
                ToastUtil.showText(EditAddressActivity.this,message);
            }

        }
        else if (data instanceof RecognizeAddressListBean){
            RecognizeAddressListBean recognizeAddressListBean = (RecognizeAddressListBean) data;
            int code = recognizeAddressListBean.getCode();
            // Recognition success is code 200, unlike the 0 checked for GlobalBean.
            if (code==200){
                RecognizeAddressListBean.DataBean dataBean = recognizeAddressListBean.getData();
                StringBuilder sb=new StringBuilder();
              provice = dataBean.getProvince();
              city = dataBean.getCity();
              country = dataBean.getArea();
                 if (country!=null){
                   sb.append(provice+city+country);
                }else {
                    sb.append(provice+city);
                }
                if (sb.length()>0) {
                    siAddressCity.setItemTip(sb.toString());
                    siAddressCity.setItemTipColor(R.color.use_black);
                }
                 String town = dataBean.getTown();
                 String address = dataBean.getDetail();
                   // Town and detail are joined with null treated as empty, so town "A" with
                   // detail null gives "A". An empty result leaves the current text.
                   String detail = (town != null ? town : "") + (address != null ? address : "");
                   if (!TextUtils.isEmpty(detail)){
                       edDetailAddress.setText(detail);
                   }
                   String name = dataBean.getName();
                   String phone = dataBean.getPhone();
                   // Name and phone overwrite the fields only when non-empty. setText here runs
                   // the watchers, so the name is filtered and the flags update.
                   if (!TextUtils.isEmpty(name)){
                       etName.setText(name);
                   }
                    if (!TextUtils.isEmpty(phone)){
                        etPhone.setText(phone);
                    }
                   // Marked selected whatever area names the reply held, so after a recognition
                   // the button depends only on the other three flags.
                   areaSelected=true;

                getSubmit();


            }
        }
    }

    @Override
    public void onFaile(String errorMsg) {
        // Failure handling is delegated to netError.
        netError(errorMsg);

    }

    private void showAddressDialog() {
        CityPickerDialog dialog = new CityPickerDialog(this, provinces, null, null, null, new CityPickerDialog.onCityPickedListener() {
            @Override
            public void onPicked(Province selectProvince, City selectCity, County selectCounty) {
                StringBuilder builder = new StringBuilder();
                province = selectProvince;
                 // Each missing level becomes an empty string, so the tip is the plain
                 // concatenation. For example, province A, city B and no county give AB.
                 provice = selectProvince != null ? selectProvince.getAreaName() : "";
                  city = selectCity != null ? selectCity.getAreaName() : "";
                 country = selectCounty != null ? selectCounty.getAreaName() : "";
                if (country!=null){
                  builder.append(provice+city+country);
                }else {
                    builder.append(provice+city);
                }
                siAddressCity.setItemTip(builder.toString());
                siAddressCity.setItemTipColor(R.color.use_black);
                areaSelected = true;
                getSubmit();
            }
        });
        dialog.show();
    }



    /**
     * Loads the province tree off the UI thread. The activity's provinces list and areaLoading
     * flag are the state it shares with the click handler.
     */
    private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean> {
        Dialog progressDialog;
        Context mContext;

        public InitAreaTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onPostExecute(Boolean result) {
            // The Boolean result is ignored. Success is judged by whether any province was parsed,
            // so a read error and an empty file both end in the toast.
            areaLoading = false;
            if (provinces.size() > 0) {
                showAddressDialog();
            } else {
                Toast.makeText(mContext, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            InputStream in = null;
            try {
                in = mContext.getResources().getAssets().open("addresses.txt");
                // 获取文件的字节数
                int lenght = in.available();
                // 创建byte数组
                byte[] buffer = new byte[lenght];
                // 将文件中的数据读到byte数组中
                in.read(buffer);
                // The whole asset is read into one buffer sized by available(), then decoded as
                // UTF-8 and parsed as a JSON array.
                String result = EncodingUtils.getString(buffer, "UTF-8");
                JSONArray jsonArray = new JSONArray(result);
                Gson gson = new Gson();
                // Each element is parsed separately, so a malformed province is skipped rather
                // than aborting the rest.
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        Province province = gson.fromJson(jsonArray.getString(i), Province.class);
                        provinces.add(province);
                    } catch (Exception e) {
                        continue;
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                // The stream is closed on both success and failure, and a close error is ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
