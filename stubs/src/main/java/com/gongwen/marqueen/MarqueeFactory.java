/* Stand-in for the marqueen library's item factory (com.gongwen.marqueen): really builds the marquee rows. */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each data item into a marquee row view. A tap on a row is passed to the click listener
 * set at that time, with the row's view, data and position.
 */
public abstract class MarqueeFactory<T extends View, E> {

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public final V mView;
        public final E data;
        public final int position;

        ViewHolder(V view, E data, int position) {
            this.mView = view;
            this.data = data;
            this.position = position;
        }
    }

    private final List<T> mViews = new ArrayList<>();
    private OnItemClickListener<T, E> mOnItemClickListener;

    /**
     * The context is for subclasses, which build the row views.
     */
    public MarqueeFactory(Context context) {
    }

    public abstract T generateMarqueeItemView(E data);

    /**
     * Builds one row per item, replacing earlier rows; a null list gives no rows. Call it before
     * handing the factory to MarqueeView.setMarqueeFactory.
     */
    public void setData(List<E> data) {
        mViews.clear();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final E item = data.get(i);
            final T view = generateMarqueeItemView(item);
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(new ViewHolder<>(view, item, position));
                    }
                }
            });
            mViews.add(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        mOnItemClickListener = listener;
    }

    List<T> getMarqueeViews() {
        return mViews;
    }
}
