package com.brilavan.superstar.util.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.brilavan.superstar.util.DateFormatUtil;

/**
 * Same as MyCountDownTimer except for the text prefix. It writes the time left into the given view
 * on each tick and drops the view when finished.
 */
public class MyCountDownTimerDetail extends CountDownTimer {

    private TextView mTv;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public MyCountDownTimerDetail(long millisInFuture, long countDownInterval,TextView tv) {
        super(millisInFuture, countDownInterval);
        this.mTv = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is null after onFinish or setmTv(null), and ticks are then skipped.
        if (mTv != null){
            mTv.setText("付款\n " + DateFormatUtil.getHours(millisUntilFinished));
        }
    }

    @Override
    public void onFinish() {
        // The last tick's text stays shown; the timer just stops referencing the view.
        mTv = null;
    }

    public TextView getmTv() {
        return mTv;
    }

    public void setmTv(TextView mTv) {
        this.mTv = mTv;
    }
}
