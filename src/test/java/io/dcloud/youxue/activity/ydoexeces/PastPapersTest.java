/*
 * Tests the paper list screen for past papers (type "1") and mock papers (type "3"), the
 * introduction screen a row opens, and the exercise screen started from there. The list posts a
 * paged request to the skilled path, ten per page from page 1, and load-more asks for the next
 * page. The introduction then fetches misc_type for the tapped paper's id. The paper id, the exam
 * time and the saved subject and project end up in the exercise URL. Failure and empty replies
 * share the net_lin panel, each with its own text.
 */
package io.dcloud.youxue.activity.ydoexeces;

import static io.dcloud.youxue.Harness.body;
import static io.dcloud.youxue.Harness.saveChoice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;

/** Past papers and mock papers: the paged list, the paper's introduction, then the exercise page. */
@RunWith(RobolectricTestRunner.class)
public class PastPapersTest {

    /**
     * Made fresh in setUp; last gives the latest request to a path and requests gives every
     * request so far.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        saveChoice();
        Harness.allowClick();
    }

    @After
    public void tearDown() throws Exception {
        // Runs the main-thread work still queued before the backend stops.
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    /** The Intent the question-bank tab sends: type "1" from 历年真题, "3" from 模拟试题. */
    private static PreviousPastActivity open(String type) {
        // type goes as a String; both pid and sid are passed, but the list request carries only
        // one of them, chosen by type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviousPastActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("pid", 3);
        intent.putExtra("pname", "一级建造师");
        intent.putExtra("sid", 7);
        intent.putExtra("sname", "建筑实务");
        return Robolectric.buildActivity(PreviousPastActivity.class, intent).setup().get();
    }

    /**
     * Builds a reply of n papers with ids counting up from first; e.g. papers(11, 10) gives ids 11
     * to 20, named 试卷11 to 试卷20, with a comma before every item but the first.
     */
    private static String papers(int first, int n) {
        StringBuilder sb = new StringBuilder("{\"code\":0,\"data\":{\"list\":[");
        for (int i = 0; i < n; i++) {
            sb.append(i > 0 ? "," : "").append("{\"id\":").append(first + i).append(",\"name\":\"试卷").append(first + i)
                    .append("\",\"total\":100,\"n_type\":3}");
        }
        return sb.append("]}}").toString();
    }

