/*
 * Shows each EcsLineMessage as a chat row holding its text. newView inflates the row and stores
 * its TextView in a ViewHolder set as the view tag. bindView reads that tag back and copies the
 * message's content into the TextView, so rows can be reused without repeated view lookups.
 */
package com.zaltano.echeshi.profile.message.model;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.echeshi.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = EcsLineMessage.class)
public class EcsLineMessageProvider extends IContainerItemProvider.MessageProvider<EcsLineMessage> {
    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_message_driver, null);
        ViewHolder holder = new ViewHolder();
        holder.mTvContent = (TextView) view.findViewById(R.id.tv_content);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, EcsLineMessage content, UIMessage message) {
        // Expects a view made by newView, since only those carry a ViewHolder tag.
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.mTvContent.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(EcsLineMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, EcsLineMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, EcsLineMessage content, UIMessage message) {

    }

    public class ViewHolder {
        TextView mTvContent;
    }
}
