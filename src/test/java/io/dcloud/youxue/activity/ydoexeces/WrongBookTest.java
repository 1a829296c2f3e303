/*
 * Tests two screens: the wrong-question book, WrongActicity, and the H5 review/redo page,
 * DoWrongExActivity. The book's ViewPager holds two fragment tabs, and each tab shows an
 * ExpandableListView of groups with counts. Opening a group asks for its chapters, and a chapter
 * row starts the H5 page. The page loads TOPICS followed by the Intent's "content" extra into a
 * WebView. The tests reach the page's WebViewClient callbacks and bridge messages through the
 * Robolectric shadow and Harness.pageSays. They then check how Back, links, the error panel and
 * leaving behave. Each test builds its screens fresh after setUp has reset state and saved a
 * choice.
 */
package io.dcloud.youxue.activity.ydoexeces;

import static io.dcloud.youxue.Harness.pageSays;
import static io.dcloud.youxue.Harness.saveChoice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import okhttp3.HttpUrl;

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
import io.dcloud.youxue.activity.ymy.MyTeacherActivity;

/** The wrong-question book, its two tabs, and the review / redo page (H5) with its bridge. */
@RunWith(RobolectricTestRunner.class)
public class WrongBookTest {

    /**
     * The page URL is this prefix with the content extra appended, so content strings begin with
     * "&".
     */
    private static final String TOPICS = "https://topics.studysite.example/?handSetInfo=0";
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
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    /**
     * Position 0 is the chapter tab and 1 the paper tab, as the tests use them; getView() is read
     * afterwards, so call this only after setup().
     */
    private static Fragment tab(WrongActicity book, int i) {
        ViewPager pager = book.findViewById(R.id.vp_wrong);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
    }

    private static ExpandableListView groups(WrongActicity book, int i) {
        return tab(book, i).getView().findViewById(R.id.expand_wrong);
    }

    private static DoWrongExActivity openPage(Intent intent) {
        return Robolectric.buildActivity(DoWrongExActivity.class, intent).setup().get();
    }

