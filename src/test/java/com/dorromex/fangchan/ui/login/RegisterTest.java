/*
 * Exercises agent registration from the login screen: the order of field checks, the SMS
 * countdown, the three-column region picker, and a full registration that uploads photos and then
 * logs the new agent in. pick stands in for the PictureSelector gallery. It writes temp files and
 * feeds them back as the gallery's result. chooseRow and confirm drive the picker dialog's list
 * columns. grid lays the photo RecyclerView out so its view holders exist. Storage permission is
 * granted before each test, as if the user had already allowed it.
 */
package com.dorromex.fangchan.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.ui.mine.MineFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class RegisterTest extends AppTestBase {

    private static final String PHONE = "13900000001";

    @Before
    public void grantStorage() {
        // the user allowed storage when the register screen first asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private LoginActivity login() {
        return launch(LoginActivity.class, new Intent());
    }

    private RegisterActivity openRegister(LoginActivity login) {
        click(login, R.id.register_ly);
        return follow(login);
    }

    /** Taps a tile, then answers the gallery it opened with these pictures, as PictureSelector returns them. */
    private static void pick(Activity activity, View tile, byte[]... pictures) throws Exception {
        // The double-tap guard is a static field, so reflection with a null receiver resets it for
        // the whole class.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0); // a person does not tap twice within PictureSelector's 800 ms
        tile.performClick();
        // The tap starts the gallery for a result. Its Intent is passed back below, so the result
        // matches that request.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (byte[] picture : pictures) {
            // Each picture gets its own temp file, marked as already compressed with the compress
            // path pointing at it, so the screen uploads exactly these bytes.
            File file = File.createTempFile("pick", ".png");
            file.deleteOnExit();
            Files.write(file.toPath(), picture);
            LocalMedia m = new LocalMedia();
            m.setPath(file.getPath());
            m.setCompressed(true);
            m.setCompressPath(file.getPath());
            media.add(m);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
    }

    /**
     * findViewHolderForAdapterPosition returns holders only for laid-out rows. The grid is
     * therefore measured and laid out at a fixed 1080-pixel width, with height up to 2000, on
     * every call.
     */
    private static RecyclerView grid(RegisterActivity register) {
        RecyclerView grid = register.findViewById(R.id.recyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid;
    }

    /**
     * Lays the grid out again first, so the holder reflects the adapter's current items.
     */
    private static View gridTile(RegisterActivity register, int position, int id) {
        return grid(register).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Column indexes count the dialog's ListViews in depth-first order. The row whose adapter item
     * equals label is clicked.
     */
    private static void chooseRow(Dialog picker, int column, String label) {
        ArrayList<ListView> columns = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), columns);
        ListView list = columns.get(column);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test instead of silently keeping the default selection.
        throw new AssertionError(label + " not offered");
    }

    private static void confirm(Dialog picker) {
        ArrayList<View> buttons = new ArrayList<>();
        // Clicks the first view showing the confirm text.
        picker.getWindow().getDecorView().findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
    }

    /**
     * A depth-first walk that collects each ListView without descending into its rows.
     */
    private static void collect(View view, ArrayList<ListView> out) {
        if (view instanceof ListView) {
            out.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Types the phone, requests a code, waits for the send toast, then types the code the stub
     * server issued for that phone and type.
     */
    private void sendCode(Activity screen, String phone, String type) {
        type(screen, R.id.phone_et, phone);
        click(screen, R.id.get_code_bt);
        awaitToast("验证码已发送");
        type(screen, R.id.code_et, server.smsCode(phone, type));
    }

    @Test
    public void getCodeSendsSmsAndCountsDown() {
        RegisterActivity register = openRegister(login());
        sendCode(register, PHONE, "1");
        TextView button = register.findViewById(R.id.get_code_bt);
        assertFalse(button.isEnabled());
        // The button shows a number followed by 秒. The text itself doubles as the failure message.
        assertTrue(button.getText().toString(), button.getText().toString().matches("\\d+秒"));
    }

    @Test
    public void regionPickerShowsChosenArea() {
        RegisterActivity register = openRegister(login());
        click(register, R.id.area_ly);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        chooseRow(picker, 0, "广东省");
        chooseRow(picker, 1, "深圳市");
        chooseRow(picker, 2, "福田区");
        confirm(picker);
        assertEquals("广东省深圳市福田区", text(register.getWindow().getDecorView(), R.id.area_tv));
        assertFalse(picker.isShowing());
    }

    @Test
    public void registerUploadsPhotosThenTheNewAgentLogsIn() throws Exception {
        LoginActivity login = login();
        RegisterActivity register = openRegister(login);
        sendCode(register, PHONE, "1");
        type(register, R.id.psw_et, "abc123");
        type(register, R.id.confirm_psw_et, "abc123");
        type(register, R.id.name_et, "李经纪");
        click(register, R.id.area_ly);
        // Confirming without choosing keeps the picker's default rows, which the next assertion
        // pins.
        confirm(ShadowDialog.getLatestDialog());
        assertEquals("上海市上海市黄浦区", text(register.getWindow().getDecorView(), R.id.area_tv));

        byte[] license = {'%', (byte) 0xff, 'z', 0}; // not text: a form decoder would choke on it
        pick(register, register.findViewById(R.id.license_cer_iv), license);
        // The upload is asynchronous, so the test waits until an object key ending in license.jpg
        // appears.
        await(() -> server.objects.keySet().stream().anyMatch(k -> k.endsWith("license.jpg")));
        // The licence is the only stored object so far, so the first key is its key. The fangchan/
        // prefix is stripped to compare with the agent record later.
        String licenseKey = server.objects.keySet().iterator().next().substring("fangchan/".length());
        assertArrayEquals(license, server.objects.get("fangchan/" + licenseKey));

        // contract photos: two picked, one removed again
        byte[] contract = {4, '%', (byte) 0xfe, 5};
        // Picks two pictures through tile 0. The single-byte picture {9} comes first and is
        // removed below, leaving contract.
        pick(register, gridTile(register, 0, R.id.imgView), new byte[]{9}, contract);
        assertEquals("2/6", text(register.getWindow().getDecorView(), R.id.cer_pic_amount_tv));
        // The grid has one more item than pictures: 2 pictures give 3 items, and 1 picture gives
        // 2.
        assertEquals(3, grid(register).getAdapter().getItemCount());
        // Deleting position 0 drops {9}, so contract is the photo the registration sends.
        gridTile(register, 0, R.id.imgV_delete).performClick();
        assertEquals("1/6", text(register.getWindow().getDecorView(), R.id.cer_pic_amount_tv));
        assertEquals(2, grid(register).getAdapter().getItemCount());

        click(register, R.id.agree_chb);
        click(register, R.id.confirm_tv);
        // The success message is an AlertDialog, shown only after the asynchronous register call
        // answers.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("注册成功，请等待审核", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(register.isFinishing());

        JSONObject agent = StubServer.agentByPhone(server.data.getJSONArray("agents"), PHONE);
        assertEquals("李经纪", agent.getString("real_name"));
        assertEquals("上海市上海市黄浦区", agent.getString("xzz"));
        assertEquals(licenseKey, agent.getString("sfzh_img"));
        // The contract photo is stored under register/ with a numeric .png name, unlike the
        // licence key checked above.
        assertTrue(agent.getString("agent"), agent.getString("agent").matches("register/\\d+\\.png"));
        assertArrayEquals(contract, server.objects.get("fangchan/" + agent.getString("agent")));

        type(login, R.id.account_et, PHONE);
        type(login, R.id.psw_et, "abc123");
        click(login, R.id.login_tv);
        // the galleries opened above stay in the started list: wait for Main among them
        Intent[] main = new Intent[1];
        // The gallery intents started earlier are dequeued and discarded until one names
        // MainActivity. main[0] carries that intent out of the lambda.
        await(() -> {
            main[0] = shadowOf(login).getNextStartedActivity();
            return main[0] != null && MainActivity.class.getName().equals(main[0].getComponent().getClassName());
        });
        // the new agent's own account: no commission yet and no validity limit
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main[0]).setup();
        click(controller.get(), R.id.mine_rb);
        // Picks the Mine fragment from the fragment manager, since other tabs hold views with the
        // same ids.
        Fragment mineTab = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mineTab = f;
        }
        View mine = mineTab.getView();
        // Awaited, because the tab fills in the agent after it is shown.
        await(() -> "暂无佣金，推荐房源赚佣金".equals(text(mine, R.id.commission_tv)));
        assertEquals(View.GONE, mine.findViewById(R.id.date_limit_ly).getVisibility());
        // This class does not extend MineTestBase, so it tears down its own main screen.
        controller.pause().stop().destroy();
    }

    @Test
    public void registerChecksFieldsInOrderBeforeSending() {
        RegisterActivity register = openRegister(login());
        // With no phone, the get-code tap is refused locally first.
        click(register, R.id.get_code_bt);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_et, PHONE);
        type(register, R.id.code_et, "123456");
        type(register, R.id.psw_et, "abc123");
        type(register, R.id.confirm_psw_et, "abc124");
        click(register, R.id.confirm_tv);
        assertEquals("设置登录密码前后不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.confirm_psw_et, "abc123");
        type(register, R.id.name_et, "李经纪");
        click(register, R.id.confirm_tv);
        assertEquals("请选择常驻地址", ShadowToast.getTextOfLatestToast());
        // Every refusal came before any request or upload.
        assertTrue(server.requests.isEmpty());
        assertTrue(server.objects.isEmpty());
    }
}
