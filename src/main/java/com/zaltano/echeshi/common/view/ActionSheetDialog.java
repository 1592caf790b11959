/*
 * Builds a bottom sheet with one centered row per given string plus a final cancel row. Tapping a
 * row dismisses the sheet and then passes that row's text to the listener. The cancel row only
 * dismisses the sheet.
 */
package com.zaltano.echeshi.common.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltano.echeshi.utils.ViewUtils;

//底部选项框：点选一项后把该项的文字交给监听器
public class ActionSheetDialog {

    private final Context context;
    /**
     * Read when a row is tapped, so a listener set after show still receives the click.
     */
    private OnAlertSheetClick onAlertSheetClick;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public void setOnAlertSheetClick(OnAlertSheetClick onAlertSheetClick) {
        this.onAlertSheetClick = onAlertSheetClick;
    }

    /**
     * Each call builds a new dialog, so earlier sheets are not reused or dismissed. An empty array
     * shows only the cancel row.
     */
    public void show(String[] items) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (final String item : items) {
            layout.addView(itemView(item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so the listener can open
                    // another dialog without the old one still on screen.
                    dialog.dismiss();
                    if (onAlertSheetClick != null) {
                        onAlertSheetClick.onClick(item);
                    }
                }
            }));
        }
        // Always added last; it has no listener callback, so a cancel never reaches
        // onAlertSheetClick.
        layout.addView(itemView("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        dialog.setContentView(layout);
        dialog.show();
    }

    private TextView itemView(String text, View.OnClickListener listener) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // The plain float form of setTextSize uses scaled pixels, so this is 16sp.
        textView.setTextSize(16);
        // Padding is 14dp, converted to pixels for this context.
        int padding = ViewUtils.dip2px(context, 14);
        textView.setPadding(padding, padding, padding, padding);
        textView.setOnClickListener(listener);
        return textView;
    }

    public interface OnAlertSheetClick {
        void onClick(String action);
    }
}
