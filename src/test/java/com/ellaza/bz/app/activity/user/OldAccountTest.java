/*
 * Drives the older account screens under Robolectric against the test server that ServerTest
 * supplies. Each test logs in from the server's login answer, builds a screen, types into its
 * fields and clicks. It then checks the latest toast, the locally saved user and the server's
 * account record. The first test chains a password change, a profile edit and logout from one
 * account screen, building each edit screen from the intent the click started. The second test
 * checks the refusals, ending with a fresh server login so the already open screen's session no
 * longer holds.
 */
package com.ellaza.bz.app.activity.user;

import android.content.Intent;

import com.ellaza.bz.app.MyApp;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.activity.MainActivity;
import com.ellaza.bz.app.util.MD5Util;
import com.ellaza.bz.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ellaza.bz.app.activity.user.OldUserTestSupport.*;
import static com.ellaza.bz.app.UI.User.AccountTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older version's account screen, its edit screens and logging out. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest extends ServerTest {

    @Test
    public void theAccountScreenChangesPasswordAndProfileThenLogsOut() {
        // Every later step needs a session, so the server's login answer for the test phone number
        // is handed to logIn before any screen is built.
        logIn(server.login("13800000000"));
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)).setup().get();

        account.findViewById(R.id.Btn_update_password).performClick();
        // nextStarted(account) takes the intent the click just started, so the edit screen is
        // built exactly as the account screen launched it.
        UpdatePwdActivity pwd = Robolectric.buildActivity(UpdatePwdActivity.class, nextStarted(account)).setup().get();
        // Both fields get the same value; the second test shows that differing values are refused
        // with a toast.
        type(pwd, R.id.EditText_oldPwd, "newpass88");
        type(pwd, R.id.EditText_newPwd, "newpass88");
        pwd.findViewById(R.id.Btn_update).performClick();
        // The update is asynchronous, so waitFor polls until the screen finishes itself before the
        // toast and the server are checked.
        waitFor("the password changed", pwd::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the lower-case MD5 hex of the password, so the expected value is
        // computed the same way rather than compared as plain text.
        assertEquals(MD5Util.toMD5("newpass88").toLowerCase(),
                server.find("accounts", "cellPhone", "13800000000").get("password").getAsString());

        account.findViewById(R.id.Btn_update_info).performClick();
        UpdateAccountActivity info = Robolectric.buildActivity(UpdateAccountActivity.class, nextStarted(account)).setup().get();
        type(info, R.id.EditText_userName, "陈小姐");
        type(info, R.id.EditText_email, "chen@example.com");
        info.findViewById(R.id.Btn_update).performClick();
        waitFor("the profile saved", info::isFinishing);
        // The name is checked in the locally saved user and the email on the server, so the edit
        // must reach both sides.
        assertEquals("陈小姐", SharedPreferencesUtil.getUser(RuntimeEnvironment.getApplication()).getUserName());
        assertEquals("chen@example.com", server.find("accounts", "cellPhone", "13800000000").get("email").getAsString());

        account.findViewById(R.id.Btn_logout).performClick();
        waitFor("logged out", account::isFinishing);
        // Logout must clear both the in-memory session MyApp.u and the saved one.
        assertNull(MyApp.u);
        assertNull(SharedPreferencesUtil.getUser(RuntimeEnvironment.getApplication()).getU());
        Intent main = nextStarted(account);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of -1 makes a missing KEY_CHILD_ACTION extra fail the check instead of
        // passing by accident.
        assertEquals(4, main.getIntExtra(MainActivity.KEY_CHILD_ACTION, -1));
        // On the server the account's session field u is emptied, not removed, so getAsString
        // still works.
        assertEquals("", server.find("accounts", "cellPhone", "13800000000").get("u").getAsString());
    }

    /** The rules the edit screens rest on. */
    @Test
    public void mismatchedPasswordsABadEmailAndAnEndedSessionAreRefused() {
        logIn(server.login("13800000000"));
        UpdatePwdActivity pwd = Robolectric.buildActivity(UpdatePwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdatePwdActivity.class)).setup().get();
        type(pwd, R.id.EditText_oldPwd, "aaa111");
        type(pwd, R.id.EditText_newPwd, "bbb222");
        pwd.findViewById(R.id.Btn_update).performClick();
        // This toast is read right after the click with no waitFor, so the refusal comes before
        // any request.
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());

        UpdateAccountActivity info = Robolectric.buildActivity(UpdateAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateAccountActivity.class)).setup().get();
        type(info, R.id.EditText_userName, "陈小姐");
        type(info, R.id.EditText_email, "not-an-email");
        info.findViewById(R.id.Btn_update).performClick();
        // The email refusal is awaited with waitFor, and the screen must still be open afterwards.
        waitFor("bad email", () -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!info.isFinishing());

        server.login("13800000000"); // logged in elsewhere: this session's token is replaced
        // The earlier pwd screen is reused and only the second field is retyped to match the
        // first, so the mismatch rule passes and the request reaches the server.
        type(pwd, R.id.EditText_newPwd, "aaa111");
        pwd.findViewById(R.id.Btn_update).performClick();
        // The server turns the request away with 请先登录, and the screen stays open.
        waitFor("log in again", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pwd.isFinishing());
    }
}
