// Stand-in for the LRecyclerView library (not served by any registry): only the members this app calls.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The last row of an LRecyclerViewAdapter: one short text line while loading or at the end,
 * nothing (zero height) in the normal state.
 */
public class LoadingFooter extends FrameLayout {

    public enum State {
        Normal, TheEnd, Loading
    }

    private final TextView mText;
    private State mState = State.Normal;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mText.setPadding(0, padding, 0, padding);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(0xff999999);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                mText.setText("正在加载...");
                mText.setVisibility(VISIBLE);
                break;
            case TheEnd:
                mText.setText("已经到底了");
                mText.setVisibility(VISIBLE);
                break;
            default:
                mText.setText("");
                mText.setVisibility(GONE);
                break;
        }
    }
}
