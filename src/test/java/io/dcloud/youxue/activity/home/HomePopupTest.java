/*
 * Checks the dialogs UHomeActivity raises after it starts. The contract popup is fed by
 * sign_state_list, and when the contract is signed the invoice question is fed by
 * invoice_intent/check. setUp saves token tk and the phone that the contract form shows. Each test
 * scripts answers, opens home through popup(), and finds a dialog by polling all shown dialogs for
 * one that holds a given view. Clicks are then followed to the requests the backend records and to
 * the activities or dial intents that home starts.
 */
package io.dcloud.youxue.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.SigningH5Activity;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.activity.ymy.invoice.PendingInvoiceActivity;
import io.dcloud.youxue.util.SharePreferentionUtil;

/** The popups on home: the pending contract (job 10) and the invoice intention (job 11). */
@RunWith(RobolectricTestRunner.class)
public class HomePopupTest {

    /**
     * Paths of the contract and invoice endpoints, used both to script answers and to fetch the
     * last matching request.
     */
    private static final String LIST = "/ca/student/self/sign_state_list";
    private static final String SIGN_URL = "/ca/student/self/sign_url";
    private static final String INVOICE_CHECK = "/stu-center/invoice_intent/check";
    private static final String INVOICE_UPDATE = "/stu-center/invoice_intent/update";

    private Backend backend;
    /**
     * Set by popup() or by the expired-token test; started() reads the next started activity from
     * it.
     */
    private UHomeActivity home;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        SharePreferentionUtil sp = SharePreferentionUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.putSP("token", "tk");
        // The saved phone fills the form's phone field and is posted as user_phone when the sign
        // URL is asked for.
        sp.putSP("phone", "13912345678");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Builds a one-item list; sign_state picks the popup variant (1 unsigned, 5 in progress, 2
     * signed in these tests). signUrl is spliced in unescaped, so it must not contain a double
     * quote.
     */
    private static String contract(int state, String signUrl) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[{\"sign_state\":" + state + ",\"class_name\":\"全程班\","
                + "\"user_name\":\"张明\",\"user_phone\":\"13912345678\",\"sign_url\":\"" + signUrl + "\"}]}}";
    }

    /** Opens home and waits for the popup that holds the view. */
    private Dialog popup(int viewId) {
        // Home is built without extras; the popups come from requests it makes on its own.
        home = Robolectric.buildActivity(UHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class)).setup().get();
        return showing(viewId);
    }

    private static Dialog showing(int viewId) {
        // Scans every shown dialog rather than only the latest; a dialog counts only while it is
        // showing and only if it contains viewId.
        Dialog[] found = new Dialog[1];
        Harness.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private Intent started() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the wait ends on the first start made
        // after earlier reads.
        Harness.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void unsignedContractNameFormThenTheSigningPage() throws Exception {
        // State 1 with an empty sign_url shows the name form; the SIGN_URL answer carries the
        // signing URL as a bare string in data.
        backend.answer(LIST, contract(1, ""));
        backend.answer(SIGN_URL, "{\"code\":0,\"msg\":\"ok\",\"data\":\"https://esign.example/h5/sign?flow=f3a1\"}");
        Dialog pop = popup(R.id.pop_name_ed);
        assertEquals("签署协议", text(pop, R.id.pop_text));
        assertEquals("张明", text(pop, R.id.pop_name_ed));
        assertEquals("13912345678", text(pop, R.id.pop_ed));
        assertEquals("去签署", text(pop, R.id.pop_btn));
        // Not cancelable, so back or a touch outside cannot dismiss it.
        assertFalse(shadowOf(pop).isCancelable());

        ((EditText) pop.findViewById(R.id.pop_name_ed)).setText("张");
        // A one-character name is rejected before any request: a toast appears and no SIGN_URL
        // call is recorded.
        pop.findViewById(R.id.pop_btn).performClick();
        assertEquals("请输入合法的姓名格式", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(SIGN_URL));

        ((EditText) pop.findViewById(R.id.pop_name_ed)).setText("张明明");
        // A three-character name passes, and the URL from data is handed to SigningH5Activity as
        // its url extra.
        pop.findViewById(R.id.pop_btn).performClick();
        Intent sign = started();
        assertEquals(SigningH5Activity.class.getName(), sign.getComponent().getClassName());
        assertEquals("https://esign.example/h5/sign?flow=f3a1", sign.getStringExtra("url"));
        RecordedRequest req = backend.last(SIGN_URL);
        assertEquals("tk", req.getHeader("Authorization"));
        // The body is form-encoded, so putting a dummy URL in front of it lets HttpUrl decode the
        // fields; c_id is expected to be 1043.
        HttpUrl form = HttpUrl.parse("http://x/?" + req.getBody().readUtf8());
        assertEquals("张明明", form.queryParameter("user_name"));
        assertEquals("13912345678", form.queryParameter("user_phone"));
        assertEquals("1043", form.queryParameter("c_id"));
        // While a contract popup is shown, no invoice check is requested.
        assertNull(backend.last(INVOICE_CHECK)); // no invoice popup over a contract
    }

    @Test
    public void signUrlRefusedOfflineOrExpired() throws Exception {
        backend.answer(LIST, contract(1, ""));
        // A nonzero code switches the popup to a failure state: the header takes a fixed failure
        // text, the tip shows the server msg, and the button dials support.
        backend.answer(SIGN_URL, "{\"code\":3,\"msg\":\"姓名与合同不一致\"}");
        Dialog pop = popup(R.id.pop_name_ed);
        pop.findViewById(R.id.pop_btn).performClick();
        Harness.waitFor(() -> "请求失败".equals(text(pop, R.id.pop_text)));
        assertEquals("姓名与合同不一致", text(pop, R.id.tv_pop_accord_tip));
        assertEquals("拨打电话联系客服", text(pop, R.id.pop_btn));
        pop.findViewById(R.id.pop_btn).performClick();
        // ACTION_DIAL with a tel: URI opens the dialler with the number filled in but does not
        // place the call.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // closing refetches the list: the popup comes again
        int asked = (int) backend.requests().stream().filter(r -> r.getPath().equals(LIST)).count();
        // Closing with the image button dismisses the popup and fetches the list again, which
        // brings a new popup, so the LIST count must grow.
        pop.findViewById(R.id.pop_imgBtn).performClick();
        assertFalse(pop.isShowing());
        Dialog again = showing(R.id.pop_name_ed);
        assertTrue(backend.requests().stream().filter(r -> r.getPath().equals(LIST)).count() > asked);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the click only toast; the request count stays the same, so
        // nothing reaches the backend.
        shadowOf(cm).setActiveNetworkInfo(null);
        int sent = backend.requests().size();
        again.findViewById(R.id.pop_btn).performClick();
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.requests().size());
    }

