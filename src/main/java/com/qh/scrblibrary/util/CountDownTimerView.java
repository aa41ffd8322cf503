package com.qh.scrblibrary.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The get-code button: startCount disables it and shows the seconds left, then restores it.
 */
public class CountDownTimerView extends Button {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CharSequence normalText;
    private int count;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (count > 0) {
                setText(count + "s");
                count--;
                handler.postDelayed(this, 1000);
            } else {
                setText(normalText);
                setEnabled(true);
            }
        }
    };

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows the seconds as set ("60s"), not in the theme's capitals.
        setAllCaps(false);
        normalText = getText();
    }

    // Safe to call from a network thread
    public void startCount(int seconds) {
        handler.post(() -> {
            handler.removeCallbacks(tick);
            count = seconds;
            setEnabled(false);
            tick.run();
        });
    }
}
