/*
 * Shows the user's own group-buy orders and keeps a live countdown on the rows still gathering
 * members. convert fills each row, and for status "2" binds the row's ItemHolder and registers it
 * in mCountdownVHList under the order id while its countdown is positive. The constructor starts a
 * Timer whose task posts mRefreshTimeRunnable to mHandler every 10 ms. That runnable updates every
 * registered holder, and drops any holder past its end time before rebinding the list. Both sides
 * lock mCountdownVHList, and detaching from the RecyclerView stops the timer.
 */
package com.zaltano.echeshi.group.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.group.model.Group;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GroupOwnAdapter extends BaseQuickAdapter<Group.ListBean> {
    /**
     * new Handler() binds to the Looper of the thread that builds the adapter, so ticks posted
     * from the Timer thread run there, where views may be touched.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer;
    /**
     * True means no timer is running; it starts true so the constructor's startRefreshTime call
     * creates the first timer.
     */
    private boolean isCancel = true;

    public GroupOwnAdapter(int layoutResId, List<Group.ListBean> data) {
        super(layoutResId, data);
        // Ticking starts at once; each tick returns early until some row has registered a
        // countdown.
        startRefreshTime();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Group.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_name, listBean.getGb_name());
        baseViewHolder.setText(R.id.tv_goods, listBean.getProduct_name());
        baseViewHolder.setText(R.id.tv_store, listBean.getStore_name());
        baseViewHolder.setOnClickListener(R.id.btn_option, new OnItemChildClickListener());
        TextView tvName = baseViewHolder.getView(R.id.tv_person_count);
        // With a count of "5" and a limit of "24" this gives "5人团(限24小时成团)".
        String personName = listBean.getGbr_person_cnt() + "人团(限" + listBean.getGbr_time_limit() + "小时成团)";
        SpannableString spannableString = new SpannableString(personName);
        //需求：实现指定字符前面文字改变颜色
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#ea8010")),
                0,
                listBean.getGbr_person_cnt().length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        // The span runs from 0 to the count's length, so for "12" only characters 0 and 1, the
        // digits, are coloured.
        tvName.setText(spannableString);

        // These are separate checks on exact strings; a status outside "1" to "4" leaves tv_status
        // and layout_time_out as the recycled view last had them.
        if (listBean.getGb_status().equals("1")) {
            baseViewHolder.setText(R.id.tv_status, "已提交");
            baseViewHolder.setVisible(R.id.layout_time_out, false);
        }
        if (listBean.getGb_status().equals("2")) {
            baseViewHolder.setText(R.id.tv_status, "拼团中");
            baseViewHolder.setVisible(R.id.layout_time_out, true);
            // The cast holds because createBaseViewHolder returns an ItemHolder for every row.
            ItemHolder itemHolder = (ItemHolder) baseViewHolder;
            itemHolder.bindData(listBean);
            // Keyed by order id, so rebinding the same order replaces its entry instead of adding
            // a second one.
            if (listBean.getCountdown() > 0) {
                synchronized (mCountdownVHList) {
                    mCountdownVHList.put(listBean.getId(), itemHolder);
                }
            }
        }
        if (listBean.getGb_status().equals("3")) {
            baseViewHolder.setText(R.id.tv_status, "已成团");
            baseViewHolder.setVisible(R.id.layout_time_out, false);
        }
        if (listBean.getGb_status().equals("4")) {
            baseViewHolder.setText(R.id.tv_status, "未成团");
            baseViewHolder.setVisible(R.id.layout_time_out, false);
        }
    }

    /**
     * Does nothing while a timer is running. Otherwise it cancels any leftover timer and schedules
     * a new one that fires immediately and then every 10 ms; the task runs on the Timer's own
     * thread, so it only posts the runnable.
     */
    public void startRefreshTime() {
        if (isCancel) {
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
            }, 0, 10);// 每10ms刷新一次时间
        }
    }

    /**
     * Resetting the flag lets startRefreshTime start again; removing callbacks drops ticks already
     * posted, so none runs after the timer stops.
     */
    private void cancelRefreshTime() {
        isCancel = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mHandler.removeCallbacks(mRefreshTimeRunnable);
    }

    /**
     * The list screen takes the adapter off its list when its view goes, which stops the timer.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        cancelRefreshTime();
    }

    /**
     * One tick that reads the clock once and compares every registered order against it.
     */
    private Runnable mRefreshTimeRunnable = new Runnable() {

        @Override
        public void run() {
            // Fast exit without taking the lock when no row is counting down.
            if (mCountdownVHList.size() == 0) {
                return;
            }
            synchronized (mCountdownVHList) {
                long curTime = System.currentTimeMillis();
                for (int i = 0; i < mCountdownVHList.size(); i++) {
                    int gbId = mCountdownVHList.keyAt(i);
                    ItemHolder curMyViewHolder = mCountdownVHList.get(gbId);
                    // Expired: the model's countdown is set to 0, so a later bind neither
                    // registers the row nor shows a running time.
                    if (curTime >= curMyViewHolder.getCountDownModel().getEndTime()) {
                        curMyViewHolder.getCountDownModel().setCountdown(0L);
                        mCountdownVHList.remove(gbId);
                        // remove shifts later entries down by one, so i is stepped back to re-read
                        // the same index; with keys 3, 7, 9 and 7 expiring at i = 1, the next pass
                        // reads 9 at index 1.
                        i--;
                        // Rebinding runs convert again; with countdown 0, bindData shows all zeros
                        // and the row is not registered again.
                        notifyDataSetChanged();
                    } else {
                        // Still running: the view shows end time minus the shared tick time.
                        curMyViewHolder.refreshTime(curTime);
                    }
                }
            }
        }
    };

    /**
     * Rows counting down, keyed by order id; it is also the lock shared by convert and the tick
     * runnable.
     */
    private final SparseArray<ItemHolder> mCountdownVHList = new SparseArray<ItemHolder>();

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Every row is inflated into an ItemHolder, which is what lets convert cast its holder.
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        return new ItemHolder(view);
    }

    /**
     * Holder that keeps the row's CountdownView and the order it is currently showing.
     */
    class ItemHolder extends BaseViewHolder {
        private CountdownView mCvCountdownView;
        private Group.ListBean mCountDownModel;

        public ItemHolder(View itemView) {
            super(itemView);
            mCvCountdownView = (CountdownView) itemView.findViewById(R.id.view_count_down);
        }

        /**
         * Stores the order for later ticks, then draws the remaining time at once, or all zeros
         * when the countdown is not positive.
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
         * Remaining time is end time minus curTimeMillis; with the end 90,000 ms away the view
         * gets 90000. It draws nothing if no order is bound or its countdown is not positive.
         */
        public void refreshTime(long curTimeMillis) {
            if (mCountDownModel != null) {
                if (mCountDownModel.getCountdown() > 0) {
                    mCvCountdownView.updateShow(mCountDownModel.getEndTime() - curTimeMillis);
                }
            }
        }
    }
}
