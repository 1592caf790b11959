/*
 * Installs an APK from a fixed path under the public Downloads folder when a broadcast arrives.
 * Before installing, isSignedLikeThisApp checks that the archive declares this app's package name
 * and carries exactly the same signer set as the installed app. If any check fails, the receiver
 * returns without installing.
 */
package com.zaltano.echeshi.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;

import com.blankj.utilcode.utils.AppUtils;

import java.io.File;
import java.util.Arrays;

public class DownLoadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored, so the APK is always looked up at
        // Downloads/echeshi/apk/echeshi.apk.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "echeshi/apk/echeshi.apk");
        if (!isSignedLikeThisApp(context, dir)) {
            return;
        }
        AppUtils.installApp(context, dir);
    }

    private boolean isSignedLikeThisApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo returns null when the file is missing or cannot be parsed as a
        // package, and the next check turns that into false.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null) {
                return false;
            }
            Signature[] expected = own.signatures.clone();
            Signature[] actual = archive.signatures.clone();
            // Equal lengths plus containment in both directions make the two signer sets match.
            // For example, own [A] against archive [A, B] fails on length, and own [A, B] against
            // archive [A, A] passes the first containsAll but fails the second.
            return expected.length == actual.length
                    && Arrays.asList(expected).containsAll(Arrays.asList(actual))
                    && Arrays.asList(actual).containsAll(Arrays.asList(expected));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
