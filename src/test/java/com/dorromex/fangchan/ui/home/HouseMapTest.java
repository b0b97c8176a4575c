/*
 * Robolectric tests for the house map opened for the 新房 type: each waits for the house name
 * labels, which are added as children of the MapView, and then checks markers, label clicks or a
 * filter. Filters are driven by opening a popup through its filter button, ticking CheckBox rows
 * in the popup's RecyclerView with tick, and pressing sure_tv, after which the label list is
 * compared in the order shown. Tests reach straight into the activity's fields for the popups,
 * filter buttons and loaded option lists.
 */
package com.dorromex.fangchan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.dorromex.fangchan.AppTestBase;
import com.dorromex.fangchan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HouseMapTest extends AppTestBase {

    /**
     * The order matters: awaitLabels compares lists with equals, so this is the order in which the
     * map adds the labels.
     */
    private static final List<String> NEW_HOUSES = Arrays.asList("绿地海珀外滩", "万科翡翠公园", "保利天汇",
            "中海臻如府", "华润外滩九里", "张江汤臣豪园", "徐汇滨江壹号", "静安府", "陆家嘴滨江苑", "万科徐汇公馆");

    /**
     * Set by openMap; each test calls openMap first.
     */
    private HouseMapActivity map;

    /** Opens the map as Home's house_map_ly does on the 新房 tab, with a cached user, and waits for the labels. */
    private void openMap() {
        loginCached();
        Intent intent = new Intent().putExtra("houseType", 1);
        intent.setClass(RuntimeEnvironment.getApplication(), HouseMapActivity.class);
        map = launch(HouseMapActivity.class, intent);
        awaitLabels(NEW_HOUSES);
    }

    /** The name labels the map shows, in the order shown. */
    private List<String> labels() {
        // Treats every child of the map view as a TextView label, in child order.
        MapView mapView = map.findViewById(R.id.bmap_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mapView.getChildCount(); i++) {
            names.add(((TextView) mapView.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /**
     * If await fails on a timeout, comparing again with assertEquals turns the failure into one
     * that prints the expected and actual label lists.
     */
    private void awaitLabels(List<String> names) {
        try {
            await(() -> labels().equals(names));
        } catch (AssertionError e) {
            assertEquals(names, labels());
        }
    }

    /** Lays out a popup's list as the screen would, and ticks the row named name in it; false while it is not there. */
    private static boolean tick(View popup, int listId, String name) {
        RecyclerView list = popup.findViewById(listId);
        // Measuring at a 1080 px width and at most 1920 px height, then laying out, makes the
        // RecyclerView create and bind its rows; without this it has no children for find to
        // search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        CheckBox row = find(list, name);
        // performClick toggles the CheckBox, so ticking the same name twice would untick it.
        if (row != null) row.performClick();
        return row != null;
    }

    /**
     * Depth-first search that returns the first CheckBox whose text equals name, in child order,
     * or null when there is none.
     */
    private static CheckBox find(View view, String name) {
        if (view instanceof CheckBox && ((CheckBox) view).getText().toString().equals(name)) return (CheckBox) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void mapShowsTheCitysHousesOfTheTypeAroundTheAgent() {
        openMap();
        assertEquals("地图看房", map.headTitleTv.getText().toString());
        // One marker per house: 10 for the new-house list.
        assertEquals(NEW_HOUSES.size(), map.bmapView.getMap().getMarkers().size());
        assertEquals(R.mipmap.xioaqu_iocn, map.bmapView.getMap().getMarkers().get(0).getIcon().getResourceId());
        // The map is centred at 31.23, 121.47.
        assertEquals(new LatLng(31.23, 121.47), map.bmapView.getMap().getMapStatus().target);
    }

    @Test
    public void labelOpensTheHouse() {
        openMap();
        // Child 1 is the second label, 万科翡翠公园, so the detail opens with houseId "2".
        map.bmapView.getChildAt(1).performClick();
        HouseDetailActivity detail = follow(map);
        assertEquals("2", detail.getIntent().getStringExtra("houseId"));
        assertEquals("万科翡翠公园", ((TextView) detail.findViewById(R.id.head_title_tv)).getText().toString());
    }

    @Test
    public void unitTypeFilterNarrowsTheMapAndResetClearsIt() {
        openMap();
        // The popup's rows come from unitTypeBeanList, so opening the popup before it loads would
        // leave nothing to tick.
        await(() -> !map.unitTypeBeanList.isEmpty());
        map.typeFilterRb.performClick();
        // Ticking 一室 and 四室 together leaves the four houses listed below.
        assertTrue(tick(map.mPopupWindow.getContentView(), R.id.type_recycler, "一室"));
        assertTrue(tick(map.mPopupWindow.getContentView(), R.id.type_recycler, "四室"));
        map.mPopupWindow.getContentView().findViewById(R.id.sure_tv).performClick();
        awaitLabels(Arrays.asList("华润外滩九里", "徐汇滨江壹号", "陆家嘴滨江苑", "万科徐汇公馆"));

        // Reset alone does not change the map; the test reopens the popup and presses sure_tv
        // before all ten labels return.
        map.typeFilterRb.performClick();
        map.mPopupWindow.getContentView().findViewById(R.id.reset_ly).performClick();
        map.typeFilterRb.performClick();
        map.mPopupWindow.getContentView().findViewById(R.id.sure_tv).performClick();
        awaitLabels(NEW_HOUSES);
    }

    @Test
    public void regionFilterNarrowsToStreetsAndDistanceToTheAgentsSurroundings() {
        openMap();
        map.areaFilterRb.performClick();
        View popup = map.mPopupWindow4.getContentView();
        // The second and third levels fill only after the level above is chosen, so they are
        // ticked inside await, which retries while tick returns false.
        assertTrue(tick(popup, R.id.area1_recycler, "区域"));
        await(() -> tick(popup, R.id.area2_recycler, "浦东新区"));
        await(() -> tick(popup, R.id.area3_recycler, "张江"));
        popup.findViewById(R.id.sure_tv).performClick();
        awaitLabels(Arrays.asList("保利天汇", "张江汤臣豪园"));

        map.areaFilterRb.performClick();
        map.mPopupWindow4.getContentView().findViewById(R.id.reset_ly).performClick();
        map.areaFilterRb.performClick();
        View again = map.mPopupWindow4.getContentView();
        // After the reset, choosing 附近 with 3km keeps the three houses nearest the agent.
        assertTrue(tick(again, R.id.area1_recycler, "附近"));
        assertTrue(tick(again, R.id.distance_recycler, "3km"));
        again.findViewById(R.id.sure_tv).performClick();
        awaitLabels(Arrays.asList("中海臻如府", "静安府", "陆家嘴滨江苑"));
    }

    @Test
    public void unitPriceFilterNarrowsTheMapAndARangeWithoutHousesClearsIt() {
        openMap();
        // Waits for the unit-price options to load before opening the popup.
        await(() -> !map.priceList2.isEmpty());
        map.priceFilterRb.performClick();
        View popup = map.mPopupWindow3.getContentView();
        // type_rb2 switches the popup to the unit-price list, price_recycler2, where 4-6万 leaves
        // three houses.
        popup.findViewById(R.id.type_rb2).performClick();
        assertTrue(tick(popup, R.id.price_recycler2, "4-6万"));
        popup.findViewById(R.id.sure_tv).performClick();
        awaitLabels(Arrays.asList("保利天汇", "张江汤臣豪园", "徐汇滨江壹号"));

        map.priceFilterRb.performClick();
        View again = map.mPopupWindow3.getContentView();
        // The popup keeps the price type chosen last time when it is opened again.
        assertTrue(((RadioButton) again.findViewById(R.id.type_rb2)).isChecked());
        ((TextView) again.findViewById(R.id.to_et)).setText("1");
        again.findViewById(R.id.sure_tv).performClick();
        awaitLabels(new ArrayList<>());
        assertTrue(map.bmapView.getMap().getMarkers().isEmpty());
    }

    @Test
    public void moreFilterNarrowsTheMap() {
        openMap();
        // The popup's rows come from moreFilterBeanList, so the test waits for it to load first.
        await(() -> !map.moreFilterBeanList.isEmpty());
        map.moreFilterRb.performClick();
        View popup = map.mPopupWindow2.getContentView();
        // 学区房 keeps four of the ten houses.
        assertTrue(tick(popup, R.id.more_recycler, "学区房"));
        popup.findViewById(R.id.sure_tv).performClick();
        awaitLabels(Arrays.asList("万科翡翠公园", "中海臻如府", "张江汤臣豪园", "万科徐汇公馆"));
    }
}
