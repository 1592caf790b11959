/*
 * Tests the stores map and a single store's location screen with the Baidu map SDK under
 * Robolectric. Before each test a fixed location is set as a system property; after it, the
 * property and the cached location in EcsApp are cleared. markers filters the map's markers by the
 * integer type in their extras, where the tests treat 101 as district bubbles and 102 as store
 * markers. tap calls the marker listener the screen registered on the map.
 */
package com.zaltano.echeshi;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.store.activity.BNDemoGuideActivity;
import com.zaltano.echeshi.store.fragment.StoreFragment;
import com.zaltano.echeshi.store.fragment.StoreMapFragment;
import com.zaltano.echeshi.store.fragment.StoreMapPointFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stores map (district bubbles, store markers, the card pager) and a store's location with
 * navigation. */
@RunWith(RobolectricTestRunner.class)
public class StoreMapTest {

    private MainActivity activity;

    @Before
    public void locate() {
        // The fixed location from StoreTest, which the app reads through this property.
        System.setProperty("ecs.location", StoreTest.LOCATION);
    }

    @After
    public void forget() {
        System.clearProperty("ecs.location");
        // Clears the cached location so the next test starts from the property again.
        EcsApp.bdLocation = null;
    }

    private List<Marker> markers(BaiduMap map, int type) {
        List<Marker> found = new ArrayList<>();
        // Only markers inside the map's status limit are counted, and each is filtered by the type
        // kept in its extra-info bundle.
        for (Marker marker : map.getMarkersInBounds(map.getMapStatusLimit())) {
            if (marker.getExtraInfo().getInt("type") == type) {
                found.add(marker);
            }
        }
        return found;
    }

    /** A tap on a marker, as the map hands it to the listener the screen set. */
    private static void tap(BaiduMap map, Marker marker) throws Exception {
        // Reads BaiduMap's private onMarkerClickListener field by reflection and calls it, so a
        // tap reaches the same handler the screen set.
        Field listener = BaiduMap.class.getDeclaredField("onMarkerClickListener");
        listener.setAccessible(true);
        ((BaiduMap.OnMarkerClickListener) listener.get(map)).onMarkerClick(marker);
        idleFor(1);
    }

    @Test
    public void theMapShowsDistrictBubblesThenStoreMarkersWithCardsThatOpenTheStore() throws Exception {
        activity = StoreTest.openStoresTab();
        // The number of stores the list had loaded; the map must not show more store markers than
        // this.
        int loaded = ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.lv_store)).getAdapter().getItemCount();
        click(activity.findViewById(R.id.tv_toolbar_store_map));
        StoreMapFragment screen = (StoreMapFragment) topFragment(activity);
        BaiduMap map = ((MapView) screen.getView().findViewById(R.id.store_map)).getMap();
        ViewPager cards = (ViewPager) screen.getView().findViewById(R.id.vp_store);
        idleFor(3);
        // The first page holds stores of five districts (新城, 回民, 玉泉, 赛罕, 金川)
        assertEquals(5, markers(map, 101).size());
        // The card pager stays hidden while only the district bubbles are shown.
        assertEquals(View.GONE, cards.getVisibility());

        // Tapping a bubble switches to store markers: ten of them, one card for each.
        tap(map, markers(map, 101).get(0));
        List<Marker> stores = markers(map, 102);
        assertTrue(loaded >= stores.size() && stores.size() == cards.getAdapter().getCount() && stores.size() == 10);
        assertTrue(cards.isShown());

        tap(map, stores.get(3));
        // Tapping the fourth marker selects card 3, and that card shows the name of st-04 from the
        // seed.
        assertEquals(3, cards.getCurrentItem());
        idleFor(1);
        View card = cards.getChildAt(3).findViewById(R.id.layout_map_store);
        String name = texts(card.findViewById(R.id.tv_store_name));
        assertEquals(AppTestSupport.row("stores", "store_guid", "st-04").get("store_name").getAsString(), name);

        // Zooming out to level 11 returns to the five district bubbles and hides the cards again.
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(11f).build()));
        assertEquals(5, markers(map, 101).size());
        assertEquals(View.GONE, cards.getVisibility());

        // Clicking a card opens that store's page with the same name.
        click(card);
        StoreFragment store = (StoreFragment) topFragment(activity);
        waitFor("the store page", () -> texts(store.getView().findViewById(R.id.tv_store_name)).length() > 0);
        assertEquals(name, texts(store.getView().findViewById(R.id.tv_store_name)));
    }

    @Test
    public void aStoresLocationShowsItsMarkerAndAddressAndNavigatesToIt() throws Exception {
        activity = StoreTest.openStoresTab();
        // Opens the first listed store and, from its page, the location screen.
        click(((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.lv_store)).getChildAt(0));
        StoreFragment store = (StoreFragment) topFragment(activity);
        waitFor("the store page", () -> texts(store.getView().findViewById(R.id.tv_store_name)).length() > 0);
        click(store.getView().findViewById(R.id.layout_nav));

        StoreMapPointFragment point = (StoreMapPointFragment) topFragment(activity);
        idleFor(1);
        assertEquals("新城区新华大街88号", texts(point.getView().findViewById(R.id.store_title)));
        BaiduMap map = ((MapView) point.getView().findViewById(R.id.location_map)).getMap();
        Marker marker = map.getMarkersInBounds(map.getMapStatusLimit()).get(0);
        // The store's marker sits exactly at the seed's coordinates, within 1e-9.
        assertEquals(40.862, marker.getPosition().latitude, 1e-9);
        assertEquals(111.675, marker.getPosition().longitude, 1e-9);

        // A phone with its storage mounted. The first tap may only start the navigation engine; a
        // tap once it runs plans the route
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        View nav = point.getView().findViewById(R.id.layout_nav);
        click(nav);
        idleFor(1);
        // A second tap is made only if the first one started nothing.
        if (shadowOf(activity).peekNextStartedActivity() == null) {
            click(nav);
            idleFor(1);
        }
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(BNDemoGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getSerializableExtra(StoreMapPointFragment.ROUTE_PLAN_NODE) instanceof BNRoutePlanNode);
        // Starts the guide activity with the captured intent and checks the route text it shows.
        BNDemoGuideActivity shown = Robolectric.buildActivity(BNDemoGuideActivity.class, guide).setup().get();
        assertEquals("路线已规划，请按路线行驶", texts(shown.findViewById(R.id.tv_route_target)));
    }
}
