package com.brilavan.superstar.util.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.brilavan.superstar.util.DateFormatUtil;

/**
 * Shows the time left in the given TextView on every tick. onFinish drops the view reference, so
 * the timer stops holding the view once it ends.
 */
public class MyCountDownTimer extends CountDownTimer {

    private TextView mTv;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.mTv = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view can be null: it is cleared by onFinish or setmTv(null), and ticks then update
        // nothing.
        if (mTv != null) {
            mTv.setText("倒计时 " + DateFormatUtil.getHours(millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        // The text from the last tick stays on screen. Only the reference is released.
        mTv = null;
    }

    public TextView getmTv() {
        return mTv;
    }

    public void setmTv(TextView mTv) {
        this.mTv = mTv;
    }
}