    @Test
    public void countsChapterGroupsAndTheReviewPage() throws Exception {
        // A mode of 1 leaves the auto-remove box checked, which the first wait checks.
        backend.answer("/stu-center/topic_err/get_mode", "{\"code\":0,\"data\":1}");
        // The counts arrive as strings and are shown unchanged: 12 in total, 3 for today.
        backend.answer("/stu-center/topic_err/err_count", "{\"code\":0,\"data\":{\"total\":\"12\",\"day\":\"3\"}}");
        // The second subject has a count of 0, which the group-click check below relies on.
        backend.answer("/stu-center/topic_err/chapter_menu", "{\"code\":0,\"data\":["
                + "{\"subject_id\":7,\"subject_name\":\"建筑实务\",\"count\":5},"
                + "{\"subject_id\":8,\"subject_name\":\"法规\",\"count\":0}]}");
        backend.answer("/stu-center/topic_err/paper_menu", "{\"code\":0,\"data\":["
                + "{\"type_id\":1,\"type_name\":\"历年真题\",\"count\":4}]}");
        backend.answer("/stu-center/topic_err/chapter_sub_menu", "{\"code\":0,\"data\":["
                + "{\"id\":71,\"exam_id\":501,\"name\":\"第一章 总论\",\"count\":3}]}");
        WrongActicity book = Robolectric.buildActivity(WrongActicity.class).setup().get();
        TextView all = book.findViewById(R.id.tv_wrong_all);
        // Waits on three separate requests: counts, the chapter menu with two groups, and the
        // mode.
        Harness.waitShown(() -> all.getText().toString().equals("12") && groups(book, 0).getChildCount() == 2
                && ((CheckBox) book.findViewById(R.id.cb_wrong_top)).isChecked());
        assertEquals("3", ((TextView) book.findViewById(R.id.tv_wrong_today)).getText().toString());
        // getPath includes the query, so this also checks that project_id 3 is the only parameter.
        assertEquals("/stu-center/topic_err/err_count?project_id=3", backend.last("/stu-center/topic_err/err_count").getPath());
        assertEquals("tok-1", backend.last("/stu-center/topic_err/get_mode").getHeader("Authorization"));
        assertEquals("/stu-center/topic_err/chapter_menu?project_id=3",
                backend.last("/stu-center/topic_err/chapter_menu").getPath());
        assertEquals("/stu-center/topic_err/paper_menu?project_id=3",
                backend.last("/stu-center/topic_err/paper_menu").getPath());
        String texts = Harness.texts(book.findViewById(R.id.ll_wrong_tab));
        assertEquals("章节练习\n试卷（历年真题、模拟试卷）\n", texts);
        ExpandableListView chapters = groups(book, 0);
        // A group row reads the subject name, then its count followed by 道题.
        assertEquals("建筑实务\n5道题\n", Harness.texts(chapters.getChildAt(0)));

        // A group without wrong questions only says so.
        chapters.getChildAt(1).findViewById(R.id.rl_main_wrong).performClick();
        assertEquals("暂无错题数据", ShadowToast.getTextOfLatestToast());
        // A zero-count group sends no chapter request at all.
        assertNull(backend.last("/stu-center/topic_err/chapter_sub_menu"));

        // Opening a group loads its chapters.
        chapters.getChildAt(0).findViewById(R.id.rl_main_wrong).performClick();
        // The child count is 3: two group rows plus the expanded group's child row at index 1,
        // which holds a RecyclerView with the one chapter.
        Harness.waitShown(() -> chapters.isGroupExpanded(0) && chapters.getChildCount() == 3
                && ((RecyclerView) chapters.getChildAt(1).findViewById(R.id.rv_wrong_detail)).getChildCount() == 1);
        HttpUrl sub = backend.last("/stu-center/topic_err/chapter_sub_menu").getRequestUrl();
        // The chapter request carries the clicked group's subject_id, 7.
        assertEquals("7", sub.queryParameter("subject_id"));
        assertEquals("3", sub.queryParameter("project_id"));
        RecyclerView children = chapters.getChildAt(1).findViewById(R.id.rv_wrong_detail);
        View child = children.getChildAt(0);
        assertEquals("第一章 总论\n3道题\n查看解析\n重做错题\n", Harness.texts(child));

        // 查看解析 opens the review page for that exam.
        child.findViewById(R.id.ll_wrong_child_look).performClick();
        Intent review = shadowOf(book).getNextStartedActivity();
        DoWrongExActivity page = openPage(review);
        // Review mode: t_dotype 4, the chapter's exam_id 501, errType 2 and is_see 1.
        assertEquals(TOPICS + "&t_dotype=4&type_id=2&exam_id=501&errType=2&is_see=1&do_at=0&pid=3&sid=7"
                + "&show_err=1&s_type=[-1]&token=tok-1", shadowOf((WebView) page.findViewById(R.id.lfw_wrong_ex)).getLastLoadedUrl());

        // 今日错题 opens today's wrong questions.
        book.findViewById(R.id.ll_wrong_today).performClick();
        // Today's list passes only the content extra, with is_today=true, t_dotype 3, errType 1
        // and is_see 0.
        assertEquals("&is_today=true&t_dotype=3&errType=1&is_see=0&do_at=0&pid=3&token=tok-1",
                shadowOf(book).getNextStartedActivity().getStringExtra("content"));
    }

