/* Stand-in for RongCloud IMKit's ConversationFragment (the chat view) over the RongIMClient stand-in: it lists the
 * messages of the conversation of its uri (rong://package/conversation/type?targetId=...), each drawn and clicked
 * through the provider registered for its content type, keeps them read while it is shown, and shows the
 * extension panel's plugins as buttons under them. There is no text input. */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class ConversationFragment extends Fragment {

    private Uri uri;
    private List<IPluginModule> plugins;
    private List<Message> messages = new ArrayList<>();
    private LinearLayout pluginBar;

    private final BaseAdapter messageAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageContent content = messages.get(position).getContent();
            IContainerItemProvider.MessageProvider<MessageContent> provider = RongIM.getInstance().getMessageTemplate(content.getClass());
            View view = provider.newView(parent.getContext(), parent);
            // Both drawing and clicking pass an empty UIMessage that carries no Message and always
            // reports SENT. IMKit passes a UIMessage that wraps the listed message, with its real
            // sent status.
            provider.bindView(view, position, content, new UIMessage());
            return view;
        }
    };

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            messages = new ArrayList<>();
            for (Message message : RongIMClient.getInstance().getMessages(getTargetId())) {
                if (RongIM.getInstance().getMessageTemplate(message.getContent().getClass()) != null) {
                    messages.add(message);
                }
            }
            messageAdapter.notifyDataSetChanged();
        }
    };

    public ConversationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(messageAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageContent content = messages.get(position).getContent();
                RongIM.getInstance().getMessageTemplate(content.getClass()).onItemClick(view, position, content, new UIMessage());
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        HorizontalScrollView panel = new HorizontalScrollView(inflater.getContext());
        pluginBar = new LinearLayout(inflater.getContext());
        panel.addView(pluginBar);
        root.addView(panel);
        if (plugins == null) {
            plugins = new ArrayList<>();
            for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                // Modules are always asked for their PRIVATE plugins, whatever conversation type
                // the uri names. IMKit asks for the plugins of the conversation's own type.
                List<IPluginModule> offered = module.getPluginModules(Conversation.ConversationType.PRIVATE);
                if (offered != null) {
                    plugins.addAll(offered);
                }
            }
        }
        showPlugins();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().setConversationOpen(getTargetId(), true);
        RongIMClient.getInstance().addChangeListener(refresh);
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeChangeListener(refresh);
        RongIMClient.getInstance().setConversationOpen(getTargetId(), false);
    }

    private String getTargetId() {
        return uri == null ? null : uri.getQueryParameter("targetId");
    }

    private void showPlugins() {
        if (pluginBar == null) {
            return;
        }
        pluginBar.removeAllViews();
        for (final IPluginModule plugin : plugins) {
            Button button = new Button(pluginBar.getContext());
            button.setText(plugin.obtainTitle(pluginBar.getContext()));
            button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(pluginBar.getContext()), null, null);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.onClick(ConversationFragment.this, new RongExtension());
                }
            });
            pluginBar.addView(button);
        }
    }

    /** Keeps the conversation address (rong://package/conversation/type?targetId=...). */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** Puts these plugins in the extension panel. */
    public void reBindPlugin(List<IPluginModule> pluginModules) {
        plugins = new ArrayList<>(pluginModules);
        showPlugins();
    }

    public BaseAdapter getMessageAdapter() {
        return messageAdapter;
    }

    /** Would fold the extension panel; it is always shown here. */
    public void close() {
    }
}
