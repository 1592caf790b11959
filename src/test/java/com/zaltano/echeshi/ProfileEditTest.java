/*
 * Checks that opening the Me tab stores the app's JPush registration ID as the logged-in user's
 * device ID on the server row. It then checks that a picked picture becomes the user's avatar. The
 * picker is pointed at a generated red picture through the ecs.pick.image system property, and the
 * profile editor's header is tapped. The test waits until the server row and EcsApp.user hold the
 * same non-empty avatar, and then checks the user read through ContextUtils as well.
 */
package com.zaltano.echeshi;

import android.graphics.Color;

import com.google.gson.JsonObject;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.profile.edit.fragment.ProfileEditFragment;
import com.zaltano.echeshi.utils.ContextUtils;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.launch;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile page: the user's device bound on opening, and a new avatar picked and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Test
    public void aPickedPictureBecomesTheUsersAvatar() throws Exception {
        loginNewUser("13300000001");
        // Kept so the waits below can compare its device and avatar fields with what the app
        // holds.
        final JsonObject user = row("users", "cuser_mobile_number", "13300000001");
        final MainActivity activity = launch();
        // Lets the activity's startup work run before the tab is tapped.
        idleFor(6);
        click(activity.findViewById(R.id.layout_tab_profile));
        waitFor("the device bound", () -> JPushInterface.getRegistrationID(activity).equals(user.get("cuser_device_id").getAsString()));

        // Set before the tap so the picker hands over this file; the finally block clears it even
        // when the wait fails, so later picks are not redirected.
        System.setProperty("ecs.pick.image", AppTestSupport.picture("avatar.png", Color.RED).getPath());
        try {
            click(activity.findViewById(R.id.layout_profile_login));
            assertTrue(topFragment(activity) instanceof ProfileEditFragment);
            click(topFragment(activity).getView().findViewById(R.id.layout_header));
            // A non-empty avatar is required first, so an empty value on both sides does not count
            // as a match.
            waitFor("the avatar uploaded", () -> !user.get("cuser_personal_avatar").getAsString().isEmpty()
                    && user.get("cuser_personal_avatar").getAsString().equals(EcsApp.user.getInfo().getCuser_personal_avatar()));
        } finally {
            System.clearProperty("ecs.pick.image");
        }
        // Checks the user read back through ContextUtils, not only EcsApp.user.
        assertEquals(user.get("cuser_personal_avatar").getAsString(),
                ContextUtils.getUser(activity).getInfo().getCuser_personal_avatar());
    }
}
