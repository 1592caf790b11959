/*
 * Drives MainActivity's Me tab against the test server's tables. Each test seeds rows first, such
 * as orders or store_applies, and only then calls openMeTab, because the tab loads its data while
 * opening. The only state shared between the helpers and the tests is the activity field. When
 * logged out, the tab shows a login prompt, hides sign-in and sends the member entry to
 * AuthActivity. When logged in, the tests check order badges counted per status, a sign-in that
 * adds points once a day, and an open-shop request that changes the user's type only when no
 * earlier request exists.
 */
package com.zaltano.echeshi;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.integral.MemberFragment;
import com.zaltano.echeshi.profile.setting.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.launch;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.logout;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.settle;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, logged out and logged in: badges, daily sign-in, the open-shop request, its entries. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

    /**
     * Set by openMeTab, which every test calls before reading any view.
     */
    private MainActivity activity;

    /**
     * Launches the app, lets startup settle, then taps the profile tab.
     */
    private void openMeTab() throws Exception {
        activity = launch();
        idleFor(6);
        click(activity.findViewById(R.id.layout_tab_profile));
    }

    /**
     * Adds a bare order holding only its owner and status, which is all the badge counts read.
     */
    private static void addOrder(String userGuid, String status) {
        JsonObject order = new JsonObject();
        order.addProperty("cuser_guid", userGuid);
        order.addProperty("order_status", status);
        server().table("orders").add(order);
    }

    @Test
    public void loggedOutTheTabAsksForALogin() throws Exception {
        logout();
        openMeTab();
        String shown = texts(activity.findViewById(R.id.layout_profile_login));
        // The shown text doubles as the failure message, so a mismatch prints what the login row
        // actually displays.
        assertTrue(shown, shown.contains("请登"));
        assertFalse(activity.findViewById(R.id.btn_sign).isShown());
        click(activity.findViewById(R.id.layout_member));
        // Without a login, the member entry starts AuthActivity instead of opening a screen inside
        // the tab.
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTheTabShowsTheUserAndOrderBadgesAndOpensItsEntries() throws Exception {
        String guid = loginNewUser("13900000201").getInfo().getCuser_guid();
        // Two orders with status 1 and one with status 3 give a pay badge of 2 and a comment badge
        // of 1; the use badge has no orders and stays hidden.
        addOrder(guid, "1");
        addOrder(guid, "1");
        addOrder(guid, "3");
        openMeTab();
        // The badge counts arrive after the tab opens, so the test waits for the pay badge before
        // reading any of them.
        waitFor("the order badges", () -> activity.findViewById(R.id.tv_prepare_pay_cnt).isShown());
        assertEquals("13900000201", texts(activity.findViewById(R.id.tv_profile_username)));
        assertEquals("2", texts(activity.findViewById(R.id.tv_prepare_pay_cnt)));
        assertEquals("1", texts(activity.findViewById(R.id.tv_prepare_comment_cnt)));
        assertFalse(activity.findViewById(R.id.tv_prepare_use_cnt).isShown());
        assertTrue(activity.findViewById(R.id.iv_profile_prepare_pay).isSelected());

        click(activity.findViewById(R.id.layout_member));
        assertTrue(topFragment(activity) instanceof MemberFragment);
        // Going back and idling pops the member screen, so the settings button is reachable again.
        activity.onBackPressed();
        idle();
        click(activity.findViewById(R.id.btn_setting));
        assertTrue(topFragment(activity) instanceof SettingFragment);
    }

    @Test
    public void signInAddsPointsOnceADay() throws Exception {
        loginNewUser("13900000202");
        openMeTab();
        click(activity.findViewById(R.id.btn_sign));
        waitFor("the sign-in reply", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功"));
        // After the first sign-in, the server row shows 5 points.
        assertEquals("5", row("users", "cuser_mobile_number", "13900000202").get("cuser_point").getAsString());

        // Lets queued work finish before the second tap.
        idleFor(1);
        click(activity.findViewById(R.id.btn_sign));
        // A second tap on the same day is refused with a toast, and the points stay at 5.
        waitFor("the refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", row("users", "cuser_mobile_number", "13900000202").get("cuser_point").getAsString());
    }

    @Test
    public void openShopRequestMakesTheUserABusinessOnlyWhenAccepted() throws Exception {
        String guid = loginNewUser("13900000203").getInfo().getCuser_guid();
        JsonObject earlier = new JsonObject();
        earlier.addProperty("cuser_guid", guid);
        // An existing request for this user makes the first attempt below be refused.
        server().table("store_applies").add(earlier);
        openMeTab();
        settle();
        // the question refreshes the user; its answer comes before the user's
        click(activity.findViewById(R.id.layout_business_order));
        // Lets the confirmation dialog appear before its positive button is pressed.
        settle();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the refusal", () -> "您已提交过开店申请，请耐心等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the user's type stays "1" and the label is not switched to the shop's
        // order label.
        assertEquals("1", EcsApp.user.getInfo().getCuser_type());
        assertFalse("商家订单".equals(texts(activity.findViewById(R.id.tv_business_label))));

        // With the earlier request removed, the second attempt is accepted: a store_applies row is
        // created, the type becomes "2" and the label switches.
        server().table("store_applies").remove(earlier);
        click(activity.findViewById(R.id.layout_business_order));
        settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the shop label", () -> "商家订单".equals(texts(activity.findViewById(R.id.tv_business_label))));
        assertNotNull(row("store_applies", "cuser_guid", guid));
        assertEquals("2", EcsApp.user.getInfo().getCuser_type());
    }
}
