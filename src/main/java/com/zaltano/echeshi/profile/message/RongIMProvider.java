/*
 * Connects RongIM events to the app. Each received message goes through sendNotification, which
 * picks notice text by content type, forwards the goods or order data of the app's own message
 * types on the default EventBus, and then posts a status-bar notification unless the sender is the
 * one in ChatFragment.targetId. A tap on a conversation in the list asks the server which phone
 * numbers belong to the two parties and opens ConversationActivity with either that extra data or,
 * on any failure, just the target id. Unread-count changes are re-posted as UnReadChangeEvent. The
 * only state is the Context given to the constructor.
 */
package com.zaltano.echeshi.profile.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.message.activity.ConversationActivity;
import com.zaltano.echeshi.profile.message.fragment.ChatFragment;
import com.zaltano.echeshi.profile.message.model.EcsCancelMessage;
import com.zaltano.echeshi.profile.message.model.EcsComplateOrderMessage;
import com.zaltano.echeshi.profile.message.model.EcsGoodsMessage;
import com.zaltano.echeshi.profile.message.model.EcsOrderMessage;
import com.zaltano.echeshi.profile.message.model.EcsRecommendMessage;
import com.zaltano.echeshi.profile.message.model.Moblie;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.profile.message.model.UnReadChangeEvent;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RongIMProvider implements
        RongIMClient.OnReceiveMessageListener,
        RongIM.ConversationListBehaviorListener,
        IUnReadMessageObserver
{

    /**
     * Used for the notification service and for building intents in sendNotification,
     * onConversationClick and startChat.
     */
    private Context mContext;
    public RongIMProvider(Context context){
        this.mContext=context;
    }

    /**
     * All the work happens in sendNotification; false is returned whatever the message type.
     */
    @Override
    public boolean onReceived(Message message, int i) {
        sendNotification(message);
        return false;
    }

    /**
     * The intent and its wrapper are built first and then filled in by whichever type blocks
     * match; the sender id serves as both chat target and title.
     */
    private void sendNotification(Message message){
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(mContext, ConversationActivity.class);
        RongImTargetWrapper mRongImTargetWrapper = new RongImTargetWrapper();
        mRongImTargetWrapper.target=message.getSenderUserId();
        mRongImTargetWrapper.title=message.getSenderUserId();

        intent.putExtra("mRongImTargetWrapper", mRongImTargetWrapper);
        // Default notice text for any content type that no branch below recognizes; only text
        // messages use their own body.
        String noti="您收到一条新消息";
        if (message.getContent() instanceof TextMessage){
            TextMessage textMessage= (TextMessage) message.getContent();
            noti=textMessage.getContent();
        }
        if (message.getContent() instanceof ImageMessage){
            noti="对方发来一张图片";
        }
        if (message.getContent() instanceof VoiceMessage){
            noti="对方发来一段语音";
        }
        if (message.getContent() instanceof EcsGoodsMessage){
            EcsGoodsMessage ecsGoodsMessage= (EcsGoodsMessage) message.getContent();

            // For each of the app's own message types below, requestData is set to false and the
            // payload carried by the message goes straight into the wrapper.
            mRongImTargetWrapper.requestData=false;
            mRongImTargetWrapper.mGoods=ecsGoodsMessage.getGoods();
            // Phones are sorted by user_type: "1" fills cId and every other value fills bId, so
            // with two entries of the same type the later one wins; an empty or null list leaves
            // both unset.
            if (ecsGoodsMessage.getMoblieList()!=null&&ecsGoodsMessage.getMoblieList().size()!=0){
                for (Moblie moblie:ecsGoodsMessage.getMoblieList()){
                    if (moblie.user_type.equals("1")){
                        mRongImTargetWrapper.cId=moblie.user_phone;
                    }else {
                        mRongImTargetWrapper.bId=moblie.user_phone;
                    }
                }
            }


            // The goods payload and phone list are also broadcast on the default EventBus for
            // subscribers of EcsGoodsMessage.Wrapper; this happens even when no notification is
            // shown later.
            EcsGoodsMessage.Wrapper wraper=new EcsGoodsMessage.Wrapper();
            wraper.mobile=ecsGoodsMessage.getMoblieList();
            wraper.result=ecsGoodsMessage.getGoods();
            EventBus.getDefault().post(wraper);
        }
        if (message.getContent() instanceof EcsOrderMessage){
            EcsOrderMessage ecsOrderMessage= (EcsOrderMessage) message.getContent();
            mRongImTargetWrapper.requestData=false;
            mRongImTargetWrapper.mGoodsOrder=ecsOrderMessage.getGoodsList();
            if (ecsOrderMessage.getMoblieList()!=null&&ecsOrderMessage.getMoblieList().size()!=0){
                for (Moblie moblie:ecsOrderMessage.getMoblieList()){
                    if (moblie.user_type.equals("1")){
                        mRongImTargetWrapper.cId=moblie.user_phone;
                    }else {
                        mRongImTargetWrapper.bId=moblie.user_phone;
                    }
                }
            }
            EcsOrderMessage.Wrapper wraper=new EcsOrderMessage.Wrapper();
            wraper.mobile=ecsOrderMessage.getMoblieList();
            wraper.result=ecsOrderMessage.getGoodsList();
            EventBus.getDefault().post(wraper);
        }
        // Completed-order messages are handled like EcsOrderMessage and posted as an
        // EcsOrderMessage.Wrapper, so subscribers cannot tell the two apart by event type.
        if (message.getContent() instanceof EcsComplateOrderMessage){
            EcsComplateOrderMessage ecsOrderMessage= (EcsComplateOrderMessage) message.getContent();
            mRongImTargetWrapper.requestData=false;
            mRongImTargetWrapper.mGoodsOrder=ecsOrderMessage.getGoodsList();
            if (ecsOrderMessage.getMoblieList()!=null&&ecsOrderMessage.getMoblieList().size()!=0){
                for (Moblie moblie:ecsOrderMessage.getMoblieList()){
                    if (moblie.user_type.equals("1")){
                        mRongImTargetWrapper.cId=moblie.user_phone;
                    }else {
                        mRongImTargetWrapper.bId=moblie.user_phone;
                    }
                }
            }
            EcsOrderMessage.Wrapper wraper=new EcsOrderMessage.Wrapper();
            wraper.mobile=ecsOrderMessage.getMoblieList();
            wraper.result=ecsOrderMessage.getGoodsList();
            EventBus.getDefault().post(wraper);
        }
        // Cancel messages likewise reuse EcsOrderMessage.Wrapper.
        if (message.getContent() instanceof EcsCancelMessage){
            EcsCancelMessage ecsCancelMessage= (EcsCancelMessage) message.getContent();
            mRongImTargetWrapper.requestData=false;
            mRongImTargetWrapper.mGoodsOrder=ecsCancelMessage.getGoodsList();
            if (ecsCancelMessage.getMoblieList()!=null&&ecsCancelMessage.getMoblieList().size()!=0){
                for (Moblie moblie:ecsCancelMessage.getMoblieList()){
                    if (moblie.user_type.equals("1")){
                        mRongImTargetWrapper.cId=moblie.user_phone;
                    }else {
                        mRongImTargetWrapper.bId=moblie.user_phone;
                    }
                }
            }
            EcsOrderMessage.Wrapper wraper=new EcsOrderMessage.Wrapper();
            wraper.mobile=ecsCancelMessage.getMoblieList();
            wraper.result=ecsCancelMessage.getGoodsList();
            EventBus.getDefault().post(wraper);
        }

        // Recommend messages fill mGoods and post an EcsGoodsMessage.Wrapper, the same event a
        // goods message produces.
        if (message.getContent() instanceof EcsRecommendMessage){
            EcsRecommendMessage ecsGoodsMessage= (EcsRecommendMessage) message.getContent();
            mRongImTargetWrapper.requestData=false;
            mRongImTargetWrapper.mGoods=ecsGoodsMessage.getGoods();
            if (ecsGoodsMessage.getMoblieList()!=null&&ecsGoodsMessage.getMoblieList().size()!=0){
                for (Moblie moblie:ecsGoodsMessage.getMoblieList()){
                    if (moblie.user_type.equals("1")){
                        mRongImTargetWrapper.cId=moblie.user_phone;
                    }else {
                        mRongImTargetWrapper.bId=moblie.user_phone;
                    }
                }
            }
            EcsGoodsMessage.Wrapper wraper=new EcsGoodsMessage.Wrapper();
            wraper.mobile=ecsGoodsMessage.getMoblieList();
            wraper.result=ecsGoodsMessage.getGoods();
            EventBus.getDefault().post(wraper);
        }

        // Messages from the user in ChatFragment.targetId produce no notification, though the
        // EventBus posts above have already gone out.
        if (message.getSenderUserId().equals(ChatFragment.targetId)){
            return;
        }
        // A random request code gives each notification its own PendingIntent in nearly all cases,
        // so FLAG_UPDATE_CURRENT does not rewrite the extras of an earlier one sharing the same
        // code.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, new Random().nextInt(),intent,PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification=new NotificationCompat.Builder(mContext)
                .setContentTitle(message.getSenderUserId())
                .setContentText(noti)
                .setSmallIcon(R.drawable.ic_app)
                .setTicker(noti)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pendingIntent)
                .build();
        if (notification!=null){
            // The fixed id 1 means each new notification replaces the previous one rather than
            // stacking.
            mNotificationManager.notify(1,notification);
        }
    }

    @Override
    /**
     * 点击会话列表 icon 后的回调
     */
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return true;
    }

    @Override
    /**
     * 长按会话列表 icon 后的回调
     */
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    @Override
    /**
     * 长按会话列表 后的回调
     */
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    /**
     * 会话列表被点击后
     */
    public boolean onConversationClick(final Context context, View view, final UIConversation uiConversation) {
        // The progress dialog is dismissed on every exit path of the request callback below:
        // success, non-200 status, parse error and network error.
        final KProgressHUD kProgressHUD= KProgressHUD.create(context)
                .show();
        // If a put fails, the exception is only printed and the request goes out with whatever
        // keys were already added.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("mobile1", EcsApp.user.getInfo().getCuser_mobile_number());
            jsonObject.put("mobile2",uiConversation.getConversationTargetId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is the JSON object passed through CipherUtils.encode; both callbacks
        // end by opening a chat screen.
        HttpUtils.post("http://shop-api.example/home/im/getSessionUserType", CipherUtils.encode(jsonObject),new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    BaseModel<List<Moblie>> mBaseModel= GsonUtils.fromJson(s,new TypeToken<BaseModel<List<Moblie>>>(){});
                    // Only a 200 status with a non-empty result list leads to the richer chat
                    // screen; any other status or an empty list falls back to startChat with just
                    // the target id.
                    if (mBaseModel.status==200){
                        if (mBaseModel.result.size()==0){
                            kProgressHUD.dismiss();
                            startChat(context,uiConversation.getConversationTargetId());
                        }else {
                            kProgressHUD.dismiss();
                            Intent intent = new Intent(mContext, ConversationActivity.class);
                            RongImTargetWrapper mRongImTargetWrapper = new RongImTargetWrapper();
                            mRongImTargetWrapper.target=uiConversation.getConversationTargetId();
                            mRongImTargetWrapper.title=uiConversation.getConversationTargetId();
                            // Same phone sorting as in sendNotification: type "1" to cId, anything
                            // else to bId, and the last entry of a type wins.
                            for (Moblie moblie:mBaseModel.result){
                                if (moblie.user_type.equals("1")){
                                    mRongImTargetWrapper.cId=moblie.user_phone;
                                }else {
                                    mRongImTargetWrapper.bId=moblie.user_phone;
                                }
                            }

                            // requestData true and from "store" set this path apart from the plain
                            // startChat one, and cGuid comes from the current user in EcsApp.user.
                            mRongImTargetWrapper.cGuid= EcsApp.user.getInfo().getCuser_guid();
                            mRongImTargetWrapper.requestData=true;
                            mRongImTargetWrapper.from="store";
                            intent.putExtra("mRongImTargetWrapper", mRongImTargetWrapper);
                            context.startActivity(intent);
                        }
                    }else {
                        kProgressHUD.dismiss();
                        startChat(context,uiConversation.getConversationTargetId());
                    }

                } catch (JSONException e) {
                    // A parse failure is treated like any other failure: dismiss, print and open a
                    // plain chat.
                    kProgressHUD.dismiss();
                    e.printStackTrace();
                    startChat(context,uiConversation.getConversationTargetId());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                kProgressHUD.dismiss();
                startChat(context, uiConversation.getConversationTargetId());
            }
        });
        // true is returned at once, before the request finishes; the screen opens later from the
        // callback.
        return true;
    }

    @Override
    public void onCountChanged(int i) {
        // Each change in the unread count is re-posted with the new count on the default EventBus.
        EventBus.getDefault().post(new UnReadChangeEvent(i));
    }

    /**
     * Opens ConversationActivity with only target and title set to talkWith; the intent is built
     * from mContext but started with the caller's context.
     */
    private void startChat(Context context,String talkWith){
        Intent intent = new Intent(mContext, ConversationActivity.class);
        RongImTargetWrapper mRongImTargetWrapper = new RongImTargetWrapper();
        mRongImTargetWrapper.target=talkWith;
        mRongImTargetWrapper.title=talkWith;
        intent.putExtra("mRongImTargetWrapper", mRongImTargetWrapper);
        context.startActivity(intent);
    }

}
