/*
 * Marquee factory that turns each string into a view inflated from the layout id given at
 * construction. The string is written into that view's tv_content TextView.
 */
package com.zaltano.echeshi.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.zaltano.echeshi.R;

public class BidMF extends MarqueeFactory<View, String> {

    private Context mContext;
    private int layoutId;

    public BidMF(Context context, int layoutId) {
        super(context);
        this.mContext = context;
        this.layoutId = layoutId;
    }

    @Override
    public View generateMarqueeItemView(String data) {
        // The layout must contain R.id.tv_content, otherwise findViewById returns null and setText
        // throws.
        View view = View.inflate(mContext, layoutId, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(data);
        return view;
    }
}
