/* Stand-in for ConvenientBanner 2.0's page click listener (com.bigkoo.convenientbanner.listener). */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
