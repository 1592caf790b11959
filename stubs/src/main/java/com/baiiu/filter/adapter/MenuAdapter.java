/* Stand-in for the DropDownMenu filter library's menu adapter (com.baiiu.filter.adapter). */
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Supplies DropDownMenu's tabs: a title per menu and the view that opens under it.
 */
public interface MenuAdapter {

    int getMenuCount();

    String getMenuTitle(int position);

    /** Space in pixels left below the menu's view when it is open. */
    int getBottomMargin(int position);

    /**
     * Returns the view of one menu; parentContainer is the panel the menu views are added to,
     * in position order.
     */
    View getView(int position, FrameLayout parentContainer);
}
