/*
 * Defines buttons for the chat input's extension panel as IPluginModule instances, each pairing a
 * drawable resource, a title and an integer action code. The seven shared PLUGIN_ constants are
 * built from the ACTION_ codes. Tapping a button runs onClick, which posts the plugin itself on
 * the Rong EventBus, so a subscriber decides what to do from getAction. The icon and title are
 * supplied through obtainDrawable and obtainTitle.
 */
package com.zaltano.echeshi.profile.message.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.zaltano.echeshi.R;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class EcsPlugin implements IPluginModule {
    public final static int ACTION_CANCEL = 1;
    public final static int ACTION_PROCESS = 101;
    public final static int ACTION_COMPLETE = 104;
    public final static int ACTION_OFFER = 1024;
    public final static int ACTION_UPLOAD_IMAGE = 1044;
    public final static int ACTION_PAY_RECORD = 1104;
    public final static int ACTION_CHOOSE_GOODS = 1304;

    /**
     * These instances are static, and their setters can change them. A change made to one constant
     * is therefore seen everywhere that constant is used.
     */
    public final static EcsPlugin PLUGIN_CANCEL = new EcsPlugin(R.drawable.ic_plugin_cancel, "取消订单", ACTION_CANCEL);
    public final static EcsPlugin PLUGIN_COMPLETE = new EcsPlugin(R.drawable.ic_plugin_order_complate, "完成订单", ACTION_COMPLETE);
    public final static EcsPlugin PLUGIN_UPLOAD_IMAGE = new EcsPlugin(R.drawable.ic_plugin_up_image, "上传照片", ACTION_UPLOAD_IMAGE);
    public final static EcsPlugin PLUGIN_PROCESS = new EcsPlugin(R.drawable.ic_plugin_process, "查看进度", ACTION_PROCESS);
    public final static EcsPlugin PLUGIN_PAY_RECORD = new EcsPlugin(R.drawable.ic_plugin_pay_record, "支付记录", ACTION_PAY_RECORD);
    public final static EcsPlugin PLUGIN_OFFER = new EcsPlugin(R.drawable.ic_plugin_offer, "订单报价", ACTION_OFFER);
    public final static EcsPlugin PLUGIN_CHOOSE_GOODS = new EcsPlugin(R.drawable.ic_plugin_choose_goods, "推荐商品", ACTION_CHOOSE_GOODS);
    private int icon;
    private String title;
    private int action;


    @Override
    public Drawable obtainDrawable(Context context) {
        // icon must be a drawable resource id; each constant passes an R.drawable id.
        return context.getResources().getDrawable(icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return title;
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The plugin object, not its action code, is the event. Subscribers therefore receive an
        // EcsPlugin and must read getAction to tell the buttons apart.
        EventBus.getDefault().post(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public EcsPlugin(int icon, String title, int action) {
        this.icon = icon;
        this.title = title;
        this.action = action;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
