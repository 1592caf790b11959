/*
 * Message center page with one customer-service chat row plus an embedded conversation list.
 * initView builds the row and adapter, adds the conversation list child fragment once, registers
 * for events and asks RongIM for the total unread count. Both that reply and later
 * UnReadChangeEvents go through updateUnReadCount, which changes the shared mChatType row in place
 * and refreshes the adapter. The EventBus registration lasts from initView until onDestroyView.
 */
package com.zaltano.echeshi.profile.message.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.profile.message.adapter.NoticeCenterAdapter;
import com.zaltano.echeshi.profile.message.model.NoticeCenterType;
import com.zaltano.echeshi.profile.message.model.UnReadChangeEvent;
import com.zaltano.echeshi.utils.DataUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.eventbus.EventBus;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息中心：客服消息的未读数（来自融云，随 UnReadChangeEvent 更新）和融云会话列表，点击会话由 RongIMProvider 处理
 */
public class NoticeCenterFragment extends BaseFragment {
    @Bind(R.id.rv_notice)
    RecyclerView mRvNotice;

    private List<NoticeCenterType> mNoticeTypes = new ArrayList<>();
    /**
     * The single row the adapter shows. It is kept so unread updates can change it directly
     * instead of rebuilding the list.
     */
    private NoticeCenterType mChatType;
    private NoticeCenterAdapter mAdapter;

    public static NoticeCenterFragment newInstance() {
        Bundle args = new Bundle();
        NoticeCenterFragment fragment = new NoticeCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return "消息中心";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice_center;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // 客服消息（融云会话）
        mChatType = new NoticeCenterType();
        mChatType.icon = R.drawable.ic_app;
        mChatType.title = "客服消息";
        mChatType.time = "";
        mChatType.unReadCount = 0;
        // Cleared first, so a recreated view does not get a second chat row in the surviving list.
        mNoticeTypes.clear();
        mNoticeTypes.add(mChatType);

        mAdapter = new NoticeCenterAdapter(mNoticeTypes);
        mRvNotice.setAdapter(mAdapter);
        mRvNotice.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvNotice.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        // The child fragment manager keeps its fragments across view recreation, so this check
        // avoids stacking a second conversation list in the frame.
        if (getChildFragmentManager().findFragmentById(R.id.conversation_list_frame) == null) {
            ConversationListFragment conversations = new ConversationListFragment();
            conversations.setUri(Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false").build());
            getChildFragmentManager().beginTransaction().add(R.id.conversation_list_frame, conversations).commit();
        }

        // Prevents registering the same subscriber twice when initView runs again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The starting count arrives asynchronously. On error the row stays at 0.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                updateUnReadCount(integer);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * EventBus calls this on the main thread, matched by method name and event type, so it can
     * update the adapter directly.
     */
    public void onEventMainThread(UnReadChangeEvent event) {
        updateUnReadCount(event.count);
    }

    private void updateUnReadCount(int count) {
        // Ignores counts that arrive before initView has created the row.
        if (mChatType == null) {
            return;
        }
        // 未读数增加说明有新消息，记录时间
        if (count > mChatType.unReadCount) {
            // For example, going from 2 to 3 stamps the current time as HH:mm, while dropping to 0
            // after reading keeps the previous time.
            mChatType.time = DataUtils.formatData(new Date(), "HH:mm");
        }
        mChatType.unReadCount = count;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView, so unread events stop arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void cancelRequest() {

    }
}
