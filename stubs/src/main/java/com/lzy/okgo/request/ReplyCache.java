/* Part of the OkGo 2.x stand-in (com.lzy.okgo.request): real reply cache, one small file per cache key
 * in the app's cache directory, holding the save time and the reply text. */
package com.lzy.okgo.request;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Each reply is kept in its own file, named by the MD5 hex of its cache key, where OkGo 2.x keeps
 * its cache in a SQLite database.
 */
final class ReplyCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private ReplyCache() {
    }

    /** The cached text for the key, or null if there is none or it is older than maxAgeMillis. */
    static String read(Context context, String key, long maxAgeMillis) throws IOException {
        File file = file(context, key);
        if (!file.exists()) {
            return null;
        }
        String content;
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            content = new String(bytes.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
        int newline = content.indexOf('\n');
        long savedAt;
        try {
            savedAt = Long.parseLong(content.substring(0, Math.max(newline, 0)));
        } catch (NumberFormatException e) {
            throw new IOException("Corrupt cache file " + file, e);
        }
        if (System.currentTimeMillis() - savedAt > maxAgeMillis) {
            return null;
        }
        return content.substring(newline + 1);
    }

    static void write(Context context, String key, String text) throws IOException {
        File file = file(context, key);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File temp = File.createTempFile(file.getName(), ".tmp", dir);
        OutputStream out = new FileOutputStream(temp);
        try {
            out.write((System.currentTimeMillis() + "\n" + text).getBytes(UTF_8));
        } finally {
            out.close();
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("Cannot write " + file);
        }
    }

    private static File file(Context context, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(new File(context.getCacheDir(), "okgo"), name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
