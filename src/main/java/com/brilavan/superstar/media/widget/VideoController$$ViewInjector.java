/*
 * Binds the nine widget fields of a VideoController to views looked up in a source, and clears
 * them again. inject asks the ButterKnife Finder for each view by id, which is required to exist,
 * and casts it to the field's widget type. reset sets the same fields back to null.
 * VideoController reads these fields in its setup code, so inject must run before that setup does.
 */
package com.brilavan.superstar.media.widget;

import butterknife.ButterKnife;

public class VideoController$$ViewInjector
{
    /**
     * Each lookup passes a field label with the id, so a failed lookup can name the field in its
     * error; the casts need the layout to hold the matching widget types.
     */
    public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.media.widget.VideoController target, Object source)
    {
        target.mIvType = (android.widget.ImageView) finder.findRequiredView(source, 2131624216, "field 'mIvType'");
        target.mTvTitle = (android.widget.TextView) finder.findRequiredView(source, 2131624217, "field 'mTvTitle'");
        target.mBtnBack = (android.widget.ImageButton) finder.findRequiredView(source, 2131624027, "field 'mBtnBack'");
        target.mSpinnerRes = (android.widget.Spinner) finder.findRequiredView(source, 2131624218, "field 'mSpinnerRes'");
        target.mBtnShare = (android.widget.ImageButton) finder.findRequiredView(source, 2131624219, "field 'mBtnShare'");
        target.mBtnPause = (android.widget.ImageButton) finder.findRequiredView(source, 2131624123, "field 'mBtnPause'");
        target.mProgress = (android.widget.ProgressBar) finder.findRequiredView(source, 2131624125, "field 'mProgress'");
        target.mCurTime = (android.widget.TextView) finder.findRequiredView(source, 2131624124, "field 'mCurTime'");
        target.mEndTime = (android.widget.TextView) finder.findRequiredView(source, 2131624126, "field 'mEndTime'");
    }

    /**
     * Nulls exactly the fields that inject assigned, so the controller stops holding the views.
     */
    public static void reset(com.brilavan.superstar.media.widget.VideoController target)
    {
        target.mIvType = null;
        target.mTvTitle = null;
        target.mBtnBack = null;
        target.mSpinnerRes = null;
        target.mBtnShare = null;
        target.mBtnPause = null;
        target.mProgress = null;
        target.mCurTime = null;
        target.mEndTime = null;
    }
}
