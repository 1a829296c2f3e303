/*
 * Tests the collected-questions screen. It posts the subject id to collect_list, shows one
 * expandable group per paper type, and starts the exercise screen when a collected item is tapped.
 * Chapter items (type_id 2) first make a before_answer request for the tq_id the exercise needs.
 * Past-paper items (type_id 1) start at once, with their own nid as tq_id. The helpers find rows
 * by their visible text rather than by adapter position.
 */
package io.dcloud.youxue.activity.ydoexeces;

import static io.dcloud.youxue.Harness.saveChoice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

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

/** Collected questions, grouped by paper type, and the exercise page a collected item opens. */
@RunWith(RobolectricTestRunner.class)
public class CollectedQuestionsTest {

    /**
     * Two groups in server order, type_id 2 then 1, and the first test expects 章节练习 above 历年真题.
     * Chapter nid 31 is what gets sent to before_answer, while paper nid 41 is used directly as
     * tq_id.
     */
    private static final String COLLECTED = "{\"code\":0,\"data\":["
            + "{\"type_id\":2,\"list\":[{\"nid\":31,\"name\":\"第一章 总论\",\"total\":12}]},"
            + "{\"type_id\":1,\"list\":[{\"nid\":41,\"name\":\"2023年真题\",\"total\":100}]}]}";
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

    /** The Intent the question-bank tab's 收藏试题 sends: the subject id as an int. */
    private static YDoCollActivity open(int sid) {
        // sid goes as an int; 0 is the case the last test expects to be rejected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YDoCollActivity.class);
        intent.putExtra("sid", sid);
        return Robolectric.buildActivity(YDoCollActivity.class, intent).setup().get();
    }

    /** The shown row of a list that holds the text. */
    private static View rowWith(ViewGroup list, String text) {
        // Scans only the direct children that are laid out, so the first matching row wins; if
        // none matches, the error lists every row's text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Harness.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in:\n" + Harness.texts(list));
    }

    /** Opens a type's group and returns the row of the collected item. */
    private static View openGroup(ViewGroup groups, String type, final String item) {
        // Tapping lin_expand on the type's row opens the group; the item's text appears only once
        // the nested list is shown.
        rowWith(groups, type).findViewById(R.id.lin_expand).performClick();
        Harness.waitShown(() -> Harness.texts(groups).contains(item));
        // The outer row now holding the item owns an rv_order_detail list, and the item row is
        // looked up inside that list.
        return rowWith((RecyclerView) rowWith(groups, item).findViewById(R.id.rv_order_detail), item);
    }

    private static String exerciseUrl(Intent intent) {
        // Setting up the exercise screen loads its page at once, so the last loaded URL is the one
        // built from the Intent.
        YDoExActivity exercise = Robolectric.buildActivity(YDoExActivity.class, intent).setup().get();
        return shadowOf((WebView) exercise.findViewById(R.id.lfw_do_ex)).getLastLoadedUrl();
    }

    @Test
    public void collectedChapterOpensItsExercise() throws Exception {
        backend.answer("/stu-center/question/collect_list", COLLECTED);
        backend.answer("/stu-center/question/before_answer", "{\"code\":0,\"data\":{\"tq_id\":11}}");
        YDoCollActivity collected = open(7);
        ViewGroup groups = collected.findViewById(R.id.expand);
        Harness.waitShown(() -> Harness.texts(groups).contains("历年真题"));
        assertTrue(Harness.texts(groups).contains("\n章节练习\n历年真题\n"));
        // The body is JSON carrying only the subject id from the Intent.
        assertEquals("{\"sid\":7}", backend.last("/stu-center/question/collect_list").getBody().readUtf8());
        assertEquals("tok-1", backend.last("/stu-center/question/collect_list").getHeader("Authorization"));

        View item = openGroup(groups, "章节练习", "第一章 总论");
        assertEquals("第一章 总论\n共12题\n", Harness.texts(item));
        // A chapter item waits for the before_answer reply before starting anything, so the
        // started activity is polled for rather than read at once.
        item.findViewById(R.id.rl_wrong_item_info).performClick();
        Harness.waitFor(() -> shadowOf(collected).peekNextStartedActivity() != null);
        assertEquals("{\"nid\":31}", backend.last("/stu-center/question/before_answer").getBody().readUtf8());
        Intent next = shadowOf(collected).getNextStartedActivity();
        // tag is 3 for this chapter item and 4 for the paper item in the next test.
        assertEquals(3, next.getIntExtra("tag", 0));
        // tq_id=11 is the before_answer reply, not nid 31; t_dotype=2, is_do=0 and s_type=[-1] are
        // the same for both item kinds tested.
        assertEquals("https://exercises.sample-school.example/?handSetInfo=0"
                        + "&t_dotype=2&is_do=0&type_id=2&tq_id=11&s_type=[-1]&do_at=0&pid=3&sid=7&token=tok-1",
                exerciseUrl(next));
    }

    @Test
    public void otherTypesOpenDirectlyAndARefusedChapterToasts() throws Exception {
        backend.answer("/stu-center/question/collect_list", COLLECTED);
        backend.answer("/stu-center/question/before_answer", "{\"code\":1,\"msg\":\"题目已下架\",\"data\":{}}");
        YDoCollActivity collected = open(7);
        ViewGroup groups = collected.findViewById(R.id.expand);
        Harness.waitShown(() -> Harness.texts(groups).contains("历年真题"));

        openGroup(groups, "历年真题", "2023年真题").findViewById(R.id.rl_wrong_item_info).performClick();
        // No wait here: the paper item starts the exercise on the tap itself.
        Intent next = shadowOf(collected).getNextStartedActivity();
        assertEquals(4, next.getIntExtra("tag", 0));
        // The paper item makes no before_answer request at all.
        assertNull(backend.last("/stu-center/question/before_answer"));
        assertEquals("https://exercises.sample-school.example/?handSetInfo=0"
                        + "&t_dotype=2&is_do=0&type_id=1&tq_id=41&s_type=[-1]&do_at=0&pid=3&sid=7&token=tok-1",
                exerciseUrl(next));

        // Called again before the second item tap, as setUp did before the first.
        Harness.allowClick();
        openGroup(groups, "章节练习", "第一章 总论").findViewById(R.id.rl_wrong_item_info).performClick();
        // The refused reply's msg is toasted and no activity starts.
        Harness.waitFor(() -> "题目已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(collected).getNextStartedActivity());
    }

    @Test
    public void invalidSubjectFailureAndEmptyPanels() throws Exception {
        // With sid 0 the screen toasts and finishes right away.
        YDoCollActivity invalid = open(0);
        assertEquals("非法数据", ShadowToast.getTextOfLatestToast());
        assertTrue(invalid.isFinishing());

        YDoCollActivity collected = open(7);
        View panel = collected.findViewById(R.id.net_lin);
        View retry = collected.findViewById(R.id.retry);
        Harness.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("数据加载失败\n请点击重试\n重新加载\n", Harness.texts(panel));
        // One request in all: the sid 0 screen sent none, and the sid 7 screen sent one, which
        // failed because no reply was registered.
        assertEquals(1, backend.requests().size());

        backend.answer("/stu-center/question/collect_list", "{\"code\":0,\"data\":[]}");
        retry.performClick();
        Harness.waitFor(() -> retry.getVisibility() == View.GONE);
        // An empty data list replaces the retry button with the empty text and hides the group
        // list.
        assertEquals("还没有收藏试题哦～\n", Harness.texts(panel));
        assertEquals(View.GONE, collected.findViewById(R.id.expand).getVisibility());
    }
}
