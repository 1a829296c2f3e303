/*
 * Drives the home screen's live tab through Robolectric: the three-page tab, the lesson schedule
 * on its first page, joining a live room through the live SDK, reserving a coming lesson, the
 * failure and empty panels, and the clickable hotline. Each test queues JSON answers on a
 * recording backend for the list and mark_live endpoints. It then builds the home activity, either
 * through openLiveTab or with a starting intent. Finally it checks requests, rows and headers,
 * toasts and started activities. Login state from setUp goes into the preferences file this
 * class's own prefs returns. Lesson rows come from lesson and list, with times in epoch seconds.
 */
package io.dcloud.youxue.fragment.ylivestreaming;

import static io.dcloud.youxue.Harness.headers;
import static io.dcloud.youxue.Harness.rows;
import static io.dcloud.youxue.Harness.startOfToday;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.home.UHomeActivity;
import io.dcloud.youxue.activity.ylogin.YLoginActivity;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.util.PushHelper;
import io.dcloud.youxue.util.temp.UMessage;
import okhttp3.mockwebserver.RecordedRequest;

/** Home tab 3 (直播): the tab itself, the live schedule, joining, reserving, the hotline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class LiveScheduleTest {
    /**
     * The schedule endpoint, read with GET and query parameters.
     */
    private static final String LIST = "/stu-center/live_stream/list";
    /**
     * The reservation endpoint. Its POST body carries the lesson's live_id.
     */
    private static final String MARK = "/stu-center/live_stream/mark_live";
    private static final long DAY = 24 * 3600;

    private Backend backend;
    private UHomeActivity home;
    private final long now = System.currentTimeMillis() / 1000;
    private final long today = startOfToday();

    @Before
    public void setUp() throws Exception {
        // Shared app state is reset before the backend is created and the preferences are written.
        Harness.freshState();
        backend = Harness.backend();
        prefs().edit().putString("token", "tok-1").putString("is_stu", "1").putString("stu_id", "55")
                .putString("phone", "13812345678").putString("stu_file", "img.example/a.png")
                .putString("stuProId", "12").putString("pro_list", "[{\"id\":12,\"name\":\"一建\"}]").commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void liveTabHoldsThreePagesAndALivePushRefreshesTheSchedule() throws Exception {
        // One lesson that is live today and ends an hour from now.
        backend.answer(LIST, list(lesson(7301, "第5讲", "陈志强", today + 60, now + 3600, 0, 0, "R1")));
        YLiveFragment schedule = openLiveTab();
        TabLayout tabs = home.findViewById(R.id.tab_live_foreshow);
        assertEquals(3, tabs.getTabCount());
        assertEquals("直播预告", tabs.getTabAt(0).getText());
        assertEquals("直播回放", tabs.getTabAt(1).getText());
        assertEquals("公开课", tabs.getTabAt(2).getText());
        RecyclerView rv = schedule.courseRecordRecyclerView;
        // Waiting for one row also ensures the list request has been answered before it is
        // inspected.
        rows(rv, null, 1);
        RecordedRequest req = backend.last(LIST);
        assertEquals("GET", req.getMethod());
        assertEquals("tok-1", req.getHeader("Authorization"));
        assertEquals("1", req.getRequestUrl().queryParameter("page"));
        assertEquals("100", req.getRequestUrl().queryParameter("limit"));
        assertEquals("12", req.getRequestUrl().queryParameter("project_id"));
        // Opening the tab also posts an add_record request carrying the same token.
        assertEquals("tok-1", backend.last("/stu-center/index/add_record").getHeader("Authorization"));

        // push type 7: the schedule changed; a longer list comes back and draws under new headers
        backend.answer(LIST, list(lesson(7301, "第5讲", "陈志强", today + 60, now + 3600, 0, 0, "R1"),
                lesson(7302, "第6讲", "赵敏", today + 120, now + 3600, 0, 0, "R2"),
                lesson(7303, "第7讲", "李娟", now + 400 * DAY, now + 400 * DAY + 3600, 1, 0, "R3")));
        // The adapter from before the push is passed to rows along with the new count of three, so
        // the later checks concern the list drawn after the push.
        RecyclerView.Adapter<?> old = rv.getAdapter();
        // The custom field is itself a JSON string, so its quotes are escaped twice: once for the
        // outer JSON and once for Java.
        PushHelper.notificationClickHandler.dealWithCustomAction(home, new UMessage(new JSONObject(
                "{\"body\":{\"title\":\"t\",\"custom\":\"{\\\"msg_version\\\":2,\\\"type\\\":7}\"}}")));
        List<View> rows = rows(rv, old, 3);
        assertTrue(Harness.texts(rows.get(2)).contains("第7讲"));
        // The third lesson starts 400 days ahead and goes under its own header. That gives two
        // headers for three rows.
        assertEquals(2, headers(rv).size());
        // Drawing the whole list onto a bitmap runs the header drawing over the redrawn rows, and
        // any exception there fails the test.
        Bitmap bitmap = Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888);
        rv.draw(new Canvas(bitmap));
    }

    @Test
    public void scheduleGroupsLessonsUnderDateHeadersTodayFirst() throws Exception {
        Calendar c = Calendar.getInstance();
        // Picks a day two days ahead unless two or fewer days remain after today; in that case it
        // picks two days back. This keeps the header in the current year's short format. On day
        // 364 of 365, 364 < 363 is false, so the earlier day is used.
        long otherDay = c.get(Calendar.DAY_OF_YEAR) < c.getActualMaximum(Calendar.DAY_OF_YEAR) - 2
                ? today + 2 * DAY + 36000 : today - 2 * DAY + 36000;
        // 400 days ahead is more than any year's length, so it lands in a later year and its
        // header uses the full date form.
        long otherYear = now + 400 * DAY;
        backend.answer(LIST, list(lesson(1, "第1讲", "陈志强", today + 60, now + 3600, 0, 0, "R1"),
                lesson(2, "第2讲", "赵敏", today + 120, now + 3600, 0, 0, "R2"),
                lesson(3, "第3讲", "李娟", otherDay, otherDay + 7200, 1, 0, "R3"),
                lesson(4, "第4讲", "王立新", otherYear, otherYear + 7200, 1, 0, "R4")));
        RecyclerView rv = openLiveTab().courseRecordRecyclerView;
        List<View> rows = rows(rv, null, 4);
        List<String> expected = new ArrayList<>();
        expected.add("今日直播");
        expected.add(new SimpleDateFormat("M月dd日").format(new Date(otherDay * 1000)));
        expected.add(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(otherYear * 1000)));
        // Headers appear in list order, with today first. Rows 1 and 2 share today's header.
        assertEquals(expected, headers(rv));

        String first = Harness.texts(rows.get(0));
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // The first row shows the last character of the lecturer's name followed by a line break,
        // the lecturer with the type label, and the start-to-end time as HH:mm.
        assertTrue(first, first.contains("强\n"));
        assertTrue(first, first.contains("陈志强   客观课"));
        assertTrue(first, first.contains(hm.format(new Date((today + 60) * 1000)) + "-" + hm.format(new Date((now + 3600) * 1000))));
        assertTrue(first, first.contains("第1讲"));
        // The subject name comes first, then years joined to course_name, as lesson sets them.
        assertTrue(first, first.contains("建设工程经济 | 2025考点直播串讲"));
    }

    @Test
    public void liveNowRowJoinsTheTappedRowsRoomThroughTheLiveSdk() throws Exception {
        backend.answer(LIST, list(lesson(1, "第5讲", "陈志强", today + 60, now + 3600, 0, 0, "R1"),
                lesson(2, "第6讲", "赵敏", today + 120, now + 3600, 0, 0, "R2")));
        List<View> rows = rows(openLiveTab().courseRecordRecyclerView, null, 2);
        assertTrue(Harness.texts(rows.get(0)).contains("正在直播"));
        // Tapping the state area of the first live row must join room R1, not the second row's R2.
        rows.get(0).findViewById(R.id.rl_live_two_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = nextStarted(LivePlayActivity.class);
        assertEquals("陈志强", intent.getStringExtra("name"));
        assertEquals("第5讲", intent.getStringExtra("class_type"));
        assertEquals(url("R1"), intent.getStringExtra("class_url"));
        assertEquals("http://img.example/a.png", intent.getStringExtra("headurl"));
        // loginInfo reads what the SDK was given: the room, user id and viewer token taken from
        // the row's client_url.
        LoginInfo info = loginInfo();
        assertEquals("R1", info.getRoomId());
        assertEquals("U1", info.getUserId());
        assertEquals("651203", info.getViewerToken());
        // The viewer name is the stored phone with its middle four digits masked: 13812345678
        // gives 138****5678.
        assertEquals("138****5678", info.getViewerName());
        // This is the custom UA JSON as the SDK receives it. stu_id goes out as a number even
        // though it is stored as a string.
        assertEquals("{\"stu_id\":55,\"phone\":\"13812345678\",\"cid\":1043,\"device\":\"android\"}",
                info.getViewerCustomUa());
        // Launching the player with the same intent shows the room id in its text.
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();
        assertTrue(Harness.texts(room.getWindow().getDecorView()).contains("直播间：R1"));
    }

    @Test
    public void comingLessonIsReservedWithMarkLive() throws Exception {
        long start = today + 2 * DAY + 36000;
        backend.answer(LIST, list(lesson(7302, "第6讲", "赵敏", start, start + 7200, 1, 0, "R2")));
        // The reservation is accepted. The label flips to 已预约 right after the tap, before the
        // toast from the reply appears.
        backend.answer(MARK, "{\"code\":0,\"msg\":\"ok\"}");
        View row = rows(openLiveTab().courseRecordRecyclerView, null, 1).get(0);
        TextView state = row.findViewById(R.id.tv_live_two_state_text);
        assertEquals("预约", state.getText().toString());
        state.performClick();
        assertEquals("已预约", state.getText().toString());
        Harness.waitFor(() -> "预约成功,请注意开播提醒".equals(ShadowToast.getTextOfLatestToast()));
        RecordedRequest req = backend.last(MARK);
        assertEquals("POST", req.getMethod());
        assertEquals("tok-1", req.getHeader("Authorization"));
        // The body is read here without cloning, which consumes the recorded buffer, so it is read
        // only once.
        assertEquals(7302, new JSONObject(req.getBody().readUtf8()).getInt("live_id"));
    }

    @Test
    public void rowStateFollowsLiveFlagStartTimeAndReservation() throws Exception {
        // Five rows, one for each state label: live now (is_live 0), starting in ten minutes, five
        // days ahead, already reserved (is_mark 1), and two days ahead unreserved.
        backend.answer(LIST, list(lesson(1, "第1讲", "陈志强", today + 60, now + 3600, 0, 0, "R1"),
                lesson(2, "第2讲", "赵敏", now + 600, now + 7800, 1, 0, "R2"),
                lesson(3, "第3讲", "李娟", today + 5 * DAY, today + 5 * DAY + 7200, 1, 0, "R3"),
                lesson(4, "第4讲", "王立新", today + 2 * DAY + 36000, today + 2 * DAY + 43200, 1, 1, "R4"),
                lesson(5, "第5讲", "刘洋", today + 2 * DAY + 50000, today + 2 * DAY + 57200, 1, 0, "R5")));
        // Every reservation sent in this test is refused with this message.
        backend.answer(MARK, "{\"code\":1,\"msg\":\"预约人数已满\"}");
        List<View> rows = rows(openLiveTab().courseRecordRecyclerView, null, 5);
        String[] states = {"正在直播", "即将开播", "敬请期待", "已预约", "预约"};
        for (int i = 0; i < 5; i++) {
            assertEquals(states[i], ((TextView) rows.get(i).findViewById(R.id.tv_live_two_state_text)).getText().toString());
        }
        // only a live row joins, only an unreserved row reserves
        for (int i = 1; i < 4; i++) {
            rows.get(i).findViewById(R.id.rl_live_two_state).performClick();
            rows.get(i).findViewById(R.id.tv_live_two_state_text).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500); // a request, if any, reaches the stand-in
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(backend.last(MARK));
        // offline the reservation is not sent; a refused one shows the server's reason
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app treats the device as offline. The saved network is
        // restored afterwards for the refused attempt.
        shadowOf(cm).setActiveNetworkInfo(null);
        TextView reserve = rows.get(4).findViewById(R.id.tv_live_two_state_text);
        reserve.performClick();
        assertEquals("网络不可用，请检查网络", ShadowToast.getTextOfLatestToast());
        // While offline the label stays 预约, so a later tap can try again.
        assertEquals("预约", reserve.getText().toString());
        shadowOf(cm).setActiveNetworkInfo(online);
        reserve.performClick();
        Harness.waitFor(() -> "预约人数已满".equals(ShadowToast.getTextOfLatestToast()));
        // There is exactly one mark_live request in total: the offline tap sent none and the
        // online tap sent one.
        assertEquals(1, backend.requests().stream().filter(r -> r.getPath().equals(MARK)).count());
    }

    @Test
    public void liveRowWhoseLinkNamesNoViewerIsRefusedByTheLiveSdk() throws Exception {
        // Swaps in a link that has no userid or token part, only roomid and viewername.
        String row = lesson(1, "第5讲", "陈志强", today + 60, now + 3600, 0, 0, "R1")
                .replace(url("R1"), "https://live.example/api/view/index?roomid=R1&viewername=学员");
        backend.answer(LIST, list(row));
        View live = rows(openLiveTab().courseRecordRecyclerView, null, 1).get(0);
        // Clearing toasts first means any toast seen after the tap came from the join attempt.
        ShadowToast.reset();
        live.findViewById(R.id.rl_live_two_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The SDK holds login info without a user id. loginInfo still asserts that the info object
        // itself exists.
        assertNull(loginInfo().getUserId());
        // Drains every started intent and fails on any player launch.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent().getClassName().equals(LivePlayActivity.class.getName()));
        }
    }

    @Test
    public void failedScheduleShowsNetworkOrLoadFailureAndRetries() throws Exception {
        // offline: the request fails and the panel speaks of the network
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the first schedule request fails. The network-problem texts show
        // and rl is hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        YLiveFragment schedule = openLiveTab();
        Harness.waitFor(() -> schedule.netLin.getVisibility() == View.VISIBLE);
        assertEquals("您的网络好像出现了点问题", schedule.textOne.getText().toString());
        assertEquals("点击按钮再试一下吧!", schedule.textTwo.getText().toString());
        assertEquals(View.GONE, schedule.rl.getVisibility());

        // back online, the server answers an error code: load failure
        shadowOf(cm).setActiveNetworkInfo(online);
        backend.answer(LIST, "{\"code\":1,\"msg\":\"服务繁忙\"}");
        // Counting requests first lets the wait tell the retried load apart from the earlier one.
        int sent = backend.requests().size();
        schedule.retry.performClick();
        Harness.waitFor(() -> backend.requests().size() > sent && "数据加载失败".equals(schedule.textOne.getText().toString()));
        assertEquals("请点击重试", schedule.textTwo.getText().toString());

        backend.answer(LIST, list(lesson(1, "第1讲", "陈志强", today + 60, now + 3600, 0, 0, "R1")));
        schedule.retry.performClick();
        rows(schedule.courseRecordRecyclerView, null, 1);
        assertEquals(View.GONE, schedule.netLin.getVisibility());
        assertEquals(View.VISIBLE, schedule.rl.getVisibility());
    }

    @Test
    public void expiredTokenSendsTheStudentToLogin() throws Exception {
        // Code -5 makes the app show the message, start the login screen and clear the stored
        // token.
        backend.answer(LIST, "{\"code\":-5,\"msg\":\"登录已过期，请重新登录\"}");
        openLiveTab();
        Harness.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        nextStarted(YLoginActivity.class);
        // Reading with a default of "" covers both a removed token and a blanked one.
        assertEquals("", prefs().getString("token", ""));
    }

    @Test
    public void emptyScheduleTextDependsOnClassTypeAndPullDownReloads() throws Exception {
        backend.answer(LIST, list());
        YLiveFragment schedule = openLiveTab();
        Harness.waitFor(() -> schedule.courseRecordEmptyRl.getVisibility() == View.VISIBLE);
        assertEquals("暂无直播预告哦～", schedule.courseRecordEmptyText.getText().toString());

        // With SHOWdirect set to "1", the same empty list shows the text for a class type without
        // live lessons. A pull-down refresh asks for page 1 again.
        prefs().edit().putString("SHOWdirect", "1").commit();
        int sent = backend.requests().size();
        schedule.courseRecordRefreshLayout.autoRefresh();
        Harness.waitFor(() -> backend.requests().size() > sent && schedule.courseRecordEmptyText.getText().toString()
                .equals("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的学管师"));
        assertEquals("1", backend.last(LIST).getRequestUrl().queryParameter("page"));
    }

    @Test
    public void studentWithoutAStoredProjectOpenedFromTheLivePushSeesEmptyPages() throws Exception {
        // Without stuProId, neither the schedule page nor the replay page contacts the backend,
        // even though a list answer is queued.
        prefs().edit().remove("stuProId").commit();
        backend.answer(LIST, list(lesson(1, "第1讲", "陈志强", today + 60, now + 3600, 0, 0, "R1")));
        // push type 6 opens home on the live tab
        home = Robolectric.buildActivity(UHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UHomeActivity.class).putExtra("tab", 4)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        YLiveForeshowFragment tab = liveTab();
        YLiveFragment schedule = (YLiveFragment) page(tab, 0);
        assertEquals("暂无直播预告哦～", schedule.courseRecordEmptyText.getText().toString());
        // tab.tab is the fragment's own TabLayout. Page 1 is the replay page, whose empty text is
        // checked.
        tab.tab.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        TextView replayEmpty = tab.getView().findViewById(R.id.tv_playback_time_null);
        assertEquals("暂无直播回放哦～", replayEmpty.getText().toString());
        assertNull(backend.last(LIST));
        assertNull(backend.last("/stu-center/live_stream/with_time"));
    }

    @Test
    public void nonStudentEmptyPagesCarryAHotlineThatOpensTheDialer() throws Exception {
        // A non-student gets empty panels that carry the hotline, and none of the pages requests
        // data.
        prefs().edit().putString("is_stu", "2").commit();
        YLiveFragment schedule = openLiveTab();
        assertEquals("您还未购买课程，先看看公开课吧！若需购买，请联系" + Constants.PHONES,
                schedule.courseRecordEmptyText.getText().toString());
        dialsHotline(schedule.courseRecordEmptyText);

        YLiveForeshowFragment tab = liveTab();
        tab.tab.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        dialsHotline(tab.getView().findViewById(R.id.tv_playback_time_null));
        // tv_u_play_back_course switches the replay page to a view whose empty text, tv_no_data,
        // also carries the hotline.
        tab.getView().findViewById(R.id.tv_u_play_back_course).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialsHotline(tab.getView().findViewById(R.id.tv_no_data));
        // No shown dialog may still be open, so no loading spinner sits over the hotline text.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("a spinner covers the hotline", shown.isShowing());
        }
        assertNull(backend.last(LIST));
        assertNull(backend.last("/stu-center/live_stream/with_time"));
        assertNull(backend.last("/stu-center/live_stream_v2/get_subject"));
    }

    // ---- helpers ----

    private void dialsHotline(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Constants.PHONES, spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
        spans[0].onClick(text);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Constants.PHONES, dial.getDataString());
    }

    /**
     * Builds home, selects home tab index 2 and returns item 0 of the live tab's pager, which is
     * the schedule page.
     */
    private YLiveFragment openLiveTab() {
        home = Robolectric.buildActivity(UHomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tb_home)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        return (YLiveFragment) page(liveTab(), 0);
    }

    /**
     * Returns the first attached YLiveForeshowFragment of home, and throws when none is attached.
     */
    private YLiveForeshowFragment liveTab() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof YLiveForeshowFragment) {
                return (YLiveForeshowFragment) f;
            }
        }
        throw new AssertionError("no live tab");
    }

    /**
     * Fetches the pager item at the given index from the pager's adapter.
     */
    private static Fragment page(YLiveForeshowFragment tab, int i) {
        return ((FragmentPagerAdapter) tab.viewpager.getAdapter()).getItem(i);
    }

    /**
     * Consumes queued intents until one targets the given screen. Intents before it are discarded,
     * and if none matches the test fails.
     */
    private Intent nextStarted(Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(home).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + screen.getName());
    }

    /**
     * Reads the private loginInfo field of the DWLive singleton by reflection, so tests can check
     * what was passed to the SDK. It fails when no login info was stored.
     */
    private static LoginInfo loginInfo() throws Exception {
        Field f = DWLive.class.getDeclaredField("loginInfo");
        f.setAccessible(true);
        LoginInfo info = (LoginInfo) f.get(DWLive.getInstance());
        assertNotNull(info);
        return info;
    }

    /**
     * Returns the private-mode preferences named test. setUp and several tests write login state
     * and flags here.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
    }

    /**
     * Builds the client link with the room, user id U1 and the viewer token in the layout the join
     * code parses. R1 yields roomid R1.
     */
    private static String url(String room) {
        return "https://live.example/api/view/index?roomid=" + room + "&userid=U1 密码:651203&viewername=学员";
    }

    /**
     * Builds one schedule row. isLive 0 marks it live now, isMark 1 marks it reserved, and room
     * sets the client link.
     */
    private static String lesson(int id, String name, String lecturer, long start, long end, int isLive, int isMark, String room) {
        return "{\"live_id\":" + id + ",\"live_name\":\"" + name + "\",\"live_lecturer\":\"" + lecturer
                + "\",\"live_type\":1,\"live_at_start\":" + start + ",\"live_at_end\":" + end + ",\"is_live\":" + isLive
                + ",\"is_mark\":" + isMark + ",\"years\":2025,\"course_name\":\"考点直播串讲\",\"subject_name\":\"建设工程经济\""
                + ",\"client_url\":\"" + url(room) + "\"}";
    }

    /**
     * Builds a success envelope (code 0) with the rows under data.list. With no arguments the list
     * is empty.
     */
    private static String list(String... rows) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[" + String.join(",", rows) + "]}}";
    }
}
