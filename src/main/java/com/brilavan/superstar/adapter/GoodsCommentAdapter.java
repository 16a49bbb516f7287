/*
 * Shows the comments on a goods item in a RecyclerView, one row per GoodsCommentBean. The
 * constructor stores the context in mContext and passes the list to setDataList, and
 * onBindViewHolder later reads it back from mDataList. onCreateViewHolder inflates
 * item_goods_comment, and the nested ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills the avatar, name, stars, text, time, spec line and picture grid from
 * the bean at that position.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.goodsinfo.GoodsCommentBean;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.DateFormatUtil;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.widget.MyGridView;
import com.brilavan.superstar.widget.view.XLHRatingBar;

import java.util.List;

/**
 * 给当前商品评论的数据Adapter
 */
public class GoodsCommentAdapter extends ListBaseAdapter<GoodsCommentBean> {

    public GoodsCommentAdapter(Context context , List<GoodsCommentBean> data) {
        // mContext has to be set before any row is bound, because Glide and the nested image
        // adapter both use it.
        mContext = context ;
        setDataList(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row gets its layout params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_comment, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        GoodsCommentBean goodsCommentBean = mDataList.get(position);

        ViewHolder viewHolder = (GoodsCommentAdapter.ViewHolder) holder;
        // The avatar is loaded cropped to a circle, with the default avatar shown while loading
        // and when the load fails.
        Glide.with(mContext)//
                .load(goodsCommentBean.getAvatar())
                .placeholder(R.mipmap.defalt_avatar)
                .transform(new CircleTransform(mContext))
                .error(R.mipmap.defalt_avatar)
                .into(viewHolder.ivAvatar);

        viewHolder.tvName.setText(goodsCommentBean.getNickName());

        viewHolder.tvComment.setText(goodsCommentBean.getCommentContent());

        // The comment date is converted to a Long and formatted by DateFormatUtil.toShortTime.
        viewHolder.tvTime.setText(DateFormatUtil.toShortTime(Long.valueOf(goodsCommentBean.getCommentDate())));

        //设置五星 评价
        viewHolder.rbStar.setCountSelected(goodsCommentBean.getStars());

        //双规格  处理
        if (StringUtil.isEmpty(goodsCommentBean.getSpect1())){
            // GONE rather than INVISIBLE, so a comment without a spec takes no space. Holders are
            // reused, so both branches set the visibility explicitly.
            viewHolder.tvGuige.setVisibility(View.GONE);
        }else{
            viewHolder.tvGuige.setVisibility(View.VISIBLE);
            //不 为空   且 有 双规格
            if (StringUtil.isEmpty(goodsCommentBean.getSpect2())){
                // With only spect1 set, the row shows it alone. With both set, the two values are
                // joined by two spaces, for example "Red" and "XL" become "Red  XL".
                viewHolder.tvGuige.setText(goodsCommentBean.getSpect1());
            }else{
                viewHolder.tvGuige.setText(goodsCommentBean.getSpect1()+"  "+goodsCommentBean.getSpect2());
            }
        }

        // A new image adapter is built on every bind, so a recycled row shows only the current
        // comment's pictures.
        GoodsDetailCommentImageAdapter commentImageAdapter = new GoodsDetailCommentImageAdapter(mContext,goodsCommentBean.getPicList());
        viewHolder.gvImage.setAdapter(commentImageAdapter);

    }


    /**
     * Holds the row's views. The annotated fields are filled by ButterKnife.inject in the
     * constructor, so they can be used only after construction.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_avatar)
        ImageView ivAvatar;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.rb_star)
        XLHRatingBar rbStar;
        @InjectView(R.id.re)
        RelativeLayout re;
        @InjectView(R.id.tv_comment)
        TextView tvComment;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tv_guige)
        TextView tvGuige;
        @InjectView(R.id.gv_image)
        MyGridView gvImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
