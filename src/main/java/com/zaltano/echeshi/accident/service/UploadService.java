/*
 * A bound service that queues accident photo uploads and sends them in the background. Messages
 * arrive through a Messenger and are handled on the main looper. Each upload first records a task
 * in a JSON array stored in SharedPreferences, keyed by order, car and position. It then
 * downsamples and JPEG-encodes the photo on a single background thread and posts it with the order
 * fields. A task leaves the queue only when the server answers status 200 or the file cannot be
 * read, so failed tasks are retried on the next MSG_RESUME. A static in-flight set stops the same
 * photo from being submitted twice at once.
 */
package com.zaltano.echeshi.accident.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事故照片后台上传。
 * what=101：Bundle {accId, imageId, carId, path}，记入待传队列并上传这一张；
 * what=102：上传队列里所有未成功的照片（应用启动时）。
 * 队列存在 SharedPreferences 里，服务器返回 200 后才移出，失败的留到下次再传。
 */
public class UploadService extends Service {

    /**
     * Expects a Bundle with accId, imageId, carId and path strings; missing accId or path makes
     * the message a no-op.
     */
    public static final int MSG_UPLOAD = 101;
    public static final int MSG_RESUME = 102;

    private static final String URL = "http://api.example/home/order/addOrderMedia";
    private static final String SP_NAME = "ecs_accident_upload";
    private static final String KEY_TASKS = "tasks";
    // 事故现场照片的分类
    private static final String CLASSIFY_ACCIDENT = "11";
    /**
     * Longest side in pixels allowed after downsampling; see encodeImage.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Bound to the main looper, so client messages and the encode-finished callbacks run on the
     * main thread one at a time.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPLOAD:
                    Bundle data = msg.getData();
                    // The task is stored before the upload starts, so it survives a failed or
                    // interrupted upload.
                    JSONObject task = addTask(data.getString("accId"), data.getString("imageId"),
                            data.getString("carId"), data.getString("path"));
                    if (task != null) {
                        upload(task);
                    }
                    break;
                case MSG_RESUME:
                    uploadAll();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * Clients talk to the service only by sending messages to this Messenger's binder.
     */
    private final Messenger mMessenger = new Messenger(mHandler);
    // 正在上传的照片（槽位+路径），避免同一张重复提交；服务重建后仍有效
    private static final Set<String> sUploading = new HashSet<>();
    // 压缩编码放在后台线程，整个进程共用一个
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "accident-upload");
            // A daemon thread does not keep the process alive; tasks still queued at exit stay in
            // preferences.
            thread.setDaemon(true);
            return thread;
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is the only way in; nothing here handles started-service intents.
        return mMessenger.getBinder();
    }

    private SharedPreferences getPrefs() {
        return getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Missing preferences give "[]", so an empty queue is returned rather than null.
     */
    private JSONArray readTasks() {
        try {
            return new JSONArray(getPrefs().getString(KEY_TASKS, "[]"));
        } catch (JSONException e) {
            e.printStackTrace();
            // An unparsable stored value is treated as an empty queue; the next save overwrites
            // it.
            return new JSONArray();
        }
    }

    private void saveTasks(JSONArray tasks) {
        // commit writes synchronously, so a readTasks right after sees the change.
        getPrefs().edit().putString(KEY_TASKS, tasks.toString()).commit();
    }

    // 同一订单、同一辆车、同一位置只保留最新一张
    private static String slotOf(JSONObject task) {
        // Null-safe on missing fields because optString returns an empty string for them.
        return task.optString("accId") + "|" + task.optString("carId") + "|" + task.optString("imageId");
    }

    private JSONObject addTask(String accId, String imageId, String carId, String path) {
        // 没有订单号的照片无处挂靠，不入队
        if (TextUtils.isEmpty(accId) || TextUtils.isEmpty(path)) {
            return null;
        }
        JSONObject task = new JSONObject();
        try {
            task.put("accId", accId);
            // Null imageId or carId is stored as an empty string so slot keys compare the same way
            // as for tasks read back from storage.
            task.put("imageId", imageId == null ? "" : imageId);
            task.put("carId", carId == null ? "" : carId);
            task.put("path", path);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Rebuilds the queue without any task in the same slot, then appends the new one. A
        // re-taken photo replaces the older queued one, and the newest task always ends up last.
        JSONArray old = readTasks();
        JSONArray tasks = new JSONArray();
        for (int i = 0; i < old.length(); i++) {
            JSONObject item = old.optJSONObject(i);
            // Null entries from a malformed array are dropped here as a side effect of the
            // rebuild.
            if (item != null && !slotOf(item).equals(slotOf(task))) {
                tasks.put(item);
            }
        }
        tasks.put(task);
        saveTasks(tasks);
        return task;
    }

    // 只移除路径也相同的任务，上传途中又换了照片时新照片仍留在队列里
    private void removeTask(JSONObject done) {
        // Example: photo A is uploading when the user retakes the same slot with B. addTask has
        // already swapped A for B, so when A succeeds this keeps B, because its path differs.
        JSONArray old = readTasks();
        JSONArray tasks = new JSONArray();
        for (int i = 0; i < old.length(); i++) {
            JSONObject item = old.optJSONObject(i);
            if (item == null) {
                continue;
            }
            if (slotOf(item).equals(slotOf(done)) && item.optString("path").equals(done.optString("path"))) {
                continue;
            }
            tasks.put(item);
        }
        saveTasks(tasks);
    }

    private void uploadAll() {
        // Called on MSG_RESUME; tasks already in flight are skipped by upload's in-flight check.
        JSONArray tasks = readTasks();
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.optJSONObject(i);
            if (task != null) {
                upload(task);
            }
        }
    }

    private void upload(final JSONObject task) {
        // Includes the path, so a replacement photo for the same slot gets its own key and is not
        // blocked by the older photo's upload.
        final String key = slotOf(task) + "|" + task.optString("path");
        // Set.add returns false when the key is already present, which is what makes a duplicate
        // request a no-op.
        if (!sUploading.add(key)) {
            return;
        }
        // Decoding and compressing run off the main thread, one photo at a time in submission
        // order.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String base64 = encodeImage(task.optString("path"));
                // Hops back to the main looper so the in-flight set and the queue are changed on
                // the handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (base64 == null) {
                            // 照片已不存在，放弃这一张
                            sUploading.remove(key);
                            removeTask(task);
                        } else {
                            // The key stays in the in-flight set until the HTTP callback clears
                            // it.
                            post(task, base64, key);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the request body from the task, encodes it with CipherUtils, and sends it through
     * HttpUtils.
     */
    private void post(final JSONObject task, String base64, final String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", task.optString("accId"));
            jsonObject.put("order_media_classify", CLASSIFY_ACCIDENT);
            jsonObject.put("order_media_car_index", task.optString("carId"));
            jsonObject.put("order_media_car_part_index", task.optString("imageId"));
            jsonObject.put("image_base64", base64);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // CipherUtils.encode turns the JSON body into the request payload.
        HttpUtils.post(URL, CipherUtils.encode(jsonObject), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Cleared on any response, so the photo can be retried later even when the server
                // rejects it.
                sUploading.remove(key);
                try {
                    BaseModel<Object> model = GsonUtils.fromJson(s, new TypeToken<BaseModel<Object>>() {
                    });
                    // Any other status, or a null model, leaves the task queued for the next
                    // resume.
                    if (model != null && model.status == 200) {
                        removeTask(task);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // 留在队列里，下次启动再传
                sUploading.remove(key);
            }
        });
    }

    /**
     * 按比例缩到长边不超过 MAX_SIDE，JPEG 压缩后 base64；文件不在或读不出时返回 null
     */
    private static String encodeImage(String path) {
        // A missing file makes the caller drop the task, since it can never be uploaded.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The first decode only read the bounds. Sample doubles until the longest side divided by
        // it is at most MAX_SIDE. Example: 4000×3000 gives 4000/1=4000, 4000/2=2000, then
        // 4000/4=1000, so sample 4 and a 1000×750 bitmap.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        // The same Options object is reused for the real decode, now with the sample size set.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality 80; the bitmap is recycled as soon as its bytes have been written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        // NO_WRAP keeps the base64 on one line so it goes into the JSON value without line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
