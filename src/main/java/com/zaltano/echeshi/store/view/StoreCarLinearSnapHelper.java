/*
 * Leaves LinearSnapHelper's fling snapping unchanged. On each fling it tells a registered listener
 * the adapter position of the view snapped before the fling, not the position the list will land
 * on. The returned target always comes from the parent class.
 */
package com.zaltano.echeshi.store.view;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public class StoreCarLinearSnapHelper extends LinearSnapHelper {

    private StoreCarLinearSnapHelperListener mStoreCarLinearSnapHelperListener;

    public void setStoreCarLinearSnapHelperListener(StoreCarLinearSnapHelperListener storeCarLinearSnapHelperListener) {
        mStoreCarLinearSnapHelperListener = storeCarLinearSnapHelperListener;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {


        int targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        View currentView = super.findSnapView(layoutManager);
        // With no snap view, for example when the list has no children, the listener is skipped
        // and the parent's target is returned.
        if (currentView == null) {
            return targetPosition;
        }
        int currentPosition = layoutManager.getPosition(currentView);

        Log.i("User", "currentPosition:" + currentPosition);
        Log.i("User", "targetPosition:" + targetPosition);
        // The listener is called without a null check, so it must be set before the first fling
        // reaches this method.
        mStoreCarLinearSnapHelperListener.onStop(currentPosition);

        return targetPosition;
    }

    /**
     * StoreCarLinearSnapHelper 回调接口,slot method
     */
    public interface StoreCarLinearSnapHelperListener {
        void onStop(int position);
    }
}
