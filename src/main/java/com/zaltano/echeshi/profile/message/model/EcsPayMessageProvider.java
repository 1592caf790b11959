/*
 * Renders an EcsPayMessage as a payment bubble that shows the amount and a status label. newView
 * inflates the layout and stores a ViewHolder holding the price and status views as the tag, which
 * bindView reads back. Tapping a bubble whose pay status is "1" posts the whole message on the
 * Rong EventBus, for any subscriber to EcsPayMessage to handle. Taps on other statuses do nothing.
 */
package com.zaltano.echeshi.profile.message.model;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.utils.DataUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = EcsPayMessage.class)
public class EcsPayMessageProvider extends IContainerItemProvider.MessageProvider<EcsPayMessage> {

    @Override
    public void bindView(View v, int position, EcsPayMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Price and status are filled only when the record has an order guid. Otherwise both are
        // cleared so the reused view shows no earlier text.
        if (!TextUtils.isEmpty(content.getPayRecord().getOrder_guid())) {
            // The pay amount string is parsed to a double before formatting, so "30" becomes 30.0.
            // A non-numeric amount throws NumberFormatException.
            String price = DataUtils.moneyText(Double.parseDouble(content.getPayRecord().getOrder_pay_amount()));
            holder.mPrice.setText(price);
            // Status "1" shows the go-to-pay label, and every other value shows the paid label. A
            // null status throws here.
            if (content.getPayRecord().getOrder_pay_status().equals("1")) {
                holder.mStatus.setText("去支付");
            } else {
                holder.mStatus.setText("已支付");
            }
        } else {
            holder.mPrice.setText("");
            holder.mStatus.setText("");
        }
    }

    @Override
    public Spannable getContentSummary(EcsPayMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, EcsPayMessage ecsPayMessage, UIMessage uiMessage) {

        // This is the same status test as in bindView, so only a bubble labelled go-to-pay reacts
        // to a tap.
        if(ecsPayMessage.getPayRecord().getOrder_pay_status().equals("1")) {
            EventBus.getDefault().post(ecsPayMessage);
        }

    }

    @Override
    public void onItemLongClick(View view, int position, EcsPayMessage ecsPayMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = View.inflate(context, R.layout.view_item_message_pay, null);
        ViewHolder holder = new ViewHolder();
        holder.mPrice = (TextView) view.findViewById(R.id.tv_price);
        holder.mStatus = (TextView) view.findViewById(R.id.tv_status);
        view.setTag(holder);
        return view;
    }

    public class ViewHolder {
        public TextView mPrice;
        public TextView mStatus;
    }
}
