/*
 * Hosts a ZXing scanner view that holds the camera only while the fragment is resumed. onResume
 * registers this fragment as the result handler and opens the camera, and onPause closes it. Each
 * decoded Result is posted on the default EventBus instead of being handled here.
 */
package com.zaltano.echeshi.goods.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;

import io.rong.eventbus.EventBus;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫码页：放在 GoodsScanFragment 的 container_scan 中，识别结果通过 EventBus 发给 GoodsScanFragment 处理
 */
public class ScanInnerFragment extends Fragment implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;

    public static ScanInnerFragment newInstance() {
        Bundle args = new Bundle();
        ScanInnerFragment fragment = new ScanInnerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new scanner view is made on each onCreateView. onResume and onPause use this field, so
        // they depend on the view already existing when they run.
        mScannerView = new ZXingScannerView(getActivity());
        return mScannerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面可见时打开相机
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 离开页面时释放相机
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // GoodsScanFragment 的 onEventMainThread(Result) 接收
        EventBus.getDefault().post(result);
    }
}
