/*
 * Draws a rich-content chat message as a list item with a title, a description and an image, and
 * forwards taps. newView inflates the layout, caches the three views in a ViewHolder on the view's
 * tag and keeps the Context. bindView reads both back, so newView must have run first. A tap
 * reposts the message object itself on the Rong EventBus.
 */
package com.zaltano.echeshi.profile.message.model;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.utils.ImageUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = EcsRichContentMessage.class)
public class EcsRichContentMessageProvider extends IContainerItemProvider.MessageProvider<EcsRichContentMessage> {

    /**
     * Captured in newView and passed to ImageUtils.loadImage in bindView.
     */
    private Context mContext;

    @Override
    public void bindView(View v, int position, EcsRichContentMessage ecsRichContentMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.mDesc.setText(ecsRichContentMessage.getContent());
        holder.title.setText(ecsRichContentMessage.getTitle());
        ImageUtils.loadImage(mContext, ecsRichContentMessage.getImage(), holder.mImageView);
    }

    @Override
    public Spannable getContentSummary(EcsRichContentMessage ecsRichContentMessage) {
        // No summary text is given for this message type.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, EcsRichContentMessage ecsRichContentMessage, UIMessage uiMessage) {
        // Any status other than SENDING passes, including failed sends.
        if (uiMessage.getSentStatus() != Message.SentStatus.SENDING) { // 发送完成才能触发消息内容的点击事件
            EventBus.getDefault().post(ecsRichContentMessage);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, EcsRichContentMessage ecsRichContentMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_message_rich_content, null);
        ViewHolder holder = new ViewHolder();
        holder.mDesc = (TextView) view.findViewById(R.id.tv_message_desc);
        holder.title = (TextView) view.findViewById(R.id.tv_message_title);
        holder.mImageView = (ImageView) view.findViewById(R.id.im_message_icon);
        // bindView casts this tag back to ViewHolder, so the tag and the cast must stay in step.
        view.setTag(holder);
        return view;
    }

    class ViewHolder {
        public TextView mDesc;
        public TextView title;
        public ImageView mImageView;
    }
}
