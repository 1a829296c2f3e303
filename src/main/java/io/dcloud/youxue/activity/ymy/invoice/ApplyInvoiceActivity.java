/*
 * Shows the invoice request form for the orders handed in through the intent and submits it. The
 * radio group and clickOne set invoiceType and toggle the enterprise sections. The commit handler
 * reads invoiceType to decide which fields are checked and how the request map is filled. It also
 * reads dataBean, filled in initDU, to build the comma-joined order ids. The presenter reports
 * back through onScuess or onFaile, and a NoteBean with code 0 closes the screen.
 */
package io.dcloud.youxue.activity.ymy.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ymine.ApplyInvoiceAdapter;
import io.dcloud.youxue.base.BaseActivity;
import io.dcloud.youxue.bean.NoteBean;
import io.dcloud.youxue.bean.mine.PendingInvoiceListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.invoice.ApplyInvoicePresenter;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：申请发票
 */
public class ApplyInvoiceActivity extends BaseActivity implements Contract.BaseView{

    @BindView(R.id.im_back)
    RelativeLayout imBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_invoice_type)
    TextView tv_invoice_type;       //发票类型
    @BindView(R.id.tv_apply_invoice_bank_read)
    TextView tv_apply_invoice_bank_read;
    @BindView(R.id.tv_apply_invoice_card_read)
    TextView tv_apply_invoice_card_read;
    @BindView(R.id.tv_apply_invoice_address_read)
    TextView tv_apply_invoice_address_read;
    @BindView(R.id.tv_apply_invoice_phone_read)
    TextView tv_apply_invoice_phone_read;
    @BindView(R.id.tv_apply_invoice_commit)
    TextView tv_apply_invoice_commit;       //提交
    @BindView(R.id.rv_apply_invoice)
    RecyclerView rv_apply_invoice;
    @BindView(R.id.rg_apply_invoice)
    RadioGroup rg_apply_invoice;            //发票选择组
    @BindView(R.id.ll_apply_invoice_enterprise1)
    LinearLayout ll_apply_invoice_enterprise1;      //企业一级
    @BindView(R.id.ll_apply_invoice_enterprise)
    LinearLayout ll_apply_invoice_enterprise;   //企业二级
    @BindView(R.id.et_apply_invoice_title)
    EditText et_apply_invoice_title;        //发票抬头
    @BindView(R.id.et_apply_invoice_code)
    EditText et_apply_invoice_code;         //企业税号
    @BindView(R.id.et_apply_invoice_email)
    EditText et_apply_invoice_email;        //电子邮箱
    @BindView(R.id.et_apply_invoice_address)
    EditText et_apply_invoice_address;      //单位地址
    @BindView(R.id.et_apply_invoice_phone)
    EditText et_apply_invoice_phone;        //单位电话
    @BindView(R.id.et_apply_invoice_bank)
    EditText et_apply_invoice_bank;         //开户银行
    @BindView(R.id.et_apply_invoice_card)
    EditText et_apply_invoice_card;         //银行卡号


    /**
     * Same list instance that initDU passes to the adapter; submit reads it only to collect each
     * order's id, so initDU must have run before commit is tapped.
     */
    private ArrayList<PendingInvoiceListBean.DataBean> dataBean;

    //发票类型 1：个人 2：企业增值发票 3:企业专票
    int invoiceType = 0;



    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_apply_invoice;
    }

    @Override
    protected void initVU() {

        toolbarTitle.setText("申请发票");

        // Applies the personal layout before the listener exists, so invoiceType is 1 from the
        // start and submit never sees its initial value of 0.
        clickOne();

        //选择发票
        rg_apply_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Radio ids map to invoiceType: person to 1, enterprise ordinary to 2, enterprise
                // major to 3; any other id leaves the previous state unchanged.
                if (i == R.id.rb_apply_invoice_person){
                    //个人
                    clickOne();

                }else if(i == R.id.rb_apply_invoice_enterprise_ordinary){
                    //企业普通
                    invoiceType = 2;
                    tv_invoice_type.setText("发票类型：增值税电子普通发票");

                    // Type 2 shows both enterprise sections, so the tax code, address, phone, bank
                    // and card inputs can be filled.
                    ll_apply_invoice_enterprise1.setVisibility(View.VISIBLE);
                    ll_apply_invoice_enterprise.setVisibility(View.VISIBLE);

                    // The four *_read labels stay hidden for type 2, matching submit, where
                    // address, phone, bank and card are read but not required unless invoiceType
                    // is above 2; INVISIBLE keeps their space in the layout.
                    tv_apply_invoice_bank_read.setVisibility(View.INVISIBLE);
                    tv_apply_invoice_card_read.setVisibility(View.INVISIBLE);
                    tv_apply_invoice_address_read.setVisibility(View.INVISIBLE);
                    tv_apply_invoice_phone_read.setVisibility(View.INVISIBLE);

                }else if(i == R.id.rb_apply_invoice_enterprise_major){
                    //企业专票
                    invoiceType = 3;
                    tv_invoice_type.setText("发票类型：增值税电子专用发票");

                    ll_apply_invoice_enterprise1.setVisibility(View.VISIBLE);
                    ll_apply_invoice_enterprise.setVisibility(View.VISIBLE);
                    
                    // Type 3 is the only case that shows these labels, and the only type for which
                    // submit rejects an empty address, phone, bank or card.
                    tv_apply_invoice_bank_read.setVisibility(View.VISIBLE);
                    tv_apply_invoice_card_read.setVisibility(View.VISIBLE);
                    tv_apply_invoice_address_read.setVisibility(View.VISIBLE);
                    tv_apply_invoice_phone_read.setVisibility(View.VISIBLE);

                }

            }
        });


    }

    /*
    个人
     */
    public void clickOne(){
        // Shared by initVU and the person radio; GONE removes both enterprise sections from layout
        // entirely, unlike the INVISIBLE labels below.
        invoiceType = 1;
        tv_invoice_type.setText("发票类型：增值税电子普通发票");

        ll_apply_invoice_enterprise1.setVisibility(View.GONE);
        ll_apply_invoice_enterprise.setVisibility(View.GONE);

        tv_apply_invoice_bank_read.setVisibility(View.INVISIBLE);
        tv_apply_invoice_card_read.setVisibility(View.INVISIBLE);
        tv_apply_invoice_address_read.setVisibility(View.INVISIBLE);
        tv_apply_invoice_phone_read.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initDU() {
        // Reads the "list" extra and keeps the same reference in dataBean, so the adapter's rows
        // and the ids sent on submit come from one list.
        ArrayList<PendingInvoiceListBean.DataBean> list = getIntent().getParcelableArrayListExtra("list");
        dataBean = list;

        ApplyInvoiceAdapter adapter = new ApplyInvoiceAdapter(this,list);

        rv_apply_invoice.setLayoutManager(new LinearLayoutManager(this));
        rv_apply_invoice.setAdapter(adapter);
    }

    @OnClick({R.id.im_back,R.id.tv_apply_invoice_commit})
    public void onViewClicked(View view) {
        // An early return inside the commit case leaves the whole method after showing its toast,
        // so nothing is submitted for that tap.
        switch (view.getId()) {
            case R.id.im_back:      //返回
                finish();
                break;
            case R.id.tv_apply_invoice_commit:      //提交
                HashMap<String, Object> object = new HashMap<>();
                String title = et_apply_invoice_title.getText().toString().trim();      //抬头
                // The title is trimmed before the check, so input made only of spaces counts as
                // empty; it is required for every invoice type.
                if (title.length() == 0){
                    ToastUtil.showText(this,"请输入发票抬头");
                }else{

                    String code = "";
                    // Only enterprise types require a tax code; for type 1 code stays "" and is
                    // still sent as i_number.
                    if (invoiceType > 1) {
                        code = et_apply_invoice_code.getText().toString().trim();
                        if (code.length() == 0) {
                            ToastUtil.showText(this, "请输入企业税号");
                            return;
                        }
                    }

                    String email = et_apply_invoice_email.getText().toString().trim();
                    // Email is checked only for being non-empty and containing "@", so "a@"
                    // passes.
                    if (email.length() == 0)
                        ToastUtil.showText(this, "请输入电子邮箱");
                    else if (!email.contains("@")) {
                        ToastUtil.showText(this, "电子邮箱格式错误");
                    } else {

                        String address = "";
                        String phone = "";
                        String bank = "";
                        String card = "";
                        // Types 2 and 3 read all four fields, but only type 3 requires them; e.g.
                        // type 2 with an empty address passes and sends unit_address as "".
                        if (invoiceType >= 2) {
                            address = et_apply_invoice_address.getText().toString().trim();
                            if (invoiceType > 2 && address.length() == 0) {
                                ToastUtil.showText(this, "请输入单位地址");
                                return;
                            }

                            phone = et_apply_invoice_phone.getText().toString().trim();
                            if (invoiceType > 2 && phone.length() == 0) {
                                ToastUtil.showText(this, "请输入单位电话");
                                return;
                            }

                            bank = et_apply_invoice_bank.getText().toString().trim();
                            if (invoiceType > 2 && bank.length() == 0) {
                                ToastUtil.showText(this, "请输入开户银行");
                                return;
                            }

                            card = et_apply_invoice_card.getText().toString().trim();
                            if (invoiceType > 2 && card.length() == 0) {
                                ToastUtil.showText(this, "请输入银行卡信息");
                                return;
                            }
                        }

                        // i_type is 2 only for type 3; types 1 and 2 both send 1.
                        if (invoiceType == 3){
                            //企业专票
                            object.put("i_type",2);
                        }else{
                            //普通发票
                            object.put("i_type",1);
                        }

                        // s_type is 1 for a personal invoice and 2 for both enterprise types.
                        if (invoiceType == 1)
                            object.put("s_type",1);     //个人
                        else
                            object.put("s_type",2);     //企业

                        object.put("rise", title);       //抬头
                        object.put("email", email);      //电子邮箱

                        object.put("i_number", code);    //企业代码

                        object.put("unit_address", address);     //单位地址
                        object.put("unit_phone", phone);         //单位电话
                        object.put("bank_name", bank);           //开户银行
                        object.put("bank_account", card);        //银行卡号

                        // Joins order ids with commas and no trailing separator, e.g. ids 5, 8 and
                        // 13 give "5,8,13"; an empty list gives "".
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0;i < dataBean.size();i++){
                            if (buffer.length() == 0){
                                buffer.append(dataBean.get(i).getId());
                            }else{
                                buffer.append("," + dataBean.get(i).getId());
                            }
                        }
                        object.put("order_total_ids",buffer.toString());

                        //开始申请发票
                        ApplyInvoicePresenter presenter = new ApplyInvoicePresenter(this);
                        // A new presenter is made per tap and sent the token plus the map; its
                        // answer arrives in onScuess or onFaile below.
                        presenter.submit(returnToken(this),object);


                    }
                }



                break;
        }
    }

    @Override
    public void onScuess(Object data) {
        // Only a NoteBean result is handled: code 0 shows a success toast and closes the form, any
        // other code shows the server's message and keeps the form open.
        if (data instanceof NoteBean){
            NoteBean noteBean = (NoteBean) data;
            int code = noteBean.getCode();
            String msg = noteBean.getMsg();
            if (code == 0){
                ToastUtil.showText(this,"提交成功");
                finish();
            }else{
                ToastUtil.showText(this,msg);
            }
        }
    }

    @Override
    public void onFaile(String msg) {
        // Transport failures are passed to netError from the base class instead of being shown
        // here.
        netError(msg);
    }
}
