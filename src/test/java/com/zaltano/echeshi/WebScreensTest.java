/*
 * Robolectric tests of the WebView screens, checked by the URL each WebView last loaded. The first
 * test walks from the discover tab to the home page's rush-buy entry and a news ticker item,
 * returning with back each time. The second builds a PushContainerActivity from a URL-type intent
 * and checks that back finishes the activity.
 */
package com.zaltano.echeshi;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.main.fragment.RushBuyFragment;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.push.PushContainerActivity;
import com.zaltano.echeshi.push.model.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.launch;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages: the discover tab, the rush-buy page, a news item, and a page that closes its activity. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private static String loadedUrl(Fragment fragment) {
        // Reads the URL the fragment's WebView last loaded, as recorded by Robolectric's shadow;
        // no page is fetched.
        return shadowOf((WebView) fragment.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void discoverRushBuyAndNewsOpenTheirPages() throws Exception {
        final MainActivity activity = launch();
        idleFor(6);
        click(activity.findViewById(R.id.layout_tab_discover));
        assertTrue(texts(activity.findViewById(R.id.tab_content_container)).contains("发现"));
        // The discover tab loads a page whose URL ends in /discover/index/from/3.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/discover/index/from/3"));

        click(activity.findViewById(R.id.layout_tab_home));
        final ViewGroup ticker = (ViewGroup) activity.findViewById(R.id.marqueeView);
        // The ticker must have children before one of them can be tapped.
        waitFor("the news ticker", () -> ticker.getChildCount() > 0);
        click(activity.findViewById(R.id.layout_rush_buy));
        assertTrue(topFragment(activity) instanceof RushBuyFragment);
        assertTrue(loadedUrl(topFragment(activity)).endsWith("/buying/index.html"));
        activity.onBackPressed();
        idle();

        String news = server().table("information").get(0).get("information_guid").getAsString();
        // The test expects the ticker's last child to open the server's first information row,
        // both by guid in the URL and by title in the page header.
        click(ticker.getChildAt(ticker.getChildCount() - 1));
        Fragment page = topFragment(activity);
        assertTrue(page instanceof WebFragment);
        assertTrue(loadedUrl(page).endsWith("/information_guid/" + news));
        assertEquals(server().table("information").get(0).get("information_title").getAsString(),
                texts(page.getView().findViewById(R.id.tv_title)));
        activity.onBackPressed();
        idle();
        // After back, the home tab's check box being shown marks the return to the home page.
        assertTrue(activity.findViewById(R.id.cb_home).isShown());
    }

    @Test
    public void aPushedPageClosesItsActivityOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushContainerActivity.class)
                .putExtra("type", PushMessage.MESSAGE_TYPE_URL)
                .putExtra("url", "http://portal.example/weixinx/client/activity/index1")
                .putExtra("title", "活动");
        // setup() runs the activity through create, start and resume, so the pushed URL is loaded
        // before idle().
        PushContainerActivity activity = Robolectric.buildActivity(PushContainerActivity.class, intent).setup().get();
        idle();
        assertTrue(loadedUrl(topFragment(activity)).endsWith("/activity/index1"));
        activity.onBackPressed();
        idle();
        // On this screen back finishes the whole activity, not just the fragment.
        assertTrue(activity.isFinishing());
    }
}
