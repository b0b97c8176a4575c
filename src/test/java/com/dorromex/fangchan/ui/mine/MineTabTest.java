/*
 * Checks the Mine tab of the main screen through MineTestBase.openMine, which caches the seed
 * agent and waits for the tab to show the agent's name. Tests cover the summary values drawn from
 * the server's seed data and the rows that start other screens. They also cover the empty states
 * reached by editing the seed before opening, re-creating the tab's view, and avatar upload
 * through a simulated PictureSelector result.
 */
package com.dorromex.fangchan.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.web.WebViewActivity;
import com.dorromex.fangchan.util.AccountUtils;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

public class MineTabTest extends MineTestBase {

    @Test
    public void summaryShowsTheAgentAndRowsOpenTheirScreens() throws Exception {
        openMine();
        assertEquals("13800000000", text(tab, R.id.phone_tv));
        assertEquals("2027-12-31", text(tab, R.id.date_tv));
        assertEquals("上海市浦东新区", text(tab, R.id.address_tv));
        assertEquals("1280.00", text(tab, R.id.commission_tv));
        assertEquals("共推荐出2套房产", text(tab, R.id.achievement_tv));
        assertEquals("已推荐3位客户", text(tab, R.id.customer_tv));
        assertEquals("已绑定", text(tab, R.id.card_state_tv));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.date_limit_ly).getVisibility());

        // rows and screens are parallel arrays: tapping rows[i] must start screens[i].
        int[] rows = {R.id.commission_ly, R.id.feedback_ly, R.id.service_ly, R.id.my_card_ly, R.id.my_customer_ly, R.id.setting_ly};
        Class<?>[] screens = {MyCommissionActivity.class, FeedbackActivity.class, CustomerServerActivity.class,
                MyCardActivity.class, MyCustomerActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            clickTab(rows[i]);
            // Each started Intent is dequeued, so every iteration sees only the Intent its own tap
            // started.
            Intent sent = awaitStarted(main);
            assertEquals(screens[i].getName(), sent.getComponent().getClassName());
            // Only the commission row passes the balance along, in the money extra.
            if (i == 0) assertEquals("1280.00", sent.getStringExtra("money"));
        }

        clickTab(R.id.recommend_guide_ly);
        WebViewActivity guide = follow(main);
        assertEquals("推荐指南", text(guide.getWindow().getDecorView(), R.id.head_title_tv));
        String url = shadowOf((WebView) guide.findViewById(R.id.wv)).getLastLoadedUrl();
        // Fetches the loaded URL with a plain OkHttp client to show the server answers with a page
        // containing the title.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("推荐指南"));
    }

    @Test
    public void zeroCommissionNoCardAndNoTimeLimit() {
        // The seed is edited before openMine, so the first load already sees a zero balance,
        // effective 0 and no cards array.
        JSONObject agent = server.data.getJSONArray("agents").getJSONObject(0);
        agent.put("money", "0.00");
        agent.put("effective", 0);
        server.data.remove("cards");
        openMine();
        assertEquals("暂无佣金，推荐房源赚佣金", text(tab, R.id.commission_tv));
        assertEquals("未绑定", text(tab, R.id.card_state_tv));
        assertEquals(View.GONE, tab.findViewById(R.id.date_limit_ly).getVisibility());
    }

    @Test
    public void tabViewMadeAgainShowsTheAgentAgain() {
        openMine();
        Fragment mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineFragment) mine = f;
        // Detaching and attaching again destroys and recreates the fragment's view. The new view
        // must show the agent again.
        main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        View again = mine.getView();
        await(() -> "张经纪".equals(text(again, R.id.nickname_tv)));
    }

    /** Picks one image the way PictureSelector answers the Mine tab's request. */
    private void pickAvatar(String path) {
        // clickTab idles the main looper, so the picker launch is recorded before awaitStarted
        // reads it.
        clickTab(R.id.avatar_iv);
        Intent picker = awaitStarted(main);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(path);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Only the compress path is set, and the upload reads the file at that path.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    @Test
    public void avatarIsUploadedSavedAndShownNextTime() throws Exception {
        openMine();
        File image = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xff, '%', 'G', 0}; // not text: a form decoder would choke on it
        Files.write(image.toPath(), bytes);
        pickAvatar(image.getPath());
        awaitToast("头像修改成功");
        String key = agentField("photo_path");
        // The stored key is pic/, then digits, then avatar.jpg. The server holds the exact bytes
        // under the prefixed key.
        assertTrue(key, key.matches("pic/\\d+avatar\\.jpg"));
        assertArrayEquals(bytes, server.objects.get("fangchan/" + key));

        // Pausing and resuming the main screen leads to the cached user being refreshed with the
        // uploaded photo's full address.
        mainController.pause().resume();
        await(() -> ("http://fangchan.oss.example/" + key).equals(AccountUtils.getUser(main).getPhoto_path()));
    }

    @Test
    public void avatarUploadFailureIsToasted() {
        openMine();
        // No file exists at this path, so the upload fails and the agent's photo stays the seed
        // value.
        pickAvatar("/no/such/avatar.jpg");
        awaitToast("上传图片失败");
        assertEquals("http://app.example//Uploads/avatar.png", agentField("photo_path"));
    }
}
