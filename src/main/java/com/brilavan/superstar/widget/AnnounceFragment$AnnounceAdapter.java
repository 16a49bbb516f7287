package com.brilavan.superstar.widget;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.item.NoticeInfo;

import java.util.LinkedList;
import java.util.List;

class AnnounceFragment$AnnounceAdapter extends PagerAdapter {
    List<NoticeInfo> items;
  final AnnounceFragment fragment;

    public AnnounceFragment$AnnounceAdapter(final AnnounceFragment fragment, List<NoticeInfo> items) {
        super();
      this.fragment = fragment;
        // Copied, so later changes to the caller's list leave the page count unchanged.
        this.items = new LinkedList<>(items);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String uri = this.items.get(position).image_url;
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this.fragment.getContext());
        simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.ic_placeholder);
        // Without an image_url, the page shows only ic_placeholder.
        if (uri != null) {
            simpleDraweeView.setImageURI(Uri.parse(uri));
        }
        container.addView(simpleDraweeView);
        return simpleDraweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned from instantiateItem.
        container.removeView((View) object);
    }
}
