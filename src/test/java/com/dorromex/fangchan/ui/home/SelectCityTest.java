/*
 * Robolectric tests for choosing a city: the picker opened from Home's location_ly, and the offer
 * to switch to the city found from the device's position. HostGeocoder replaces
 * Geocoder.getFromLocation with a static answer that a test can set. Every activity is opened
 * through open so that closeScreens can destroy it, and closeScreens also resets that answer.
 * openPicker keeps one MainActivity per test in main. assertPicked checks the picker's result and
 * then hands it back to main, checking that Home reloads its data and stores the chosen city.
 */
package com.dorromex.fangchan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.home.pinyin.SideBar;
import com.dorromex.fangchan.ui.home.pinyin.SortModel;
import com.dorromex.fangchan.ui.login.UserInfoBean;
import com.dorromex.fangchan.ui.main.MainActivity;
import com.dorromex.fangchan.util.AccountUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shadow is registered for every test in this class, so no test reaches the real Geocoder.
 */
@Config(shadows = SelectCityTest.HostGeocoder.class)
public class SelectCityTest extends AppTestBase {

    /** The host's geocoder: it names the position the test set. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Static so that the shadow instance and the test share it; closeScreens clears it so one
         * test's address does not leak into the next.
         */
        static List<Address> answer = Collections.emptyList();

        /**
         * Ignores the coordinates and maxResults, and returns the set list as it is, empty by
         * default.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private MainActivity main;

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through creation to resumed and visible before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The user has let the app locate the device (the grant the host gives). */
    @Before
    public void grantLocation() {
        // Granted before each test, so the screens find location permission already given.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        // Resets the geocoder answer after the screens are gone.
        HostGeocoder.answer = Collections.emptyList();
    }

    /** The Home tab of a logged-in user; its location_ly opens the picker. */
    private SelectCityActivity openPicker() {
        // MainActivity is created only once per test; a second openPicker reuses it, so Home's tab
        // state carries over.
        if (main == null) {
            loginCached();
            main = open(MainActivity.class, new Intent());
        }
        click(main, R.id.location_ly);
        // The picker is launched with the very Intent main started, so picker.getIntent() can be
        // passed back to receiveResult in assertPicked.
        return open(SelectCityActivity.class, awaitStarted(main));
    }

