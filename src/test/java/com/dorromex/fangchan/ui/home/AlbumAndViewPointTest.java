/*
 * Robolectric tests for the house photo album, its full-screen preview, and the view-point article
 * list. openAlbum caches a user, opens a house's detail screen, and follows the tap on its image
 * count into the album. The album tests then wait for the stub server's groups to render before
 * tapping through. The article test pages the list with SmartRefreshLayout and counts how many
 * page requests reach the server.
 */
package com.dorromex.fangchan.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.ui.web.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class AlbumAndViewPointTest extends AppTestBase {

    /**
     * The house name passed here is what the album is expected to show as its title.
     */
    private HouseAlbumActivity openAlbum(String houseId) {
        loginCached();
        Intent intent = new Intent().putExtra("houseId", houseId).putExtra("houseName", "绿地海珀外滩");
        HouseDetailActivity detail = launch(HouseDetailActivity.class, intent);
        click(detail, R.id.image_count_tv);
        return follow(detail);
    }

    /**
     * Counts exact matches of path among the recorded request paths, so duplicate requests add up.
     */
    private static int count(String path, java.util.List<String> requests) {
        int n = 0;
        for (String r : requests) if (r.equals(path)) n++;
        return n;
    }

    @Test
    public void albumShowsGroupsAndPreviewShowsEachImageOnceAndClosesOnTap() {
        HouseAlbumActivity album = openAlbum("1");
        RecyclerView groups = album.findViewById(R.id.recycleView);
        // House 1 has two groups in the seed data, and each group row holds its own grid of
        // images.
        await(() -> groups.getChildCount() == 2);
        assertEquals("绿地海珀外滩", text(album.getWindow().getDecorView(), R.id.head_title_tv));
        assertEquals("效果图", text(groups.getChildAt(0), R.id.title_tv));
        assertEquals("实景图", text(groups.getChildAt(1), R.id.title_tv));
        RecyclerView grid = groups.getChildAt(0).findViewById(R.id.image_recycler);
        assertEquals(3, grid.getChildCount());
        assertEquals(2, ((RecyclerView) groups.getChildAt(1).findViewById(R.id.image_recycler)).getChildCount());

        // Tapping the second image of the first group opens the preview at index 1 with all three
        // URLs of that group, not just the tapped one.
        grid.getChildAt(1).findViewById(R.id.content_iv).performClick();
        MyPreviewActivity preview = follow(album);
        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(Arrays.asList("http://app.example//Uploads/album1.png", "http://app.example//Uploads/album2.png",
                "http://app.example//Uploads/album3.png"), preview.imgUrl);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // a single tap on the picture closes the preview (PhotoView takes taps once its picture is there)
        ImageView photo = preview.fragments.get(1).getView().findViewById(R.id.photoView);
        // Taps register only once the picture has loaded, so the test waits for a drawable before
        // touching the view.
        await(() -> photo.getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // Idling 400 ms after the up event lets the double-tap wait run out, so the touch counts
        // as a single tap and the preview finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(preview.isFinishing());
    }

    /**
     * Presses down, advances the paused main looper past the system long-press timeout plus 100 ms
     * so the long press fires, then releases at the same point.
     */
    private static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void previewLongPressSavesThePictureOnceTheStoragePermissionIsGranted() throws Exception {
        HouseAlbumActivity album = openAlbum("1");
        RecyclerView groups = album.findViewById(R.id.recycleView);
        await(() -> groups.getChildCount() == 2);
        ((RecyclerView) groups.getChildAt(0).findViewById(R.id.image_recycler)).getChildAt(1).findViewById(R.id.content_iv).performClick();
        MyPreviewActivity preview = follow(album);
        ImageView photo = preview.fragments.get(1).getView().findViewById(R.id.photoView);
        await(() -> photo.getDrawable() != null);
        // The file the preview is expected to write: the public Pictures folder, named after the
        // image's own file name.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "album2.png");

        longPress(photo);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("保存图片", "取消"), Arrays.asList(shadowOf(choice).getItems()));
        // Item 1 cancels: the dialog closes and no permission is asked for.
        shadowOf(choice).clickOnItem(1);
        assertFalse(choice.isShowing());
        assertNull(shadowOf(preview).getLastRequestedPermission());

        longPress(photo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Item 0 asks for write storage with request code 1001; the test then answers that request
        // by hand, first denied, then granted.
        ShadowActivity.PermissionsRequest request = shadowOf(preview).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        preview.onRequestPermissionsResult(1001, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        awaitToast("拒绝权限后,相关功能将会不能使用");
        // A denial shows the toast and writes no file.
        assertFalse(saved.exists());

        preview.onRequestPermissionsResult(1001, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        awaitToast("图片已保存至" + saved.getPath());
        // The saved file must match, byte for byte, what the stub server serves at the image URL.
        try (InputStream in = new URL("http://app.example//Uploads/album2.png").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        assertFalse(preview.isFinishing());
    }

    @Test
    public void albumOfHouseWithoutPicturesShowsEmptyLayout() {
        HouseAlbumActivity album = openAlbum("99");
        RecyclerView groups = album.findViewById(R.id.recycleView);
        // A house with no pictures yields one row, the empty layout, instead of group rows.
        await(() -> groups.getChildCount() == 1);
        ArrayList<View> found = new ArrayList<>();
        groups.findViewsWithText(found, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void viewPointsLoadPageTwoAndOpenTheArticlePage() throws Exception {
        loginCached();
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.more_ly);
        ViewPointActivity points = follow(main);
        RecyclerView rows = points.findViewById(R.id.recycleView);
        // The first page holds ten articles.
        await(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("全部看点", text(points.getWindow().getDecorView(), R.id.head_title_tv));
        View first = rows.getChildAt(0);
        assertEquals("上海楼市年终盘点", text(first, R.id.title_tv));
        assertEquals("2026-12-16", text(first, R.id.date_tv));
        assertEquals("100人看过", text(first, R.id.view_count_tv));

        SmartRefreshLayout refresh = points.findViewById(R.id.smart_refresh_view);
        refresh.autoLoadMore();
        await(() -> rows.getAdapter().getItemCount() == 12);
        // Page 2 brought two rows, fewer than a full page, so this second load-more must send
        // nothing, and the count of article requests stays at two.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count("ArticleApi/article_show", server.requests));

        rows.scrollToPosition(11);
        await(() -> rows.findViewHolderForAdapterPosition(11) != null);
        View last = rows.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("购房合同常见问题", text(last, R.id.title_tv));
        last.performClick();
        WebViewActivity web = follow(points);
        assertEquals("看点详情", text(web.getWindow().getDecorView(), R.id.head_title_tv));
        String url = shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
        // The detail URL names article 12, and the test opens it on the stub server to check that
        // it serves that article's heading.
        assertEquals("http://app.estate.example//Api/PublicApi/detail/id/12", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>购房合同常见问题</h3>"));
        }
    }
}
