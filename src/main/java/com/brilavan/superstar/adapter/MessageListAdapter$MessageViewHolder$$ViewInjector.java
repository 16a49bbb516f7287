/*
 * Binds the views of one MessageListAdapter row to the fields of its MessageViewHolder through
 * ButterKnife. inject finds each id in the source view and casts it to the field's type, and reset
 * clears every field.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MessageListAdapter$MessageViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final MessageListAdapter.MessageViewHolder target, Object source)
    {
        View view;
        // findRequiredView fails when an id is missing, so item_my_message must hold all five ids,
        // and ll_root must be a LinearLayout for the cast.
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tvMsgTitle'");
        target.tvMsgTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_msg_content, "field 'tvMsgContent'");
        target.tvMsgContent = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'tvMsgTime'");
        target.tvMsgTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
        target.llRoot = (LinearLayout) view;
    }

    public static void reset(MessageListAdapter.MessageViewHolder target)
    {
        target.ivLogo = null;
        target.tvMsgTitle = null;
        target.tvMsgContent = null;
        target.tvMsgTime = null;
        target.llRoot = null;
    }
}
