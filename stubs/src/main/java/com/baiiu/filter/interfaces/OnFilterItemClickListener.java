/* Stand-in for the DropDownMenu filter library's item click listener (com.baiiu.filter.interfaces). */
package com.baiiu.filter.interfaces;

public interface OnFilterItemClickListener<T> {

    void onItemClick(T item);
}
