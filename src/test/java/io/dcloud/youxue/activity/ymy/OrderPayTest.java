/*
 * Drives the order list and the payment screen under Robolectric against a scripted backend,
 * checking both what the screens show and the requests they send. setUp resets state, starts a new
 * backend and writes a token and the yinsi flag to the "test" preferences, and tearDown shuts the
 * backend down. Each reply is registered with answer before the click that triggers its request,
 * and backend.last then reads back the latest request to that path. The main test follows one
 * unpaid order from the list through contract preview, the invoice screen and both payment routes.
 */
package io.dcloud.youxue.activity.ymy;

import static io.dcloud.youxue.Harness.click;
import static io.dcloud.youxue.Harness.next;
import static io.dcloud.youxue.Harness.row;
import static io.dcloud.youxue.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.jiangyi.ShowPdfActivity;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.activity.ymy.invoice.PendingInvoiceActivity;
import io.dcloud.youxue.adapter.ymine.YPayActivity;
import okhttp3.mockwebserver.RecordedRequest;

/** My orders (YOrderActivity) and paying one (YPayActivity; the payment services are hosts). */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    /**
     * Both the Alipay and the WeChat routes post to this one endpoint. The tests tell them apart
     * by pay_type in the body: 2 after choosing zhifubao and 1 after choosing lin_wx.
     */
    private static final String PAY = "/new_crm/pay/gen_qr_mobile_stu";
    /**
     * Order number of the payable order. The refusal test pairs it with "X2", which the pay screen
     * rejects without sending any request.
     */
    private static final String BILL = "20240101000000000001";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // commit writes synchronously, so the token is stored before the first screen starts.
        // Every request asserted below carries this "tk" as its Authorization header.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit()
                .putString("token", "tk").putInt("yinsi", 1).commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Opens the pay screen directly, without the order list, for order 301 at 24.99 with the given
     * order number. It is used where only the pay button's checks matter.
     */
    private static YPayActivity payScreen(String bill) throws Exception {
        return Harness.start(new Intent(RuntimeEnvironment.getApplication(), YPayActivity.class)
                .putExtra("orderid", "301").putExtra("price", 24.99).putExtra("bill_no", bill));
    }

    @Test
    public void ordersShowTheirSubOrdersPreviewTheContractAndPayWithAlipayOrWechat() throws Exception {
        // Two orders are listed: state 0 with two sub-orders priced 1999 and 500, and state 1 with
        // one sub-order priced 100. Prices arrive in cents, as the amounts asserted below show.
        backend.answer("/stu-center/my_order/list_v2", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"order_id\":301,\"order_num\":\"" + BILL + "\",\"state\":0,\"sub_order_list\":["
                + "{\"class_name\":\"精讲班\",\"project_name\":\"会计\",\"price\":1999,\"real_class_id\":41},"
                + "{\"class_name\":\"押题班\",\"project_name\":\"会计\",\"price\":500,\"real_class_id\":42}]},"
                + "{\"order_id\":302,\"order_num\":\"X2\",\"state\":1,\"sub_order_list\":["
                + "{\"class_name\":\"旧班\",\"project_name\":\"税法\",\"price\":100,\"real_class_id\":43}]}]}");
        YOrderActivity orders = Harness.start(Harness.clickOnHome(3, R.id.order_lin));
        RecyclerView list = orders.findViewById(R.id.rv_order);
        // The adapter is set only after the list response has been handled, so this waits out the
        // network round trip.
        Harness.waitFor(() -> list.getAdapter() != null);
        assertEquals("tk", backend.last("/stu-center/my_order/list_v2").getHeader("Authorization"));
        View unpaid = row(list, 0);
        assertEquals("订单编号:" + BILL, text(unpaid, R.id.order_id));
        // The amount due on an unpaid order is the sum of its sub-orders: 1999 + 500 = 2499 cents,
        // shown as 24.99.
        assertEquals("需支付： 24.99", text(unpaid, R.id.tv_order_pay_money));
        View sub = ((RecyclerView) unpaid.findViewById(R.id.rv_new_order)).getChildAt(0);
        assertEquals("班型：精讲班", text(sub, R.id.tv_item_order_item_class_name));
        // A sub-order row shows its own price: 1999 becomes 19.99.
        assertEquals("金额：19.99", text(sub, R.id.tv_item_order_item_money));
        View paid = row(list, 1);
        // The paid order (state 1) is labelled as amount paid rather than amount due, so 100 shows
        // as 1.00. Its pay button is hidden.
        assertEquals("支付金额： 1.00", text(paid, R.id.tv_order_pay_money));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_order_pay_submit).getVisibility());

        // contract preview of a sub-order's class
        String pdf = System.getProperty("youxue.api") + "/files/p41.pdf";
        backend.answer("/ca/student/template/preview", "{\"code\":0,\"msg\":\"ok\",\"data\":\"" + pdf + "\"}");
        click(sub.findViewById(R.id.tv_list_order_look));
        Harness.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        // The preview request carries the sub-order's real_class_id, 41, as class_id.
        assertEquals("41", backend.last("/ca/student/template/preview").getRequestUrl().queryParameter("class_id"));
        Intent preview = next(orders);
        assertEquals(ShowPdfActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(pdf, preview.getStringExtra("url"));
        // The title extra is fixed text ("preview contract") and is not taken from the response.
        assertEquals("预览合同", preview.getStringExtra("name"));

        // The toolbar's right-hand button leads to the pending invoice screen.
        click(orders.findViewById(R.id.toolbar_right_test));
        assertEquals(PendingInvoiceActivity.class.getName(), next(orders).getComponent().getClassName());

        // Paying starts YPayActivity for a result with request code 1002. The order id goes as the
        // string "301", together with the order number.
        click(unpaid.findViewById(R.id.tv_order_pay_submit));
        ShadowActivity.IntentForResult payIntent = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(1002, payIntent.requestCode);
        assertEquals("301", payIntent.intent.getStringExtra("orderid"));
        assertEquals(BILL, payIntent.intent.getStringExtra("bill_no"));
        // Robolectric does not launch the started activity by itself, so the captured intent is
        // started by hand. The screen shows the amount passed to it, 24.99.
        YPayActivity pay = Harness.start(payIntent.intent);
        assertEquals("24.99", text(pay.getWindow().getDecorView(), R.id.money));

        // Alipay: the order string goes to the Alipay service, which answers unpaid
        String order = Base64.encodeToString("app_id=1&biz_content=x".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        backend.answer(PAY, "{\"code\":0,\"msg\":\"ok\",\"data\":\"" + order + "\"}");
        click(pay.findViewById(R.id.zhifubao));
        click(pay.findViewById(R.id.tv_pay_submit));
        Harness.waitFor(() -> "您已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest alipay = backend.last(PAY);
        assertEquals("tk", alipay.getHeader("Authorization"));
        // The body is compared as parsed JSON, so field order and spacing do not matter. The order
        // id is sent as a number here, although it arrived as a string extra.
        assertEquals(JsonParser.parseString("{\"order_id\":301,\"pay_type\":2}"), JsonParser.parseString(alipay.getBody().readUtf8()));
        assertFalse(pay.isFinishing());

        // WeChat: the pay request needs the WeChat app, which is not installed here
        backend.answer(PAY, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        // WeChat answers with the fields of a WeChat pay request. With no WeChat app installed, a
        // "WeChat is not installed" toast appears and the screen stays open, but the request with
        // pay_type 1 has still been sent.
        click(pay.findViewById(R.id.lin_wx));
        click(pay.findViewById(R.id.tv_pay_submit));
        Harness.waitFor(() -> "您还未安装微信，无法进行支付。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(JsonParser.parseString("{\"order_id\":301,\"pay_type\":1}"), JsonParser.parseString(backend.last(PAY).getBody().readUtf8()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void anOrderWithoutSubOrdersIsListedWithoutAnAmount() throws Exception {
        // This order has no sub_order_list key at all.
        backend.answer("/stu-center/my_order/list_v2", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"order_id\":303,\"order_num\":\"X3\",\"state\":0}]}");
        YOrderActivity orders = Harness.start(Harness.clickOnHome(3, R.id.order_lin));
        RecyclerView list = orders.findViewById(R.id.rv_order);
        Harness.waitFor(() -> list.getAdapter() != null);
        View order = row(list, 0);
        assertEquals("订单编号:X3", text(order, R.id.order_id));
        // With no sub-orders there is nothing to add up, so the amount text is empty rather than
        // 0.00.
        assertEquals("", text(order, R.id.tv_order_pay_money));
    }

    @Test
    public void anOldOrderNumberIsRefusedAServerRefusalIsShownAndAnExpiredTokenLeadsToLogin() throws Exception {
        // "X2" is refused on the device. A toast says this payment method is discontinued and the
        // user should contact a teacher, and no payment request is made.
        YPayActivity old = payScreen("X2");
        click(old.findViewById(R.id.tv_pay_submit));
        assertEquals("请联系老师换用其他方式支付，该支付方式已弃用", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(PAY));

        YPayActivity pay = payScreen(BILL);
        // A non-zero code other than -5 only shows the server's msg as a toast.
        backend.answer(PAY, "{\"code\":1,\"msg\":\"订单已关闭\"}");
        click(pay.findViewById(R.id.tv_pay_submit));
        Harness.waitFor(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));

        // Code -5 shows the msg, opens the login screen and clears the stored token.
        backend.answer(PAY, "{\"code\":-5,\"msg\":\"登录已过期\"}");
        click(pay.findViewById(R.id.tv_pay_submit));
        Harness.waitFor(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(YLoginActivity.class.getName(), next(pay).getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
                .getString("token", "").isEmpty());
    }
}
