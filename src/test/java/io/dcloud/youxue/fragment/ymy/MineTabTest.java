/*
 * Drives the home activity opened on its fourth tab under Robolectric, with a Backend from Harness
 * recording every HTTP request. Each test first commits the shared preferences the tab reads its
 * user from, then builds the activity through home(), clicks views and reads the intents the
 * shadow activity records. The second test keeps one controller and cycles pause and resume so the
 * tab reads the preferences again.
 */
package io.dcloud.youxue.fragment.ymy;

import static io.dcloud.youxue.Harness.click;
import static io.dcloud.youxue.Harness.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.ymy.MyAddressActivity;
import io.dcloud.youxue.activity.ymy.MyOnlineAnswerActivity;
import io.dcloud.youxue.activity.ymy.MyTeacherActivity;
import io.dcloud.youxue.activity.ymy.UContractActivity;
import io.dcloud.youxue.activity.ymy.UpdateInfoActivity;
import io.dcloud.youxue.activity.ymy.YCollActivity;
import io.dcloud.youxue.activity.ymy.YInformationActivity;
import io.dcloud.youxue.activity.ymy.YOrderActivity;
import io.dcloud.youxue.activity.ymy.YSettingtsActivity;
import io.dcloud.youxue.activity.ymy.invoice.PendingInvoiceActivity;
import io.dcloud.youxue.base.Constants;

/** Home tab 4 "我的": the header from the saved login, the rows, the customer-service popup. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Created in setUp and shut down in tearDown, so it must not be kept past one test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Passes tab extra 3, the fourth tab, and runs setup so the activity is created and resumed
     * with its views laid out before any find or click.
     */
    private static ActivityController<UHomeActivity> home() {
        return Robolectric.buildActivity(UHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class).putExtra("tab", 3)).setup();
    }

    @Test
    public void tabShowsTheSavedUserAndOpensEveryRowAndTheHotline() throws Exception {
        // Commit writes the values before the activity reads them; the avatar address uses the
        // youxue.api base URL so the image request reaches the backend and can be awaited.
        prefs().edit().putString("token", "tk").putString("phone", "13812345678").putString("stu_name", "小明")
                .putString("stu_email", "a@b.cn").putString("stu_file", System.getProperty("youxue.api") + "/head.png").commit();
        UHomeActivity home = home().get();
        assertEquals("小明", ((TextView) home.findViewById(R.id.tv_dl_mine_name)).getText().toString());
        // the avatar is loaded from the saved address
        Harness.waitFor(() -> backend.last("/head.png") != null);

        // LinkedHashMap keeps insertion order, so rows are clicked in this order. Each click is
        // followed by getNextStartedActivity, which consumes that intent, so every loop step sees
        // only the screen its own row opened.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.order_lin, YOrderActivity.class);
        rows.put(R.id.contract_lin, UContractActivity.class);
        rows.put(R.id.lin_my_fapiao, PendingInvoiceActivity.class);
        rows.put(R.id.information_lin, YInformationActivity.class);
        rows.put(R.id.online_lin, MyOnlineAnswerActivity.class);
        rows.put(R.id.teacher_lin, MyTeacherActivity.class);
        rows.put(R.id.coll_lin, YCollActivity.class);
        rows.put(R.id.address_lin, MyAddressActivity.class);
        rows.put(R.id.set_lin, YSettingtsActivity.class);
        rows.put(R.id.lin_head, UpdateInfoActivity.class);
        for (Map.Entry<Integer, Class<?>> row : rows.entrySet()) {
            click(home, row.getKey());
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(row.getValue().getName(), next.getComponent().getClassName());
        }
        // the profile screen gets the saved user as the tab read it
        click(home, R.id.lin_head);
        // lin_head was already clicked in the loop and its intent consumed there, so this second
        // click yields a fresh intent whose extras can be checked.
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals("小明", profile.getStringExtra("name"));
        assertEquals("13812345678", profile.getStringExtra("phone"));
        assertEquals("a@b.cn", profile.getStringExtra("email"));
        assertEquals(System.getProperty("youxue.api") + "/head.png", profile.getStringExtra("file"));

        // customer service: a bottom popup with the hotline twice, a tap opens the dialer
        click(home, R.id.relation_lin);
        // The popup is not a started activity, so it is found through the application shadow as
        // the most recent popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Showing the popup dims the activity window to alpha 0.8; the close button at the end
        // must bring it back to 1.
        assertEquals(0.8f, home.getWindow().getAttributes().alpha, 0.001);
        TextView tou = popup.getContentView().findViewById(R.id.tou);
        assertEquals(Constants.PHONES, tou.getText().toString());
        assertEquals(Constants.PHONES,
                ((TextView) popup.getContentView().findViewById(R.id.jishu)).getText().toString());
        tou.performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Constants.PHONES, dial.getDataString());
        popup.getContentView().findViewById(R.id.iv_details_cinema_close).performClick();
        assertEquals(1f, home.getWindow().getAttributes().alpha, 0.001);
    }

    @Test
    public void anElevenDigitNameOrThePhoneIsMaskedAndReadAgainOnResume() throws Exception {
        // A name of exactly eleven digits is masked like a phone, keeping the first 3 and last 4
        // digits around four asterisks: 13912345678 shows as 139****5678.
        prefs().edit().putString("phone", "13812345678").putString("stu_name", "13912345678").commit();
        ActivityController<UHomeActivity> controller = home();
        TextView name = controller.get().findViewById(R.id.tv_dl_mine_name);
        assertEquals("139****5678", name.getText().toString());

        // no nickname: the masked phone
        prefs().edit().putString("stu_name", "").commit();
        // Pause then resume reruns the tab's resume handling; with an empty name it falls back to
        // the saved phone, masked the same way: 13812345678 becomes 138****5678.
        controller.pause().resume();
        assertEquals("138****5678", name.getText().toString());

        // a numeric name of another length is shown as it is
        prefs().edit().putString("stu_name", "1234567890").commit();
        controller.pause().resume();
        // Ten digits is not the masked length, so the text is left unchanged.
        assertEquals("1234567890", name.getText().toString());
    }
}
