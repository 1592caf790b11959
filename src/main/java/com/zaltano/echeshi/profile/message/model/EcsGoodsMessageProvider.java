/*
 * Renders EcsGoodsMessage items as product cards in the chat list and reacts to taps on them.
 * newView inflates the card, keeps its views in a GoodsViewHolder set as the view tag, and stores
 * the Context that bindView uses to load images. bindView fills in the name, price and image, and
 * picks a title by matching the message's Moblie entries against the signed-in user's phone
 * number. onItemClick posts a ChooseSpecsEvent on the kit's EventBus for type "1" entries with
 * that number.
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

@ProviderTag(messageContent = EcsGoodsMessage.class)
public class EcsGoodsMessageProvider extends IContainerItemProvider.MessageProvider<EcsGoodsMessage> {
    /**
     * Set in newView and read in bindView, so a row must be created before it is bound; each later
     * newView call replaces it.
     */
    private Context mContext;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_message_goods, null);
        GoodsViewHolder goodsViewHolder = new GoodsViewHolder();

        goodsViewHolder.mName = (TextView) view.findViewById(R.id.tv_name);
        goodsViewHolder.mTitle = (TextView) view.findViewById(R.id.tv_title);
        goodsViewHolder.mPrice = (TextView) view.findViewById(R.id.tv_price);
        goodsViewHolder.mImageView = (ImageView) view.findViewById(R.id.iv_goods);
        view.setTag(goodsViewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int position, EcsGoodsMessage content, UIMessage message) {
        GoodsViewHolder holder = (GoodsViewHolder) view.getTag();
        holder.mName.setText(content.getGoods().getProduct_name());
        // The price string must parse as a double, else NumberFormatException is thrown; the
        // parsed value is then formatted by DataUtils.moneyText.
        holder.mPrice.setText(DataUtils.moneyText(Double.parseDouble(content.getGoods().getProduct_new_price())));
        // Cleared first so that a reused row does not keep showing the previous product's image
        // when no media entry matches.
        holder.mImageView.setImageDrawable(null);
        // Each media entry of type "1" starts its own load into the same ImageView; entries of
        // other types are skipped.
        for (ChatGoods.MediaBean bean : content.getGoods().getMedia()) {
            if (bean.getProduct_media_type().equals("1")) {
                ImageUtils.loadImage(mContext, bean.getMedia_file(), holder.mImageView);
            }
        }
        // Only entries matching the signed-in user's phone count; the last matching entry sets the
        // title, and with no match it is cleared.
        holder.mTitle.setText("");
        for (Moblie moblie : content.getMoblieList()) {
            if (moblie.user_type.equals("1") && moblie.user_phone.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
                holder.mTitle.setText("我对这款商品感兴趣");
            }
            if (moblie.user_type.equals("2") && moblie.user_phone.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
                holder.mTitle.setText("客户对这款商品感兴趣");
            }
        }
    }

    @Override
    public Spannable getContentSummary(EcsGoodsMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, EcsGoodsMessage content, UIMessage message) {
        // Each matching entry posts one event, so two matching entries post it twice; type "2"
        // entries never post.
        for (Moblie moblie : content.getMoblieList()) {
            if (moblie.user_type.equals("1") && moblie.user_phone.equals(EcsApp.user.getInfo().getCuser_mobile_number())) {
                EventBus.getDefault().post(new ChooseSpecsEvent(content.getGoods()));
            }
        }

    }

    @Override
    public void onItemLongClick(View view, int position, EcsGoodsMessage content, UIMessage message) {

    }

    public class GoodsViewHolder {
        public TextView mName;
        public TextView mTitle;
        public TextView mPrice;
        public ImageView mImageView;
    }
}
