/*
 * Looks up the fragment's title bar, back and done buttons and list by id in the given source and
 * assigns them to its fields. It also routes clicks on the two buttons to goBack and saveAndBack.
 * reset clears the same five references. The fragment reaches inject through ButterKnife.inject in
 * onCreateView. Because the assignments are direct, each field must stay non-private and in this
 * package.
 */
package com.brilavan.superstar.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class UserInfoFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UserInfoFragment fragment, Object source) {
        // findRequiredView fails when an id is missing from the source. The third argument only
        // names the field, and for the buttons the method, in that failure message.
        fragment.mTitleBarLayout = (RelativeLayout) finder.findRequiredView(source, R.id.title_bar_layout, "field 'mTitleBarLayout'");
        fragment.mTitleBar = (TextView) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        View view;
        view = finder.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'goBack'");
        fragment.mIbBack = (ImageButton) view;
        view.setOnClickListener(new BackClick(fragment));
        view = finder.findRequiredView(source, R.id.ib_done, "field 'mIbDone' and method 'saveAndBack'");
        fragment.mIbDone = (ImageButton) view;
        view.setOnClickListener(new DoneClick(fragment));
        fragment.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.user_info_list_view, "field 'mRecyclerView'");
    }

    /**
     * Nulls each reference set by inject. The click listeners stay attached to the button views
     * themselves.
     */
    public static void reset(UserInfoFragment fragment) {
        fragment.mTitleBarLayout = null;
        fragment.mTitleBar = null;
        fragment.mIbBack = null;
        fragment.mIbDone = null;
        fragment.mRecyclerView = null;
    }

    static final class BackClick implements View.OnClickListener {
        final UserInfoFragment fragment;

        BackClick(UserInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            fragment.goBack();
        }
    }

    static final class DoneClick implements View.OnClickListener {
        final UserInfoFragment fragment;

        DoneClick(UserInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            fragment.saveAndBack();
        }
    }
}
