/*
 * Opens the authentication flow with the login fragment as root, tinting the status bar with the
 * primary colour when that fragment is requested.
 */
package com.zaltano.echeshi.profile.auth;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.activity.EcsActivity;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.profile.auth.fragment.LoginFragment;
import com.zaltano.echeshi.utils.StatusBarUtil;

public class AuthActivity extends EcsActivity {
    @Override
    public BaseFragment getRootFragment() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        return LoginFragment.newInstance();
    }
}