    /**
     * Counts adapter items, rows not laid out included, which is what paging changes.
     */
    private static int rows(PreviousPastActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_previous_past);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void pastPaperIntroductionThenExercise() throws Exception {
        backend.answer("/stu-center/question/skilled", "{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":21,\"name\":\"2023年真题\",\"total\":100,\"n_type\":1},"
                + "{\"id\":22,\"name\":\"2022年真题\",\"total\":80,\"n_type\":1}]}}");
        backend.answer("/stu-center/question/misc_type", "{\"code\":0,\"data\":{\"do_at\":90,\"tq_Type_list\":["
                + "{\"name\":\"单选题\",\"num\":60},{\"name\":\"多选题\",\"num\":20}]}}");
        PreviousPastActivity papers = open("1");
        RecyclerView rv = papers.findViewById(R.id.rv_previous_past);
        // Waits for both two adapter items and two laid-out rows, because a row's view is tapped
        // below.
        Harness.waitShown(() -> rows(papers) == 2 && rv.getChildCount() == 2);
        String texts = Harness.texts(papers.getWindow().getDecorView());
        assertTrue(texts, texts.startsWith("历年真题\n"));
        assertTrue(texts, texts.contains("2023年真题\n共100道\n"));
        assertTrue(texts, texts.contains("2022年真题\n共80道\n"));
        RecordedRequest list = backend.last("/stu-center/question/skilled");
        assertEquals("tok-1", list.getHeader("Authorization"));
        JsonObject sent = body(list);
        assertEquals(3, sent.get("pid").getAsInt());
        // A type "1" list sends pid 3 and no sid; the mock-paper test sees the reverse.
        assertFalse(sent.has("sid"));
        assertEquals(1, sent.get("type_id").getAsInt());
        // The first load asks for page 1 with ten per page.
        assertEquals(1, sent.get("page").getAsInt());
        assertEquals(10, sent.get("limit").getAsInt());

        // Tapping the first row opens the introduction for paper id 21.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zhen_all).performClick();
        Intent toIntro = shadowOf(papers).getNextStartedActivity();
        assertEquals(PaperIntroduceActivity.class.getName(), toIntro.getComponent().getClassName());
        PaperIntroduceActivity intro = Robolectric.buildActivity(PaperIntroduceActivity.class, toIntro).setup().get();
        View start = intro.findViewById(R.id.data_text_paper_btn);
        // Waits for the total, 80 = 60 + 20 from the two type counts.
        Harness.waitShown(() -> Harness.texts(intro.getWindow().getDecorView()).contains("共80题"));
        texts = Harness.texts(intro.getWindow().getDecorView());
        // The title joins pname, sname, the type name and the paper name with hyphens, and do_at
        // 90 is shown in minutes.
        assertTrue(texts, texts.contains("一级建造师-建筑实务-历年真题-2023年真题\n考试时长90分钟\n"));
        assertTrue(texts, texts.contains("题目总数量\n共80题\n单选题\n共60题\n多选题\n共20题\n"));
        // The tapped paper's id goes in the query as n_id.
        assertEquals("/stu-center/question/misc_type?n_id=21", backend.last("/stu-center/question/misc_type").getPath());

        Harness.allowClick();
        start.performClick();
        Intent toExercise = shadowOf(intro).getNextStartedActivity();
        // Start both opens the exercise screen and closes the introduction.
        assertTrue(intro.isFinishing());
        YDoExActivity exercise = Robolectric.buildActivity(YDoExActivity.class, toExercise).setup().get();
        WebView web = exercise.findViewById(R.id.lfw_do_ex);
        // do_at=5400 is 90 minutes times 60; tq_id=21 is the paper id and type_id=1 the list type.
        assertEquals("https://exercises.sample-school.example/?handSetInfo=0"
                        + "&t_dotype=1&is_do=0&type_id=1&tq_id=21&s_type=[-1]&do_at=5400&pid=3&sid=7&token=tok-1",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mockPapersBySubjectPagedAndAnEmptyLaterPageKeepsTheList() throws Exception {
        // A full first page of ten papers, ids 1 to 10.
        backend.answer("/stu-center/question/skilled", papers(1, 10));
        PreviousPastActivity papers = open("3");
        Harness.waitFor(() -> rows(papers) == 10);
        assertEquals("模拟试题", ((android.widget.TextView) papers.findViewById(R.id.toolbar_title)).getText().toString());
        JsonObject sent = body(backend.last("/stu-center/question/skilled"));
        assertEquals(7, sent.get("sid").getAsInt());
        // A type "3" list sends sid 7 and no pid, with type_id 3.
        assertFalse(sent.has("pid"));
        assertEquals(3, sent.get("type_id").getAsInt());

        SmartRefreshLayout refresh = papers.findViewById(R.id.srl_previous_past);
        // Page 2 brings ids 11 to 20, for 20 rows.
        backend.answer("/stu-center/question/skilled", papers(11, 10));
        refresh.autoLoadMore();
        Harness.waitFor(() -> rows(papers) == 20);
        assertEquals(2, body(backend.last("/stu-center/question/skilled")).get("page").getAsInt());
        // Advances the main-looper clock by three seconds so delayed work left by the finished
        // load runs before the next load-more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        backend.answer("/stu-center/question/skilled", "{\"code\":0,\"data\":{\"list\":[]}}");
        // Request count before the third load, so the wait can tell when a new request has gone
        // out.
        int sent3 = backend.requests().size();
        refresh.autoLoadMore();
        // An empty page leaves the row count unchanged, so the test waits instead for the request
        // and for loading to stop.
        Harness.waitFor(() -> backend.requests().size() > sent3 && !refresh.isLoading());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, body(backend.last("/stu-center/question/skilled")).get("page").getAsInt());
        // An empty page 3 adds nothing, keeps the 20 rows and the refresh layout, and shows no
        // panel.
        assertEquals(20, rows(papers));
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, papers.findViewById(R.id.net_lin).getVisibility());
    }

    @Test
    public void failurePanelRetriesIntoTheEmptyPanel() throws Exception {
        // No reply is registered for skilled, so the first load fails.
        PreviousPastActivity papers = open("1");
        View panel = papers.findViewById(R.id.net_lin);
        View retry = papers.findViewById(R.id.retry);
        Harness.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The failure panel takes the place of the refresh layout.
        assertEquals(View.GONE, papers.findViewById(R.id.srl_previous_past).getVisibility());
        assertEquals("数据加载失败\n请点击重试\n重新加载\n", Harness.texts(panel));

        backend.answer("/stu-center/question/skilled", "{\"code\":0,\"data\":{\"list\":[]}}");
        retry.performClick();
        Harness.waitFor(() -> retry.getVisibility() == View.GONE);
        // After retry an empty page 1 shows the past-paper empty text; retry asks for page 1
        // again.
        assertEquals("暂时没有历年真题\n", Harness.texts(panel));
        assertEquals(1, body(backend.last("/stu-center/question/skilled")).get("page").getAsInt());
    }

    @Test
    public void introductionFailureHidesStart() throws Exception {
        // Opened directly with paper id 21 and no misc_type reply, so the load fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperIntroduceActivity.class);
        intent.putExtra("n_id", 21);
        intent.putExtra("type", 1);
        intent.putExtra("typename", "历年真题");
        intent.putExtra("name", "2023年真题");
        PaperIntroduceActivity intro = Robolectric.buildActivity(PaperIntroduceActivity.class, intent).setup().get();
        View panel = intro.findViewById(R.id.net_lin);
        Harness.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        // Failure hides both the start button and the introduction's scroll view.
        assertEquals(View.GONE, intro.findViewById(R.id.data_text_paper_btn).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.sl_paper_introduce).getVisibility());
        assertEquals("数据加载失败\n请点击重试\n重新加载\n", Harness.texts(panel));
    }
}
