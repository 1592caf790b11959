/*
 * Exercises the stores tab under Robolectric against the AppTestSupport server. openStoresTab
 * launches the app, waits for the static caches that start work fills, opens the tab, and waits
 * for the first page of ten. rows reads whatever the list adapter holds, loadAllPages scrolls
 * until the list matches the server, and storesOnServer counts the matching stores in the seed.
 * The tests compare the list with that count after each filter, sort and retry.
 */
package com.zaltano.echeshi;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zaltano.echeshi.goods.fragment.SearchFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.store.fragment.StoreMapFragment;
import com.zaltano.echeshi.store.model.StoreList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.launch;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stores tab: pages of stores from the server, the three drop-down filters, search and map. */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {

    /**
     * Set by openStoresTab or by the retry test. Read by rows, loadAllPages and the assertions.
     */
    private MainActivity activity;
    private RecyclerView list;

    private void openStoresTab() throws Exception {
        activity = launch();
        idleFor(6);
        // The menu, cities and platform services caches must all be filled before the tab is
        // opened.
        waitFor("the home data", () -> EcsApp.sEnum != null && com.zaltano.echeshi.main.fragment.HomeFragment.sCities != null
                && com.zaltano.echeshi.main.fragment.HomeFragment.sPlatformServiceItems != null);
        click(activity.findViewById(R.id.layout_tab_store_list));
        list = (RecyclerView) activity.findViewById(R.id.lv_store);
        waitFor("the first page", () -> rows().size() == 10);
    }

    @SuppressWarnings("unchecked")
    private List<StoreList.ListBean> rows() {
        // Until the first response arrives the adapter is null, so an empty list lets waitFor keep
        // polling instead of throwing. The cast to the library adapter is unchecked because of its
        // generic type.
        return list.getAdapter() == null ? new ArrayList<StoreList.ListBean>()
                : ((com.chad.library.adapter.base.BaseQuickAdapter<StoreList.ListBean>) list.getAdapter()).getData();
    }

    /** Scrolls through every page, so no page is still on its way when a filter changes. */
    private void loadAllPages() throws Exception {
        waitFor("every page", () -> {
            // Each polling round scrolls to the last item, which makes the list request the next
            // page. It stops once the row count equals the server's total and the end-of-list
            // footer text is showing.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows().size() == storesOnServer("store_guid", "") && texts(list).contains("没有更多了");
        });
    }

    private void pick(int menu, String option) {
        // Delegates to AppTestSupport.pick on the filter drop-down. The tests use menu 0 for area,
        // 1 for service and 2 for sort order.
        AppTestSupport.pick(activity.findViewById(R.id.filterDropDownView), menu, option);
    }

    /** Stores listed by the server (all but the points mall) whose field holds the value ("" = all). */
    private static int storesOnServer(String field, String value) {
        int count = 0;
        // The points mall store is left out, as the list leaves it out.
        String mall = server().setting("menu").get("points_mall_store_guid").getAsString();
        for (JsonObject store : server().table("stores")) {
            // The field is matched on its JSON text, quotes and array brackets included. An empty
            // value therefore matches every store, and a guid matches any services array that
            // contains it.
            if (!mall.equals(store.get("store_guid").getAsString()) && store.get(field).toString().contains(value)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void storesComeInPagesOfTenUntilTheServerHasNoMore() throws Exception {
        openStoresTab();
        assertTrue(texts(list).contains(rows().get(0).getStore_name()));
        loadAllPages();
        assertEquals(storesOnServer("store_guid", ""), rows().size());
    }

    @Test
    public void filtersNarrowAndSortTheList() throws Exception {
        openStoresTab();
        loadAllPages();
        pick(0, "回民区");
        // The filtered count must equal the seed's count for that district, and each listed store
        // must be in it.
        waitFor("the stores of one area", () -> rows().size() == storesOnServer("store_physical_area", "回民区"));
        for (StoreList.ListBean store : rows()) {
            assertEquals("回民区", store.getStore_physical_area());
        }

        String wash = serviceGuid("洗车");
        // Picking the city widens the area filter again, and loading every page again keeps pages
        // from arriving late.
        pick(0, "呼和浩特");
        loadAllPages();
        pick(1, serviceName(wash));
        waitFor("the stores offering one service", () -> rows().size() == storesOnServer("services", wash));
        for (StoreList.ListBean store : rows()) {
            // Each listed store's row on the server must list the chosen service guid.
            assertTrue(AppTestSupport.row("stores", "store_guid", store.getStore_guid()).get("services").toString().contains(wash));
        }

        pick(2, "评分最高");
        // Sorting must keep the same stores and put the highest star count first.
        waitFor("the same stores, best first", () -> rows().size() == storesOnServer("services", wash) && bestFirst());
    }

    private boolean bestFirst() {
        // Compares neighbouring rows only, so equal scores pass, and an empty or single-row list
        // counts as sorted.
        for (int i = 1; i < rows().size(); i++) {
            if (Double.parseDouble(rows().get(i - 1).getStore_star_quantum())
                    < Double.parseDouble(rows().get(i).getStore_star_quantum())) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void anUnreachableServerShowsRetryWhichLoadsTheList() throws Exception {
        activity = launch();
        idleFor(6);
        waitFor("the home data", () -> com.zaltano.echeshi.main.fragment.HomeFragment.sPlatformServiceItems != null);
        // Points the app at a port nothing answers on. The finally block restores the real address
        // before the retry click, even when the wait fails.
        System.setProperty("ecs.server", "http://127.0.0.1:1");
        try {
            click(activity.findViewById(R.id.layout_tab_store_list));
            waitFor("the error view", () -> activity.findViewById(R.id.btn_retry_data) != null
                    && activity.findViewById(R.id.btn_retry_data).isShown());
        } finally {
            System.setProperty("ecs.server", server().url());
        }
        click(activity.findViewById(R.id.btn_retry_data));
        list = (RecyclerView) activity.findViewById(R.id.lv_store);
        // After the retry the first page of ten arrives and the list is visible again.
        waitFor("the first page", () -> rows().size() == 10);
        assertTrue(list.isShown());
    }

    @Test
    public void searchAndMapButtonsOpenTheirScreens() throws Exception {
        openStoresTab();
        click(activity.findViewById(R.id.tv_toolbar_search));
        assertTrue(topFragment(activity) instanceof SearchFragment);
        // Going back returns to the stores tab, so its map button can be clicked next.
        activity.onBackPressed();
        idle();
        click(activity.findViewById(R.id.tv_toolbar_store_map));
        assertTrue(topFragment(activity) instanceof StoreMapFragment);
    }

    /**
     * Returns the guid of the first platform service whose name contains the text, and fails the
     * test if none does.
     */
    private static String serviceGuid(String nameContains) {
        for (JsonObject service : server().table("platform_business")) {
            if (service.get("platform_business_name").getAsString().contains(nameContains)) {
                return service.get("platform_business_guid").getAsString();
            }
        }
        throw new AssertionError("no service " + nameContains);
    }

    private static String serviceName(String guid) {
        return AppTestSupport.row("platform_business", "platform_business_guid", guid).get("platform_business_name").getAsString();
    }
}
