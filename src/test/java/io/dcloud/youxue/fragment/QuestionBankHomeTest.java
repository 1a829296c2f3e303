/*
 * Runs the question-bank tab of UHomeActivity against scripted Backend answers. Each test saves a
 * login first (token, is_stu and a pro_list built from the PROJECT_ constants), scripts the
 * endpoints it needs, builds the home activity, finds its TopicFragment and polls the tab's fields
 * until the loads have landed. The tests cover the chapter list with statistics, countdown,
 * welcome dialog and phone, and each entry tile's intent. They also cover switching subject
 * through YAllProjectActivity and UHaveBuyActivity with the results delivered by hand, the is_stu
 * "2" panel, the failure panel, paging, and an expired token. tearDown idles the main looper
 * before shutting the server down, so queued work runs while the server is still up.
 */
package io.dcloud.youxue.fragment;

import static io.dcloud.youxue.Harness.body;
import static io.dcloud.youxue.Harness.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.ydoexeces.ChapterPracticeActivity;
import io.dcloud.youxue.activity.ydoexeces.UHaveBuyActivity;
import io.dcloud.youxue.activity.ydoexeces.YAllProjectActivity;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.view.MultiLineChooseLayout;

/** Home tab 1, the question bank, as UHomeActivity shows it after login. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankHomeTest {

    /**
     * Projects as stored in pro_list. id is saved as new_pid, crm_pid is what the countdown
     * request sends as pid (30 here, 40 for PROJECT_2), and the first subject_list entry becomes
     * the default subject.
     */
    private static final String PROJECT_1 = "{\"id\":3,\"name\":\"一级建造师\",\"crm_pid\":30,\"exam_at\":0,"
            + "\"subject_list\":[{\"s_id\":7,\"s_name\":\"建筑实务\",\"s_pid\":3}]}";
    private static final String PROJECT_2 = "{\"id\":4,\"name\":\"二级建造师\",\"crm_pid\":40,\"exam_at\":0,"
            + "\"subject_list\":[{\"s_id\":9,\"s_name\":\"公路实务\",\"s_pid\":4},{\"s_id\":10,\"s_name\":\"施工管理\",\"s_pid\":4}]}";

    /** A statistics failure also shows the failure panel, so tests of the list answer it. */
    private static final String STATISTICS = "{\"code\":0,\"data\":{\"all\":30,\"do\":7,\"err\":2}}";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        Harness.allowClick();
    }

    @After
    public void tearDown() throws Exception {
        // Runs any work still queued on the main thread while the backend can still answer it.
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    /** The login state UserInfoUtill saves: token, is_stu and pro_list (JSON of List<ProjListBean>). */
    private static void saveLogin(String isStu, String... projects) {
        // The projects are joined into one JSON array. With no projects passed, pro_list is "[]".
        prefs().edit().putString("token", "tok-1").putString("is_stu", isStu)
                .putString("pro_list", "[" + String.join(",", projects) + "]").commit();
    }

    /** A page of n chapters whose tq_id starts at first. */
    private static String chapters(int first, int n) {
        // Each chapter's id and tq_id equal first+i. For example, chapters(11, 3) yields 11 to 13
        // with matching numbered names, which lets a test tell the pages apart by text.
        StringBuilder sb = new StringBuilder("{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[");
        for (int i = 0; i < n; i++) {
            sb.append(i > 0 ? "," : "").append("{\"id\":").append(first + i).append(",\"tq_id\":\"").append(first + i)
                    .append("\",\"name\":\"第").append(first + i).append("章\",\"total\":20,\"n_type\":2}");
        }
        return sb.append("]}}").toString();
    }

    private static TopicFragment topicTab(UHomeActivity home) {
        // Fails if the tab fragment has not been added yet, so call it only after setup().
        return (TopicFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopicFragment).findFirst().get();
    }

    /**
     * The texts in both of the switcher's pages (under Robolectric ViewSwitcher.getNextView returns the
     * page on show, so which page is visible can't be relied on).
     */
    private static String countdown(TopicFragment tab) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tab.cdsIndex.getChildCount(); i++) {
            View page = tab.cdsIndex.getChildAt(i);
            sb.append(((TextView) page.findViewById(R.id.tv_index_distance_text)).getText()).append(' ')
                    .append(((TextView) page.findViewById(R.id.tv_index_time)).getText()).append('\n');
        }
        return sb.toString();
    }

    private long skilledSent() {
        // Counts every recorded chapter request, so a test can tell that a new request went out
        // even when its body matches an earlier one.
        return backend.requests().stream()
                .filter(r -> r.getRequestUrl().encodedPath().equals("/stu-center/question/skilled")).count();
    }

    private static int rows(TopicFragment tab) {
        return tab.dataQuestionBank.getAdapter().getItemCount();
    }

    @Test
    public void homeShowsChaptersStatisticsCountdownFirstVisitDialogAndPhone() throws Exception {
        saveLogin("1", PROJECT_1);
        // The row at position 1 has the string tq_id "12" and must arrive as the int n_id 12, so
        // the string is converted to a number.
        backend.answer("/stu-center/question/skilled", "{\"code\":0,\"data\":{\"list\":["
                + "{\"id\":1,\"tq_id\":\"11\",\"name\":\"第一章 总论\",\"total\":20},"
                + "{\"id\":2,\"tq_id\":\"12\",\"name\":\"第二章 施工\",\"total\":35}]}}");
        backend.answer("/stu-center/question/statistics", STATISTICS);
        // remain_day 42 is shown padded to three digits as 042.
        backend.answer("/stu-center/index/get_by_pid", "{\"code\":0,\"data\":["
                + "{\"type_name\":\"一建考试\",\"remain_day\":42},{\"type_name\":\"二建考试\",\"remain_day\":100}]}");
        backend.answer("/stu-center/question/continue_exam",
                "{\"code\":0,\"data\":{\"type\":2,\"tq_id\":11,\"t_dotype\":1,\"s_type\":[5]}}");
        backend.answer("/stu-center/account/first_topic", "{\"code\":0,\"data\":0}");
        // Both entries are active. The one shown and saved is 400-123-4567, the second in the
        // list, so the choice does not follow list order.
        backend.answer("/stu-center/basic_set/info", "{\"code\":0,\"data\":["
                + "{\"id\":2,\"comment\":\"投诉电话\",\"status\":1,\"value\":\"400-999-9999\"},"
                + "{\"id\":1,\"comment\":\"客服电话\",\"status\":1,\"value\":\"400-123-4567\"}]}");

        UHomeActivity home = Robolectric.buildActivity(UHomeActivity.class).setup().get();
        TopicFragment tab = topicTab(home);
        // Several requests feed the tab. The poll waits until the phone, the continue card, the
        // countdown, both rows and the total have all landed.
        Harness.waitFor(() -> tab.phone.getText().toString().equals("400-123-4567")
                && tab.dataCardRl.getVisibility() == View.VISIBLE && tab.cdsIndex.getVisibility() == View.VISIBLE
                && rows(tab) == 2 && tab.textAll.getText().toString().equals("30"));
        // A short idle lets the list lay out its rows before their texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String texts = Harness.texts(tab.getView());
        assertTrue(texts, texts.contains("第一章 总论\n共20道\n"));
        assertTrue(texts, texts.contains("第二章 施工\n共35道\n"));
        // Statistics show done, total and wrong counts plus a progress line. The same 24 is the
        // bubble's count below.
        assertTrue(texts, texts.contains("7\n已做题\n30\n总题数\n2\n错题数\n学习进度: 24%\n"));
        assertEquals("建筑实务", tab.dataTabText.getText().toString());
        assertEquals(24f, tab.bub_pro.getCurrentCount(), 0f);

        // The countdown shows one exam at a time and moves on every 5 s.
        assertTrue(countdown(tab).contains("距离一建考试还有 042"));
        assertFalse(countdown(tab).contains("二建"));
        // Advancing 5 s of main-looper time makes the switcher move on to the second exam.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(countdown(tab).contains("距离二建考试还有 100"));

        // First project and subject become the saved choice.
        SharedPreferences sp = prefs();
        // With no saved choice, the first project and its first subject are written as strings:
        // new_pid 3, new_sid 7 and both names. The chosen phone is saved as fourphone.
        assertEquals("3", sp.getString("new_pid", ""));
        assertEquals("7", sp.getString("new_sid", ""));
        assertEquals("建筑实务", sp.getString("new_name", ""));
        assertEquals("一级建造师", sp.getString("new_pname", ""));
        assertEquals("400-123-4567", sp.getString("fourphone", ""));

        RecordedRequest list = backend.last("/stu-center/question/skilled");
        assertEquals("POST", list.getMethod());
        assertEquals("tok-1", list.getHeader("Authorization"));
        JsonObject listBody = body(list);
        // The chapter request is a JSON POST for sid 7 and type_id 2, starting at page 1 with 10
        // per page. That is why the paging test treats a page of 10 as possibly followed by more.
        assertEquals(7, listBody.get("sid").getAsInt());
        assertEquals(2, listBody.get("type_id").getAsInt());
        assertEquals(1, listBody.get("page").getAsInt());
        assertEquals(10, listBody.get("limit").getAsInt());
        // The statistics body is compared as raw text, so key order and spacing are part of what
        // is checked.
        assertEquals("{\"subject_id\":7,\"type_ids\":[2]}",
                backend.last("/stu-center/question/statistics").getBody().readUtf8());
        // The countdown uses the project's crm_pid (30), not its id (3). continue_exam uses the
        // subject id.
        assertEquals("/stu-center/index/get_by_pid?pid=30", backend.last("/stu-center/index/get_by_pid").getPath());
        assertEquals("/stu-center/question/continue_exam?subject_id=7",
                backend.last("/stu-center/question/continue_exam").getPath());
        assertEquals("tok-1", backend.last("/stu-center/account/first_topic").getHeader("Authorization"));

        // First visit: the welcome dialog.
        Dialog welcome = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.tv_login_dialog_agreement) != null)
                .findFirst().orElse(null);
        // With first_topic answering 0, the welcome dialog is shown. It is picked out among the
        // shown dialogs by its agreement view.
        assertNotNull(welcome);
        assertTrue(Harness.texts(welcome.getWindow().getDecorView()).contains("去做历年真题"));
        welcome.findViewById(R.id.login_pop_cancel).performClick();
        assertFalse(welcome.isShowing());

        // A chapter row opens chapter practice for its tq_id.
        tab.dataQuestionBank.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.re_item).performClick();
        // The second row opens ChapterPracticeActivity with its tq_id as the int n_id and its name
        // as n_name.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChapterPracticeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("n_id", 0));
        assertEquals("第二章 施工", next.getStringExtra("n_name"));
    }

    @Test
    public void entriesOpenTheirScreensWithTheCurrentChoice() throws Exception {
        saveLogin("1", PROJECT_1);
        // s_type holds two values here, yet the continue card's intent carries only "[5]", as a
        // string.
        backend.answer("/stu-center/question/continue_exam",
                "{\"code\":0,\"data\":{\"type\":2,\"tq_id\":11,\"t_dotype\":1,\"s_type\":[5,6]}}");
        UHomeActivity home = Robolectric.buildActivity(UHomeActivity.class).setup().get();
        TopicFragment tab = topicTab(home);
        Harness.waitFor(() -> tab.dataCardRl.getVisibility() == View.VISIBLE);

        // The continue card sends type, tq_id and t_dotype from continue_exam, plus the saved
        // subject 7 and project 3.
        Intent intent = tap(home, tab.dataCardRl, "YDoExActivity");
        assertEquals(2, intent.getIntExtra("type", 0));
        assertEquals(11, intent.getIntExtra("tq_id", 0));
        assertEquals(1, intent.getIntExtra("t_dotype", 0));
        assertEquals("[5]", intent.getStringExtra("s_type"));
        assertEquals(7, intent.getIntExtra("s_id", 0));
        assertEquals(3, intent.getIntExtra("p_id", 0));

        // Each tile's text is a one-character badge followed by its label.
        assertEquals("错\n错题本\n", Harness.texts(tab.rlWrong));
        tap(home, tab.rlWrong, "WrongActicity");
        assertEquals("模\n模拟试题\n", Harness.texts(tab.rlRecode));
        intent = tap(home, tab.rlRecode, "PreviousPastActivity");
        // Mock exams and past papers both open PreviousPastActivity and are told apart by the
        // string type "3" or "1". The first carries the subject as sid, the second the project as
        // pid.
        assertEquals("3", intent.getStringExtra("type"));
        assertEquals(7, intent.getIntExtra("sid", 0));
        assertEquals("历\n历年真题\n", Harness.texts(tab.rlCollection));
        intent = tap(home, tab.rlCollection, "PreviousPastActivity");
        assertEquals("1", intent.getStringExtra("type"));
        assertEquals(3, intent.getIntExtra("pid", 0));
        assertEquals("收\n收藏试题\n", Harness.texts(tab.rlFavorite));
        assertEquals(7, tap(home, tab.rlFavorite, "YDoCollActivity").getIntExtra("sid", 0));
        assertEquals("做\n做题记录\n", Harness.texts(tab.rlRecord));
        tap(home, tab.rlRecord, "YDoRecodeActivity");
        Harness.allowClick();
        tab.phone.performClick();
        // The phone tile dials whatever number the tab shows.
        assertEquals("tel:" + tab.phone.getText(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** Taps an entry of the tab and returns the Intent it sent to the screen named. */
    private static Intent tap(UHomeActivity home, View entry, String screen) throws Exception {
        Harness.allowClick();
        entry.performClick();
        // Idling first makes sure navigation posted by the click has started the screen before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("io.dcloud.youxue.activity.ydoexeces." + screen, intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pickSubjectThroughProjectsSavesItAndReloadsTheHomeOnce() throws Exception {
        saveLogin("1", PROJECT_1, PROJECT_2);
        backend.answer("/stu-center/question/skilled", chapters(1, 2));
        backend.answer("/stu-center/question/statistics", STATISTICS);
        ActivityController<UHomeActivity> controller = Robolectric.buildActivity(UHomeActivity.class).setup();
        UHomeActivity home = controller.get();
        TopicFragment tab = topicTab(home);
        Harness.waitFor(() -> rows(tab) == 2);

        // 切换科目: the picker gets the current project and the number of projects.
        tab.dataTabTextEl.performClick();
        // The picker is started for a result. size is the number of projects in pro_list, which is
        // 2.
        Intent toPicker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(YAllProjectActivity.class.getName(), toPicker.getComponent().getClassName());
        assertEquals(2, toPicker.getIntExtra("size", 0));
        YAllProjectActivity picker = Robolectric.buildActivity(YAllProjectActivity.class, toPicker).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView projects = picker.findViewById(R.id.rv_buy);
        View row = projects.getChildAt(0);
        assertEquals("全部科目\n一级建造师\n切换项目\n建筑实务\n", Harness.texts(picker.getWindow().getDecorView()));

        // "change" lists the bought projects from pro_list, the saved one marked.
        row.findViewById(R.id.change).performClick();
        // UHaveBuyActivity marks the saved project as selected. Clicking the other one returns
        // result code 201 and finishes.
        Intent toProjects = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(UHaveBuyActivity.class.getName(), toProjects.getComponent().getClassName());
        UHaveBuyActivity bought = Robolectric.buildActivity(UHaveBuyActivity.class, toProjects).setup().get();
        MultiLineChooseLayout names = bought.findViewById(R.id.mcl_floow);
        assertEquals("一级建造师", ((TextView) names.getChildAt(0)).getText().toString());
        assertTrue(names.getChildAt(0).isSelected());
        assertFalse(names.getChildAt(1).isSelected());
        names.getChildAt(1).performClick();
        assertEquals(201, shadowOf(bought).getResultCode());
        assertTrue(bought.isFinishing());

        // Back in the picker: the new project's first subject is saved and its subjects are shown.
        shadowOf(picker).receiveResult(toProjects, 201, shadowOf(bought).getResultIntent());
        // Each screen here is built separately, so results are delivered by hand with
        // receiveResult. The picker then saves the new project's first subject (9) and its name
        // under new_class_type before any subject is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("9", prefs().getString("new_sid", ""));
        assertEquals("二级建造师", prefs().getString("new_class_type", ""));
        MultiLineChooseLayout subjects = projects.getChildAt(0).findViewById(R.id.mcl_subject);
        assertEquals("公路实务", ((TextView) subjects.getChildAt(0)).getText().toString());
        assertTrue(subjects.getChildAt(0).isSelected());
        // Picking the second subject finishes the picker with code 200 and saves new_pid 4,
        // new_sid 10 and both names.
        subjects.getChildAt(1).performClick();
        assertEquals(200, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        assertEquals("4", prefs().getString("new_pid", ""));
        assertEquals("10", prefs().getString("new_sid", ""));
        assertEquals("施工管理", prefs().getString("new_name", ""));
        assertEquals("二级建造师", prefs().getString("new_pname", ""));

        // The home reloads for the new subject, each chapter once.
        backend.answer("/stu-center/question/skilled", chapters(50, 3));
        // pause, result, resume mirrors coming back from the picker. The list must then hold
        // exactly the 3 new chapters, with none repeated.
        controller.pause();
        shadowOf(home).receiveResult(toPicker, 200, shadowOf(picker).getResultIntent());
        controller.resume();
        Harness.waitShown(() -> Harness.texts(tab.dataQuestionBank).contains("第52章"));
        assertEquals("施工管理", tab.dataTabText.getText().toString());
        assertEquals(3, rows(tab));
        // The reload asks for sid 10, and the countdown asks for the new project's crm_pid, 40.
        assertEquals(10, body(backend.last("/stu-center/question/skilled")).get("sid").getAsInt());
        assertEquals("/stu-center/index/get_by_pid?pid=40", backend.last("/stu-center/index/get_by_pid").getPath());
    }

    @Test
    public void studentsOnlyPanelWhenIsStuIs2() throws Exception {
        saveLogin("2", PROJECT_1);
        UHomeActivity home = Robolectric.buildActivity(UHomeActivity.class).setup().get();
        TopicFragment tab = topicTab(home);
        // Configuration is still requested for is_stu "2". A second of idle lets the panel settle
        // before it is checked.
        Harness.waitFor(() -> backend.last("/stu-center/basic_set/info") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, tab.reTopic.getVisibility());
        assertEquals(View.VISIBLE, tab.netLin.getVisibility());
        assertEquals("题库仅对学员开放", tab.textOne.getText().toString());
        String offer = tab.textTwo.getText().toString();
        assertTrue(offer, offer.startsWith("若需购买课程,联系 "));
        // For is_stu "2", neither the chapter list nor the statistics are requested.
        assertNull(backend.last("/stu-center/question/skilled"));
        assertNull(backend.last("/stu-center/question/statistics"));

        // The phone number in the text dials.
        Spanned text = (Spanned) tab.textTwo.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The clickable span starts at index 9, right after 联系, and includes the space. The tel:
        // URI drops that space and starts at index 10.
        assertEquals(offer.substring(9), text.subSequence(text.getSpanStart(links[0]), text.length()).toString());
        links[0].onClick(tab.textTwo);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + offer.substring(10), dial.getDataString());
    }

    @Test
    public void failurePanelByNetworkStateAndRetry() throws Exception {
        saveLogin("1", PROJECT_1);
        backend.answer("/stu-center/question/statistics", STATISTICS);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the failure panel reads as a network problem rather than a load
        // error.
        shadowOf(cm).setActiveNetworkInfo(null);
        UHomeActivity home = Robolectric.buildActivity(UHomeActivity.class).setup().get();
        TopicFragment tab = topicTab(home);
        Harness.waitFor(() -> tab.netLin.getVisibility() == View.VISIBLE);
        assertEquals("您的网络好像出现了点问题", tab.textOne.getText().toString());
        assertEquals("点击按钮再试一下吧!", tab.textTwo.getText().toString());
        assertEquals(View.GONE, tab.reTopic.getVisibility());
        assertEquals(View.VISIBLE, tab.retry.getVisibility());

        // With a network the same failure reads as a load error.
        shadowOf(cm).setActiveNetworkInfo(online);
        tab.retry.performClick();
        // No chapter answer is scripted yet, so this retry still fails. With a network, the
        // failure now reads as a load failure.
        Harness.waitFor(() -> tab.textOne.getText().toString().equals("数据加载失败"));
        assertEquals("请点击重试", tab.textTwo.getText().toString());
        assertEquals(View.GONE, tab.reTopic.getVisibility());

        // Retry asks for page 1 again and shows the chapters.
        backend.answer("/stu-center/question/skilled", chapters(1, 2));
        Harness.allowClick();
        tab.retry.performClick();
        Harness.waitFor(() -> rows(tab) == 2);
        assertEquals(View.GONE, tab.netLin.getVisibility());
        assertEquals(View.VISIBLE, tab.reTopic.getVisibility());
        // Retry starts again from page 1.
        assertEquals(1, body(backend.last("/stu-center/question/skilled")).get("page").getAsInt());
    }

    @Test
    public void emptyListThenPagingKeepsChaptersWhenALaterPageIsEmpty() throws Exception {
        saveLogin("1", PROJECT_1);
        backend.answer("/stu-center/question/skilled", "{\"code\":0,\"data\":{\"list\":[]}}");
        backend.answer("/stu-center/question/statistics", STATISTICS);
        UHomeActivity home = Robolectric.buildActivity(UHomeActivity.class).setup().get();
        TopicFragment tab = topicTab(home);
        // An empty first page shows the no-questions view linTi and hides the list.
        Harness.waitFor(() -> tab.linTi.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.reListview.getVisibility());
        assertTrue(Harness.texts(tab.linTi).contains("暂无试题"));

        // Pull to refresh: page 1 is full (10), so more may follow.
        backend.answer("/stu-center/question/skilled", chapters(1, 10));
        // A full page of 10 matches the limit, so loading more stays possible.
        tab.courseRecordRefreshLayout.autoRefresh();
        Harness.waitFor(() -> rows(tab) == 10);
        assertEquals(View.VISIBLE, tab.reListview.getVisibility());
        assertEquals(View.GONE, tab.linTi.getVisibility());
        // Two seconds of main-looper time pass between gestures, so the previous refresh or load
        // has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Load more: page 2 holds 3 more, which are added below.
        backend.answer("/stu-center/question/skilled", chapters(11, 3));
        tab.courseRecordRefreshLayout.autoLoadMore();
        Harness.waitFor(() -> rows(tab) == 13);
        // Load more sends page 2 and appends its rows, giving 10 + 3 = 13.
        assertEquals(2, body(backend.last("/stu-center/question/skilled")).get("page").getAsInt());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Refresh again, then a later page comes back empty: the chapters stay, paging stops.
        backend.answer("/stu-center/question/skilled", chapters(1, 10));
        tab.courseRecordRefreshLayout.autoRefresh();
        // Refresh replaces the rows instead of appending, so the count drops from 13 back to 10
        // and paging restarts at page 1.
        Harness.waitFor(() -> rows(tab) == 10 && backend.last("/stu-center/question/skilled") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        backend.answer("/stu-center/question/skilled", "{\"code\":0,\"data\":{\"list\":[]}}");
        // The request count taken before loading more lets the wait detect the new request, since
        // its page 2 body matches the earlier load.
        long sent = skilledSent();
        tab.courseRecordRefreshLayout.autoLoadMore();
        Harness.waitFor(() -> skilledSent() > sent && !tab.courseRecordRefreshLayout.isLoading());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // An empty later page keeps the 10 rows and the list. The empty view is shown only for an
        // empty first page.
        assertEquals(2, body(backend.last("/stu-center/question/skilled")).get("page").getAsInt());
        assertEquals(10, rows(tab));
        assertEquals(View.VISIBLE, tab.reListview.getVisibility());
        assertEquals(View.GONE, tab.linTi.getVisibility());
    }

    @Test
    public void expiredTokenLogsOut() throws Exception {
        saveLogin("1", PROJECT_1);
        // Code -5 leads to its msg being toasted, the token being cleared, YLoginActivity being
        // started and the home finishing.
        backend.answer("/stu-center/question/skilled", "{\"code\":-5,\"msg\":\"登录已过期\"}");
        UHomeActivity home = Robolectric.buildActivity(UHomeActivity.class).setup().get();
        Harness.waitFor(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
        Intent started;
        // Other screens may be started before the login screen, so the loop drains started intents
        // until it reaches the login screen or runs out.
        while ((started = shadowOf(home).getNextStartedActivity()) != null
                && !YLoginActivity.class.getName().equals(started.getComponent().getClassName())) {
        }
        assertNotNull(started);
        assertEquals("", prefs().getString("token", ""));
        assertTrue(home.isFinishing());
    }
}
