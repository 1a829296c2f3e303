/*
 * Tests the exercise screen. It builds its page URL from Intent extras, falling back to saved
 * values, and then reacts to JSON messages the page sends through its script bridge. No backend
 * runs here; each check is on the loaded URL, the views or the activities started. Every query
 * asserted keeps the same order: t_dotype, is_do, type_id, tq_id, s_type, do_at, pid, sid, token.
 */
package io.dcloud.youxue.activity.ydoexeces;

import static io.dcloud.youxue.Harness.loadedUrl;
import static io.dcloud.youxue.Harness.pageSays;
import static io.dcloud.youxue.Harness.saveChoice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.ymy.MyTeacherActivity;

/** Doing exercises: the H5 exercise page YDoExActivity loads and its JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {

    /**
     * The fixed start of each page URL asserted; the query values the tests vary follow it.
     */
    private static final String HOST = "https://exercises.sample-school.example/?handSetInfo=0";

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        saveChoice();
    }

    @After
    public void tearDown() {
        // Runs any main-thread work the test leaves queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void continueCardOpensThePageAndItsBridgeWorks() throws Exception {
        // The Intent the question-bank tab's 继续答题 card sends (p_id goes as a boxed Integer).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YDoExActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("tq_id", 11);
        intent.putExtra("t_dotype", 1);
        intent.putExtra("s_type", "[5]");
        // s_id 9 and p_id 4 appear as sid=9 and pid=4 in place of the saved 7 and 3; is_do is not
        // passed and becomes 0.
        intent.putExtra("s_id", 9);
        intent.putExtra("p_id", Integer.valueOf(4));
        YDoExActivity exercise = Robolectric.buildActivity(YDoExActivity.class, intent).setup().get();
        assertEquals(HOST + "&t_dotype=1&is_do=0&type_id=2&tq_id=11&s_type=[5]&do_at=0&pid=4&sid=9&token=tok-1",
                loadedUrl(exercise));
        WebView web = exercise.findViewById(R.id.lfw_do_ex);
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The Back key stays with the page.
        assertTrue(exercise.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // onKeyDown returns true for Back and the screen stays open, so the key is consumed and
        // not used to leave.
        assertFalse(exercise.isFinishing());

        // "error": the error panel with retry, which loads the page again.
        View panel = exercise.findViewById(R.id.fl_do_ex_error);
        // An error message hides the WebView and shows the error panel.
        pageSays(web, "{\"name\":\"error\",\"type\":0}");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(Harness.texts(panel).contains("数据加载失败\n请点击重试\n重新加载\n"));
        // Retry hides the panel and reloads once, and the URL keeps the values built from the
        // Intent.
        exercise.findViewById(R.id.retry).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(loadedUrl(exercise).startsWith(HOST + "&t_dotype=1&"));

        // "askTeacher" opens the teacher page; "back" leaves.
        pageSays(web, "{\"name\":\"askTeacher\",\"type\":0}");
        assertEquals(MyTeacherActivity.class.getName(),
                shadowOf(exercise).getNextStartedActivity().getComponent().getClassName());
        // Starting the teacher page leaves the exercise screen open.
        assertFalse(exercise.isFinishing());
        pageSays(web, "{\"name\":\"back\",\"type\":0}");
        assertTrue(exercise.isFinishing());
    }

    @Test
    public void continueCardSendsTheSavedQuestionTypes() throws Exception {
        // The Intent the question-bank tab's 继续答题 card sends for daily practice: the saved JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YDoExActivity.class);
        // Every query value except pid and sid comes from this JSON: t_dotype 1, is_do 1, type 2
        // as type_id=2, tq_id 11 and s_type [1,5].
        intent.putExtra("content", "{\"tq_id\":11,\"is_do\":1,\"s_type\":[1,5],\"t_dotype\":1,\"type\":2,\"name\":\"每日一练\"}");
        intent.putExtra("countinue", 1);
        YDoExActivity exercise = Robolectric.buildActivity(YDoExActivity.class, intent).setup().get();
        assertEquals(HOST + "&t_dotype=1&is_do=1&type_id=2&tq_id=11&s_type=[1,5]&do_at=0&pid=3&sid=7&token=tok-1",
                loadedUrl(exercise));
    }

    @Test
    public void offlinePageShowsTheNetworkPanelAndSavedChoiceFillsTheQuery() throws Exception {
        // No s_id / p_id extras (or 0): the saved subject and project go in the query.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YDoExActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("tq_id", 11);
        intent.putExtra("t_dotype", 1);
        intent.putExtra("s_type", "[5]");
        YDoExActivity exercise = Robolectric.buildActivity(YDoExActivity.class, intent).setup().get();
        assertEquals(HOST + "&t_dotype=1&is_do=0&type_id=2&tq_id=11&s_type=[5]&do_at=0&pid=3&sid=7&token=tok-1",
                loadedUrl(exercise));

        ConnectivityManager cm = (ConnectivityManager) exercise.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, progress reaching 100 shows the offline text in the same error
        // panel.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebView web = exercise.findViewById(R.id.lfw_do_ex);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idle();
        View panel = exercise.findViewById(R.id.fl_do_ex_error);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(Harness.texts(panel).contains("您的网络好像出现了点问题\n点击按钮再试一下吧!\n"));

        // The back arrow finishes the screen.
        exercise.findViewById(R.id.im_back).performClick();
        assertTrue(exercise.isFinishing());
    }
}
