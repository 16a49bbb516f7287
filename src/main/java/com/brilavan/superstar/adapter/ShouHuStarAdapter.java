/*
 * Lists PortraitVideo_GetShouHuStar.DataBean entries. Each row shows a circle-cropped avatar
 * loaded with Glide and the entry's name. Tapping the avatar opens a CommentPayDialog whose
 * selection listener is empty. setData refills the held list in place and rebinds every row.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.videoinfo.PortraitVideo_GetShouHuStar;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.widget.dialog.CommentPayDialog;

import java.util.List;

public class ShouHuStarAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<PortraitVideo_GetShouHuStar.DataBean> data;
    private String count;
    public ShouHuStarAdapter(Context mContext, String count, List<PortraitVideo_GetShouHuStar.DataBean> data){
        this.mContext = mContext;
        // The given list is kept by reference, so setData changes the caller's list as well.
        this.data = data;
        this.count = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_showhu_star, parent, false);
        RecyclerView.ViewHolder holder = new ShouHuViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PortraitVideo_GetShouHuStar.DataBean dataBean = data.get(position);
        // Loading into the same ImageView on each bind replaces any earlier Glide request on that
        // view, so a recycled row shows only its current avatar.
        Glide.with(mContext)
                .load(dataBean.getPicUrl())
                .placeholder(R.mipmap.defalt_avatar)
                .bitmapTransform(new CircleTransform(mContext))
                .error(R.mipmap.defalt_avatar)
                .into(((ShouHuViewHolder)holder).ivStarAvatar);
        ((ShouHuViewHolder)holder).tvStarName.setText(dataBean.getName());
        ((ShouHuViewHolder)holder).ivStarAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentPayDialog dialog = new CommentPayDialog(mContext, new CommentPayDialog.OnSelectPayTypeListener() {
                    @Override
                    public void onSelect(String PayType) {

                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if(data == null)
            return 0;
        return data.size();
    }

    /**
     * Clears and refills the held list. Passing that same list object empties it before addAll,
     * which leaves no rows.
     */
    public void setData(List<PortraitVideo_GetShouHuStar.DataBean> data){
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public class ShouHuViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tv_star_name)
        TextView tvStarName;

        @InjectView(R.id.iv_star_avatar)
        ImageView ivStarAvatar;

        public ShouHuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
