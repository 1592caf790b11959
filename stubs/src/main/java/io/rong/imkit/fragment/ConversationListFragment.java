/* Stand-in for RongCloud IMKit's ConversationListFragment over the RongIMClient stand-in: lists the connected user's
 * conversations, the latest first, each row with the other party's id and its unread count, and hands a tap on a
 * row to the listener set with RongIM.setConversationListBehaviorListener. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;

public class ConversationListFragment extends Fragment {

    private Uri uri;
    private final List<String> targets = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            targets.clear();
            targets.addAll(RongIMClient.getInstance().getConversationTargetIds());
            adapter.clear();
            for (String target : targets) {
                int unread = RongIMClient.getInstance().getUnreadCount(target);
                adapter.add(unread > 0 ? target + "  (" + unread + ")" : target);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (RongIM.getConversationListBehaviorListener() != null) {
                    RongIM.getConversationListBehaviorListener().onConversationClick(getActivity(), view,
                            new UIConversation(targets.get(position)));
                }
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addChangeListener(refresh);
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeChangeListener(refresh);
    }

    /** Keeps the list's address (rong://package/conversationlist?type=...); every conversation here is private. */
    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
