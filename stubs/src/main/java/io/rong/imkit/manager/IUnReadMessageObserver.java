/* Stand-in for RongCloud IMKit's IUnReadMessageObserver: only lets the code run (told the unread total). */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
