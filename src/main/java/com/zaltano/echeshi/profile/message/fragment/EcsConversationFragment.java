package com.zaltano.echeshi.profile.message.fragment;

import io.rong.imkit.fragment.ConversationFragment;

/**
 * 应用的会话界面，嵌在 ChatFragment 的 conversation_frame 中。
 * setUri、reBindPlugin、getMessageAdapter、close 均沿用融云 ConversationFragment。
 */
public class EcsConversationFragment extends ConversationFragment {
}
