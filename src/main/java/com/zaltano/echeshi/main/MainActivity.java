/*
 * Hosts MainFragment as the root fragment, and the first time a root is requested it also shows
 * WelcomeFragment as a dialog.
 */
package com.zaltano.echeshi.main;

import com.zaltano.echeshi.base.activity.EcsActivity;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.main.fragment.MainFragment;
import com.zaltano.echeshi.main.fragment.WelcomeFragment;

public class MainActivity extends EcsActivity {

    /**
     * Static, so the flag outlives activity recreation and later calls to getRootFragment skip the
     * welcome dialog.
     */
    private static boolean isFirst = false;

    @Override
    public BaseFragment getRootFragment() {
        if (!isFirst) {
            WelcomeFragment welcomeFragment = WelcomeFragment.newInstance();
            welcomeFragment.show(getSupportFragmentManager(), "tag");
            isFirst = true;
        }
        return MainFragment.newInstance();
    }

}
