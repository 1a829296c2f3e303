/*
 * Drives the contract list screen through Robolectric against a local HTTP backend. The first test
 * feeds three contracts, checks which rows appear and how they read, then follows the signed row's
 * button through the file URL query into the PDF viewer. The second test registers no answer at
 * first, so the load fails, and then recovers through the retry button. Each test gets fresh app
 * state and its own backend, and the token and phone saved beforehand are what the requests are
 * checked to carry.
 */
package io.dcloud.youxue.activity.ymy;

import static io.dcloud.youxue.Harness.row;
import static io.dcloud.youxue.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.jiangyi.ShowPdfActivity;
import okhttp3.mockwebserver.RecordedRequest;

/** My contracts (UContractActivity) and a signed one's PDF. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {
    private static final String LIST = "/ca/student/self/sign_state_list";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // Saved before any activity starts so the list request can read them: the token comes back
        // as the Authorization header and the phone as the user_phone form field.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit()
                .putString("token", "tk").putString("phone", "13812345678").commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void contractsInTheSigningFlowAreListedAndASignedOneOpensItsPdf() throws Exception {
        // Three states are fed, 0, 2 and 1, but only two rows appear, so the state-0 entry is the
        // one left out of the list.
        backend.answer(LIST, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":["
                + "{\"sign_state\":0,\"class_name\":\"未发起\",\"bill_number\":\"HT000\"},"
                + "{\"sign_state\":2,\"flow_id\":\"f1\",\"filled_file_id\":\"file1\",\"class_name\":\"会计精讲班\",\"bill_number\":\"HT001\"},"
                + "{\"sign_state\":1,\"class_name\":\"经济法班\",\"bill_number\":\"HT002\"}]}}");
        UContractActivity contracts = Harness.start(Harness.clickOnHome(3, R.id.contract_lin));
        RecyclerView list = contracts.findViewById(R.id.rv_contract);
        Harness.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        RecordedRequest asked = backend.last(LIST);
        assertEquals("tk", asked.getHeader("Authorization"));
        String form = asked.getBody().readUtf8();
        // The list request body is a form, and c_id is checked here as sent, next to the stored
        // phone.
        assertTrue(form, form.contains("user_phone=13812345678") && form.contains("c_id=1043"));
        // Row 0 is the state-2 contract, shown as signed with its bill number after the label. Row
        // 1 is state 1, shown as unsigned, and its view-contract button is hidden.
        View signed = row(list, 0);
        assertEquals("会计精讲班", text(signed, R.id.tv_class_name));
        assertEquals("合同编号:HT001", text(signed, R.id.tv_class_id));
        assertEquals("已签署", text(signed, R.id.tv_class_state));
        View unsigned = row(list, 1);
        assertEquals("未签署", text(unsigned, R.id.tv_class_state));
        assertEquals(View.GONE, unsigned.findViewById(R.id.tv_see_agree).getVisibility());

        // The PDF URL is built on the youxue.api system property, so the viewer's later download
        // reaches the backend and can be waited for at the end.
        String pdf = System.getProperty("youxue.api") + "/files/c1.pdf";
        backend.answer("/ca/student/self/query_file_url_by_fileid", "{\"code\":0,\"msg\":\"ok\",\"data\":\"" + pdf + "\"}");
        // The click posts the row's flow_id and filled_file_id as sign_flow_id and file_id, and
        // the URL in the reply's data becomes the url extra of the viewer intent.
        signed.findViewById(R.id.tv_see_agree).performClick();
        Harness.waitFor(() -> shadowOf(contracts).peekNextStartedActivity() != null);
        String query = backend.last("/ca/student/self/query_file_url_by_fileid").getBody().readUtf8();
        assertTrue(query, query.contains("sign_flow_id=f1") && query.contains("file_id=file1"));
        Intent open = shadowOf(contracts).getNextStartedActivity();
        assertEquals(ShowPdfActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(pdf, open.getStringExtra("url"));
        ShowPdfActivity shown = Harness.start(open);
        // The viewer shows the contract's class name as its title and then fetches the PDF itself.
        assertEquals("会计精讲班", text(shown.getWindow().getDecorView(), R.id.tv_show_pdf_title));
        Harness.waitFor(() -> backend.last("/files/c1.pdf") != null);
    }

    @Test
    public void aFailedLoadRetriesAndContractsNotInTheSigningFlowLeaveNone() throws Exception {
        // No answer is registered for the list path yet, so the first load fails and shows the
        // failure text with a visible retry.
        UContractActivity contracts = Harness.start(new Intent(RuntimeEnvironment.getApplication(), UContractActivity.class));
        View retry = contracts.findViewById(R.id.retry);
        Harness.waitFor(() -> "数据加载失败".equals(text(contracts.getWindow().getDecorView(), R.id.text_one)));
        assertEquals(View.VISIBLE, retry.getVisibility());

        backend.answer(LIST, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[{\"sign_state\":0,\"class_name\":\"未发起\"}]}}");
        retry.performClick();
        // Runs the main looper's pending tasks after the click, before polling for the retry to
        // hide.
        shadowOf(Looper.getMainLooper()).idle();
        Harness.waitFor(() -> retry.getVisibility() == View.GONE);
        // A list holding only a state-0 contract leaves nothing to show, so the empty text appears
        // and the list view is gone.
        assertEquals("暂无合同", text(contracts.getWindow().getDecorView(), R.id.text_one));
        assertEquals(View.GONE, contracts.findViewById(R.id.rv_contract).getVisibility());
    }
}
