/*
 * Draws a recommended-goods message as a chat list item and reacts to taps on it. newView inflates
 * the goods layout, stores a GoodsViewHolder in the view's tag and keeps the Context. bindView
 * reads that tag and that context, so it relies on newView having run for the view. A tap posts a
 * ChooseSpecsEvent on the Rong EventBus when the message lists the current user with user_type
 * "1".
 */
package com.zaltano.echeshi.profile.message.model;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = EcsRecommendMessage.class)
public class EcsRecommendMessageProvider extends IContainerItemProvider.MessageProvider<EcsRecommendMessage> {

    /**
     * Set by newView and used by bindView for image loading; it is null until newView runs.
     */
    private Context mContext;

    @Override
    public void bindView(View v, int position, EcsRecommendMessage ecsGoodsMessage, UIMessage uiMessage) {
        GoodsViewHolder holder = (GoodsViewHolder) v.getTag();
        holder.mName.setText(ecsGoodsMessage.getGoods().getProduct_name());
        // The price string must parse as a double, otherwise parseDouble throws
        // NumberFormatException before the price is set.
        holder.mPrice.setText(DataUtils.moneyText(Double.parseDouble(ecsGoodsMessage.getGoods().getProduct_new_price())));
        // Every media entry of type "1" loads into the same ImageView, so with several such
        // entries the last one in the list is the image left showing.
        for (ChatGoods.MediaBean mediaBean : ecsGoodsMessage.getGoods().getMedia()) {
            if (mediaBean.getProduct_media_type().equals("1")) {
                ImageUtils.loadImage(mContext,
                        mediaBean.getMedia_file(),
                        holder.mImageView);
            }
        }
        // The title becomes 商家推荐 when any entry has user_type "1" or "2" and a phone equal to the
        // signed-in user's mobile number; no other case changes the title here.
        for (Moblie moblie : ecsGoodsMessage.getMoblieList()) {
            if (moblie.user_type.equals("1")
                    && moblie.user_phone.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
                holder.mTitle.setText("商家推荐");
            }
            if (moblie.user_type.equals("2")
                    && moblie.user_phone.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
                holder.mTitle.setText("商家推荐");
            }
        }
    }

    @Override
    public Spannable getContentSummary(EcsRecommendMessage ecsGoodsMessage) {
        // No summary text is given for this message type.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, EcsRecommendMessage ecsGoodsMessage, UIMessage uiMessage) {
        // One ChooseSpecsEvent is posted per matching entry, so a list with two matching type "1"
        // entries posts the event twice.
        for (Moblie moblie : ecsGoodsMessage.getMoblieList()) {
            if (moblie.user_type.equals("1")
                    && moblie.user_phone.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
                EventBus.getDefault().post(new ChooseSpecsEvent(ecsGoodsMessage.getGoods()));
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position, EcsRecommendMessage ecsGoodsMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_message_goods, null);

        GoodsViewHolder holder = new GoodsViewHolder();
        holder.mName = (TextView) view.findViewById(R.id.tv_name);
        holder.mTitle = (TextView) view.findViewById(R.id.tv_title);
        holder.mPrice = (TextView) view.findViewById(R.id.tv_price);
        holder.mImageView = (ImageView) view.findViewById(R.id.iv_goods);
        // bindView finds the holder through this tag instead of repeating the findViewById
        // lookups.
        view.setTag(holder);
        return view;
    }


    public class GoodsViewHolder {
        public TextView mName;
        public TextView mTitle;
        public TextView mPrice;
        public ImageView mImageView;
    }
}
