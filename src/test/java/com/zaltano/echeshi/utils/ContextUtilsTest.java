/*
 * Robolectric tests of ContextUtils' stored data in the app's shared preferences. The saved user
 * must be stored encoded, so the phone number is not readable in the raw string, and must still
 * decode to the same JSON and read back whole until cleared. The search history must keep only the
 * ten newest keywords, newest first.
 */
package com.zaltano.echeshi.utils;

import android.content.Context;

import com.zaltano.echeshi.profile.auth.model.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContextUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedUserIsStoredEncodedAndReadBack() throws Exception {
        // Nothing is saved before the first save, so the initial read gives null.
        assertNull(ContextUtils.getUser(context));

        User user = new User();
        User.InfoBean info = new User.InfoBean();
        info.setCuser_guid("u-1");
        info.setCuser_mobile_number("13800000000");
        user.setInfo(info);
        ContextUtils.saveUser(context, user);

        String stored = context.getSharedPreferences("ecs_user", Context.MODE_PRIVATE)
                .getString("user", null);
        // The raw stored value must not contain the phone number in plain text, yet
        // CipherUtils.decode must turn it back into the user's JSON.
        assertFalse(stored.contains("13800000000"));
        assertEquals("u-1", new JSONObject(CipherUtils.decode(stored))
                .getJSONObject("info").getString("cuser_guid"));

        User read = ContextUtils.getUser(context);
        assertEquals("u-1", read.getInfo().getCuser_guid());
        assertEquals("13800000000", read.getInfo().getCuser_mobile_number());

        ContextUtils.clearUser(context);
        assertNull(ContextUtils.getUser(context));
    }

    @Test
    public void searchHistoryKeepsTheTenNewestEntriesUntilCleared() {
        // Twelve saves. The list keeps the ten newest, newest first, so keyword1 and keyword2 are
        // dropped.
        for (int i = 1; i <= 12; i++) {
            ContextUtils.saveSearchHistory(context, "keyword" + i);
        }
        List<String> history = ContextUtils.getSearchHistory(context);
        assertEquals(Arrays.asList("keyword12", "keyword11", "keyword10", "keyword9", "keyword8",
                "keyword7", "keyword6", "keyword5", "keyword4", "keyword3"), history);

        ContextUtils.clearSearchHistory(context);
        assertTrue(ContextUtils.getSearchHistory(context).isEmpty());
    }
}
