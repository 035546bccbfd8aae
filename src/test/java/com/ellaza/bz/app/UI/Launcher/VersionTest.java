/*
 * Checks the version check on the main screen. The test sets an older installed version, registers
 * an APK installer, denies installs from this app, and walks from the upgrade dialog to the
 * settings page and back to the install intent, then checks the downloaded file. The second test
 * keeps the current version and confirms no upgrade dialog appears once the feed has loaded. Setup
 * and teardown set and clear the same location as the other launcher tests.
 */
package com.ellaza.bz.app.UI.Launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import com.ellaza.bz.app.Dialog.VersionUpgradeDialog;
import com.ellaza.bz.app.R;
import com.ellaza.bz.app.ServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.zip.ZipFile;

import static com.ellaza.bz.app.UI.Launcher.HomeScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check on the main screen: a newer version → upgrade dialog → APK from the stand-in → install. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest extends ServerTest {

    @Before
    public void located() {
        locatedAt("23.135", "113.320");
    }

    @After
    public void nowhere() {
        locatedAt(null, null);
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalledOnceInstallingFromTheAppIsAllowed() throws Exception {
        // An installed 2.0.3 is older than the version the server offers, whose file is named
        // 2.1.0 below, so the main screen should offer an upgrade.
        installedVersion("2.0.3");
        // the host: an installer for APKs; installing from this app not allowed yet
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        // The filter registered on this component makes a VIEW intent for an APK with a content
        // URI resolvable, as it would be on a device with an installer.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/vnd.android.package-archive");
        filter.addDataScheme("content");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, filter);

        MainActivity main = start();
        waitFor("the upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof VersionUpgradeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        System.out.println("upgrade dialog: " + ((android.widget.TextView) dialog.findViewById(R.id.tv_text)).getText());
        // Confirming in the dialog starts the download; since installs are not yet allowed, the
        // app should then ask for the permission.
        dialog.findViewById(R.id.iv_submit).performClick();

        // The download runs in the background, so this waits until the app starts its next
        // activity.
        waitFor("the install permission page", () -> shadowOf(main).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        // the user allows it there and comes back
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // Allowing installs and then returning RESULT_OK for the settings intent lets the app
        // continue to the install intent.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing installed", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is passed through a content URI with this authority, matching the content scheme
        // the installer's filter accepts.
        assertEquals("com.ellaza.bz.app.bz100", install.getData().getAuthority());
        File apk = new File(main.getExternalFilesDir(null), "downloads/ellaza-bz-2.1.0.apk");
        assertTrue(apk.exists());
        // Opening the file as a zip and finding version.txt shows the complete archive from the
        // server was saved.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("version.txt") != null);
        }
    }

    @Test
    public void anUpToDateVersionShowsNothing() throws Exception {
        installedVersion("2.1.0");
        MainActivity main = start();
        waitFor("the home feed", () -> count(main, "0", 9) > 0);
        // There is nothing positive to wait for, so this sleeps and idles 20 times for about 400
        // ms, giving the version check time to show a dialog if it were going to.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof VersionUpgradeDialog);
    }
}