    /** The picker closed with this city and id; Home gets that result back. */
    private void assertPicked(Activity picker, String city, String id) {
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(city, result.getStringExtra("city"));
        assertEquals(id, result.getStringExtra("id"));
        // Counts the requests made so far, so that only the requests made after the result is
        // delivered are checked.
        int asked = server.requests.size();
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), result);
        // containsAll ignores order and any other requests, and only requires that both endpoints
        // were called.
        await(() -> server.requests.subList(asked, server.requests.size()).containsAll(
                List.of("IndexApi/index", "FangyuanApi/newhouse")));
        assertEquals(city, text(main.getWindow().getDecorView(), R.id.location_tv));
        // The chosen city is also written into the cached user.
        assertEquals(city, AccountUtils.getUser(main).getUser_city());
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void pickCityFromPinyinListSideBarAndHotRow() {
        // cities whose first character has no letter here go last, under #, in the server's order
        JSONArray all = server.data.getJSONArray("cities");
        all.add(new JSONObject().fluentPut("id", "341600").fluentPut("region_name", "亳州"));
        all.add(new JSONObject().fluentPut("id", "330800").fluentPut("region_name", "衢州"));
        SelectCityActivity picker = openPicker();
        RecyclerView hot = picker.findViewById(R.id.hot_city_recycler);
        RecyclerView cities = picker.findViewById(R.id.city_recycler);
        await(() -> cities.getChildCount() > 0);
        assertEquals("选择城市", text(picker, R.id.head_title_tv));
        // Four hot cities, with 上海 first and 深圳 last.
        assertEquals(4, hot.getChildCount());
        assertEquals("上海", text(hot.getChildAt(0), R.id.name_tv));
        assertEquals("深圳", text(hot.getChildAt(3), R.id.name_tv));
        StringBuilder names = new StringBuilder();
        for (Object row : ((BaseQuickAdapter<?, ?>) cities.getAdapter()).getData()) {
            names.append(((SortModel) row).getName()).append(((SortModel) row).sortLetters);
        }
        assertEquals("北京B成都C长沙C大连D福州F广州G杭州H合肥H济南J昆明K南京N上海S深圳S苏州S天津T武汉W西安X郑州Z亳州#衢州#", names.toString());
        // A letter header shows only on the first row of each letter: row 0 (北京) shows B, row 1
        // (成都) shows C, and row 2 (长沙, also C) hides it.
        assertEquals("B", text(cities.getChildAt(0), R.id.catalog));
        assertEquals("C", text(cities.getChildAt(1), R.id.catalog));
        assertEquals(View.GONE, cities.getChildAt(2).findViewById(R.id.catalog).getVisibility());
        assertEquals("长沙", text(cities.getChildAt(2), R.id.name_tv));

        SideBar sideBar = picker.findViewById(R.id.sidebar);
        // Multiplying by 7.5 aims at the middle of the slot at index 7 rather than its edge, so
        // rounding cannot land on a neighbouring letter.
        float y = sideBar.getHeight() * 7.5f / SideBar.letters.length; // the 8th letter, H
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Idles the looper so the list has scrolled and the letter bubble is updated before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.circle_iv).getVisibility());
        assertEquals("H", text(picker, R.id.circle_iv));
        // Position 6 is 杭州: 北京 0, 成都 1, 长沙 2, 大连 3, 福州 4, 广州 5.
        View letterRow = cities.getLayoutManager().findViewByPosition(6); // scrolled into view
        assertEquals("H", text(letterRow, R.id.catalog));
        assertEquals("杭州", text(letterRow, R.id.name_tv));
        // Lifting the finger hides the letter bubble again.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, picker.findViewById(R.id.circle_iv).getVisibility());

        // Tapping the row picks 杭州, whose id is 330100.
        letterRow.performClick();
        assertPicked(picker, "杭州", "330100");
        assertEquals("330100", AccountUtils.getUser(main).getUser_region_id());

        // picked on the shop tab: Home goes back to the new-house tab whose list it loads
        click(main, R.id.shop_chb);
        SelectCityActivity again = openPicker();
        RecyclerView hotAgain = again.findViewById(R.id.hot_city_recycler);
        await(() -> hotAgain.getChildCount() > 0);
        // Hot row 1 is 北京, id 110100.
        hotAgain.getChildAt(1).performClick();
        assertPicked(again, "北京", "110100");
        // Home now shows the new-house tab's underline and hides the shop tab's.
        assertEquals(View.VISIBLE, main.findViewById(R.id.new_house_chb_line).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.shop_chb_line).getVisibility());
    }

    @Test
    public void locatedCityOfferedOnHomeAndShownInPicker() {
        Application app = RuntimeEnvironment.getApplication();
        // The simulated GPS fix and the geocoder answer together place the device in 上海市.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setSubLocality("黄浦区");
        HostGeocoder.answer = Collections.singletonList(address);

        // an agent of 北京 (no houses there) who is now in 上海
        UserInfoBean agent = loginCached();
        // Saving 北京 as the agent's city makes the located city differ from it, which is the case
        // where Home offers to switch.
        agent.setUser_city("北京");
        AccountUtils.saveUserCache(app, agent);
        main = open(MainActivity.class, new Intent());
        // The dialog appears only after the position has been located and geocoded, so the test
        // waits for it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到当前城市为上海市,是否需要切换", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the work posted by the button click has run before the user cache is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        UserInfoBean user = AccountUtils.getUser(main);
        assertEquals("上海市", user.getUser_city());
        // The coordinates are stored in the user as Strings.
        assertEquals("31.23", user.getUser_lat());
        assertEquals("121.47", user.getUser_lng());
        assertEquals("上海市", text(main, R.id.location_tv));
        // the data name the city without 市: Home shows 上海's banner, news and houses
        ViewGroup banner = main.findViewById(R.id.banner);
        RecyclerView news = main.findViewById(R.id.news_recycler);
        RecyclerView houses = main.findViewById(R.id.house_recycler);
        // Home's data fill later than the switch, so the test waits until the banner has 3 pages,
        // the news list 2 rows, and the house list a bound row.
        await(() -> banner.getChildCount() == 3 && news.getChildCount() == 2
                && houses.getChildCount() > 0 && houses.getChildAt(0).findViewById(R.id.name_tv) != null);

        SelectCityActivity picker = openPicker();
        // The picker shows the located city in location_tv, filled in after it opens.
        await(() -> "上海市".equals(text(picker, R.id.location_tv)));
        click(picker, R.id.location_tv);
        // Picking the located city returns an empty id.
        assertPicked(picker, "上海市", "");
    }

    @Test
    public void noPositionToastsLocationFailedAndLabelReturnsNothing() {
        // No position is simulated and the geocoder answers with an empty list, so locating fails
        // on Home and again in the picker.
        loginCached();
        main = open(MainActivity.class, new Intent());
        awaitToast("定位失败");
        // Records the toast count so the wait below sees the picker's own toast, not Home's
        // earlier one.
        int shown = ShadowToast.shownToastCount();
        SelectCityActivity picker = openPicker();
        await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        // No switch dialog is shown when locating fails.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", text(picker, R.id.location_tv));
        // With an empty label, tapping it does not close the picker.
        click(picker, R.id.location_tv);
        assertFalse(picker.isFinishing());
    }
}
