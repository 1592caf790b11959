/* Stand-in for RongCloud IMKit's ConversationFragment (the chat view): only lets the code run; shows an empty view. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;

public class ConversationFragment extends Fragment {

    private Uri uri;
    private List<IPluginModule> plugins = new ArrayList<>();

    /** No message reaches this stand-in, so the list is always empty. */
    private final BaseAdapter messageAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }
    };

    public ConversationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Keeps the conversation address (rong://package/conversation/type?targetId=...). */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** Keeps the plugins to show in the (absent) extension panel. */
    public void reBindPlugin(List<IPluginModule> pluginModules) {
        plugins = new ArrayList<>(pluginModules);
    }

    public BaseAdapter getMessageAdapter() {
        return messageAdapter;
    }

    /** Would fold the extension panel; there is none here. */
    public void close() {
    }
}
