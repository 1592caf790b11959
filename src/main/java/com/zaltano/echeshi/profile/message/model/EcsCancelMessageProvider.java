/*
 * Shows each EcsCancelMessage as a fixed row in the chat list. No field of the message is read, so
 * every cancel message looks the same. The ProviderTag annotation ties this provider to that
 * message class. The kit calls newView to build a row and then bindView to fill it, which here
 * leaves the layout unchanged.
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

@ProviderTag(messageContent = EcsCancelMessage.class)
public class EcsCancelMessageProvider extends IContainerItemProvider.MessageProvider<EcsCancelMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent, so layout parameters from the list are not applied at this
        // point.
        View view = View.inflate(context, R.layout.view_item_message_cancel, null);
        return view;
    }

    @Override
    public void bindView(View v, int position, EcsCancelMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(EcsCancelMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, EcsCancelMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, EcsCancelMessage content, UIMessage message) {

    }
}
