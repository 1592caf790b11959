/*
 * Supplies the three drop-down panels of a store-list filter bar: city at position 0, service type
 * at 1 and sort order at 2. Each panel is a single-choice list built from a list passed to the
 * constructor. A selection is reported through OnFilterDoneListener as the menu position, the
 * chosen text and, for services only, the service guid; city and order selections pass an empty
 * string instead. setOnFilterDoneListener must be called before the user picks an item, because
 * the click handlers call the listener without a null check.
 */
package com.zaltano.echeshi.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.zaltano.echeshi.store.model.City;
import com.zaltano.echeshi.store.model.PlatformServiceItem;

import java.util.List;

public class StoreListDropMenuAdapter implements com.baiiu.filter.adapter.MenuAdapter {
    private Context mContext;
    /**
     * Its length sets the menu count, so the titles must line up with the positions handled in
     * getView.
     */
    private String[] titles;
    private OnFilterDoneListener mOnFilterDoneListener;
    private List<PlatformServiceItem> mPlatformServiceItems;
    private List<City> cities;
    private List<String> orderCond;

    public StoreListDropMenuAdapter(String[] titles, Context context, List<City> cities, List<PlatformServiceItem> platformServiceItems, List<String> orderCond) {
        this.titles = titles;
        this.mContext = context;
        this.mPlatformServiceItems = platformServiceItems;
        this.cities = cities;
        this.orderCond = orderCond;
    }

    public void setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        mOnFilterDoneListener = onFilterDoneListener;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        return 0;
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Any position other than 0 to 2 returns the container's existing child at that index,
        // which may be null. For positions 0 to 2 a new panel is built on every call.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = getCityView();
                break;
            case 1:
                view = getServeView();
                break;
            case 2:
                view = getOrderView();
                break;
            default:
                break;
        }
        return view;
    }

    private View getServeView() {
        SimpleTextAdapter<PlatformServiceItem> adapter = new SimpleTextAdapter<PlatformServiceItem>(mPlatformServiceItems, mContext) {
            @Override
            public String provideText(PlatformServiceItem platformServiceItem) {
                return platformServiceItem.getPlatform_business_name();
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                // 15dp padding on the left, top and bottom, and none on the right; the other two
                // panels use the same setup.
                int padding = UIUtil.dp(mContext, 15);
                checkedTextView.setPadding(padding, padding, 0, padding);
            }
        };
        final SingleListView<PlatformServiceItem> view = new SingleListView<>(mContext)
                .adapter(adapter)
                .onItemClick(new OnFilterItemClickListener<PlatformServiceItem>() {

                    @Override
                    public void onItemClick(PlatformServiceItem item) {
                        // Position 1 marks the service panel, and it is the only panel that passes
                        // a guid as the third argument.
                        mOnFilterDoneListener.onFilterDone(1, item.getPlatform_business_name(), item.getPlatform_business_guid());
                    }
                });
        return view;

    }

    public View getCityView() {
        SimpleTextAdapter<City> adapter = new SimpleTextAdapter<City>(cities, mContext) {
            @Override
            public String provideText(City city) {
                return city.getName();
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                int padding = UIUtil.dp(mContext, 15);
                checkedTextView.setPadding(padding, padding, 0, padding);
            }
        };
        final SingleListView<City> view = new SingleListView<>(mContext)
                .adapter(adapter)
                .onItemClick(new OnFilterItemClickListener<City>() {
                    @Override
                    public void onItemClick(City item) {
                        // Position 0 reports the city name with an empty id.
                        mOnFilterDoneListener.onFilterDone(0, item.getName(), "");
                    }
                });
        return view;
    }

    public View getOrderView() {
        SimpleTextAdapter<String> adapter = new SimpleTextAdapter<String>(orderCond, mContext) {
            @Override
            public String provideText(String string) {
                return string;
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                int padding = UIUtil.dp(mContext, 15);
                checkedTextView.setPadding(padding, padding, 0, padding);
            }
        };
        final SingleListView<String> view = new SingleListView<>(mContext)
                .adapter(adapter)
                .onItemClick(new OnFilterItemClickListener<String>() {

                    @Override
                    public void onItemClick(String item) {
                        // Position 2 reports the order condition string itself as the chosen
                        // value.
                        mOnFilterDoneListener.onFilterDone(2, item, "");
                    }
                });
        return view;
    }


}
