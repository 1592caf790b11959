/*
 * Logs in a new user, opens the Me tab and, from there, the SettingFragment, whose rows are
 * reached by their position in its RecyclerView. The first test walks entries 0 to 3. These are
 * password reset, About with its version text, a version check that ends in a toast, and feedback.
 * An empty feedback submit is refused, and a filled one is stored as a feedback row and returns to
 * settings. The second test taps the log-out footer and confirms with the negative button. It then
 * checks that the user is cleared both in EcsApp and through ContextUtils, and that the Me tab is
 * back to its logged-out texts.
 */
package com.zaltano.echeshi;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.profile.auth.fragment.ForgetPwdFragment;
import com.zaltano.echeshi.profile.setting.fragment.AboutUsFragment;
import com.zaltano.echeshi.profile.setting.fragment.FeedBackFragment;
import com.zaltano.echeshi.profile.setting.fragment.SettingFragment;
import com.zaltano.echeshi.utils.ContextUtils;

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
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.settle;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, opened from the Me tab: its four entries and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity activity;
    /**
     * Set by openSettings so the feedback row can be looked up by this user.
     */
    private String guid;

    private View openSettings() throws Exception {
        guid = loginNewUser("13600000001").getInfo().getCuser_guid();
        activity = launch();
        idleFor(6);
        click(activity.findViewById(R.id.layout_tab_profile));
        // Lets the logged-in tab finish loading before the settings button is tapped.
        settle();
        click(activity.findViewById(R.id.btn_setting));
        assertTrue(topFragment(activity) instanceof SettingFragment);
        return topFragment(activity).getView();
    }

    private View entry(View settings, int position) {
        // getChildAt indexes laid-out child views, which match adapter positions only while the
        // list is unscrolled; these tests never scroll it.
        return ((RecyclerView) settings.findViewById(R.id.rv_setting)).getChildAt(position);
    }

    private void back() {
        activity.onBackPressed();
        // Idling lets the fragment pop finish before the next check.
        idle();
    }

    @Test
    public void settingsEntriesOpenPasswordAboutFeedbackAndCheckTheVersion() throws Exception {
        View settings = openSettings();
        click(entry(settings, 0));
        assertTrue(topFragment(activity) instanceof ForgetPwdFragment);
        back();

        click(entry(settings, 1));
        assertTrue(topFragment(activity) instanceof AboutUsFragment);
        assertEquals("ver 1.0", texts(topFragment(activity).getView().findViewById(R.id.tv_version_code)));
        back();

        // Entry 3 ends in a toast rather than a new screen, so nothing needs to be popped
        // afterwards.
        click(entry(settings, 3));
        waitFor("the version check", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        click(entry(settings, 2));
        assertTrue(topFragment(activity) instanceof FeedBackFragment);
        View feedback = topFragment(activity).getView();
        click(feedback.findViewById(R.id.btn_submit));
        // An empty submit is refused with a toast, and the feedback screen stays open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间救援");
        // Lets the text change be processed before the second submit.
        idleFor(1);
        click(feedback.findViewById(R.id.btn_submit));
        waitFor("the feedback to be kept", () -> row("feedback", "cuser_guid", guid) != null);
        assertEquals("希望增加夜间救援", row("feedback", "cuser_guid", guid).get("feedback_content").getAsString());
        // After saving, the feedback screen closes itself and returns to settings.
        waitFor("back to settings", () -> topFragment(activity) instanceof SettingFragment);
    }

    @Test
    public void loggingOutClearsTheUserAndTheMeTabAsksForALogin() throws Exception {
        View settings = openSettings();
        RecyclerView rows = (RecyclerView) settings.findViewById(R.id.rv_setting);
        // the footer row holds the log-out footer
        click(((ViewGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(0));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog, it is the negative button that confirms the log-out.
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNull(EcsApp.user);
        assertNull(ContextUtils.getUser(activity));
        // The Me tab below the settings screen has already switched to its logged-out texts.
        assertTrue(texts(activity.findViewById(R.id.tv_profile_username)).startsWith("请登"));
        assertEquals("我要开店", texts(activity.findViewById(R.id.tv_business_label)));
    }
}
