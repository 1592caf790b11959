package com.zaltano.echeshi;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.zaltano.echeshi.accident.service.UploadService;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.main.fragment.HomeFragment;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.utils.ContextUtils;

import okhttp3.Call;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.EcsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the backend stand-in (one per sandbox, the app pointed at it through
 * ecs.server), starting the launcher activity, driving the main looper while replies arrive, and
 * reading what a screen shows.
 */
public final class AppTestSupport {

    private static EcsServer server;

    private AppTestSupport() {
    }

    public static EcsServer server() {
        if (server == null) {
            server = EcsServer.start(0);
            System.setProperty("ecs.server", server.url());
        }
        return server;
    }

    /**
     * Starts the launcher activity as a user does, with the one-time start work (splash, areas,
     * menu, start image) done again as in a new process.
     */
    public static MainActivity launch() throws Exception {
        server();
        dropStaleReplies();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds a service only to a binder it is given: the one UploadService makes
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class),
                Robolectric.buildService(UploadService.class).create().get().onBind(new Intent()));
        // a new process starts with the chat service not connected
        io.rong.imkit.RongIM.getInstance().logout();
        setStatic(MainActivity.class, "isFirst", false);
        setStatic(HomeFragment.class, "isFirst", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Cancels the requests still on their way from earlier tests: the screens of earlier tests
     * stay alive in this sandbox, and a late reply (a refresh of the user, say) would act on them
     * and on the app's state in this test. As in a new process, the HTTP client's calls and
     * connections start afresh, so a call of an earlier test that never ends holds none of them.
     */
    @SuppressWarnings("unchecked")
    private static void dropStaleReplies() {
        try {
            Field field = OkGo.class.getDeclaredField("liveCalls");
            field.setAccessible(true);
            Set<Call> calls = (Set<Call>) field.get(OkGo.getInstance());
            synchronized (calls) {
                for (Call call : calls) {
                    call.cancel();
                }
            }
            Field client = OkGo.class.getDeclaredField("client");
            client.setAccessible(true);
            client.set(OkGo.getInstance(), ((okhttp3.OkHttpClient) client.get(OkGo.getInstance())).newBuilder()
                    .dispatcher(new okhttp3.Dispatcher()).connectionPool(new okhttp3.ConnectionPool()).build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the clock run, e.g. for a countdown. */
    public static void idleFor(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Drives the main looper until the condition holds (replies come in on other threads). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /** Drives the main looper for a moment of real time, so that replies on their way land
     * (such as the Me tab's refresh of the user, which would otherwise undo a later change). */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 2000;
        waitFor("the replies on their way", () -> System.currentTimeMillis() > end);
    }

    /** The row of a list that shows the text, scrolled into view. */
    public static View rowWith(android.support.v7.widget.RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** A picture on the device, in one colour, for the picker to hand over. */
    public static File picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The page on the shown tab of a screen's pager (the tabs of the order lists, say). */
    public static View shownPage(Fragment screen, int pagerId) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.getView().findViewById(pagerId);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Presses back the given number of times. */
    public static void back(android.app.Activity activity, int times) {
        for (int i = 0; i < times; i++) {
            activity.onBackPressed();
            idle();
        }
    }

    /** Opens one menu of a filter drop-down (com.baiiu.filter) and taps the option with that text. */
    public static void pick(View dropDownMenu, int menu, String option) {
        click(((ViewGroup) ((ViewGroup) dropDownMenu).getChildAt(0)).getChildAt(menu));
        ListView options = visibleList(dropDownMenu);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            if (option.equals(((TextView) row).getText().toString())) {
                options.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    private static ListView visibleList(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = visibleList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The texts a view shows, visible ones only, joined with " | ". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(sb.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The fragment on top of the activity's stack (the shown one added last). */
    public static Fragment topFragment(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /** Registers a user on the backend with the code it issues, and keeps it logged in on the app. */
    public static User loginNewUser(String phone) throws Exception {
        post("/home/data/sendAuthSMS", "{\"phone_number\":\"" + phone + "\"}");
        post("/home/member/register", "{\"cuser_mobile_number\":\"" + phone + "\",\"cuser_login_password\":\"secret1\","
                + "\"cuser_from\":2,\"verify_number\":\"" + server().smsCode(phone) + "\"}");
        return login(phone);
    }

    /** Logs 王师傅 (13904710001, staff of st-01, st-08 and st-11) in as a shop user: registered, with
     * the open-shop request made. */
    public static User loginShop() throws Exception {
        String shop = loginNewUser("13904710001").getInfo().getCuser_guid();
        post("/home/store/openStoreApply", "{\"cuser_guid\":\"" + shop + "\"}");
        return login("13904710001");
    }

    /** Logs a registered user in on the app (the password is the one loginNewUser gives). */
    public static User login(String phone) throws Exception {
        JsonObject reply = post("/home/member/login", "{\"cuser_mobile_number\":\"" + phone
                + "\",\"cuser_login_password\":\"secret1\",\"cuser_login_type\":\"2\"}");
        User user = new Gson().fromJson(reply.get("result"), User.class);
        ContextUtils.saveUser(RuntimeEnvironment.getApplication(), user);
        EcsApp.user = user;
        return user;
    }

    public static void logout() {
        dropStaleReplies();
        ContextUtils.clearUser(RuntimeEnvironment.getApplication());
        EcsApp.user = null;
    }

    /** A request in the app's wire format, straight to the backend. */
    public static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server().url() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8)));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            String text = scanner.useDelimiter("\\A").next();
            return new Gson().fromJson(new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** Finds a server row whose field has the value. */
    public static JsonObject row(String table, String field, String value) {
        for (JsonObject row : server().table(table)) {
            if (row.has(field) && value.equals(row.get(field).getAsString())) {
                return row;
            }
        }
        return null;
    }
}
