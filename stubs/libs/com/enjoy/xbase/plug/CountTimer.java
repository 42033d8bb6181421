/*
 * Stand-in replacement for the com.enjoy.xbase library's CountTimer, written from the app's
 * callers: a countdown on the main thread; starting again cancels the running one.
 */
package com.enjoy.xbase.plug;

import android.os.CountDownTimer;

public class CountTimer {

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private CountDownTimer timer;

    public void startCountTimer(long millisInFuture, long countDownInterval, final TimerListener listener) {
        stopCountTimer();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void stopCountTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
