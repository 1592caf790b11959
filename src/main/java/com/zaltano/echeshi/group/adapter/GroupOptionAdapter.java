/*
 * Shows group listings with a configurable action button and a live countdown for each group still
 * running. Rows with a positive countdown register their ItemHolder in mCountdownVHList under the
 * item id. A Timer firing every 10 ms posts mRefreshTimeRunnable to mHandler, which redraws each
 * registered countdown from its end time and drops those that have expired. The timer starts in
 * the constructor and on attach and stops on detach; createBaseViewHolder must return ItemHolder
 * because convert casts to it.
 */
package com.zaltano.echeshi.group.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.group.model.Group;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 带操作按钮和倒计时的拼团列表
 */

public class GroupOptionAdapter extends BaseQuickAdapter<Group.ListBean> {

    /**
     * Label put on every row's btn_option, fixed at construction.
     */
    private String buttonText;
    /**
     * Posts run on the looper of the thread that constructed the adapter; the runnable updates
     * views, so that thread must be the UI thread.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer;
    /**
     * True while no timer is running; it gates startRefreshTime so the constructor and attach do
     * not start two timers.
     */
    private boolean isCancel = true;
    private Runnable mRefreshTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // The lock is the same one convert takes when it registers holders.
            if (mCountdownVHList.size() != 0) {
                synchronized (mCountdownVHList) {
                    long curTimeMillis = System.currentTimeMillis();
                    for (int i = 0; i < mCountdownVHList.size(); i++) {
                        int key = mCountdownVHList.keyAt(i);
                        ItemHolder curMyViewHolder = mCountdownVHList.get(key);
                        // An item expires once the current time reaches its end time; zeroing its
                        // countdown makes a later bindData show all zeros and keeps convert from
                        // registering it again.
                        if (curTimeMillis >= curMyViewHolder.getCountDownModel().getEndTime()) {
                            curMyViewHolder.getCountDownModel().setCountdown(0);
                            mCountdownVHList.remove(key);
                            // Rebinds every row so the expired one is redrawn.
                            notifyDataSetChanged();
                        } else {
                            curMyViewHolder.refreshTime(curTimeMillis);
                        }
                    }
                }
            }
        }
    };
    /**
     * Keys are item ids from getId, so rebinding the same item replaces its holder instead of
     * adding a second entry.
     */
    private final SparseArray<ItemHolder> mCountdownVHList = new SparseArray<>();

    public GroupOptionAdapter(int layoutResId, List<Group.ListBean> data,String buttonText) {
        super(layoutResId, data);
        startRefreshTime();
        this.buttonText = buttonText;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Group.ListBean listBean) {


        ImageUtils.loadRoundHeaderImage(mContext,listBean.getCuser_personal_avatar(),(ImageView)baseViewHolder.getView(R.id.iv_head));

        baseViewHolder.setText(R.id.tv_count,listBean.getGb_person_already()+"/"+listBean.getGbr_person_cnt());
        baseViewHolder.setText(R.id.tv_name,listBean.getGb_name());

        String phone = listBean.getCuser_mobile_number();
        phone = phone.substring(0,phone.length()-phone.substring(3).length())+"****"+phone.substring(7);
        baseViewHolder.setText(R.id.tv_phone,phone);

        Button btnOption = baseViewHolder.getView(R.id.btn_option);
        btnOption.setText(buttonText);

        // The cast holds because createBaseViewHolder always builds an ItemHolder.
        ItemHolder baseVHolder = (ItemHolder) baseViewHolder;
        baseVHolder.bindData(listBean);
        baseViewHolder.setOnClickListener(R.id.btn_option,new OnItemChildClickListener());

        // Only running countdowns are registered; finished ones were already drawn as zeros by
        // bindData.
        if(listBean.getCountdown() > 0){
            synchronized (mCountdownVHList){
                mCountdownVHList.put(listBean.getId(),baseVHolder);
            }
        }



    }

    class ItemHolder extends BaseViewHolder {
        private CountdownView mCvCountdownView;
        private Group.ListBean mCountDownModel;

        public ItemHolder(View itemView) {
            super(itemView);
            mCvCountdownView = (CountdownView)itemView.findViewById(R.id.view_count_down);
        }

        /**
         * Stores the item so later timer ticks can read its end time, then draws the remaining
         * time at once instead of waiting for the next tick.
         */
        public void bindData(Group.ListBean itemInfo) {
            mCountDownModel = itemInfo;
            if (itemInfo.getCountdown() > 0) {
                refreshTime(System.currentTimeMillis());
            } else {
                mCvCountdownView.allShowZero();
            }
        }

        public Group.ListBean getCountDownModel() {
            return mCountDownModel;
        }

        /**
         * Passes the remaining milliseconds to the view: with endTime 1,000,065,000 and now
         * 1,000,000,000 it shows 65,000; unbound or finished items are left as they are.
         */
        public void refreshTime(long curTimeMillis) {
            if (mCountDownModel != null && mCountDownModel.getCountdown() > 0) {
                mCvCountdownView.updateShow(mCountDownModel.getEndTime() - curTimeMillis);
            }
        }
    }

    /**
     * Acts only while isCancel is true. It is set false here and reset when the adapter is detached
     * from its RecyclerView, so calls in between do nothing. The task fires every 10 ms from delay 0 on the timer thread,
     * which is why it posts to mHandler.
     */
    public void startRefreshTime() {
        if (isCancel) {
            // Cancels any leftover timer before a new one replaces it.
            if (mTimer != null) {
                mTimer.cancel();
            }
            isCancel = false;
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(mRefreshTimeRunnable);
                }
            }, 0, 10);
        }
    }

    /**
     * Setting isCancel lets a later attach restart the timer; cancelling the timer and removing
     * already posted runnables stops every refresh after detach.
     */
    private void cancelRefreshTime() {
        isCancel = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        startRefreshTime();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        cancelRefreshTime();
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Inflates without attaching to the parent and wraps the view in ItemHolder, which convert
        // relies on.
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        return new ItemHolder(view);
    }
}
