/*
 * Supplies one page per store to a ViewPager. Each page is built from a StoreList.ListBean and
 * shows the store's name, score, address and picture. instantiateItem inflates a fresh view, adds
 * it to the container and returns it as the page key, and isViewFromObject and destroyItem rely on
 * that key. Tapping a page opens that store's detail fragment through the host fragment.
 */
package com.zaltano.echeshi.store.adpater;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.store.fragment.StoreFragment;
import com.zaltano.echeshi.store.model.StoreList;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

public class MapStoreAdapter extends PagerAdapter {

    /**
     * Held by reference and read on every getCount call, so changes to it need
     * notifyDataSetChanged before the pager shows them.
     */
    private List<StoreList.ListBean> list;

    private BaseFragment mBaseFragment;

    public MapStoreAdapter(List<StoreList.ListBean> list, BaseFragment baseFragment) {
        this.list = list;
        this.mBaseFragment = baseFragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key, so a match is identity with the inflated root.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view added in instantiateItem, so removing it detaches the page.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Inflated with no parent because the page is attached to the container explicitly below.
        View root = View.inflate(mBaseFragment.getContext(), R.layout.view_item_map_store, null);

        TextView storeName = (TextView) root.findViewById(R.id.tv_store_name);
        TextView storeScore = (TextView) root.findViewById(R.id.tv_store_score);
        TextView storeAdd = (TextView) root.findViewById(R.id.tv_store_add);
        ImageView storeImage = (ImageView) root.findViewById(R.id.iv_store_image);
        StoreList.ListBean listBean = list.get(position);
        storeName.setText(listBean.getStore_name());
        storeScore.setText("综合评分:" + listBean.getStore_star_quantum());
        storeAdd.setText(listBean.getStore_physical_area() + listBean.getStore_physical_addr());

        // Each media entry with type "1" starts a load into the same ImageView; if none matches,
        // no image is loaded.
        for (StoreList.ListBean.MediaBean mediaBean : listBean.getMedia()) {
            if (mediaBean.getStore_media_type().equals("1")) {
                ImageUtils.loadImage(mBaseFragment.getContext(), mediaBean.getMedia_file(), storeImage);
            }
        }
        View mapStore = root.findViewById(R.id.layout_map_store);
        mapStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads list.get(position) at click time rather than the listBean captured above,
                // so the tap uses whatever the list holds at that index then.
                mBaseFragment.start(StoreFragment.newInstance(list.get(position).getStore_guid(), list.get(position).getStore_name()));
            }
        });
        // PagerAdapter requires the page to be added to the container here; the returned root is
        // then the key for the other callbacks.
        container.addView(root);
        return root;
    }
}
