/*
 * Shows an EcsPayResultMessage as a fixed bubble: newView inflates the pay-result layout, and
 * nothing from the message is bound into it. bindView, both click handlers and the summary are
 * empty. As a result, every payment notification looks the same, and tapping it does nothing.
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

@ProviderTag(messageContent = EcsPayResultMessage.class)
public class EcsPayResultMessageProvider extends IContainerItemProvider.MessageProvider<EcsPayResultMessage> {

    @Override
    public void bindView(View view, int i, EcsPayResultMessage ecsPayResultMessage, UIMessage uiMessage) {

    }

    @Override
    public Spannable getContentSummary(EcsPayResultMessage ecsPayResultMessage) {
        return null;
    }

    @Override
    public void onItemClick(View view, int i, EcsPayResultMessage ecsPayResultMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, EcsPayResultMessage ecsPayResultMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {

        // No ViewHolder is attached, since bindView never reads any child view back.
        return View.inflate(context, R.layout.view_item_message_pay_result, null);
    }
}
