/*
 * Robolectric tests of the address screens reached from the Me tab. They drive the edit form and
 * the confirm dialogs, then compare the server's addresses table, filtered to the logged-in user,
 * with what the list shows. openAddresses must run first in each test: it logs a new user in and
 * stores the guid that addresses() filters on. The picker test pushes InsuranceFragment for a
 * product found by name and checks that tapping a listed address returns to the form with that
 * address filled in.
 */
package com.zaltano.echeshi;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.insurance.fragment.InsuranceFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.profile.address.fragment.AddressEditFragment;
import com.zaltano.echeshi.profile.address.fragment.AddressListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.launch;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The user's addresses: add, edit, make default, delete, and the picker that hands one back. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private MainActivity activity;
    /**
     * Null until openAddresses runs; addresses() calls equals on it, so calling it earlier throws.
     */
    private String guid;

    private void openAddresses(String phone) throws Exception {
        guid = loginNewUser(phone).getInfo().getCuser_guid();
        activity = launch();
        // Six seconds of looper time let the delayed start-up work run before the first tap.
        idleFor(6);
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_address));
        assertTrue(topFragment(activity) instanceof AddressListFragment);
    }

    /**
     * Filters in table order; the tests take index 0 as the first address added, so they rely on
     * the server keeping insertion order.
     */
    private List<JsonObject> addresses() {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject address : server().table("addresses")) {
            if (guid.equals(address.get("cuser_guid").getAsString())) {
                mine.add(address);
            }
        }
        return mine;
    }

    /**
     * Looks the list up on whatever fragment is on top at each call, so callers fetch it again
     * after every navigation instead of keeping it.
     */
    private RecyclerView rows() {
        return (RecyclerView) topFragment(activity).getView().findViewById(R.id.rv_address);
    }

    /** Fills the edit screen and saves; back on the list once the server has it. */
    private void fillAndSave(String name, String desc, int area) throws Exception {
        // Callers must already have opened the edit screen, either for a new address or for an
        // existing row.
        assertTrue(topFragment(activity) instanceof AddressEditFragment);
        View edit = topFragment(activity).getView();
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13512345678");
        ((EditText) edit.findViewById(R.id.et_address)).setText(desc);
        ((Spinner) edit.findViewById(R.id.sp_area)).setSelection(area);
        click(edit.findViewById(R.id.btn_save));
        waitFor("back on the list", () -> topFragment(activity) instanceof AddressListFragment);
    }

    private void addAddress(String name, String desc, int area) throws Exception {
        // The list's menu action with id Menu.FIRST opens the edit screen for a new address. The
        // idle runs the fragment transaction before fillAndSave checks the top fragment.
        topFragment(activity).onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
        idle();
        fillAndSave(name, desc, area);
    }

    private void confirm() {
        // Presses the positive button of the most recent dialog, so call it right after the click
        // that shows the confirm dialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
        openAddresses("13500000001");
        addAddress("张三", "新华大街1号", 1);
        waitFor("the first address listed", () -> texts(rows()).contains("新华大街1号"));
        JsonObject first = addresses().get(0);
        // Spinner position 1 is saved as this area name.
        assertEquals("回民区", first.get("address_area").getAsString());
        // The first address of a user is made default ("1") without being asked.
        assertEquals("1", first.get("default_address_flag").getAsString());

        addAddress("李四", "中山路8号", 3);
        waitFor("both listed", () -> texts(rows()).contains("中山路8号") && rows().getChildCount() == 2);

        click(rows().getChildAt(1).findViewById(R.id.layout_set_default));
        confirm();
        // Making the second address default turns the first one's flag from "1" to "2", as the
        // next assertion checks.
        waitFor("the second made default", () -> "1".equals(addresses().get(1).get("default_address_flag").getAsString()));
        assertEquals("2", addresses().get(0).get("default_address_flag").getAsString());

        idleFor(1);
        // Row 0 is the first address here, as the check on its server row below confirms.
        click(rows().getChildAt(0).findViewById(R.id.layout_edit));
        fillAndSave("张三", "新华大街100号", 1);
        waitFor("the edit listed", () -> texts(rows()).contains("新华大街100号"));
        assertEquals("新华大街100号", row("addresses", "address_guid", first.get("address_guid").getAsString())
                .get("address_desc").getAsString());

        // the edit reloads the list twice: the row to delete is taken from the last load
        AppTestSupport.settle();
        click(rows().getChildAt(0).findViewById(R.id.layout_del));
        confirm();
        waitFor("one address left", () -> addresses().size() == 1 && !texts(rows()).contains("新华大街100号"));
        // Deletion removes the row from the server table, not just from the screen.
        assertNull(row("addresses", "address_guid", first.get("address_guid").getAsString()));
    }

    @Test
    public void aFullPageOfAddressesIsListedOnce() throws Exception {
        openAddresses("13500000003");
        // Ten addresses are posted straight to the server; going back and reopening the list makes
        // the screen load them.
        for (int i = 0; i < 10; i++) {
            AppTestSupport.post("/home/member/addAddress", "{\"cuser_guid\":\"" + guid + "\",\"address_city\":\"呼和浩特市\","
                    + "\"address_area\":\"回民区\",\"address_desc\":\"新华大街" + i + "号\",\"address_link_man\":\"张三\","
                    + "\"address_link_mobile\":\"13512345678\"}");
        }
        activity.onBackPressed();
        idle();
        click(activity.findViewById(R.id.layout_address));
        waitFor("the addresses listed", () -> rows().getAdapter().getItemCount() >= 10);
        // Scrolling to the last row can prompt a next-page load. settle gives its reply time to
        // land, and the count must still be ten, with no row added twice.
        rows().scrollToPosition(rows().getAdapter().getItemCount() - 1);
        AppTestSupport.settle();
        assertEquals(10, rows().getAdapter().getItemCount());
    }

    @Test
    public void thePickerHandsTheChosenAddressBackToItsCaller() throws Exception {
        openAddresses("13500000002");
        addAddress("王五", "锡林南路3号", 0);
        waitFor("the address listed", () -> texts(rows()).contains("锡林南路3号"));
        activity.onBackPressed();
        idle();

        JsonObject insurance = null;
        // Keeps the last product whose name matches; the form is started for that one.
        for (JsonObject product : server().table("products")) {
            if (product.get("product_name").getAsString().contains("车险")) {
                insurance = product;
            }
        }
        // Gson turns the server row into the bean that InsuranceFragment.newInstance takes.
        GoodsList.ListBean order = new Gson().fromJson(insurance, GoodsList.ListBean.class);
        ((BaseFragment) topFragment(activity)).start(InsuranceFragment.newInstance(order, null, 1));
        idle();
        // The form's view is kept across the picker, so the fields checked afterwards belong to
        // the same form instance.
        View form = topFragment(activity).getView();
        click(form.findViewById(R.id.layout_choose_address));
        assertTrue(topFragment(activity) instanceof AddressListFragment);
        waitFor("the address listed", () -> rows().getChildCount() == 1);
        // Opened from the form, a tap on a row hands the address back and pops the picker instead
        // of editing the address.
        click(rows().getChildAt(0));

        assertTrue(topFragment(activity) instanceof InsuranceFragment);
        assertTrue(form.findViewById(R.id.layout_address).isShown());
        assertEquals("锡林南路3号", texts(form.findViewById(R.id.tv_address)));
        assertEquals("王五", texts(form.findViewById(R.id.tv_name)));
    }
}
