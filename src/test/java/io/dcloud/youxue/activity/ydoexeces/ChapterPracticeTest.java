/*
 * Drives the chapter-practice setup screen against a scripted backend, then the exercise screen it
 * starts. The screen asks the chapter_type path for its question types as soon as it is set up, so
 * each test registers its reply before opening it. In the third test no reply is registered, and
 * the screen shows its failure panel. The first test follows one choice all the way through: the
 * picked types and done state become Intent extras, then the page URL query, and finally the JSON
 * handed to the page's script.
 */
package io.dcloud.youxue.activity.ydoexeces;

import static io.dcloud.youxue.Harness.loadedUrl;
import static io.dcloud.youxue.Harness.saveChoice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;

/** Chapter practice setup: question types and done-state filter, then the exercise page. */
@RunWith(RobolectricTestRunner.class)
public class ChapterPracticeTest {

    /**
     * Scripted HTTP server, made fresh in setUp and shut down in tearDown; answer registers the
     * reply for a path and last returns the latest request sent to that path.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Order matters: state is reset before the backend and saved choice are set up, and the
        // Intent carries no pid, sid or token, so the pid=3, sid=7 and tok-1 asserted below come
        // from this setup.
        Harness.freshState();
        backend = Harness.backend();
        saveChoice();
        Harness.allowClick();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** The Intent a chapter row of the question-bank tab sends. */
    private static ChapterPracticeActivity open() {
        // Only the chapter id and its name go in; id 11 reappears as tq_id=11 in the request
        // query, the exercise URL and the page data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterPracticeActivity.class);
        intent.putExtra("n_id", 11);
        intent.putExtra("n_name", "第一章 总论");
        return Robolectric.buildActivity(ChapterPracticeActivity.class, intent).setup().get();
    }

    /**
     * Only positions the RecyclerView has laid out have a holder, so callers wait for the list to
     * be shown before calling this.
     */
    private static View row(ChapterPracticeActivity screen, int grid, int position) {
        RecyclerView list = screen.findViewById(grid);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickTypesAndDoneStateThenPractice() throws Exception {
        backend.answer("/stu-center/question/chapter_type", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"name\":\"单选题\",\"s_type_re\":1},{\"name\":\"多选题\",\"s_type_re\":2},{\"name\":\"案例题\",\"s_type_re\":5}]}");
        ChapterPracticeActivity screen = open();
        RecyclerView types = screen.findViewById(R.id.type_re);
        // Four children: the three server types plus the leading 不限 row that the texts assertion
        // lists first.
        Harness.waitShown(() -> types.getAdapter() != null && types.getChildCount() == 4);
        assertEquals("第一章 总论\n题型\n不限\n单选题\n多选题\n案例题\n做题状态\n不限\n已做\n未做\n开始练习\n",
                Harness.texts(screen.getWindow().getDecorView()));
        RecordedRequest request = backend.last("/stu-center/question/chapter_type");
        assertEquals("/stu-center/question/chapter_type?tq_id=11", request.getPath());
        assertEquals("tok-1", request.getHeader("Authorization"));

        // Positions 1 and 3 are 单选题 and 案例题, whose s_type_re values 1 and 5 become the "[1,5]"
        // extra; position 0 is 不限.
        row(screen, R.id.type_re, 1).performClick();
        row(screen, R.id.type_re, 3).performClick();
        // The done-state list holds 不限, 已做 and 未做 at positions 0, 1 and 2, so this picks 已做 and
        // the Intent carries is_do 1.
        row(screen, R.id.rv_chapter, 1).performClick();
        // Runs the main-thread work queued by the taps before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_chapter_submit).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(YDoExActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("[1,5]", next.getStringExtra("s_type"));
        assertEquals(1, next.getIntExtra("is_do", -1));
        assertEquals(1, next.getIntExtra("tag", 0));
        // Submit both starts the exercise screen and closes the setup screen.
        assertTrue(screen.isFinishing());

        YDoExActivity exercise = Robolectric.buildActivity(YDoExActivity.class, next).setup().get();
        // is_do, tq_id and s_type come from the extras checked above; pid, sid and token are not
        // in the Intent.
        assertEquals("https://exercises.sample-school.example/?handSetInfo=0"
                        + "&t_dotype=1&is_do=1&type_id=2&tq_id=11&s_type=[1,5]&do_at=0&pid=3&sid=7&token=tok-1",
                loadedUrl(exercise));

        // Once the page has loaded it is handed the same choice as a JSON object.
        WebView web = exercise.findViewById(R.id.lfw_do_ex);
        // Robolectric's WebView runs no page callbacks itself, so the test calls onPageFinished by
        // hand.
        shadowOf(web).getWebViewClient().onPageFinished(web, loadedUrl(exercise));
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:getDataByAndroid({") && script.endsWith("})"));
        // Cuts off the "javascript:getDataByAndroid(" prefix and the final ")" so that only the
        // {...} argument is parsed, e.g. getDataByAndroid({"tq_id":11}) leaves {"tq_id":11}.
        JsonObject data = JsonParser.parseString(script.substring("javascript:getDataByAndroid(".length(), script.length() - 1)).getAsJsonObject();
        assertEquals(11, data.get("tq_id").getAsInt());
        assertEquals("[1,5]", data.get("s_type").getAsString());
        assertEquals("tok-1", data.get("token").getAsString());
    }

    @Test
    public void serverRefusalLeavesOnlyNoLimitAndUndoneIsTheDefault() throws Exception {
        // A code of 1 is a refusal: its msg is toasted and only the 不限 row stays, so the adapter
        // holds one item.
        backend.answer("/stu-center/question/chapter_type", "{\"code\":1,\"msg\":\"章节不存在\",\"data\":[]}");
        ChapterPracticeActivity screen = open();
        RecyclerView types = screen.findViewById(R.id.type_re);
        Harness.waitFor(() -> types.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("章节不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, types.getAdapter().getItemCount());

        // With nothing tapped, submit sends s_type "[-1]" and is_do 2.
        screen.findViewById(R.id.tv_chapter_submit).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("[-1]", next.getStringExtra("s_type"));
        assertEquals(2, next.getIntExtra("is_do", -1));
    }

    @Test
    public void failureHidesSubmitUntilRetryLoads() throws Exception {
        // No reply is registered for chapter_type here, so the first load fails.
        ChapterPracticeActivity screen = open();
        View submit = screen.findViewById(R.id.tv_chapter_submit);
        // While the failure panel shows, the submit button is GONE and so is the question area
        // lin_ques.
        Harness.waitFor(() -> submit.getVisibility() == View.GONE);
        View panel = screen.findViewById(R.id.net_lin);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_ques).getVisibility());
        assertEquals("数据加载失败\n请点击重试\n重新加载\n", Harness.texts(panel));

        // Registered only after the failure, so the retry tap makes the request that succeeds.
        backend.answer("/stu-center/question/chapter_type", "{\"code\":0,\"data\":[{\"name\":\"单选题\",\"s_type_re\":1}]}");
        screen.findViewById(R.id.retry).performClick();
        Harness.waitFor(() -> submit.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, panel.getVisibility());
        // Two items: 不限 plus the one returned type.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.type_re)).getAdapter().getItemCount());
    }
}
