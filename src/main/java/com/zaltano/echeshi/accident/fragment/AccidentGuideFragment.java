/*
 * Shows a static guide layout as a dialog whose only interaction is a close button that dismisses
 * it. When it is shown as a dialog, the window title bar is removed before the content view is
 * returned. When it is embedded as an ordinary fragment, getDialog is null and the layout is
 * simply inflated.
 */
package com.zaltano.echeshi.accident.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zaltano.echeshi.R;

/**
 * 拍照取证说明弹窗：进入拍照页和点菜单“说明”时显示
 */
public class AccidentGuideFragment extends DialogFragment {

    public static AccidentGuideFragment newInstance() {
        // Takes no arguments; the guide content comes entirely from the layout.
        return new AccidentGuideFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Requesting the window feature has to happen before the dialog's content is set,
            // which is why it is done here at the start of view creation.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_accident_guide, container, false);
        view.findViewById(R.id.btn_guide_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
