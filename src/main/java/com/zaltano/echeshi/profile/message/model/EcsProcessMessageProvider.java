/*
 * Renders an EcsProcessMessage as a progress bubble with a title, the description, and up to three
 * thumbnails in a three-column grid. newView inflates the layout, keeps the Context, and stores a
 * ViewHolder as the tag; bindView reads that holder and fills it from the message's Process. A tap
 * opens ProcessActivity for the entry's order, using the Context saved by the most recent newView
 * call. newView must therefore have run before either bindView or onItemClick.
 */
package com.zaltano.echeshi.profile.message.model;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.adapter.AccidentProgressImageAdapter;
import com.zaltano.echeshi.profile.message.ProcessActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

@ProviderTag(messageContent = EcsProcessMessage.class)
public class EcsProcessMessageProvider extends IContainerItemProvider.MessageProvider<EcsProcessMessage> {

    private Context mContext;

    @Override
    public void bindView(View view, int position, EcsProcessMessage content, UIMessage uiMessage) {

        ViewHolder holder = (ViewHolder) view.getTag();
        holder.desc.setText(content.getProcess().order_progress_desc);

        // At most three images are shown, since length is the smaller of the media count and 3.
        // For example, 5 media give 3 images, and 2 give 2. A null media list throws here.
        List<String> images = new ArrayList<>();
        int length;
        if (content.getProcess().media.size() < 3) {
            length = content.getProcess().media.size();
        } else {
            length = 3;
        }
        for (int j = 0; j < length; j++) {
            images.add(content.getProcess().media.get(j).getMedia_file());
        }
        // A new adapter and layout manager are set on every bind, so a reused view shows only this
        // message's images.
        AccidentProgressImageAdapter.ImageSubAdapter imageSubAdapter = new AccidentProgressImageAdapter.ImageSubAdapter(images);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        holder.mRecyclerView.setAdapter(imageSubAdapter);
        holder.mRecyclerView.setLayoutManager(gridLayoutManager);

        // Type "1" gets the merchant-upload title, and any other value gets the user-upload title.
        // A null type throws here.
        if (content.getProcess().order_progress_type.equals("1")) {
            holder.title.setText("商户上传进度");
        } else {
            holder.title.setText("用户上传资料");
        }
    }

    @Override
    public Spannable getContentSummary(EcsProcessMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, EcsProcessMessage ecsProcessMessage, UIMessage uiMessage) {
        Intent intent = new Intent(mContext, ProcessActivity.class);
        // The entry's order guid is the only extra passed, under the key "orderId".
        intent.putExtra("orderId", ecsProcessMessage.getProcess().order_guid);
        mContext.startActivity(intent);

    }

    @Override
    public void onItemLongClick(View view, int position, EcsProcessMessage ecsProcessMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_message_process_content, null);
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.desc = (TextView) view.findViewById(R.id.tv_desc);
        holder.mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_image);
        view.setTag(holder);
        return view;
    }

    class ViewHolder {
        public TextView title;
        public TextView desc;
        public RecyclerView mRecyclerView;
    }
}