    @Test
    public void redoPageBridgeBackKeyAndLinks() throws Exception {
        // The Intent 重做错题 sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoWrongExActivity.class);
        intent.putExtra("content", "&t_dotype=3&type_id=2&topic_id=71&errType=2&is_see=0&do_at=0&pid=3&sid=7&token=tok-1");
        DoWrongExActivity page = openPage(intent);
        WebView web = page.findViewById(R.id.lfw_wrong_ex);
        assertEquals(TOPICS + "&t_dotype=3&type_id=2&topic_id=71&errType=2&is_see=0&do_at=0&pid=3&sid=7&token=tok-1",
                shadowOf(web).getLastLoadedUrl());
        // A single ACTION_DOWN Back event is reused for each key check below.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Back first asks the page.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // The JavaScript call is posted, so the looper must idle before the evaluated script can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:getAndroidback(1,2)", shadowOf(web).getLastEvaluatedJavascript());
        assertFalse(page.isFinishing());

        // Links on the page's host stay inside; others go to the system.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://topics.studysite.example/next");
        // A link on the page's own host loads in the same WebView.
        assertEquals("https://topics.studysite.example/next", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/x");
        // A link to another host leaves the WebView as an ACTION_VIEW Intent for that URL.
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example/x", outside.getDataString());

        // A bridge error of type 1 shows the failure panel; Back is still consumed and does not
        // leave.
        pageSays(web, "{\"name\":\"error\",\"type\":1}");
        View panel = page.findViewById(R.id.fl_do_wrong_ex);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(Harness.texts(panel).contains("数据加载失败\n请返回重试\n"));
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(page.isFinishing());

        pageSays(web, "{\"name\":\"askTeacher\",\"type\":2}");
        // askTeacher starts MyTeacherActivity.
        assertEquals(MyTeacherActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The page said type 2: Back now leaves.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void loadErrorShowsThePanelAndBackArrow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoWrongExActivity.class);
        intent.putExtra("content", "&is_today=false&t_dotype=3&errType=1&is_see=0&do_at=0&pid=3&token=tok-1");
        DoWrongExActivity page = openPage(intent);
        WebView web = page.findViewById(R.id.lfw_wrong_ex);
        // Error code -2 is a host lookup failure; the back arrow appears as soon as the error
        // arrives.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", TOPICS);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_doex_back).getVisibility());
        // Only once the page finishes after the error is the WebView hidden and destroyed and the
        // panel shown.
        shadowOf(web).getWebViewClient().onPageFinished(web, TOPICS);
        View panel = page.findViewById(R.id.fl_do_wrong_ex);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertTrue(Harness.texts(panel).contains("数据加载失败\n请返回重试\n"));
        // The back arrow finishes the page.
        page.findViewById(R.id.iv_doex_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backKeyLeavesAfterALoadError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoWrongExActivity.class);
        intent.putExtra("content", "&is_today=false&t_dotype=3&errType=1&is_see=0&do_at=0&pid=3&token=tok-1");
        DoWrongExActivity page = openPage(intent);
        WebView web = page.findViewById(R.id.lfw_wrong_ex);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", TOPICS);
        shadowOf(web).getWebViewClient().onPageFinished(web, TOPICS);
        // The page is gone, so Back leaves instead of asking it.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyTabFailedTabAndTheAutoRemoveSwitch() throws Exception {
        // The chapter menu is empty, the paper menu has no answer and so fails, and changing the
        // mode is refused with code 1.
        backend.answer("/stu-center/topic_err/get_mode", "{\"code\":0,\"data\":1}");
        backend.answer("/stu-center/topic_err/chapter_menu", "{\"code\":0,\"data\":[]}");
        backend.answer("/stu-center/topic_err/modify_mode", "{\"code\":1,\"msg\":\"失败\"}");
        WrongActicity book = Robolectric.buildActivity(WrongActicity.class).setup().get();
        CheckBox autoRemove = book.findViewById(R.id.cb_wrong_top);
        View empty = tab(book, 0).getView().findViewById(R.id.ll_no_data_main);
        View failed = tab(book, 1).getView().findViewById(R.id.net_lin);
        // The mode, the empty chapter tab and the failed paper tab come from separate requests, so
        // all three are waited on together.
        Harness.waitFor(() -> autoRemove.isChecked() && empty.getVisibility() == View.VISIBLE
                && failed.getVisibility() == View.VISIBLE);

        // The paper tab failed: retry loads it again.
        assertEquals("数据加载失败\n请点击重试\n重新加载\n", Harness.texts(failed));
        backend.answer("/stu-center/topic_err/paper_menu", "{\"code\":0,\"data\":["
                + "{\"type_id\":1,\"type_name\":\"历年真题\",\"count\":4}]}");
        // Retry on the paper tab reloads only that tab's menu.
        failed.findViewById(R.id.retry).performClick();
        Harness.waitShown(() -> failed.getVisibility() == View.GONE && groups(book, 1).getChildCount() == 1);
        assertEquals("历年真题\n4道题\n", Harness.texts(groups(book, 1).getChildAt(0)));

        // A user's press is sent; a refused change puts the box back.
        autoRemove.setPressed(true);
        autoRemove.performClick();
        autoRemove.setPressed(false);
        Harness.waitFor(() -> autoRemove.isChecked() && backend.last("/stu-center/topic_err/modify_mode") != null);
        // status 0 is the unchecked state the click asked for.
        assertEquals("/stu-center/topic_err/modify_mode?status=0", backend.last("/stu-center/topic_err/modify_mode").getPath());

        // The empty chapter tab offers 去做题, which goes back.
        assertTrue(Harness.texts(empty).contains("还没有相关记录哦\n去做题\n"));
        // 去做题 closes the book screen.
        empty.findViewById(R.id.tv_no_data_already).performClick();
        assertTrue(book.isFinishing());
    }
}
