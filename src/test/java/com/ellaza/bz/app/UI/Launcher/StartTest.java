/*
 * Starts the app from SplashActivity under Robolectric with the location permission granted and
 * follows its intent into MainActivity, then checks the five bottom tabs and the privacy dialog
 * shown on first start. Setup fixes the installed version at 2.1.0 and a location treated as 广州
 * through HomeScreen, and teardown clears the location. The tab tests rely on the three arrays
 * lining up by index: button, label and the fragment each button should show. The policy test
 * follows the dialog's link to the agreement page and fetches the loaded URL from the test server
 * to check its text.
 */
package com.ellaza.bz.app.UI.Launcher;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ellaza.bz.app.R;
import com.ellaza.bz.app.UI.Launcher.Fragment.CartFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.HomeFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.MemberFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.MineFragment;
import com.ellaza.bz.app.UI.Launcher.Fragment.ProductFragment;
import com.ellaza.bz.app.Dialog.AgreeProtocolDialog;
import com.ellaza.bz.app.util.SharedPreferencesUtil;

import com.ellaza.bz.app.ServerTest;
import com.ellaza.bz.app.activity.user.UserAgreementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.ellaza.bz.app.UI.User.AccountTestSupport.tapOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher → main screen with its five tabs, and the privacy dialog on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    /**
     * These three arrays are parallel: index i pairs a tab button with its label and the fragment
     * it shows, so reordering one means reordering all.
     */
    private static final int[] TAB_BUTTONS = {R.id.Btn_tab_home, R.id.Btn_tab_shop, R.id.Btn_member, R.id.Btn_tab_list, R.id.Btn_tab_my};
    private static final int[] TAB_TEXTS = {R.id.tv_tab_home, R.id.tv_tab_shop, R.id.tv_tab_member, R.id.tv_tab_cart, R.id.tv_tab_my};
    private static final Class<?>[] TAB_FRAGMENTS = {HomeFragment.class, ProductFragment.class, MemberFragment.class, CartFragment.class, MineFragment.class};

    /** The device is in 广州 (the Baidu location stand-in reports it); the installed version is the newest. */
    @Before
    public void locatedInGuangzhou() {
        HomeScreen.installedVersion("2.1.0");
        HomeScreen.locatedAt("23.135", "113.320");
    }

    @After
    public void nowhere() {
        HomeScreen.locatedAt(null, null);
    }

    /** The launcher, with the location permission granted, opens the main screen after its delay. */
    private MainActivity start() {
        // Granting the coarse location permission before the splash starts keeps a permission
        // request from blocking the way to the main screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idles the main looper for 1400 ms of simulated time so the splash's delayed start of the
        // main screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling after setup lets the main screen's posted work run, such as showing the privacy
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the first added, not hidden fragment in the main container, or null if none is
     * shown.
     */
    private Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.contanierMain && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void launcherOpensMainScreenWhoseFiveTabsSwitchWhenTapped() {
        MainActivity main = start();
        StringBuilder screen = new StringBuilder(main.getClass().getName()).append(" tabs:");
        for (int id : TAB_TEXTS) screen.append(' ').append(((TextView) main.findViewById(id)).getText());
        System.out.println("Screen reached: " + screen);
        waitFor("the home feed", () -> HomeScreen.count(main, "0", 0) > 0 && HomeScreen.count(main, "0", 1) > 0
                && HomeScreen.count(main, "0", 4) > 0 && HomeScreen.count(main, "0", 9) > 0
                && HomeScreen.count(main, "0", 7) > 0 && HomeScreen.count(main, "0", 6) > 0);
        System.out.println("Home shows: " + HomeScreen.describe(main));
        assertTrue(shownTab(main) instanceof HomeFragment);
        assertNull("the older shell's tabs show", main.findViewById(R.id.Btn_tab_market));
        // Taps run from the last tab to the first, so the very first tap already leaves the home
        // tab and each tap shows a different fragment.
        for (int i = TAB_BUTTONS.length - 1; i >= 0; i--) {
            tapOnScreen(main.findViewById(TAB_BUTTONS[i]));
            assertEquals(TAB_FRAGMENTS[i], shownTab(main).getClass());
            assertTrue(main.findViewById(TAB_BUTTONS[i]).isSelected());
        }
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreeProtocolDialog);
        assertTrue(dialog.isShowing());
        // Agreeing closes the dialog and stores the consent, which the next start reads to skip
        // the dialog.
        dialog.findViewById(R.id.tv_true).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferencesUtil.readAgreeProtocol(main));
        // Clears the record of the latest dialog, so a null after the second start means no new
        // dialog appeared.
        ShadowDialog.reset();
        start();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningThePrivacyPolicyClosesTheApp() {
        MainActivity main = start();
        // Declining finishes the main screen and stores no consent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        assertTrue(main.isFinishing());
        assertFalse(SharedPreferencesUtil.readAgreeProtocol(main));
    }

    @Test
    public void viewingThePolicyOpensTheProtocolPageWithTheServersText() throws Exception {
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = (TextView) dialog.findViewById(R.id.tv_line_2);   // "您可以查看完整版《隐私权政策》"
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) text.getText())
                .getSpans(0, text.getText().length(), android.text.style.ClickableSpan.class);
        // Fires the first clickable span of the line directly, as a tap on the policy link would.
        links[0].onClick(text);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), next.getComponent().getClassName());
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, next).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.WebView);
        // The agreement page sets its URL after a server answer, so this waits for the WebView to
        // load something.
        waitFor("the protocol link", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url()));
        // Opens the URL to read the page's body from the test server and checks that it is the
        // privacy text.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String html = new String(readAll(in), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains("隐私政策"));
        }
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Copies 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
