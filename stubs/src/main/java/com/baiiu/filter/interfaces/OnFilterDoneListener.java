/* Stand-in for the DropDownMenu filter library's filter result listener (com.baiiu.filter.interfaces). */
package com.baiiu.filter.interfaces;

/**
 * Told which menu was filtered, the text to show on its tab and the chosen value.
 */
public interface OnFilterDoneListener {

    void onFilterDone(int position, String positionTitle, String urlValue);
}
