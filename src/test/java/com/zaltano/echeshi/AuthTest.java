/*
 * Drives AuthActivity's login screens under Robolectric against the test server. Each test starts
 * logged out on a freshly built activity and finds the password-login or code-login page among the
 * top fragment's children. It then types into fields by id, taps buttons, and waits for the
 * activity to finish or for a toast. SMS codes are read from the server once the get-code button
 * has disabled itself. Results are checked in the app's user state (EcsApp.user,
 * ContextUtils.getUser) and in rows of the server's users table.
 */
package com.zaltano.echeshi;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.auth.fragment.CodeLoginFragment;
import com.zaltano.echeshi.profile.auth.fragment.ForgetPwdFragment;
import com.zaltano.echeshi.profile.auth.fragment.PasswordLoginFragment;
import com.zaltano.echeshi.profile.auth.fragment.RegFragment;
import com.zaltano.echeshi.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.logout;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, log in by password and by SMS code, and reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * Rebuilt by openLogin before every test, so each test gets its own login screen.
     */
    private AuthActivity activity;

    @Before
    public void openLogin() {
        // server() and logout() run before the activity is built, so the login screen is created
        // with no user signed in; the idle() after setup gives queued work a chance to run before
        // a test looks up its pages.
        server();
        logout();
        activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idle();
    }

    /** A page of the login screen's two tabs. */
    private View page(Class<? extends Fragment> type) {
        // Only the direct children of the top fragment's child manager are searched, and the first
        // instance of the class wins, subclasses included; when none matches, the test fails with
        // an AssertionError naming the class.
        for (Fragment child : topFragment(activity).getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return child.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The view is cast to EditText without a check, so passing the id of any other widget throws
     * ClassCastException.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps "get code" on a screen and returns the code the server sent to the phone. */
    private static String requestCode(View screen, String phone) throws Exception {
        type(screen, R.id.et_username, phone);
        click(screen.findViewById(R.id.btn_get_validate_code));
        // The code is read from the server only after the button has turned disabled, which the
        // test takes as the sign that the request went out and the countdown began.
        waitFor("the code", () -> !screen.findViewById(R.id.btn_get_validate_code).isEnabled());
        return server().smsCode(phone);
    }

    private void waitForToast(String text) throws Exception {
        // Only the latest toast is compared, with equals, so an earlier toast with the same text
        // that a later one replaced does not end the wait.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewUserRegistersWithTheCodeTheServerIssued() throws Exception {
        click(page(PasswordLoginFragment.class).findViewById(R.id.btn_reg));
        assertTrue(topFragment(activity) instanceof RegFragment);
        View reg = topFragment(activity).getView();
        String code = requestCode(reg, "13700000001");
        // Two idle seconds after the request, the countdown label must read 58s or 59s; the regex
        // accepts both because the exact tick depends on when the countdown started relative to
        // the wait.
        idleFor(2);
        assertTrue(texts(reg.findViewById(R.id.btn_get_validate_code)).matches("5[89]s"));
        type(reg, R.id.et_validate_code, code);
        type(reg, R.id.et_password, "secret1");
        click(reg.findViewById(R.id.btn_submit));

        // Success shows as the activity finishing; the in-memory user must then carry the typed
        // phone, the stored user must have the same guid, and the users row must hold the typed
        // password.
        waitFor("the activity to close", activity::isFinishing);
        assertEquals("13700000001", EcsApp.user.getInfo().getCuser_mobile_number());
        assertEquals(EcsApp.user.getInfo().getCuser_guid(),
                ContextUtils.getUser(RuntimeEnvironment.getApplication()).getInfo().getCuser_guid());
        assertEquals("secret1", row("users", "cuser_mobile_number", "13700000001").get("cuser_login_password").getAsString());
    }

    @Test
    public void aUserLogsInByPassword() throws Exception {
        // The login below types "secret1", so the test relies on loginNewUser giving the account
        // that password.
        String guid = loginNewUser("13700000002").getInfo().getCuser_guid();
        logout();
        View login = page(PasswordLoginFragment.class);
        type(login, R.id.et_username, "13700000002");
        type(login, R.id.et_password, "secret1");
        click(login.findViewById(R.id.btn_password_login));
        waitFor("the activity to close", activity::isFinishing);
        assertEquals(guid, EcsApp.user.getInfo().getCuser_guid());
        assertNotNull(ContextUtils.getUser(RuntimeEnvironment.getApplication()));
        // After a password login, the server's users row must hold a non-empty device id.
        assertFalse(row("users", "cuser_guid", guid).get("cuser_device_id").getAsString().isEmpty());
    }

    @Test
    public void aUserLogsInByTheCodeTheServerIssued() throws Exception {
        String guid = loginNewUser("13700000003").getInfo().getCuser_guid();
        logout();
        View login = page(CodeLoginFragment.class);
        // The code page reuses et_password for the code and btn_password_login for submitting;
        // requestCode has already put the phone into et_username.
        type(login, R.id.et_password, requestCode(login, "13700000003"));
        click(login.findViewById(R.id.btn_password_login));
        waitFor("the activity to close", activity::isFinishing);
        assertEquals(guid, EcsApp.user.getInfo().getCuser_guid());
    }

    @Test
    public void emptyFieldsAndRefusedLoginsShowWhyAndKeepTheUserOut() throws Exception {
        loginNewUser("13700000004");
        logout();
        View login = page(PasswordLoginFragment.class);
        // The empty-field toasts are asserted right after the click, without waiting, so this
        // validation happens before any request is made.
        click(login.findViewById(R.id.btn_password_login));
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "13700000004");
        idleFor(1);
        click(login.findViewById(R.id.btn_password_login));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_password, "wrong12");
        idleFor(1);
        click(login.findViewById(R.id.btn_password_login));
        // the server's own msg
        waitForToast("密码错误");

        // A wrong code, "000000", against a real request must be refused as well; at the end no
        // user is set and the screen stays open.
        View byCode = page(CodeLoginFragment.class);
        requestCode(byCode, "13700000004");
        type(byCode, R.id.et_password, "000000");
        click(byCode.findViewById(R.id.btn_password_login));
        waitForToast("验证码错误");
        assertNull(EcsApp.user);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registeringNeedsTheRulesAccepted() {
        click(page(PasswordLoginFragment.class).findViewById(R.id.btn_reg));
        View reg = topFragment(activity).getView();
        // The first tap unchecks the rules box, which shows it starts checked, and disables
        // submit; the second tap checks it again and re-enables submit.
        click(reg.findViewById(R.id.cb_rule));
        assertFalse(reg.findViewById(R.id.btn_submit).isEnabled());
        click(reg.findViewById(R.id.cb_rule));
        assertTrue(reg.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheIssuedCode() throws Exception {
        loginNewUser("13700000005");
        logout();
        click(page(PasswordLoginFragment.class).findViewById(R.id.btn_forget_pwd));
        assertTrue(topFragment(activity) instanceof ForgetPwdFragment);
        View reset = topFragment(activity).getView();
        type(reset, R.id.et_validate_code, requestCode(reset, "13700000005"));
        type(reset, R.id.et_password, "newpass2");
        click(reset.findViewById(R.id.btn_submit));
        waitForToast("密码修改成功");
        // A successful reset overwrites cuser_login_password in the users row with the new value.
        assertEquals("newpass2", row("users", "cuser_mobile_number", "13700000005").get("cuser_login_password").getAsString());
    }

    @Test
    public void aRefusedResetOrLeavingTheScreenEndsTheCodeCountdown() throws Exception {
        loginNewUser("13700000006");
        logout();
        click(page(PasswordLoginFragment.class).findViewById(R.id.btn_forget_pwd));
        View reset = topFragment(activity).getView();
        requestCode(reset, "13700000006");
        type(reset, R.id.et_validate_code, "000000");
        type(reset, R.id.et_password, "newpass2");
        click(reset.findViewById(R.id.btn_submit));
        waitForToast("密码修改失败");
        // After the refusal, the get-code button is enabled again and back to its starting label,
        // so a refused reset stops the countdown.
        assertTrue(reset.findViewById(R.id.btn_get_validate_code).isEnabled());
        assertEquals("获取验证码", texts(reset.findViewById(R.id.btn_get_validate_code)));

        // A countdown is then left running on both the reset screen and the register screen before
        // each is left with back; after two more idle seconds, the password page must still be the
        // one shown.
        requestCode(reset, "13700000006");
        activity.onBackPressed();
        click(page(PasswordLoginFragment.class).findViewById(R.id.btn_reg));
        requestCode(topFragment(activity).getView(), "13700000007");
        activity.onBackPressed();
        idleFor(2);
        assertTrue(page(PasswordLoginFragment.class).isShown());
    }
}
