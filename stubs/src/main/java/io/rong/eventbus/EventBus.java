/* Stand-in for RongCloud's copy of EventBus 2 (io.rong.eventbus): does the real work by handing on to
 * greenrobot EventBus 2.4 (same onEvent/onEventMainThread subscriber convention). */
package io.rong.eventbus;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final de.greenrobot.event.EventBus bus = new de.greenrobot.event.EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
