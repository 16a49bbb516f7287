/*
 * Supplies banner pages for a looping RollPagerView. Each page inflates an image layout, and Glide
 * loads the banner picture for that index, using the default banner image as both placeholder and
 * error image. When the list is empty, getRealCount still reports one page and getView fills it
 * with the default image, so the pager always has something to show. setDatas refills the same
 * list object that was passed to the constructor and then tells the pager to refresh.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.home.HomeBannerInfo;
import com.brilavan.superstar.widget.rollviewpager.RollPagerView;
import com.brilavan.superstar.widget.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class MallHeaderLoopAdapter extends LoopPagerAdapter {
    private Context mContext ;

    private LayoutInflater inflater;

    /**
     * This is the caller's own list. setDatas changes this object in place instead of swapping in
     * a new one, so the caller sees the new contents too.
     */
    private List<HomeBannerInfo> datas;

    public MallHeaderLoopAdapter(RollPagerView viewPager, Context mContext, List<HomeBannerInfo> datas) {
        super(viewPager);
        this.mContext = mContext ;
        inflater = LayoutInflater.from(mContext);
        this.datas = datas;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View rootView = inflater.inflate(R.layout.item_mall_header,container,false) ;
        ImageView view = (ImageView) rootView.findViewById(R.id.iv_banner);
        // An empty list means getView is drawing the single fallback page reported by
        // getRealCount. Otherwise position indexes the list directly, so it must stay below
        // datas.size().
        if(datas.size()>0){
            HomeBannerInfo bannerInfo = datas.get(position);
            Glide.with(mContext)
                    .load(bannerInfo.getPic())
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.mipmap.index_banner_default)
                    .error(R.mipmap.index_banner_default)
                    .into(view);
        }else{
            Glide.with(mContext)
                    .load(R.mipmap.index_banner_default)
                    .centerCrop()
                    .dontAnimate()
                    .into(view);
        }


        return rootView;
    }

    @Override
    public int getRealCount() {
        // Never returns zero: a null or empty list gives 1, the fallback page, and a list of 3
        // banners gives 3.
        return datas == null || datas.size() == 0 ? 1 : datas.size();
    }
    public void setDatas(List<HomeBannerInfo> datas) {
        // Clearing and then adding keeps the list reference the same. notifyDataSetChanged then
        // makes the pager rebuild its pages from the new contents.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<HomeBannerInfo> getDatas() {
        return datas;
    }
}
