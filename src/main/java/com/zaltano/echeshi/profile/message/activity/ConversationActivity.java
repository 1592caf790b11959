/*
 * Activity whose root page is a ChatFragment for the conversation target passed in the intent. It
 * tints the status bar with the primary color before building that page.
 */
package com.zaltano.echeshi.profile.message.activity;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.activity.EcsActivity;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.profile.message.fragment.ChatFragment;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.utils.StatusBarUtil;

/**
 * 聊天界面，会话对象由 "mRongImTargetWrapper" 传入
 */
public class ConversationActivity extends EcsActivity {
    @Override
    public BaseFragment getRootFragment() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        // A missing extra gives null, which is passed to ChatFragment as is.
        RongImTargetWrapper wrapper = (RongImTargetWrapper) getIntent().getSerializableExtra("mRongImTargetWrapper");
        return ChatFragment.newInstance(wrapper);
    }
}