    @Test
    public void expiredTokenOnTheContractListGoesToLogin() throws Exception {
        // Code -5 on the list, as on stu_info at the splash, clears the token, toasts msg, opens
        // login and finishes home.
        backend.answer(LIST, "{\"code\":-5,\"msg\":\"登录已过期\"}");
        home = Robolectric.buildActivity(UHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class)).setup().get();
        Intent[] next = new Intent[1];
        // Login's start is read from the application's shadow, and the class check keeps an
        // unrelated start taken from the queue from ending the wait.
        Harness.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && YLoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharePreferentionUtil.getInstance(home).getSP("token"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void contractInProgressShowsTheProgressPageAndRefreshes() throws Exception {
        // State 5 shows the in-progress variant: the name row is hidden, refresh is shown, and the
        // button opens the server's sign_url.
        backend.answer(LIST, contract(5, "https://esign.example/h5/progress?flow=f3a1"));
        Dialog pop = popup(R.id.pop_name_ed);
        assertEquals("您还有1份正在签署中", text(pop, R.id.pop_succeed_text));
        assertEquals(View.GONE, pop.findViewById(R.id.pop_naneRl).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.pop_btn_refresh).getVisibility());
        assertEquals("查看合同进度", text(pop, R.id.pop_btn));
        pop.findViewById(R.id.pop_btn).performClick();
        Intent sign = shadowOf(home).getNextStartedActivity();
        assertEquals(SigningH5Activity.class.getName(), sign.getComponent().getClassName());
        assertEquals("https://esign.example/h5/progress?flow=f3a1", sign.getStringExtra("url"));

        // signed meanwhile: refresh closes the popup and the invoice check follows
        backend.answer(LIST, contract(2, ""));
        // Refresh fetches the list again; with state 2 now, the popup closes and the invoice check
        // follows.
        pop.findViewById(R.id.pop_btn_refresh).performClick();
        Harness.waitFor(() -> !pop.isShowing());
        Harness.waitFor(() -> backend.last(INVOICE_CHECK) != null);
    }

    @Test
    public void invoiceIntentionYesOpensPendingInvoicesAndNoIsReported() throws Exception {
        backend.answer(LIST, contract(2, ""));
        // data true makes home ask the yes/no invoice question.
        backend.answer(INVOICE_CHECK, "{\"code\":0,\"msg\":\"ok\",\"data\":true}");
        Dialog pop = popup(R.id.tv_pop_diaglog_yes);
        assertEquals("tk", backend.last(INVOICE_CHECK).getHeader("Authorization"));
        assertTrue(Harness.texts(pop.getWindow().getDecorView()).contains("您是否需要开具发票？"));
        // Yes closes the popup, opens PendingInvoiceActivity and reports {"status":1} as the JSON
        // body.
        pop.findViewById(R.id.tv_pop_diaglog_yes).performClick();
        assertFalse(pop.isShowing());
        assertEquals(PendingInvoiceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Harness.waitFor(() -> backend.last(INVOICE_UPDATE) != null);
        RecordedRequest yes = backend.last(INVOICE_UPDATE);
        assertEquals("tk", yes.getHeader("Authorization"));
        assertEquals("{\"status\":1}", yes.getBody().readUtf8());

        // A second home is built, and the same scripted answers bring the question up again.
        Dialog pop2 = popup(R.id.tv_pop_diaglog_no);
        // The count is taken before the click, so the wait ends at the update sent by the no
        // button, which reports status 2 and starts nothing.
        int before = backend.requests().size();
        pop2.findViewById(R.id.tv_pop_diaglog_no).performClick();
        assertFalse(pop2.isShowing());
        Harness.waitFor(() -> backend.requests().size() > before);
        assertEquals("{\"status\":2}", backend.last(INVOICE_UPDATE).getBody().readUtf8());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
