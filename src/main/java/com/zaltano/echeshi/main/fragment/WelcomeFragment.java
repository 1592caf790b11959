/*
 * Full-screen welcome dialog that shows an image saved in the app's private files, or a default
 * drawable when there is none. A five-step, one-second countdown updates the skip label, then
 * dismisses the dialog and posts a HomeEvent. Tapping skip cancels the countdown and does the same
 * at once.
 */
package com.zaltano.echeshi.main.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.main.model.HomeEvent;

import io.rong.eventbus.EventBus;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class WelcomeFragment extends DialogFragment {

    @Bind(R.id.iv_welcome) ImageView mIvWelcome;
    @Bind(R.id.flash_jump) TextView mFlashJump;
    @Bind(R.id.view_root) RelativeLayout mViewRoot;

    /**
     * Seconds left. Starting at 5, the ticks show 4, 3, 2 and 1 on the skip label, and the fifth
     * tick, about five seconds in, reaches 0 and closes the dialog.
     */
    private int delay = 5;

    /**
     * A missing file or an image that fails to decode falls back to the default drawable, which is
     * set as the background rather than as the image.
     */
    public void initView() {
        try {
            FileInputStream fis = getActivity().openFileInput("welcome_page");
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                mIvWelcome.setImageBitmap(bitmap);
            } else {
                mIvWelcome.setBackgroundResource(R.drawable.ic_default_welcome);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mIvWelcome.setBackgroundResource(R.drawable.ic_default_welcome);
        }

        // 延迟
        mIvWelcome.postDelayed(delayRunnable, 1000);

        mFlashJump.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The pending tick is removed first, so it cannot dismiss the dialog or post a
                // second HomeEvent later.
                mIvWelcome.removeCallbacks(delayRunnable);
                dismiss();
                EventBus.getDefault().post(new HomeEvent());
            }
        });
    }

    private Runnable delayRunnable = new Runnable() {
        @Override public void run() {
            delay -= 1;
            if (delay == 0) {
                // The last tick may come after the app went to the background and its state was
                // saved, when a plain dismiss would throw.
                dismissAllowingStateLoss();
                EventBus.getDefault().post(new HomeEvent());
            } else {
                // These views are null after onDestroyView unbinds them, and with no image view
                // the countdown stops rescheduling.
                if (mFlashJump != null) {
                    mFlashJump.setText("点击跳过 " + delay);
                }
                if (mIvWelcome != null) {
                    mIvWelcome.postDelayed(delayRunnable, 1000);
                }
            }
        }
    };

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    }

    @Nullable @Override public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_welcome, container, false);
        // Binding has to come before initView, which uses the bound views.
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    public static WelcomeFragment newInstance() {
        Bundle args = new Bundle();
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
