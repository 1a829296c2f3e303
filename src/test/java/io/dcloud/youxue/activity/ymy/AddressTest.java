/*
 * Covers the address list and the add/edit form under Robolectric against a scripted Backend. The
 * first test loads two addresses and checks how rows render. It then edits one, deletes it after a
 * confirm dialog, and adds one with the area picker, comparing each JSON body sent. The second
 * test covers the form on its own: the name filter, the recognize button against the parse
 * service, the phone check on commit, and the list's retry button after a failed, refused, empty
 * or unparsable load. setUp writes token "tk" into the "test" preferences, which later appears as
 * the Authorization header.
 */
package io.dcloud.youxue.activity.ymy;

import static io.dcloud.youxue.Harness.click;
import static io.dcloud.youxue.Harness.json;
import static io.dcloud.youxue.Harness.next;
import static io.dcloud.youxue.Harness.row;
import static io.dcloud.youxue.Harness.text;
import static io.dcloud.youxue.Harness.type;
import static io.dcloud.youxue.Harness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import io.dcloud.youxue.Harness;
import io.dcloud.youxue.R;
import io.dcloud.youxue.view.wheel.CityPickerDialog;
import okhttp3.mockwebserver.RecordedRequest;

/** Addresses: the list (MyAddressActivity) and adding, editing, deleting one (EditAddressActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * LIST serves the address list; PARSE is the address-recognition service called by the
     * recognize button.
     */
    private static final String LIST = "/stu-center/student_info/list_addr";
    private static final String PARSE = "/api/address/parse";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        Harness.freshState();
        backend = Harness.backend();
        // The list and edit requests both expect this "tk" value as their Authorization header.
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE).edit()
                .putString("token", "tk").commit();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Reading the body drains the recorded request's buffer, so each request's body can be parsed
     * only once.
     */
    private static JsonElement body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().readUtf8());
    }

    /**
     * %s is filled with the phone per use. This service answers with code 200, while the
     * stu-center replies use 0.
     */
    private static final String RECOGNIZED = "{\"code\":200,\"data\":{\"province\":\"广东省\",\"city\":\"广州市\","
            + "\"area\":\"天河区\",\"town\":\"\",\"detail\":\"体育西路1号\",\"name\":\"王五\",\"phone\":\"%s\"}}";

    @Test
    public void addressesAreListedEditedDeletedAndAddedWithTheAreaPicker() throws Exception {
        // Address 7 is the default (is_default 1) and address 8 is not (is_default 2); the rows'
        // img_default visibility follows this.
        backend.answer(LIST, "{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"id\":7,\"name\":\"张三\",\"phone\":\"13812345678\",\"pro_name\":\"广东省\",\"city_name\":\"广州市\","
                + "\"area_name\":\"天河区\",\"detail\":\"体育西路1号\",\"is_default\":1},"
                + "{\"id\":8,\"name\":\"李四\",\"phone\":\"0201234567\",\"pro_name\":\"北京市\",\"city_name\":\"北京市\","
                + "\"area_name\":\"东城区\",\"detail\":\"东四1号\",\"is_default\":2}]}");
        MyAddressActivity addresses = Harness.start(Harness.clickOnHome(3, R.id.address_lin));
        RecyclerView list = addresses.findViewById(R.id.recy_address);
        // The adapter is set only once the list reply arrives, so its presence marks the load as
        // done.
        Harness.waitFor(() -> list.getAdapter() != null);
        assertEquals("tk", backend.last(LIST).getHeader("Authorization"));
        View first = row(list, 0);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_address_name)).getText().toString());
        // An 11-digit mobile number is masked in the middle, so 13812345678 becomes 138****5678;
        // the 10-digit 0201234567 in the second row is shown as is.
        assertEquals("138****5678", ((TextView) first.findViewById(R.id.tv_address_phone)).getText().toString());
        // The row joins province, city, area and detail with no separators.
        assertEquals("广东省广州市天河区体育西路1号", ((TextView) first.findViewById(R.id.tv_item_address)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_default).getVisibility());
        View second = row(list, 1);
        assertEquals("0201234567", ((TextView) second.findViewById(R.id.tv_address_phone)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.img_default).getVisibility());

        // edit: the form comes filled in
        click(first.findViewById(R.id.bianji));
        Intent editIntent = next(addresses);
        // type 1 opens the form in edit mode: the fields are filled from the row, the default box
        // is ticked, and the toolbar offers delete.
        assertEquals(1, editIntent.getIntExtra("type", 0));
        EditAddressActivity edit = Harness.start(editIntent);
        assertEquals("张三", text(edit, R.id.et_add_address_name));
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_add_address_default)).isChecked());
        assertEquals("删除", text(edit, R.id.toolbar_right_test));
        backend.answer("/stu-center/student_info/edit_addr", "{\"code\":0,\"msg\":\"ok\"}");
        type(edit, R.id.et_add_address_detail, "体育西路2号");
        click(edit.findViewById(R.id.tv_add_address_commit));
        Harness.waitFor(edit::isFinishing);
        RecordedRequest edited = backend.last("/stu-center/student_info/edit_addr");
        assertEquals("tk", edited.getHeader("Authorization"));
        // The edit body resends every field with id 7, so only detail differs from the listed row.
        assertEquals(json("{\"id\":7,\"name\":\"张三\",\"phone\":\"13812345678\",\"pro_name\":\"广东省\",\"city_name\":\"广州市\","
                + "\"area_name\":\"天河区\",\"detail\":\"体育西路2号\",\"is_default\":1}"), body(edited));

        // delete, after the confirm dialog
        backend.answer("/stu-center/student_info/del_addr", "{\"code\":0,\"msg\":\"ok\"}");
        // A second form is built from the same edit Intent so the delete path starts from the
        // prefilled state.
        EditAddressActivity delete = Harness.start(editIntent);
        click(delete.findViewById(R.id.toolbar_right_test));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该收货地址吗?", ((TextView) confirm.findViewById(R.id.tv_web_diaglog_title)).getText().toString());
        // Clicking no_btn in this dialog is what sends the delete, and the form then finishes.
        click(confirm.findViewById(R.id.no_btn));
        Harness.waitFor(delete::isFinishing);
        assertEquals(json("{\"id\":7}"), body(backend.last("/stu-center/student_info/del_addr")));

        // add: the area from the picker (its data is the app's assets file), saved as the default
        click(addresses.findViewById(R.id.toolbar_right_test));
        EditAddressActivity add = Harness.start(next(addresses));
        // In add mode there is no delete, so the toolbar's right item is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.toolbar_right_test).getVisibility());
        type(add, R.id.et_add_address_name, "王五");
        type(add, R.id.et_add_address_phone, "13900001111");
        type(add, R.id.et_add_address_detail, "东四1号");
        // Name, phone and detail are filled but the area is not, so commit stays disabled.
        assertFalse(add.findViewById(R.id.tv_add_address_commit).isEnabled());
        click(add.findViewById(R.id.sl_add_address_city));
        // The picker dialog appears after the click rather than at once, so the test polls for it.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CityPickerDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without moving the wheels keeps the picker's initial selection, which the
        // next line expects to be 北京市北京市东城区.
        click(withText(picker.getWindow().getDecorView(), "确定"));
        assertTrue(Harness.texts(add.findViewById(R.id.sl_add_address_city)).contains("北京市北京市东城区"));
        assertTrue(add.findViewById(R.id.tv_add_address_commit).isEnabled());
        backend.answer("/stu-center/student_info/add_addr", "{\"code\":0,\"msg\":\"ok\"}");
        // Ticking the default box is what puts is_default 1 into the add body; the add body
        // carries no id.
        click(add.findViewById(R.id.cb_add_address_default));
        click(add.findViewById(R.id.tv_add_address_commit));
        Harness.waitFor(add::isFinishing);
        assertEquals(json("{\"name\":\"王五\",\"phone\":\"13900001111\",\"pro_name\":\"北京市\",\"city_name\":\"北京市\","
                + "\"area_name\":\"东城区\",\"detail\":\"东四1号\",\"is_default\":1}"),
                body(backend.last("/stu-center/student_info/add_addr")));
    }

    @Test
    public void recognitionFillsTheFormWhichChecksNameCharactersAreaAndPhoneLengthAndTheListRetries() throws Exception {
        EditAddressActivity add = Harness.start(new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class));
        // The name field drops Latin letters and keeps Chinese characters and the middle dot, so
        // "张三abc·李" becomes "张三·李".
        type(add, R.id.et_add_address_name, "张三abc·李");
        assertEquals("张三·李", text(add, R.id.et_add_address_name));
        type(add, R.id.et_add_address_phone, "13900001111");
        type(add, R.id.et_add_address_detail, "体育西路1号");
        // no area yet
        assertFalse(add.findViewById(R.id.tv_add_address_commit).isEnabled());

        // Empty recognition text gives a toast and sends no PARSE request.
        click(add.findViewById(R.id.tv_recognize_address));
        assertEquals("请输入识别内容", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last(PARSE));

        // the outside address service (reached through the setting) fills area, detail, name and phone
        backend.answer(PARSE, String.format(RECOGNIZED, "1390000111"));
        type(add, R.id.et_recognize_address, "王五 1390000111 广东省广州市天河区体育西路1号");
        click(add.findViewById(R.id.tv_recognize_address));
        Harness.waitFor(() -> text(add, R.id.et_add_address_phone).equals("1390000111"));
        // The raw text is sent unchanged as the address query parameter.
        assertEquals("王五 1390000111 广东省广州市天河区体育西路1号", backend.last(PARSE).getRequestUrl().queryParameter("address"));
        assertEquals("王五", text(add, R.id.et_add_address_name));
        assertEquals("体育西路1号", text(add, R.id.et_add_address_detail));
        assertTrue(Harness.texts(add.findViewById(R.id.sl_add_address_city)).contains("广东省广州市天河区"));
        // The recognized area fills the picker field, and that alone enables commit.
        assertTrue(add.findViewById(R.id.tv_add_address_commit).isEnabled());
        click(add.findViewById(R.id.tv_add_address_commit));
        // The 10-digit phone is rejected at commit time, and no add request is sent.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(backend.last("/stu-center/student_info/add_addr"));

        // the list: a failed load turns the button into retry
        MyAddressActivity addresses = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        // No LIST reply is scripted yet, so the load fails and the bottom button switches to
        // retry.
        Harness.waitFor(() -> text(addresses, R.id.tv_my_address_submit).equals("重试"));
        assertEquals("数据加载失败", text(addresses, R.id.tv_my_address_text));
        // a retry the server refuses shows its message and keeps the retry
        backend.answer(LIST, "{\"code\":1,\"msg\":\"稍后再试\"}");
        // Retry requests the list again; a code-1 reply toasts its msg and leaves the retry state
        // as it was.
        click(addresses.findViewById(R.id.tv_my_address_submit));
        Harness.waitFor(() -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("重试", text(addresses, R.id.tv_my_address_submit));
        assertEquals("数据加载失败", text(addresses, R.id.tv_my_address_text));
        backend.answer(LIST, "{\"code\":0,\"msg\":\"ok\",\"data\":[]}");
        click(addresses.findViewById(R.id.tv_my_address_submit));
        // An empty list turns the button into "添加收货地址", shows the empty view, and a click then
        // opens the edit form.
        Harness.waitFor(() -> text(addresses, R.id.tv_my_address_submit).equals("添加收货地址"));
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.no_address_re).getVisibility());
        click(addresses.findViewById(R.id.tv_my_address_submit));
        assertEquals(EditAddressActivity.class.getName(), next(addresses).getComponent().getClassName());

        // a list reply that does not parse turns the button into retry too
        backend.answer(LIST, "{\"code\":0,\"msg\":\"ok\",\"data\":\"none\"}");
        MyAddressActivity again = Harness.start(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        Harness.waitFor(() -> text(again, R.id.tv_my_address_submit).equals("重试"));
    }
}
