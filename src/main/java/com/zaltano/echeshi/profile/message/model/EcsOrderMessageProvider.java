/*
 * Renders an EcsOrderMessage as a chat bubble in the Rong IM conversation list; the ProviderTag
 * binds this provider to that content type. newView inflates the order layout, caches its five
 * child views in a ViewHolder stored as the view's tag, and keeps the Context. bindView later
 * reads the holder back from the tag and fills it from the message's first product and the order
 * total. newView must therefore run on a view before bindView sees it. Clicks, long clicks and the
 * summary do nothing.
 */
package com.zaltano.echeshi.profile.message.model;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = EcsOrderMessage.class)
public class EcsOrderMessageProvider extends IContainerItemProvider.MessageProvider<EcsOrderMessage> {

    /**
     * Set in newView and used by bindView for image loading. It holds the Context from the most
     * recent newView call, whichever view that was.
     */
    private Context mContext;

    @Override
    public void bindView(View v, int position, EcsOrderMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Only the first product is shown. A null or empty product list clears the reused view.
        if (content.getGoodsList().getProduct() != null && content.getGoodsList().getProduct().size() != 0) {
            ChatOrder.ProductBean option = content.getGoodsList().getProduct().get(0);
            holder.mTvName.setText(content.getGoodsList().getProduct().get(0).getProduct_name());
            // The count gets an x prefix, so an amount of 2 shows "x2".
            holder.mTvCount.setText("x" + option.getOrder_product_amount());
            // TextUtils.isEmpty covers both null and "", so either case shows the default-spec
            // label instead of a blank.
            if (TextUtils.isEmpty(option.getSpecifications_name())) {
                holder.mTvSpecs.setText("默认规格");
            } else {
                holder.mTvSpecs.setText(option.getSpecifications_name());
            }

            ImageUtils.loadImage(mContext, option.getProduct_image(), holder.mImMessageIcon);
            // The price is the order's total amount, not the product's. It is parsed to a double
            // first, so "12.5" reaches moneyText as 12.5. A non-numeric string throws
            // NumberFormatException, and a null one throws NullPointerException.
            holder.mTvPrice.setText(DataUtils.moneyText(Double.parseDouble(content.getGoodsList().getOrder_amount())));
        } else {
            holder.mTvName.setText("");
            holder.mTvCount.setText("");
            holder.mTvSpecs.setText("");
            holder.mTvPrice.setText("");
            holder.mImMessageIcon.setImageDrawable(null);
        }
    }

    @Override
    public Spannable getContentSummary(EcsOrderMessage data) {
        // No summary Spannable is produced for this message type.
        return null;
    }


    @Override
    public void onItemClick(View view, int i, EcsOrderMessage ecsOrderMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, EcsOrderMessage ecsOrderMessage, UIMessage uiMessage) {

    }


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.mContext = context;
        // Inflating with a null parent means the XML root's layout params are not resolved against
        // any container.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_message_order, null);
        ViewHolder holder = new ViewHolder();
        holder.mTvName = (TextView) view.findViewById(R.id.tv_name);
        holder.mTvCount = (TextView) view.findViewById(R.id.tv_count);
        holder.mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        holder.mTvSpecs = (TextView) view.findViewById(R.id.tv_specs);
        holder.mImMessageIcon = (ImageView) view.findViewById(R.id.im_message_icon);
        // Storing the holder as the tag lets bindView reach the child views without calling
        // findViewById again on each bind.
        view.setTag(holder);
        return view;
    }


    /**
     * Its package-visible fields are written once in newView and read on every bindView.
     */
    public class ViewHolder {
        TextView mTvName;
        TextView mTvCount;
        TextView mTvPrice;
        TextView mTvSpecs;
        ImageView mImMessageIcon;
    }
}
