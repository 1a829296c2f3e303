/*
 * Drives the online Q&A screen through Robolectric against a local backend. The first test asks a
 * question with a picked image, then opens the my-questions tab with its answers, image viewer and
 * follow-up dialog. The second test covers the blank-title check, a parameter error and the empty
 * list panel. The setup stores the token, a student name and a one-entry project list, and answers
 * the type list with one entry. That way each wheel picker holds a single choice and the commit
 * body can be checked exactly.
 */
package io.dcloud.youxue.activity.ymy;

import static io.dcloud.youxue.Harness.click;
import static io.dcloud.youxue.Harness.row;
import static io.dcloud.youxue.Harness.text;
import static io.dcloud.youxue.Harness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.PhotoViewActivity;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** Online Q&A (MyOnlineAnswerActivity): asking a question (YAskQuesFragment), my questions (YQuesListFragment). */
@RunWith(RobolectricTestRunner.class)
public class OnlineAnswerTest {
    private static final String COMMIT = "/stu-center/quest_answer_stu/qa_commit";
    private static final String MINE = "/stu-center/quest_answer_stu/qa_self_list";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // pro_list feeds the project wheel with id 5, which comes back as pid in the commit.
        // stu_name is expected among the texts of a listed question.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit()
                .putString("token", "tk").putString("stu_name", "小明").putString("pro_list", "[{\"id\":5,\"name\":\"会计\"}]")
                .commit();
        // Supplies one question type, id 21, which comes back as typ in the commit.
        backend.answer("/stu-center/quest_answer_stu/type_list", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":21,\"name\":\"课程问题\",\"order\":1}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** Picks the first entry of the wheel popup that the view opens. */
    private static void pickFirst(View opener) {
        // Confirms without scrolling, so the entry the wheel starts on is taken; the popup used is
        // the most recently shown one.
        click(opener);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_select_pick_sure));
    }

    /**
     * Searches depth-first and returns the first view of the given class, including the starting
     * view itself, or null if there is none. It is used to reach the follow-up dialog's text
     * field.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts every recorded request whose encoded path equals the given one, repeats included, so
     * a reload shows up as a higher count.
     */
    private static int count(String path, Backend backend) {
        int n = 0;
        for (RecordedRequest r : backend.requests()) {
            n += r.getRequestUrl().encodedPath().equals(path) ? 1 : 0;
        }
        return n;
    }

    /** A question the stand-in lists: an image and a teacher's answer. */
    private static final String QUESTIONS = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[{\"title\":\"如何做账\","
            + "\"content\":\"请问分录怎么写\",\"at\":1700000000,\"project_name\":\"会计\",\"type_name\":\"课程问题\","
            + "\"image_urls\":[\"http://cdn.example/q1.png\"],\"qa_list\":[{\"qa_id\":88,\"content\":\"老师：借贷记账\",\"at\":1700000100}]}]}}";

    @Test
    public void aQuestionWithAnImageIsAskedThenMyQuestionsShowAnswersImagesAndTakeAFollowUp() throws Exception {
        backend.answer(MINE, QUESTIONS);
        MyOnlineAnswerActivity answer = Harness.start(Harness.clickOnHome(3, R.id.online_lin));
        // On this entry, the red badge starts out gone.
        assertEquals(View.GONE, answer.findViewById(R.id.red).getVisibility());
        Harness.waitFor(() -> backend.last("/stu-center/quest_answer_stu/type_list") != null);
        assertEquals("tk", backend.last("/stu-center/quest_answer_stu/type_list").getHeader("Authorization"));

        ((EditText) answer.findViewById(R.id.ed_title)).setText("如何做账");
        ((EditText) answer.findViewById(R.id.ed_desc)).setText("请问分录怎么写");
        pickFirst(answer.findViewById(R.id.project_type));
        assertEquals("会计", text(answer, R.id.project_type));
        pickFirst(answer.findViewById(R.id.lin_ques_type));
        assertEquals("课程问题", text(answer, R.id.question_type));
        // With title, description, project and type all set, the submit button is enabled.
        assertTrue(answer.findViewById(R.id.tv_ask_ques_submit).isEnabled());

        // an image from the gallery
        shadowOf(answer.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picker library keeps its last click time in a static field. Zeroing it and idling a
        // second makes the next tap count as a fresh click.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView photos = answer.findViewById(R.id.photo_recy);
        // Earlier started activities are cleared so that the next one started for a result is the
        // gallery opened by tapping the first photo cell.
        shadowOf(answer).clearNextStartedActivities();
        click(row(photos, 0));
        ShadowActivity.IntentForResult gallery = shadowOf(answer).getNextStartedActivityForResult();
        // A three-byte file in the cache is given as both path and compressed path, marked as
        // compressed, and delivered as the gallery's result.
        File image = new File(answer.getCacheDir(), "q1_compressed.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.create();
        media.setPath(image.getPath());
        media.setMimeType("image/jpeg");
        media.setCompressPath(image.getPath());
        media.setCompressed(true);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(answer).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // The picked image adds a row, so the photo list grows to two.
        assertEquals(2, photos.getAdapter().getItemCount());

        // Submitting uploads the compressed file under its file name, and the URL from the upload
        // reply becomes pic_url1 in the commit.
        backend.answer("/stu-center/public/upload_qiniu", "{\"code\":0,\"msg\":\"ok\",\"data\":\"http://cdn.example/q1.png\"}");
        backend.answer(COMMIT, "{\"code\":0,\"msg\":\"ok\"}");
        click(answer.findViewById(R.id.tv_ask_ques_submit));
        Harness.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.last("/stu-center/public/upload_qiniu").getBody().readUtf8().contains("filename=\"q1_compressed.jpg\""));
        RecordedRequest asked = backend.last(COMMIT);
        assertEquals("tk", asked.getHeader("Authorization"));
        assertEquals(JsonParser.parseString("{\"title\":\"如何做账\",\"content\":\"请问分录怎么写\",\"typ\":21,\"pid\":5,"
                + "\"pic_url1\":\"http://cdn.example/q1.png\"}"), JsonParser.parseString(asked.getBody().readUtf8()));
        // After success the form resets: the title is emptied and the project label returns to its
        // prompt.
        assertEquals("", text(answer, R.id.ed_title));
        assertEquals("选择项目", text(answer, R.id.project_type));

        // my questions
        click(answer.findViewById(R.id.tv_downloaded));
        RecyclerView questions = answer.findViewById(R.id.recyclerView);
        // The single listed question yields three adapter rows, with the question at position 1.
        Harness.waitFor(() -> questions.getAdapter().getItemCount() == 3);
        HttpUrl listed = backend.last(MINE).getRequestUrl();
        assertEquals("1", listed.queryParameter("page"));
        assertEquals("20", listed.queryParameter("limit"));
        View question = row(questions, 1);
        String shown = Harness.texts(question);
        for (String s : new String[]{"如何做账", "请问分录怎么写", "会计", "课程问题", "小明", "老师：借贷记账"}) {
            assertTrue(shown, shown.contains(s));
        }
        // Tapping the question's first image opens the photo viewer with the image URLs as a list.
        click(question.findViewById(R.id.image1));
        Intent photo = shadowOf(answer).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("http://cdn.example/q1.png", photo.getStringArrayListExtra("list").get(0));

        // a follow-up question to the answer
        backend.answer("/stu-center/quest_answer_stu/add_question", "{\"code\":0,\"msg\":\"ok\"}");
        // Records how many times the list has loaded so far, so the reload after the follow-up can
        // be detected.
        int loads = count(MINE, backend);
        // The follow-up button is found by its text within the question row, and the dialog's text
        // field is found by its type.
        click(withText(question, "追问"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText("还是不懂");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Harness.waitFor(() -> "追问成功".equals(ShadowToast.getTextOfLatestToast()));
        // The follow-up identifies the answer by its qa_id 88 and sends the typed content.
        assertEquals(JsonParser.parseString("{\"qa_id\":88,\"content\":\"还是不懂\"}"),
                JsonParser.parseString(backend.last("/stu-center/quest_answer_stu/add_question").getBody().readUtf8()));
        // A successful follow-up reloads my questions.
        Harness.waitFor(() -> count(MINE, backend) > loads);
    }

    @Test
    public void aBlankTitleIsRefusedAParameterErrorReenablesSubmitAndNoQuestionsShowTheEmptyPanel() throws Exception {
        backend.answer(MINE, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":[]}}");
        // Passes news 0, and the list answer is empty from the start.
        MyOnlineAnswerActivity answer = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MyOnlineAnswerActivity.class)
                .putExtra("news", 0));

        ((EditText) answer.findViewById(R.id.ed_title)).setText("   ");
        ((EditText) answer.findViewById(R.id.ed_desc)).setText("请问分录怎么写");
        pickFirst(answer.findViewById(R.id.project_type));
        pickFirst(answer.findViewById(R.id.lin_ques_type));
        // A title made only of spaces is refused as empty, and nothing is committed.
        click(answer.findViewById(R.id.tv_ask_ques_submit));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(COMMIT));

        backend.answer(COMMIT, "{\"code\":1003,\"msg\":\"bad\"}");
        ((EditText) answer.findViewById(R.id.ed_title)).setText("如何做账");
        click(answer.findViewById(R.id.tv_ask_ques_submit));
        // Code 1003 shows a fixed parameter-error toast instead of the reply's msg, re-enables
        // submit and keeps the typed title.
        Harness.waitFor(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answer.findViewById(R.id.tv_ask_ques_submit).isEnabled());
        assertEquals("如何做账", text(answer, R.id.ed_title));

        click(answer.findViewById(R.id.tv_downloaded));
        // An empty list shows the empty panel and hides the recycler view.
        Harness.waitFor(() -> answer.findViewById(R.id.ll_ques_list_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, answer.findViewById(R.id.recyclerView).getVisibility());
    }
}
