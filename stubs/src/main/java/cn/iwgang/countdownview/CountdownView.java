/* Stand-in for iwgang's CountdownView (cn.iwgang.countdownview): a real countdown, shown as text. */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a remaining time as HH:mm:ss, with a day count in front when it is a day or more.
 * start runs its own one-second ticker; updateShow and allShowZero only set the text.
 */
public class CountdownView extends TextView {

    private static final long SECOND = 1000;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** End of the running countdown on the elapsedRealtime clock, or 0 when none runs. */
    private long mEndTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long remain = mEndTime - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                mEndTime = 0;
                allShowZero();
                return;
            }
            updateShow(remain);
            // The next tick lands just after the displayed second changes.
            long delay = remain % SECOND;
            postDelayed(this, delay == 0 ? SECOND : delay);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from the given number of milliseconds, replacing any running countdown.
     */
    public void start(long millis) {
        removeCallbacks(mTick);
        if (millis <= 0) {
            mEndTime = 0;
            allShowZero();
            return;
        }
        mEndTime = SystemClock.elapsedRealtime() + millis;
        mTick.run();
    }

    /**
     * Shows the given remaining milliseconds; negative values show zero.
     */
    public void updateShow(long millis) {
        long time = Math.max(0, millis);
        long days = time / DAY;
        long hours = time % DAY / HOUR;
        long minutes = time % HOUR / MINUTE;
        long seconds = time % MINUTE / SECOND;
        if (days > 0) {
            setText(String.format(Locale.US, "%d天 %02d:%02d:%02d", days, hours, minutes, seconds));
        } else {
            setText(String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds));
        }
    }

    public void allShowZero() {
        updateShow(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEndTime > 0) {
            removeCallbacks(mTick);
            mTick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
