/*
 * Shows each EcsCancelRecommendMessage as a fixed row in the chat list; its list of Moblie entries
 * is never read, so all such rows look alike. The ProviderTag annotation links the provider to the
 * message class. newView inflates the row layout and bindView leaves it unchanged, while clicks
 * and long clicks do nothing.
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

@ProviderTag(messageContent = EcsCancelRecommendMessage.class)
public class EcsCancelRecommendMessageProvider extends IContainerItemProvider.MessageProvider<EcsCancelRecommendMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.view_item_message_cancel_recommend, null);
        return view;
    }

    @Override
    public void bindView(View view, int position, EcsCancelRecommendMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(EcsCancelRecommendMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, EcsCancelRecommendMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, EcsCancelRecommendMessage content, UIMessage message) {

    }
}
