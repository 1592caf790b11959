/*
 * Draws each EcsComplateOrderMessage as a fixed row in the chat list from the
 * view_item_message_order_complate layout; neither the order nor the Moblie list is read. The
 * ProviderTag annotation binds the provider to that message class. The kit gets rows from newView,
 * and bindView, the click handlers and the summary add nothing.
 */
package com.zaltano.echeshi.profile.message.model;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.echeshi.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = EcsComplateOrderMessage.class)
public class EcsComplateOrderProvider extends IContainerItemProvider.MessageProvider<EcsComplateOrderMessage> {
    @Override
    public void bindView(View v, int position, EcsComplateOrderMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(EcsComplateOrderMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, EcsComplateOrderMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, EcsComplateOrderMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.view_item_message_order_complate, null);
        return view;
    }
}
