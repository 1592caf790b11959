/*
 * Checks the home tab's taps under Robolectric. With no user logged in, each tap pushes its
 * fragment, which tapOpens checks and pops again so the next tap starts from home. Taps on
 * messages and accidents instead start AuthActivity, and open their screens only after a login. A
 * separate test pauses and stops the activity during launch, then checks the fragment tagged "tag"
 * is gone once idling has run past it. The activity field is set by launch or startHome before any
 * helper uses it.
 */
package com.zaltano.echeshi;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltano.echeshi.accident.fragment.AccidentTakePhotoFragment;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.fragment.GoodsListFragment;
import com.zaltano.echeshi.goods.fragment.SearchFragment;
import com.zaltano.echeshi.group.fragment.GroupListFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.main.fragment.RushBuyFragment;
import com.zaltano.echeshi.profile.activity.fragment.BusinessActivityFragment;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.message.fragment.NoticeCenterFragment;
import com.zaltano.echeshi.store.fragment.StoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.launch;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.logout;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's taps: each opens its screen, and the ones that need a user ask for a login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by startHome or launch; every helper looks up its views here.
     */
    private MainActivity activity;

    private MainActivity startHome() throws Exception {
        // Idles past the launch, then waits for at least one recommended store row, because the
        // first store row is tapped later.
        activity = launch();
        idleFor(6);
        waitFor("the recommended stores", () -> ((RecyclerView) activity.findViewById(R.id.rv_stores)).getChildCount() > 0);
        return activity;
    }

    /**
     * The tap must push a fragment, not start an activity. The fragment's class name is the
     * assertion message. Back plus idle returns to home, so taps can be chained.
     */
    private void tapOpens(View view, Class<? extends Fragment> screen) {
        click(view);
        assertTrue(screen.getSimpleName(), screen.isInstance(topFragment(activity)));
        activity.onBackPressed();
        idle();
    }

    private View first(int recyclerId) {
        // Returns null when the list has no laid-out rows. Only rv_stores is waited for in
        // startHome.
        return ((RecyclerView) activity.findViewById(recyclerId)).getChildAt(0);
    }

    @Test
    public void homeTapsOpenTheirScreens() throws Exception {
        logout();
        startHome();
        tapOpens(activity.findViewById(R.id.tv_toolbar_search), SearchFragment.class);
        tapOpens(first(R.id.rv_stores), StoreFragment.class);
        tapOpens(first(R.id.rv_goods), GoodsFragment.class);
        tapOpens(first(R.id.rv_menu), GoodsListFragment.class);
        // a cell of the menu's second row, reached by scrolling the home screen
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.rv_menu);
        // Keeps the last child whose text matches the insurance label. If none does, assertNotNull
        // fails and reports every menu text.
        View insurance = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            insurance = "车险".equals(texts(menu.getChildAt(i))) ? menu.getChildAt(i) : insurance;
        }
        assertNotNull(texts(menu), insurance);
        // immediate set to true scrolls the parents at once, so the second-row cell is on screen
        // and the visibility check passes before the click.
        insurance.requestRectangleOnScreen(new Rect(0, 0, insurance.getWidth(), insurance.getHeight()), true);
        idle();
        assertTrue(insurance.getGlobalVisibleRect(new Rect()));
        click(insurance);
        // The goods list opened from that cell must carry this exact serviceId.
        assertEquals("d3fb0638-4e63-3a7e-0b9a-ea85efb5f923", ((GoodsListFragment) topFragment(activity)).serviceId);
        activity.onBackPressed();
        idle();
        tapOpens(activity.findViewById(R.id.layout_rush_buy), RushBuyFragment.class);
        tapOpens(activity.findViewById(R.id.iv_group_ad), GroupListFragment.class);

        // The more-stores tap switches the main tab instead of pushing a screen. The check is for
        // content in the tab container and a selected store tab label.
        click(activity.findViewById(R.id.tv_store_more));
        assertTrue(topFragment(activity).getChildFragmentManager().findFragmentById(R.id.tab_content_container) != null);
        assertTrue(activity.findViewById(R.id.tv_tab_store_list).isSelected());
    }

    @Test
    public void theSplashEndsWhileTheAppIsInTheBackground() throws Exception {
        activity = launch();
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // The activity is paused and stopped before the launch idles out, so the splash finishes
        // while in the background. No fragment tagged "tag" may remain afterwards.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        idleFor(6);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tag") == null);
    }

    @Test
    public void accidentMessagesAndActivitiesAskForALoginThenOpen() throws Exception {
        logout();
        startHome();
        click(activity.findViewById(R.id.tv_toolbar_message));
        // getNextStartedActivity removes each intent as it is read, so the second check sees the
        // accident tap's intent and not the message tap's.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
        click(activity.findViewById(R.id.iv_accident));
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After a login the same message tap opens its screen. The accident tap now shows a
        // dialog, whose common type option opens the photo screen.
        loginNewUser("13900000101");
        tapOpens(activity.findViewById(R.id.tv_toolbar_message), NoticeCenterFragment.class);
        tapOpens(activity.findViewById(R.id.layout_business_activity), BusinessActivityFragment.class);
        click(activity.findViewById(R.id.iv_accident));
        // The option is looked up from the latest dialog's decor view, since it is not part of the
        // activity's views.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.layout_accident_type_common));
        assertTrue(topFragment(activity) instanceof AccidentTakePhotoFragment);
    }
}
