/*
 * Dialog for editing a list of insurance types in a RecyclerView. The list travels in the
 * arguments Bundle as a Serializable, is read back in onCreate and is handed to
 * InsuranceTypeAdapter. Every way of closing the dialog ends in onDismiss, which posts
 * InsuranceChoosedEvent on the default EventBus. The tips link also dismisses the dialog before
 * posting InsuranceOpenTipsEvent, so that path sends both events.
 */
package com.zaltano.echeshi.insurance.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.insurance.adapter.InsuranceTypeAdapter;
import com.zaltano.echeshi.insurance.model.InsuranceChoosedEvent;
import com.zaltano.echeshi.insurance.model.InsuranceOpenTipsEvent;
import com.zaltano.echeshi.insurance.model.InsuranceType;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * 选择险种弹窗。列表直接改写传入的 InsuranceType（是否选中、不计免赔、保额档位），
 * 关闭时发出 InsuranceChoosedEvent，由填写信息页重新汇总已选险种。
 */
public class InsuranceChooseTypeFragment extends DialogFragment {

    private List<InsuranceType> types;

    public static InsuranceChooseTypeFragment newInstance(List<InsuranceType> types) {
        Bundle args = new Bundle();
        // The caller's list must be a Serializable implementation such as ArrayList, or this cast
        // throws ClassCastException.
        args.putSerializable("types", (Serializable) types);
        InsuranceChooseTypeFragment fragment = new InsuranceChooseTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            types = (List<InsuranceType>) getArguments().getSerializable("types");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title feature must be requested before the dialog gets its content, so it is
            // done here. getDialog() is null when the fragment is embedded rather than shown as a
            // dialog.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_insurance_choose_type, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_insurance_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new InsuranceTypeAdapter(types));

        view.findViewById(R.id.tv_insurance_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismissing already triggers onDismiss, so this path also sends
                // InsuranceChoosedEvent.
                EventBus.getDefault().post(new InsuranceOpenTipsEvent());
            }
        });
        view.findViewById(R.id.btn_insurance_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs no extra work, because onDismiss posts the result event.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Sets the width in onStart, once the dialog window exists, so the dialog spans the
            // screen width. The height follows the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    // 确定、返回键或点外部关闭都把当前选择带回去
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new InsuranceChoosedEvent());
    }
}
