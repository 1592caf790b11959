/*
 * Shows an order's price and payment QR image, and polls the server until the order is reported
 * paid. initView draws both, creates the presenter and posts two tasks on one Handler: a status
 * check after 3000 ms and a timeout after 180000 ms (1000 * 60 * 3). Each check goes through the
 * presenter, and requestGoodsOrderInfoSuccess either fills in the payer details or posts the next
 * check. Polling is therefore a chain of single posts rather than a repeating timer. The close
 * menu item and onDestroy remove both tasks, so neither runs after the screen is gone.
 */
package com.zaltano.echeshi.goods.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.ImageUtils;

/**
 * 类描述：展示支付二维码并轮询支付状态
 */
public class GoodsOrderQRFragment extends BaseFragment implements GoodsContract.GoodsView {
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.iv_qr)
    ImageView mIvQr;
    @Bind(R.id.tv_pay_status)
    TextView mTvPayStatus;
    @Bind(R.id.tv_pay_user)
    TextView mTvPayUser;
    @Bind(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @Bind(R.id.iv_pay_user_head)
    ImageView mIvPayUserHead;
    private String orderPirce;

    private String qrImage;

    /**
     * Created with the fragment, so its tasks run on the looper of the thread that constructs it;
     * the check and timeout tasks share it.
     */
    private Handler mHandler = new Handler();

    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            mGoodsPresenter.requestGoodsOrderInfo(orderId);
        }
    };

    /**
     * Set only by the timeout task; once true, the success callback stops re-posting checks.
     */
    private boolean mPollTimedOut = false;

    //3分钟之后取消
    private Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing the pending check alone would not stop a request already in flight from
            // re-posting itself when it returns; this flag blocks that.
            mPollTimedOut = true;
            mHandler.removeCallbacks(loopRunnable);
        }
    };
    private GoodsContract.GoodsPresenter mGoodsPresenter;
    private String orderId;

    @Override
    public String getTitle() {
        return "扫码支付";
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_order_qr;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the close item added in onCreateOptionsMenu. Both tasks are removed before
        // popping, so no check or timeout fires against a closed screen.
        if(item.getItemId() == 1)
        {
            mHandler.removeCallbacks(loopRunnable);
            mHandler.removeCallbacks(cancelRunnable);
            pop();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(loopRunnable);
        mHandler.removeCallbacks(cancelRunnable);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTvPrice.setText(orderPirce);
        ImageUtils.loadImage(getContext(),qrImage,mIvQr);
        // The presenter must exist before loopRunnable runs; it is created here, 3000 ms ahead of
        // the first check.
        mGoodsPresenter = new GoodsPresenterImpl(this);

        mHandler.postDelayed(loopRunnable,3000);
        mHandler.postDelayed(cancelRunnable,1000 * 60 * 3);
    }

    @Override
    public void cancelRequest() {
        // mGoodsPresenter is null until initView has run, so a cancel before that has no requests
        // to stop.
        if(mGoodsPresenter!=null)
        {
            mGoodsPresenter.cancelAllRequest();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
        {
            // Price and QR image are shown as given; the order id is what each status check sends.
            orderPirce = getArguments().getString("orderPrice");
            qrImage = getArguments().getString("qrImage");
            orderId = getArguments().getString("orderId");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, 1, 0, "关闭").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public static GoodsOrderQRFragment newInstance(String orderPrice, String qrImage, String orderId) {
        Bundle args = new Bundle();
        args.putString("orderPrice",orderPrice);
        args.putString("qrImage",qrImage);
        args.putString("orderId",orderId);
        GoodsOrderQRFragment fragment = new GoodsOrderQRFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestStoreSuccess(Store store) {

    }

    @Override
    public void requestStoreFail() {

    }

    @Override
    public void requestCreateOrderSuccess(GoodOrderResult result) {

    }

    @Override
    public void requestCreateOrderFail() {

    }

    @Override
    public void requestGoodsOrderInfoSuccess(GoodsOrder goodsOrder) {
            // Status "2" counts as paid: the timeout is dropped and no new check is posted, which
            // ends polling. The payer's mobile number and avatar, plus the stored price, fill the
            // result area.
            if(goodsOrder.getOrder_pay_status().equals("2"))
            {
                mHandler.removeCallbacks(cancelRunnable);
                mTvPayPrice.setText(orderPirce);
                mTvPayStatus.setText("已支付");
                mTvPayUser.setText(goodsOrder.getCuser_mobile_number());
                ImageUtils.loadImage(getContext(),goodsOrder.getCuser_personal_avatar(),mIvPayUserHead);
            }else {
                // Any other status schedules the next check 3000 ms later, unless the timeout has run.
                if(!mPollTimedOut)
                {
                    mHandler.postDelayed(loopRunnable,3000);
                }
            }
    }

    /**
     * No check is posted here, so polling does not continue after a failed status request.
     */
    @Override
    public void requestGoodsOrderInfoFail() {

    }

    @Override
    public void requestConsumeSuccess() {

    }

    @Override
    public void requestConsumeFail() {

    }

    @Override
    public void requestCreateQRSuccess(String url) {

    }

    @Override
    public void requestCreateQRFail() {

    }

    @Override
    public void requestEditOrderPriceSuccess() {

    }

    @Override
    public void requestEditOrderPriceFail() {

    }

    @Override
    public void requestSurplusRushBuyCountSuccess(int count) {

    }

    @Override
    public void requestSurplusRushBuyCountFail() {

    }
}
