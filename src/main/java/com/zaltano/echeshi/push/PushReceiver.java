/*
 * Handles the broadcast sent when the user opens a JPush notification and sends the user to a
 * matching screen. onReceive stores the context in mContext, and parseExtras first checks for a
 * logged-in user. With no user it opens the auth screen. Otherwise it parses the JSON extras once
 * as a bare PushMessage to get message_type, and parseModel picks a helper. The helper parses the
 * same JSON again with a typed result and starts PushContainerActivity with the extras that screen
 * reads. A JSONException is printed and nothing is started.
 */
package com.zaltano.echeshi.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.push.model.ArticleMessage;
import com.zaltano.echeshi.push.model.OrderMessage;
import com.zaltano.echeshi.push.model.PushMessage;
import com.zaltano.echeshi.utils.GsonUtils;

import org.json.JSONException;

/**
 * 推送广播接受者
 */

public class PushReceiver extends BroadcastReceiver {


    /**
     * Set at the start of each onReceive; every helper builds and starts its intent from it, so it
     * must be assigned before they run.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        Bundle bundle = intent.getExtras();
        // Only the notification-opened action is acted on; other actions that reach this receiver
        // do nothing.
        if (intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {
            // EXTRA_EXTRA carries the custom JSON payload of the push, which holds message_type
            // and result.
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            parseExtras(extras);
        }
    }

    /**
     * 先解析intent的extras属性
     *
     * @param extras
     */
    private void parseExtras(String extras) {
        // With no logged-in user the push payload is dropped and only the login screen opens;
        // nothing here keeps the payload for after login.
        if (EcsApp.user == null) {
            Intent intent = new Intent(mContext, AuthActivity.class);
            // NEW_TASK is needed because the activity is started from a receiver context, not from
            // an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            try {
                // This first pass ignores the result body and is used only to read message_type;
                // each helper parses again with the right result type.
                PushMessage pushMessage = GsonUtils.fromJson(extras, new TypeToken<PushMessage>() {
                });
                parseModel(extras, pushMessage.message_type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * The checks are separate ifs, but with the current constant values the types are distinct, so
     * at most one helper runs and an unknown type starts nothing.
     */
    private void parseModel(String extras, String type) {

        if (type.equals(PushMessage.MESSAGE_TYPE_URL)) {
            parseUrl(extras);
        }
        // Offer and consume pushes share one path and both open the consume screen.
        if (type.equals(PushMessage.MESSAGE_CONSUME) || type.equals(PushMessage.MESSAGE_OFFER)) {
            parseOrder(extras);
        }
        if(type.equals(PushMessage.MESSAGE_BUSINESS_ORDER)){
            parseBusiness(extras);
        }

    }

    /**
     * Parses result as an OrderMessage, then passes the store, order and business guids as extras,
     * with the business guid under "service_id".
     */
    private void parseBusiness(String extras) {
        try {
            PushMessage<OrderMessage> orderMessagePushMessage = GsonUtils.fromJson(extras,
                    new TypeToken<PushMessage<OrderMessage>>() {
                    });
            Intent intent = new Intent(mContext, PushContainerActivity.class);
            intent.putExtra("type", PushMessage.MESSAGE_BUSINESS_ORDER);
            intent.putExtra("store_id",orderMessagePushMessage.result.getStore_guid());
            intent.putExtra("order_id", orderMessagePushMessage.result.getOrder_guid());
            intent.putExtra("service_id", orderMessagePushMessage.result.getBusiness_guid());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseOrder(String data) {
        try {
            PushMessage<OrderMessage> orderMessagePushMessage = GsonUtils.fromJson(data,
                    new TypeToken<PushMessage<OrderMessage>>() {
                    });
            Intent intent = new Intent(mContext, PushContainerActivity.class);
            intent.putExtra("type", PushMessage.MESSAGE_CONSUME);
            // Only the business guid is forwarded, under the "service_id" key that the container
            // reads for the goods order screen.
            intent.putExtra("service_id", (orderMessagePushMessage.result).getBusiness_guid());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Parses result as an ArticleMessage; its url and information_title become the "url" and
     * "title" extras that the container passes to the web fragment.
     */
    private void parseUrl(String data) {

        try {
            PushMessage<ArticleMessage> articleMessagePushMessage = GsonUtils.fromJson(data,
                    new TypeToken<PushMessage<ArticleMessage>>() {
                    });

            Intent intent = new Intent(mContext, PushContainerActivity.class);
            intent.putExtra("type", PushMessage.MESSAGE_TYPE_URL);
            intent.putExtra("url", articleMessagePushMessage.result.getUrl());
            intent.putExtra("title", articleMessagePushMessage.result.getInformation_title());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
