/*
 * Feeds the home banner pager, where each page shows a banner image and a title from a
 * HomeBannerInfo. LoopPagerAdapter asks getRealCount for the number of real pages and getView for
 * each page. An empty list still yields one placeholder page with the default banner and no title.
 * setDatas refills the held list in place and triggers a refresh.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.home.HomeBannerInfo;
import com.brilavan.superstar.widget.rollviewpager.RollPagerView;
import com.brilavan.superstar.widget.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

/**
 * 主页的Banner
 */
public class HomeHeaderLoopAdapter extends LoopPagerAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<HomeBannerInfo> datas;

    public HomeHeaderLoopAdapter(RollPagerView viewPager,Context mContext,List<HomeBannerInfo> datas) {
        super(viewPager);
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.datas = datas ;
    }

    @Override
    public View getView(ViewGroup container, int position) {

        View rootView = inflater.inflate(R.layout.item_home_header,container,false);
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_banner);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);

        // An empty list corresponds to the single page reported by getRealCount. In that case the
        // position is not used, and the default banner is shown with a blank title.
        if(this.datas.size()>0){
            HomeBannerInfo bannerInfo = this.datas.get(position);
            Glide.with(mContext).load(bannerInfo.getPic()).centerCrop()
                    .dontAnimate()
                    .placeholder(R.mipmap.index_banner_default)
                    .error(R.mipmap.index_banner_default)
                    .into(view);
            tvTitle.setText(bannerInfo.getName());
        }else{
            Glide.with(mContext).load(R.mipmap.index_banner_default).centerCrop()
                    .dontAnimate()
                    .into(view);
            tvTitle.setText("");
        }
        return rootView;
    }

    @Override
    public int getRealCount() {
        // A null or empty list gives 1, and three banners give 3.
        return datas==null|| datas.size()==0?1:datas.size();
    }

    public void setDatas(List<HomeBannerInfo> datas){
        // The same list object is kept and refilled, so the list passed to the constructor sees
        // the new items as well. The argument must not be null, because addAll throws on null.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<HomeBannerInfo> getDatas(){
        return this.datas;
    }
}
