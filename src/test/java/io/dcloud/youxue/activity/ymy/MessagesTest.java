/*
 * Exercises the message screens through Robolectric against a local backend. It covers the
 * category screen with its unread dots, notification banner and retry, and a category's list with
 * read marking, routing to a web page and paging. The list screen is started either from a
 * category row's intent or from one built with the same type and title extras. Each list load is
 * checked by its type_id, page and limit query parameters. A load with no registered answer fails,
 * a reply with a nonzero code is a refusal whose msg becomes a toast, and an empty page still
 * counts as a successful load.
 */
package io.dcloud.youxue.activity.ymy;

import static io.dcloud.youxue.Harness.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.WebViewActivity;
import okhttp3.HttpUrl;

/** Messages: the categories (YInformationActivity) and a category's paged list (YInformationListActivity). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private static final String LIST = "/stu-center/msg_push/list";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit()
                .putString("token", "tk").commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Returns the item count of the list's adapter, or 0 while no adapter is set yet, so waitFor
     * can poll before the first load finishes.
     */
    private static int count(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Builds a successful list reply of size read messages with consecutive ids starting at
     * firstId. For example, messages(5, 41) gives ids 41 to 45, and size 0 gives an empty list.
     */
    private static String messages(int size, int firstId) {
        StringBuilder sb = new StringBuilder("{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[");
        for (int i = 0; i < size; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"msg_id\":").append(firstId + i)
                    .append(",\"msg_version\":1,\"jump_type\":1,\"title\":\"通知").append(firstId + i)
                    .append("\",\"at\":1700000000,\"is_read\":1}");
        }
        return sb.append("]}}").toString();
    }

    /**
     * Native graphics and a fixed screen size give real text layout, which the ellipsis and
     * dot-position checks below measure.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void categoriesWithUnreadDotsOpenAListWhoseMessageIsMarkedReadAndRoutedLikeAPush() throws Exception {
        // With notifications reported as disabled, the category screen shows its banner for
        // opening the settings.
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        backend.answer("/stu-center/msg_push/first_layer", "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"id\":3,\"name\":\"系统通知\",\"title\":\"您报名的2025年一级建造师全程无忧班已开课\",\"un_read\":1},"
                + "{\"id\":4,\"name\":\"活动消息\",\"title\":\"暂无新消息\",\"un_read\":0}]}");
        YInformationActivity info = Harness.start(Harness.clickOnHome(3, R.id.information_lin));
        // Polls until both categories are rows. The first row's texts are its title, then its
        // name.
        Harness.waitFor(() -> count(info, R.id.rv_information) == 2);
        assertEquals("tk", backend.last("/stu-center/msg_push/first_layer").getHeader("Authorization"));
        RecyclerView categories = info.findViewById(R.id.rv_information);
        ViewGroup first = (ViewGroup) row(categories, 0);
        assertEquals("您报名的2025年一级建造师全程无忧班已开课\n系统通知\n", Harness.texts(first));
        // a long title ends in "…" and leaves its unread dot in view, left of the arrow
        View red = first.findViewById(R.id.iv_information_red);
        assertEquals(View.VISIBLE, red.getVisibility());
        assertTrue(((TextView) first.findViewById(R.id.tv_infomation_title)).getLayout().getEllipsisCount(0) > 0);
        // The dot's drawing rect is moved into the row's coordinates. It must then have a width
        // and end no further right than the right edge of the name view.
        Rect dot = new Rect();
        red.getDrawingRect(dot);
        first.offsetDescendantRectToMyCoords(red, dot);
        assertTrue(dot.toString(), dot.width() > 0 && dot.right <= first.findViewById(R.id.tv_infomation_name).getRight());
        // A category with un_read 0 keeps its dot invisible rather than gone.
        assertEquals(View.INVISIBLE, row(categories, 1).findViewById(R.id.iv_information_red).getVisibility());

        // notifications are off: the banner leads to the app's system settings
        assertEquals(View.VISIBLE, info.findViewById(R.id.re_noti).getVisibility());
        info.findViewById(R.id.open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(info).getNextStartedActivity();
        // The settings intent opens the app's details page, addressed by its package URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:io.dcloud.youxue", settings.getDataString());

        // Tapping a category passes its id as the type extra. The list then requests type_id 3,
        // page 1 and limit 20, and its toolbar shows the category name.
        row(categories, 0).performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(3, open.getIntExtra("type", 0));
        // Answers with a single unread message that has jump_type 2 and a URL that already carries
        // a query.
        backend.answer(LIST, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":["
                + "{\"msg_id\":11,\"msg_version\":1,\"jump_type\":2,\"url\":\"https://h5.example/a?x=1\",\"title\":\"开课提醒\",\"at\":1700000000,\"is_read\":0}]}}");
        YInformationListActivity list = Harness.start(open);
        Harness.waitFor(() -> count(list, R.id.rv_infomation) == 1);
        assertEquals("系统通知", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        HttpUrl asked = backend.last(LIST).getRequestUrl();
        assertEquals("3", asked.queryParameter("type_id"));
        assertEquals("1", asked.queryParameter("page"));
        assertEquals("20", asked.queryParameter("limit"));
        View message = row(list.findViewById(R.id.rv_infomation), 0);
        // A message with is_read 0 shows the row's red dot.
        assertEquals(View.VISIBLE, message.findViewById(R.id.iv_information_list_red).getVisibility());

        backend.answer("/stu-center/msg_push/write_read", "{\"code\":0,\"msg\":\"ok\"}");
        // The tap opens WebViewActivity with the message title and appends the token to the URL
        // with "&", because the URL already has a query. It also sends write_read with the
        // message's msg_id.
        message.performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/a?x=1&token=tk", web.getStringExtra("url"));
        assertEquals("开课提醒", web.getStringExtra("title"));
        Harness.waitFor(() -> backend.last("/stu-center/msg_push/write_read") != null);
        assertEquals("11", backend.last("/stu-center/msg_push/write_read").getRequestUrl().queryParameter("msg_id"));
    }

    @Test
    public void aFailedLoadOffersRetryThenTheListPagesUntilAShortPageAndAnEmptyListIsHidden() throws Exception {
        // the categories: a retry the server refuses keeps the failure and its retry
        YInformationActivity info = Harness.start(new Intent(RuntimeEnvironment.getApplication(), YInformationActivity.class));
        // With no answer yet, the first category load fails. The refused retry then shows the
        // server's msg as its toast.
        TextView infoFailure = info.findViewById(R.id.text_one);
        Harness.waitFor(() -> "数据加载失败".equals(infoFailure.getText().toString()));
        backend.answer("/stu-center/msg_push/first_layer", "{\"code\":1,\"msg\":\"稍后再试\"}");
        info.findViewById(R.id.retry).performClick();
        Harness.waitFor(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, info.findViewById(R.id.retry).getVisibility());
        assertEquals("数据加载失败", infoFailure.getText().toString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YInformationListActivity.class)
                .putExtra("type", 3).putExtra("title", "系统通知");
        // no answer yet: the load fails
        YInformationListActivity list = Harness.start(intent);
        TextView failure = list.findViewById(R.id.text_one);
        Harness.waitFor(() -> "数据加载失败".equals(failure.getText().toString()));
        assertEquals(View.VISIBLE, list.findViewById(R.id.retry).getVisibility());
        // While the list is in the failed state, its container is gone and the retry is shown.
        assertEquals(View.GONE, list.findViewById(R.id.fl_infomation).getVisibility());

        // a retry the server refuses shows its message and keeps the retry
        backend.answer(LIST, "{\"code\":1,\"msg\":\"列表暂不可用\"}");
        list.findViewById(R.id.retry).performClick();
        Harness.waitFor(() -> "列表暂不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, list.findViewById(R.id.retry).getVisibility());
        assertEquals("数据加载失败", failure.getText().toString());

        // After the retry, a full first page of 20 fills the list and shows its container.
        backend.answer(LIST, messages(20, 1));
        list.findViewById(R.id.retry).performClick();
        Harness.waitFor(() -> count(list, R.id.rv_infomation) == 20);
        assertEquals(View.VISIBLE, list.findViewById(R.id.fl_infomation).getVisibility());

        // a full page lets the next one load, a short page is the last
        SmartRefreshLayout refresh = list.findViewById(R.id.srl_infomation);
        backend.answer(LIST, messages(20, 21));
        // Loading more asks for page 2 and appends it, so 20 plus 20 gives 40. The following page
        // 3 returns 5, giving 45.
        refresh.autoLoadMore();
        Harness.waitFor(() -> count(list, R.id.rv_infomation) == 40);
        assertEquals("2", backend.last(LIST).getRequestUrl().queryParameter("page"));
        backend.answer(LIST, messages(5, 41));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the footer settles after loading
        refresh.autoLoadMore();
        Harness.waitFor(() -> count(list, R.id.rv_infomation) == 45);
        assertEquals("3", backend.last(LIST).getRequestUrl().queryParameter("page"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.fl_infomation).getVisibility());

        // an empty first page hides the list
        backend.answer(LIST, messages(0, 0));
        // A new list screen with an empty first page hides the container without showing the
        // retry.
        Activity empty = Harness.start(intent);
        Harness.waitFor(() -> empty.findViewById(R.id.fl_infomation).getVisibility() == View.GONE);
        assertEquals(View.GONE, empty.findViewById(R.id.retry).getVisibility());
    }
}
