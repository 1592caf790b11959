/*
 * Drives the group-buying flows end to end through MainActivity under Robolectric, with the
 * server() tables from AppTestSupport checked beside the screens. The first test has a new user
 * start a group from a rule through the UI and buy into it. A second new user then finds and joins
 * that group. The group's gb_status is checked after each payment, and both users must then see
 * the formed order. The second test seeds two paid groups directly with server posts, then uses
 * each owner's management page to rename, apply, revoke, refuse and accept a merge, before
 * inspecting members, the log and a countdown timer. Every helper reads or replaces the shared
 * activity field, so a home screen must have been launched before any of them runs.
 */
package com.zaltano.echeshi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zaltano.echeshi.group.fragment.GroupCreateFragment;
import com.zaltano.echeshi.group.fragment.GroupDetailFragment;
import com.zaltano.echeshi.group.fragment.GroupGoodsFragment;
import com.zaltano.echeshi.group.fragment.GroupListFragment;
import com.zaltano.echeshi.group.fragment.GroupLogFragment;
import com.zaltano.echeshi.group.fragment.GroupMemberFragment;
import com.zaltano.echeshi.group.fragment.GroupOrderDetailFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zaltano.echeshi.AppTestSupport.back;
import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.login;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.post;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.rowWith;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group buying: a group started from a rule, joined by another user until it forms, both users'
 * group orders, and a group's management (rename, applications to merge, log and members). */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /**
     * The screen that all helpers navigate in. groupList, manage and the first test replace it
     * whenever they relaunch home, so helpers always act on the most recent launch.
     */
    private MainActivity activity;

    /** The group list, from the home screen's group advert. */
    private GroupListFragment groupList() throws Exception {
        // A fresh home screen is started on each call, which is how the second user reaches the
        // group list again after loginNewUser.
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.iv_group_ad));
        return (GroupListFragment) topFragment(activity);
    }

    /** Buys on a group product page and returns the order the pay screen is for. */
    private JsonObject buy(GroupGoodsFragment page) throws Exception {
        // A non-empty store name is the sign that the product page has loaded. The latest dialog
        // is dismissed right after, so the buy tap lands on the page.
        waitFor("the group product", () -> texts(page.getView().findViewById(R.id.tv_store_name)).length() > 0);
        ((Dialog) ShadowDialog.getLatestDialog()).dismiss();
        click(page.getView().findViewById(R.id.btn_buy));
        // The buy tap pushes a confirmation fragment, and its pay button places the order and
        // starts the pay screen.
        click(topFragment(activity).getView().findViewById(R.id.btn_pay));
        // peek leaves the intent queued, while getNextStartedActivity removes it, so later checks
        // of started activities do not see this one again.
        waitFor("the pay screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The intent's orderId is looked up in the server's orders table by order_guid. The
        // returned row supplies the gb_guid, order_amount and order_code that the tests read.
        return row("orders", "order_guid", pay.getStringExtra("orderId"));
    }

    /** The list on the shown tab of a screen with tabs. */
    private RecyclerView shownList() {
        // Each tab page holds its own rv_orders, so the list is taken from the page the ViewPager
        // currently shows rather than searched from the fragment's root.
        return (RecyclerView) AppTestSupport.shownPage(topFragment(activity), R.id.viewpager).findViewById(R.id.rv_orders);
    }

    /** The user's group orders that have formed. */
    private RecyclerView formedGroupOrders() {
        // Route: Me tab, then activity orders, then the group orders screen, whose pager is moved
        // to index 3 before the list is read.
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_activity_order));
        click(topFragment(activity).getView().findViewById(R.id.layout_activity_order_group));
        ((ViewPager) topFragment(activity).getView().findViewById(R.id.viewpager)).setCurrentItem(3);
        // Idling lets the pager switch and the new page load before shownList reads it.
        idle();
        return shownList();
    }

    @Test
    public void aGroupStartedFromARuleFormsWhenASecondUserJoins() throws Exception {
        // The starter's cuser_guid is kept, so the test can check at the end that the first order
        // still belongs to this user.
        String owner = loginNewUser("13900007001").getInfo().getCuser_guid();
        GroupListFragment list = groupList();
        Toolbar bar = (Toolbar) list.getView().findViewById(R.id.toolbar);
        // The toolbar menu gets one idle cycle before use. Its item with id 1 is then passed to
        // the activity's menu callback, as a tap would be, and this opens the rule list.
        AppTestSupport.idleFor(1);
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, bar.getMenu().findItem(1));
        idle();
        GroupCreateFragment rules = (GroupCreateFragment) topFragment(activity);
        RecyclerView ruleRows = (RecyclerView) rules.getView().findViewById(R.id.rv_orders);
        // Waits until every rule in the server's group_rules table has a row, so rowWith can find
        // the wanted rule whatever its position.
        waitFor("the rules", () -> ruleRows.getAdapter().getItemCount() == server().table("group_rules").size());
        click(rowWith(ruleRows, "标准洗车2人团"));
        JsonObject first = buy((GroupGoodsFragment) topFragment(activity));
        JsonObject group = row("groups", "gb_guid", first.get("gb_guid").getAsString());
        // The group begins at status 1 with the starter's unpaid order of amount 2000. It moves to
        // 2 once that order is paid, and to 3 after the joiner pays.
        assertEquals("1", group.get("gb_status").getAsString());
        assertEquals("2000", first.get("order_amount").getAsString());
        server().paid(first.get("order_guid").getAsString());
        assertEquals("2", group.get("gb_status").getAsString());

        loginNewUser("13900007002");
        RecyclerView groups = (RecyclerView) groupList().getView().findViewById(R.id.rv_orders);
        waitFor("the forming groups", () -> groups.getAdapter().getItemCount() > 0);
        click(rowWith(groups, "标准洗车2人团"));
        GroupGoodsFragment join = (GroupGoodsFragment) topFragment(activity);
        // The count 1/2 means the starter is the only member of the two the rule needs. Waiting
        // for it also waits for the page to load.
        waitFor("the group to join", () -> texts(join.getView().findViewById(R.id.tv_person_count)).equals("1/2"));
        // The buy button carries a different label when it joins an existing group rather than
        // starting one.
        assertEquals("立即参团", texts(join.getView().findViewById(R.id.btn_buy)));
        JsonObject second = buy(join);
        server().paid(second.get("order_guid").getAsString());
        assertEquals("3", group.get("gb_status").getAsString());

        // Four back presses clear the join path's screens before going to the Me tab.
        back(activity, 4);
        RecyclerView mine = formedGroupOrders();
        waitFor("the formed group order", () -> texts(mine).contains("标准洗车"));
        // Only one formed order exists for this user, so the first row is it. Its detail must show
        // the joiner's own order_code.
        click(mine.getChildAt(0));
        GroupOrderDetailFragment detail = (GroupOrderDetailFragment) topFragment(activity);
        waitFor("the order", () -> texts(detail.getView()).contains(second.get("order_code").getAsString()));

        // The starter logs back in, and home is relaunched so the profile reflects that user. The
        // starter must also see the formed group order.
        login("13900007001");
        activity = GoodsTest.home();
        RecyclerView owners = formedGroupOrders();
        waitFor("the owner's formed group order", () -> texts(owners).contains("标准洗车"));
        assertEquals(owner, row("orders", "order_guid", first.get("order_guid").getAsString()).get("cuser_guid").getAsString());
    }

    /** A paid group of the rule, started by the user, straight on the server. */
    private static String startedGroup(String user, String rule) throws Exception {
        // Creates a group for the rule through createGroupBuying, then places an order on that
        // gb_guid for one unit of pd-02. The order is marked paid so the group counts as started.
        // The rule guid must exist on the server.
        String group = post("/home/groupBuying/createGroupBuying", "{\"cuser_guid\":\"" + user + "\",\"gbr_guid\":\"" + rule + "\"}")
                .getAsJsonObject("result").get("gb_guid").getAsString();
        String order = post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"operative_type\":\"2\",\"gb_guid\":\"" + group
                + "\",\"product\":[{\"product_guid\":\"pd-02\",\"amount\":1}]}").getAsJsonObject("result").get("order_guid").getAsString();
        server().paid(order);
        return group;
    }

    /** The user's group's management page, from the Me tab. */
    private View manage(String phone) throws Exception {
        // Logs the phone in and relaunches home, then opens Me and the user's groups list.
        login(phone);
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_group));
        RecyclerView own = (RecyclerView) topFragment(activity).getView().findViewById(R.id.rv_orders);
        // The adapter count and the laid-out child count are both required. The count alone can be
        // 1 before the row exists to click. The user must own exactly one group.
        waitFor("the user's groups", () -> own.getAdapter().getItemCount() == 1 && own.getChildCount() == 1);
        click(own.getChildAt(0));
        GroupDetailFragment detail = (GroupDetailFragment) topFragment(activity);
        // A non-empty member count is the sign that the group detail has loaded.
        waitFor("the group", () -> texts(detail.getView().findViewById(R.id.tv_group_count)).length() > 0);
        return detail.getView();
    }

    /** Asks, from the group's page, to join the other user's group. */
    private void applyToJoin(View mine) throws Exception {
        // btn_ruhuo opens an AlertDialog that lists the other groups. The wait checks the dialog
        // type, the rv_group list and its rows, because until then the latest dialog may be an
        // earlier one or still empty.
        click(mine.findViewById(R.id.btn_ruhuo));
        waitFor("the other groups", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_group) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_group)).getChildCount() > 0);
        RecyclerView others = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_group);
        // The target group is picked by its owner's masked phone, and its option button sends the
        // application.
        click(rowWith(others, "139****7004").findViewById(R.id.btn_option));
        // The application counts as made once the page's log line shows the applicant wording and
        // is visible.
        waitFor("the application", () -> "我申请入伙".equals(texts(mine.findViewById(R.id.tv_log_action)))
                && mine.findViewById(R.id.tv_log_action).isShown());
    }

    private void confirm() {
        // Presses the positive button of the latest AlertDialog. It is used after revoke, disagree
        // and agree, each of which asks for confirmation first.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void anOwnerRenamesTheGroupAndAnswersApplicationsToMerge() throws Exception {
        // Both users start a paid group from the same rule gbr-01. This gives the first owner
        // another group to apply to.
        String first = startedGroup(loginNewUser("13900007003").getInfo().getCuser_guid(), "gbr-01");
        String second = startedGroup(loginNewUser("13900007004").getInfo().getCuser_guid(), "gbr-01");

        View mine = manage("13900007003");
        EditText name = (EditText) mine.findViewById(R.id.tv_group_name);
        // An empty name is refused with a toast. The toast is read at once, with no wait, so the
        // check happens before any request.
        name.setText("");
        click(mine.findViewById(R.id.btn_edit));
        assertEquals("请输入要修改的名称", ShadowToast.getTextOfLatestToast());
        name.setText("周末保养团");
        click(mine.findViewById(R.id.btn_edit));
        waitFor("the rename", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The rename must reach the server's groups row, not only the screen.
        assertEquals("周末保养团", row("groups", "gb_guid", first).get("gb_name").getAsString());

        // Apply, revoke after confirming, then apply again. The first application is thus gone,
        // and a standing one remains for the other owner to answer.
        applyToJoin(mine);
        click(mine.findViewById(R.id.btn_revocation));
        confirm();
        waitFor("the revocation", () -> "已撤销申请".equals(ShadowToast.getTextOfLatestToast()));
        // After revocation the application line is hidden.
        waitFor("no application", () -> !mine.findViewById(R.id.tv_log_action).isShown());
        applyToJoin(mine);

        View theirs = manage("13900007004");
        waitFor("the application to answer", () -> texts(theirs.findViewById(R.id.tv_log_action)).contains("申请加入您的"));
        // The receiving owner sees the applicant by masked phone.
        assertEquals("用户139****7003申请加入您的", texts(theirs.findViewById(R.id.tv_log_action)));
        click(theirs.findViewById(R.id.btn_disagree));
        confirm();
        waitFor("the refusal", () -> "已拒绝该申请".equals(ShadowToast.getTextOfLatestToast()));

        // A third application is posted straight to the server, with type 1 and the first group
        // merging into the second. retry reloads the page so the agree button shows up.
        post("/home/groupBuying/applyJoinGroup", "{\"from_gb_guid\":\"" + first + "\",\"to_gb_guid\":\"" + second + "\",\"type\":\"1\"}");
        GroupDetailFragment detail = (GroupDetailFragment) topFragment(activity);
        detail.retry();
        waitFor("the new application", () -> theirs.findViewById(R.id.btn_agree).isShown());
        click(theirs.findViewById(R.id.btn_agree));
        confirm();
        // Accepting merges the applicant's group in, and the count reads 2/3.
        waitFor("the merge", () -> "2/3".equals(texts(theirs.findViewById(R.id.tv_group_count))));

        click(theirs.findViewById(R.id.layout_member));
        GroupMemberFragment members = (GroupMemberFragment) topFragment(activity);
        waitFor("both members", () -> texts(members.getView()).contains("139****7003") && texts(members.getView()).contains("139****7004"));
        RecyclerView memberRows = (RecyclerView) members.getView().findViewById(R.id.rv_orders);
        // The receiving owner's row ends with the captain title and the applicant's with the
        // member one. Each role icon is checked by the drawable resource it was created from.
        View captain = rowWith(memberRows, "139****7004");
        assertTrue(texts(captain).endsWith("团长"));
        assertEquals(R.drawable.ic_group_role_captain, shadowOf(captain.findViewById(R.id.iv_role).getBackground()).getCreatedFromResId());
        View member = rowWith(memberRows, "139****7003");
        assertTrue(texts(member).endsWith("团员"));
        assertEquals(R.drawable.ic_group_role_memer, shadowOf(member.findViewById(R.id.iv_role).getBackground()).getCreatedFromResId());
        // One back press returns from members to the group page, whose log is opened next.
        back(activity, 1);
        click(theirs.findViewById(R.id.tv_log));
        GroupLogFragment log = (GroupLogFragment) topFragment(activity);
        RecyclerView entries = (RecyclerView) log.getView().findViewById(R.id.rv_orders);
        // The three log entries are the revoked, refused and accepted applications. Here the
        // applicant appears unmasked, unlike the masked form on the group page.
        waitFor("the three applications", () -> entries.getAdapter().getItemCount() == 3 && entries.getChildCount() == 3);
        // The merged-away group no longer has a row on the server.
        assertTrue(row("groups", "gb_guid", first) == null);
        for (int i = 0; i < 3; i++) {
            // the applicant's group is merged away; the log still tells who applied
            assertEquals("用户13900007003申请加入您的", texts(entries.getChildAt(i).findViewById(R.id.tv_log_action)));
        }

        // leaving the user's groups stops the timer of their countdowns
        back(activity, 2);
        // Two back presses leave the log and the detail, landing on the user's groups list. The
        // timer threads are counted there before one more back press leaves that list.
        long timers = timers();
        back(activity, 1);
        waitFor("the list's timer stopped", () -> timers() == timers - 1);
    }

    private static long timers() {
        // Counts live threads whose names start with "Timer-", the default naming java.util.Timer
        // gives its threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }
}
