/*
 * Walks through the app start under Robolectric against the AppTestSupport server. The first test
 * starts logged out. It checks the splash countdown and that the home tab shows the seed's data,
 * and that the version check removes a download already on disk. The second test raises the
 * server's advertised version to force an update offer. It then follows the download through the
 * shadow DownloadManager and the install through the shadow package manager, where a signature
 * mismatch blocks the install and a match starts it. The finally block puts the server's version
 * back for later tests.
 */
package com.zaltano.echeshi;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.main.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.launch;
import static com.zaltano.echeshi.AppTestSupport.logout;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as a user starts the app: the launcher activity, the splash, then the home tab filled
 * from the backend. Prints what each screen shows (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheSplashThenTheHomeScreenFilledFromTheServer() throws Exception {
        // Logs out so the launch starts as a signed-out user.
        logout();
        // This path is where an update is downloaded to.
        File download = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "echeshi/apk/echeshi.apk");
        download.getParentFile().mkdirs();
        // createNewFile returns false if the file already exists, so this also checks that nothing
        // is left over from another run. The test later expects the version check to delete it.
        assertTrue(download.createNewFile());
        final MainActivity activity = launch();
        // The splash is the DialogFragment the activity adds under the tag "tag".
        DialogFragment splash = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag");
        String splashText = texts(splash.getDialog().getWindow().getDecorView());
        System.out.println("[splash] " + splashText);
        // the countdown starts at 5; the launch itself may take a second of it
        assertTrue(splashText, splashText.matches("点击跳过 [2-5]"));
        idleFor(1);
        // Index 5 is the digit after the four-character prompt and its space. A shown 4 must read
        // 3 one idle second later.
        assertEquals("点击跳过 " + (Integer.parseInt(splashText.substring(5)) - 1), texts(splash.getDialog().getWindow().getDecorView()));

        // The home screen counts as filled once the seed's recommended store name appears in it.
        final String store = recommendedStoreName();
        waitFor("the home data", () -> texts(activity.getWindow().getDecorView()).contains(store));
        // Idles past the rest of the countdown, after which the splash must be gone.
        idleFor(4);
        assertFalse(splash.isAdded());

        String home = texts(activity.getWindow().getDecorView());
        System.out.println("[home] " + home);
        // The home tab must show the title of the first information row in the seed.
        assertTrue(home.contains(server().table("information").get(0).get("information_title").getAsString()));
        assertTrue(home.contains(store));
        // The four bottom tab labels.
        assertTrue(home.contains("首页") && home.contains("商家") && home.contains("发现") && home.contains("我的"));
        // the version check, answered with the installed version, drops an earlier download and
        // offers no update
        waitFor("the version check", () -> !download.exists());
        // No later dialog may carry the new-version offer text.
        assertFalse(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本"));
    }

    @Test
    public void startWorkKeepsAreasMenuAndStartImageAndANewerVersionIsDownloadedAndInstalled() throws Exception {
        // The server's version setting; its current value is kept so the finally block can restore
        // it.
        JsonObject version = server().setting("app_version");
        String installed = version.get("version").getAsString();
        // 9.9 is advertised so the server offers a version newer than the one installed.
        version.addProperty("version", "9.9");
        try {
            final MainActivity activity = launch();
            // Start work fills these static caches; the test waits for both before comparing them
            // with the seed.
            waitFor("areas and system menu", () -> HomeFragment.sCities != null && EcsApp.sEnum != null);
            idleFor(6);
            // Every area row from the server ends up in the cities cache.
            assertEquals(server().table("areas").size(), HomeFragment.sCities.size());
            assertEquals(server().setting("menu").get("points_mall_store_guid").getAsString(),
                    EcsApp.sEnum.getPoints_mall_store_guid());
            // The start image is stored as welcome_page in the app's files directory and must not
            // be empty.
            final File startImage = new File(activity.getFilesDir(), "welcome_page");
            waitFor("the start image", startImage::exists);
            assertTrue(startImage.length() > 0);

            // the version check goes out during the wait above and may be answered after it
            waitFor("the update offer", () -> ShadowDialog.getLatestDialog() != null
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本"));

            // accepted, it is downloaded to Download/echeshi/apk and installed once there if signed like the app
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
            // Accepting the offer enqueues exactly one request, for the update URL, with its
            // destination at the Download path checked in the next lines.
            assertEquals(1, downloads.getRequestCount());
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
            assertEquals(version.get("update_url").getAsString(), request.getUri().toString());
            File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "echeshi/apk/echeshi.apk");
            assertEquals(apk.getPath(), request.getDestination().getPath());
            apk.getParentFile().mkdirs();
            // Robolectric's DownloadManager shadow downloads nothing, so the test fetches the file
            // itself and puts it where the app looks for it.
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // the device reads the archive as this app, signed as the archive says
            Signature own = new Signature("0102030405");
            // The installed app is given one signature, and the archive first reports a different
            // one.
            shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[]{own};
            PackageInfo archive = new PackageInfo();
            archive.packageName = activity.getPackageName();
            archive.signatures = new Signature[]{new Signature("0a0b0c0d0e")};
            shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
            // The completion broadcast makes the app inspect the archive. With mismatched
            // signatures nothing is started.
            activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            idle();
            assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
            // With the signatures now equal, the same broadcast starts a VIEW intent for the file,
            // typed as a package archive.
            archive.signatures = new Signature[]{own};
            activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            idle();
            Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(Uri.fromFile(apk), install.getData());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            // Runs even if an assertion failed, so the server advertises the installed version
            // again.
            version.addProperty("version", installed);
        }
    }

    /**
     * Returns the name of the first store whose recommend flag is 2, and fails the test if the
     * seed has none.
     */
    private static String recommendedStoreName() {
        for (JsonObject store : server().table("stores")) {
            if ("2".equals(store.get("store_recommend_flag").getAsString())) {
                return store.get("store_name").getAsString();
            }
        }
        throw new AssertionError("no recommended store in the seed");
    }
}
