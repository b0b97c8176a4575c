package com.dorromex.fangchan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;
import com.dorromex.fangchan.ui.home.pinyin.SideBar;
import com.dorromex.fangchan.ui.home.pinyin.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Config(shadows = SelectCityTest.HostGeocoder.class)
public class SelectCityTest extends AppTestBase {

    /** The host's geocoder: it names the position the test set. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }

    private final List<ActivityController<SelectCityActivity>> opened = new ArrayList<>();

    /** Opens the picker with the Intent HomeFragment's location_ly sends. */
    private SelectCityActivity openPicker() {
        loginCached();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SelectCityActivity> controller =
                Robolectric.buildActivity(SelectCityActivity.class, new Intent().setClass(app, SelectCityActivity.class)).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void closePickers() {
        for (ActivityController<SelectCityActivity> controller : opened) {
            controller.destroy();
        }
        HostGeocoder.answer = Collections.emptyList();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void assertResult(Activity activity, String city, String id) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(city, shadowOf(activity).getResultIntent().getStringExtra("city"));
        assertEquals(id, shadowOf(activity).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void citiesByPinyinWithSideBarAndPickReturnsCityAndId() {
        SelectCityActivity picker = openPicker();
        RecyclerView hot = list(picker, R.id.hot_city_recycler);
        RecyclerView cities = list(picker, R.id.city_recycler);
        await(() -> cities.getChildCount() > 0);
        assertEquals("选择城市", text(picker.getWindow().getDecorView(), R.id.head_title_tv));
        assertEquals(4, hot.getChildCount());
        assertEquals("上海", text(hot.getChildAt(0), R.id.name_tv));
        assertEquals("深圳", text(hot.getChildAt(3), R.id.name_tv));
        StringBuilder names = new StringBuilder();
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) cities.getAdapter()).getData()) {
            names.append(((SortModel) row).getName()).append(((SortModel) row).sortLetters);
        }
        assertEquals("北京B成都C长沙C大连D福州F广州G杭州H合肥H济南J昆明K南京N上海S深圳S苏州S天津T武汉W西安X郑州Z", names.toString());
        assertEquals("B", text(cities.getChildAt(0), R.id.catalog));
        assertEquals("C", text(cities.getChildAt(1), R.id.catalog));
        assertEquals(View.GONE, cities.getChildAt(2).findViewById(R.id.catalog).getVisibility());
        assertEquals("长沙", text(cities.getChildAt(2), R.id.name_tv));

        SideBar sideBar = picker.findViewById(R.id.sidebar);
        float y = sideBar.getHeight() * 7.5f / SideBar.b.length; // the 8th letter, H
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.circle_iv).getVisibility());
        assertEquals("H", text(picker.getWindow().getDecorView(), R.id.circle_iv));
        View letterRow = cities.getLayoutManager().findViewByPosition(6); // scrolled into view
        assertEquals("H", text(letterRow, R.id.catalog));
        assertEquals("杭州", text(letterRow, R.id.name_tv));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, picker.findViewById(R.id.circle_iv).getVisibility());

        letterRow.performClick();
        assertResult(picker, "杭州", "330100");
        assertTrue(server.requests.contains("Region/city"));

        SelectCityActivity again = openPicker();
        RecyclerView hotAgain = list(again, R.id.hot_city_recycler);
        await(() -> hotAgain.getChildCount() > 0);
        hotAgain.getChildAt(1).performClick();
        assertResult(again, "北京", "110100");
    }

    @Test
    public void locatedCityIsShownAndReturned() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.27);
        location.setLongitude(120.15);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality("西湖区");
        HostGeocoder.answer = Collections.singletonList(address);

        SelectCityActivity picker = openPicker();
        await(() -> "杭州市".equals(text(picker.getWindow().getDecorView(), R.id.location_tv)));
        click(picker, R.id.location_tv);
        assertResult(picker, "杭州市", "");
    }

    @Test
    public void noPositionToastsLocationFailedAndLabelReturnsNothing() {
        SelectCityActivity picker = openPicker();
        awaitToast("定位失败");
        assertEquals("", text(picker.getWindow().getDecorView(), R.id.location_tv));
        click(picker, R.id.location_tv);
        assertFalse(picker.isFinishing());
    }
}
