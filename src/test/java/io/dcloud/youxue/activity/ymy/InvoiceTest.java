/*
 * Walks the invoice flow through Robolectric against a local backend. It covers the pending-order
 * list, picking orders into the application screen, submitting an application and reading the
 * states on the invoice list. Separately, it checks the form's validation order for personal,
 * ordinary-company and special-company invoices. Orders pass between screens as a parcelable list
 * under the "list" extra, and every request checked here carries the stored token as its
 * Authorization header. Request bodies are compared as parsed JSON, so only names and values
 * matter, not key order or spacing.
 */
package io.dcloud.youxue.activity.ymy;

import static io.dcloud.youxue.Harness.click;
import static io.dcloud.youxue.Harness.next;
import static io.dcloud.youxue.Harness.row;
import static io.dcloud.youxue.Harness.text;
import static io.dcloud.youxue.Harness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ymy.invoice.ApplyInvoiceActivity;
import io.dcloud.youxue.activity.ymy.invoice.InvoiceListActivity;
import io.dcloud.youxue.activity.ymy.invoice.PendingInvoiceActivity;
import io.dcloud.youxue.bean.mine.PendingInvoiceListBean;
import okhttp3.mockwebserver.RecordedRequest;

/** Invoices: orders to invoice (PendingInvoiceActivity), the application (ApplyInvoiceActivity), their states. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    /**
     * The application endpoint is answered and inspected in both tests. The second test also
     * checks that it stays unrequested while validation fails.
     */
    private static final String ADD = "/stu-center/invoice/add";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit()
                .putString("token", "tk").commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void ordersArePickedAndASpecialInvoiceIsAppliedForThenTheInvoiceStatesShow() throws Exception {
        backend.answer("/stu-center/invoice/wait_list", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"id\":12,\"p_name\":\"会计\",\"class_name\":\"精讲班\",\"bill_no\":\"B12\",\"real_price\":\"199.00\"},"
                + "{\"id\":15,\"p_name\":\"税法\",\"class_name\":\"押题班\",\"bill_no\":\"B15\",\"real_price\":\"99.00\"}]}");
        PendingInvoiceActivity pending = Harness.start(Harness.clickOnHome(3, R.id.lin_my_fapiao));
        RecyclerView list = pending.findViewById(R.id.rv_pending_invoice);
        Harness.waitFor(() -> list.getAdapter() != null);
        assertEquals("tk", backend.last("/stu-center/invoice/wait_list").getHeader("Authorization"));
        // Gives the first row's texts joined with newlines in view order. The values after the
        // labels are that order's p_name, class_name, bill_no and real_price.
        assertEquals("项目名称:会计\n班    型:精讲班\n订单编号:B12\n开票金额:199.00\n", Harness.texts(row(list, 0)));

        // Applying with nothing picked only shows a toast and starts no activity.
        click(pending.findViewById(R.id.tv_pending_invoice_apply));
        assertEquals("请选择要开票的订单", ShadowToast.getTextOfLatestToast());
        assertNull(next(pending));
        // a tap picks one order; select all then picks both
        click(row(list, 1));
        click(pending.findViewById(R.id.ll_pending_invoice_all));
        click(pending.findViewById(R.id.tv_pending_invoice_apply));
        // With both orders picked, the apply intent carries both beans, and their ids later reach
        // the request as order_total_ids "12,15".
        Intent applyIntent = next(pending);
        ArrayList<PendingInvoiceListBean.DataBean> picked = applyIntent.getParcelableArrayListExtra("list");
        assertEquals(2, picked.size());

        ApplyInvoiceActivity apply = Harness.start(applyIntent);
        // Each picked order becomes a row on the application screen, labelled with its bill
        // number.
        assertEquals("订单编号:B12", text(row(apply.findViewById(R.id.rv_apply_invoice), 0), R.id.tv_apply_invoice_num));
        ((RadioButton) apply.findViewById(R.id.rb_apply_invoice_enterprise_major)).setChecked(true);
        // Checking the special company option switches the type label. In the request this choice
        // appears as i_type 2, while the ordinary company option in the other test gives i_type 1;
        // both send s_type 2.
        assertEquals("发票类型：增值税电子专用发票", text(apply.getWindow().getDecorView(), R.id.tv_invoice_type));
        type(apply, R.id.et_apply_invoice_title, "某某公司");
        type(apply, R.id.et_apply_invoice_code, "91440101MA");
        type(apply, R.id.et_apply_invoice_email, "cw@corp.cn");
        type(apply, R.id.et_apply_invoice_address, "广州市天河区");
        type(apply, R.id.et_apply_invoice_phone, "020-1234567");
        type(apply, R.id.et_apply_invoice_bank, "工商银行");
        type(apply, R.id.et_apply_invoice_card, "6222000011112222");
        backend.answer(ADD, "{\"code\":0,\"msg\":\"ok\"}");
        click(apply.findViewById(R.id.tv_apply_invoice_commit));
        // Success shows a toast and finishes the application screen. The pending screen is still
        // open and is used again below.
        Harness.waitFor(apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        RecordedRequest added = backend.last(ADD);
        assertEquals("tk", added.getHeader("Authorization"));
        assertEquals(JsonParser.parseString("{\"i_type\":2,\"s_type\":2,\"rise\":\"某某公司\",\"email\":\"cw@corp.cn\","
                + "\"i_number\":\"91440101MA\",\"unit_address\":\"广州市天河区\",\"unit_phone\":\"020-1234567\","
                + "\"bank_name\":\"工商银行\",\"bank_account\":\"6222000011112222\",\"order_total_ids\":\"12,15\"}"),
                JsonParser.parseString(added.getBody().readUtf8()));

        // invoice states
        backend.answer("/stu-center/invoice/list", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"bill_no\":\"B12\",\"amount\":\"199.00\",\"add_time\":1700000000,\"state\":1},"
                + "{\"bill_no\":\"B9\",\"amount\":\"50.00\",\"add_time\":1700000000,\"state\":2},"
                + "{\"bill_no\":\"B8\",\"amount\":\"80.00\",\"add_time\":1700000000,\"state\":3}]}");
        // The toolbar's right button on the pending screen opens the invoice list, which loads its
        // own endpoint with the token.
        click(pending.findViewById(R.id.toolbar_right_test));
        Intent statesIntent = next(pending);
        assertEquals(InvoiceListActivity.class.getName(), statesIntent.getComponent().getClassName());
        InvoiceListActivity states = Harness.start(statesIntent);
        RecyclerView invoices = states.findViewById(R.id.rv_invoice_list);
        Harness.waitFor(() -> invoices.getAdapter() != null);
        assertEquals("tk", backend.last("/stu-center/invoice/list").getHeader("Authorization"));
        // States 1, 2 and 3 map to these three labels, one per row in response order.
        String[] labels = {"申请中", "开票中", "已开票"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(row(invoices, i), R.id.tv_pending_invoice_state));
        }
        assertEquals("订单编号:B12", text(row(invoices, 0), R.id.tv_invoice_num));
    }

    @Test
    public void applicationChecksTitleTaxCodeEmailAndTheSpecialInvoiceFields() throws Exception {
        // One order is built from JSON with only id, bill_no and real_price and passed in
        // directly, so the pending screen is skipped.
        ArrayList<PendingInvoiceListBean.DataBean> orders = new ArrayList<>();
        orders.add(new Gson().fromJson("{\"id\":12,\"bill_no\":\"B12\",\"real_price\":\"199.00\"}", PendingInvoiceListBean.DataBean.class));
        ApplyInvoiceActivity apply = Harness.start(new Intent(RuntimeEnvironment.getApplication(), ApplyInvoiceActivity.class)
                .putParcelableArrayListExtra("list", orders));
        View submit = apply.findViewById(R.id.tv_apply_invoice_commit);
        // A new form starts as a personal invoice, with the company fields hidden.
        assertEquals(View.GONE, apply.findViewById(R.id.ll_apply_invoice_enterprise1).getVisibility());
        // Each case fills title and email, then submits. The checks run title first, then missing
        // email, then email format, so "abc.cn" passes the presence check and fails on format.
        String[][] personal = {{"", "", "请输入发票抬头"}, {"张三", "", "请输入电子邮箱"}, {"张三", "abc.cn", "电子邮箱格式错误"}};
        for (String[] c : personal) {
            type(apply, R.id.et_apply_invoice_title, c[0]);
            type(apply, R.id.et_apply_invoice_email, c[1]);
            click(submit);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        ((RadioButton) apply.findViewById(R.id.rb_apply_invoice_enterprise_ordinary)).setChecked(true);
        // Choosing ordinary company shows the company block, and once title and email pass, the
        // tax code is required next.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_apply_invoice_enterprise1).getVisibility());
        type(apply, R.id.et_apply_invoice_email, "cw@corp.cn");
        click(submit);
        assertEquals("请输入企业税号", ShadowToast.getTextOfLatestToast());

        ((RadioButton) apply.findViewById(R.id.rb_apply_invoice_enterprise_major)).setChecked(true);
        type(apply, R.id.et_apply_invoice_code, "91440101MA");
        int[] fields = {R.id.et_apply_invoice_address, R.id.et_apply_invoice_phone, R.id.et_apply_invoice_bank, R.id.et_apply_invoice_card};
        String[] missing = {"请输入单位地址", "请输入单位电话", "请输入开户银行", "请输入银行卡信息"};
        // Under the special option the four address and bank fields are required in this order.
        // Each pass submits, expects the toast for the next missing field, then fills that field,
        // so the loop ends with all four filled but never submits them.
        for (int i = 0; i < fields.length; i++) {
            click(submit);
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            type(apply, fields[i], "x" + i);
        }
        // None of the failed submissions above reached the backend.
        assertNull(backend.last(ADD));

        // an ordinary company invoice leaves those fields optional; a refusal keeps the form
        ((RadioButton) apply.findViewById(R.id.rb_apply_invoice_enterprise_ordinary)).setChecked(true);
        // Back on ordinary company, the four fields are cleared. They are optional here and go out
        // as empty strings, while the title from the personal cases and the tax code typed under
        // the special option are still filled.
        for (int field : fields) {
            type(apply, field, "");
        }
        // Code 1 is a refusal: its msg is shown as the toast, and the screen stays open with the
        // form as typed.
        backend.answer(ADD, "{\"code\":1,\"msg\":\"该订单已申请\"}");
        click(submit);
        Harness.waitFor(() -> "该订单已申请".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(JsonParser.parseString("{\"i_type\":1,\"s_type\":2,\"rise\":\"张三\",\"email\":\"cw@corp.cn\","
                + "\"i_number\":\"91440101MA\",\"unit_address\":\"\",\"unit_phone\":\"\",\"bank_name\":\"\",\"bank_account\":\"\","
                + "\"order_total_ids\":\"12\"}"), JsonParser.parseString(backend.last(ADD).getBody().readUtf8()));
        assertFalse(apply.isFinishing());
    }
}
