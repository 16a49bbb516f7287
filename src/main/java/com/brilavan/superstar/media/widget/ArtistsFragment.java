/*
 * Shows contestants as a horizontal list ranked by votes. While the fragment is started it listens
 * on the event bus; each VoteListEvent is merged into dataInfos by name_id, the list is re-sorted
 * by vote count, backgrounds are reassigned by rank, and the adapter is refreshed. The adapter
 * holds the same list object, so these changes reach the screen through notifyDataSetChanged.
 * Tapping an item marks it as the single checked entry.
 */
package com.brilavan.superstar.media.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.media.bus.VoteListEvent;
import com.brilavan.superstar.media.content.item.VoteItem;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 视频第一个fragment
 */

public class ArtistsFragment extends Fragment{
   /**
    * Set by ButterKnife.inject in onCreateView and cleared by the injector's reset; null outside
    * that span.
    */
   @InjectView(R.id.rv_artists)
   RecyclerView recycler;

   /**
    * Shared by reference with DataAdapter, so it must be changed in place and never reassigned, or
    * the adapter would keep showing the old list.
    */
   List<DataInfo> dataInfos = new ArrayList<>();      // 数据源

   DataAdapter adapter; // 数据适配器

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means vote updates reach this
        // fragment only while it is started; events posted while stopped are not delivered here
        // and the list stays as it was until the next one.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getBus().unregister(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means layout attributes on the layout's root are not
        // applied against container.
        View view = inflater.inflate(R.layout.fragment_artists,null,false);
        ButterKnife.inject(this,view);

        adapter = new DataAdapter(dataInfos);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Lays the items out in one horizontal row.
        manager.setOrientation(LinearLayout.HORIZONTAL);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);

        adapter.clickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first and then toggling means the clicked item always ends
                // up checked, so exactly one item is checked after each click, including a repeat
                // click on the same item.
                for(int i = 0;i < dataInfos.size();i++){
                    dataInfos.get(i).isChecked = false;
                }
                dataInfos.get(position).isChecked = !dataInfos.get(position).isChecked;
                if(dataInfos.get(position).isChecked){
                    // TODO 选中某位艺术家
                }
                // A full refresh redraws both the previously checked item and the new one.
                adapter.notifyDataSetChanged();
            }
        };

        adapter.notifyDataSetChanged();
        return view;
    }

    /**
     * Assigns each entry's background by its index, so it must run after sorting; DataInfo is
     * created with bgId 0 and gets a resource only here. Every index, the top three and the rest
     * alike, ends up with R.mipmap.back.
     */
    public void sort(){
            for (int i = 0; i < dataInfos.size(); i++) {
                DataInfo info = dataInfos.get(i);
                if(i > 2){
                    info.bgId = R.mipmap.back;
                }else{
                    switch (i){
                        case 0:
                            info.bgId = R.mipmap.back;
                            break;
                        case 1:
                            info.bgId = R.mipmap.back;
                            break;
                        case 2:
                            info.bgId = R.mipmap.back;
                            break;
                        default:
                            break;
                    }
                }
            }
    }

    /**
     * 更新选手的信息，投票的数量等
     */
    @Subscribe
    public void infoUpdateEvent(VoteListEvent list){
        // A null event or null items list is ignored without touching the display.
        if (list != null && list.items != null) {
            // With an empty list every item is appended directly; otherwise each incoming item is
            // merged by name_id.
            if (dataInfos.size() > 0) {
                for (int i = 0; i < list.items.size(); i++) {
                    VoteItem item = list.items.get(i);
                    boolean hasData = false;
                    // Every entry with the same name_id is updated, so duplicates already in the
                    // list all take the new values, while isChecked and bgId are left as they
                    // were.
                    for (int j = 0; j < dataInfos.size(); j++) {
                        DataInfo dataInfo = dataInfos.get(j);
                        if (dataInfo.name_id == item.name_id) {
                            dataInfo.pic_url = item.pic_url;
                            dataInfo.star_name = item.star_name;
                            dataInfo.video_id = item.video_id;
                            dataInfo.vote_count = item.vote_count;
                            hasData = true;
                        }
                    }
                    // Unmatched items are appended unchecked with bgId 0; entries absent from the
                    // event are kept, never removed.
                    if (!hasData) {
                        DataInfo dataInfo = new DataInfo(item.name_id, 0, false, item.pic_url
                                , item.star_name, item.video_id, item.vote_count);
                        dataInfos.add(dataInfo);
                    }
                }
            } else {
                for (int i = 0; i < list.items.size(); i++) {
                    VoteItem item = list.items.get(i);
                    DataInfo dataInfo = new DataInfo(item.name_id, 0, false, item.pic_url, item.star_name
                            , item.video_id, item.vote_count);
                    dataInfos.add(dataInfo);
                }
            }

            // Orders by vote_count descending, e.g. counts 5, 9, 7 become 9, 7, 5. Comparing
            // instead of subtracting avoids narrowing a long difference to int, and
            // Collections.sort is stable, so equal counts keep their earlier relative order.
            Collections.sort(dataInfos, new Comparator<DataInfo>() {
                @Override
                public int compare(DataInfo lhs, DataInfo rhs) {
                    return lhs.vote_count > rhs.vote_count ? -1 : (lhs.vote_count < rhs.vote_count ? 1 : 0);
                }
            });
            // Backgrounds are reassigned to the new positions before the refresh.
            sort();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 视频第一个fragment中适配器
     */
    public class DataAdapter extends RecyclerView.Adapter{

        /**
         * Item点击监听
         */
        public AdapterView.OnItemClickListener clickListener;

        /**
         * The same list object as the fragment's dataInfos.
         */
        List<DataInfo> dataInfos;

        public DataAdapter(List<DataInfo> dataInfos){
            this.dataInfos = dataInfos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout attributes on the item root are not applied.
            View view = LinearLayout.inflate(getContext() , R.layout.artists_item,null);
            ViewHolder holder  = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ViewHolder mHolder = (ViewHolder)holder;
            final DataInfo info = dataInfos.get(position);
            // INVISIBLE rather than GONE keeps the check mark's space, so the item layout does not
            // shift when the selection changes.
            mHolder.checked.setVisibility(info.isChecked ? View.VISIBLE : View.INVISIBLE);
            mHolder.userBg.setBackgroundResource(info.bgId);

            mHolder.voteCount.setText(info.vote_count + "");

            // Every item gets the same fixed head drawable.
            mHolder.headIcon.setImageResource(R.drawable.bg_commo_detail_middle_bg);
            mHolder.uname.setText(info.star_name);
            // The rank shown is position + 1, so the first item after the vote sort shows 1.
            mHolder.tv_vote_num.setText((position + 1) + "");

            // The click handler captures the position at bind time; every change is followed by
            // notifyDataSetChanged, which rebinds all items and keeps it current. If no listener
            // exists at bind time, no click handler is set.
            if(clickListener != null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes null for the AdapterView and the position as both position and
                        // id, so listeners must not use parent.
                        clickListener.onItemClick(null,holder.itemView,position,position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return dataInfos.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private  TextView uname;
        private  ImageView headIcon;
        private  TextView voteCount;
        private  ImageView userBg;
        private  ImageView checked;
        private TextView tv_vote_num;

        public ViewHolder(View itemView) {
            super(itemView);
            uname = findView(itemView,R.id.tv_uname);

            headIcon = findView(itemView,R.id.iv_vote_head);

            voteCount = findView(itemView,R.id.tv_vote_count);

            userBg = findView(itemView,R.id.iv_vote_bg);

            checked = findView(itemView,R.id.iv_checked);

            tv_vote_num = findView(itemView,R.id.tv_vote_num);
        }

        /**
         * Unchecked cast: the type is inferred from the assignment target, so an id whose view has
         * another type fails with ClassCastException at the assigned field.
         */
        public <T extends View> T findView(View view,int id){
            return (T)view.findViewById(id);
        }
    }

    /**
     * Per-item display state: the VoteItem values plus the checked flag and background resource,
     * which survive merges because updates copy fields into the existing object.
     */
    public class DataInfo{

        public DataInfo(long name_id, int bgId, boolean isChecked, String pic_url, String star_name, long video_id, long vote_count) {
            this.name_id = name_id;
            this.bgId = bgId;
            this.isChecked = isChecked;
            this.pic_url = pic_url;
            this.star_name = star_name;
            this.video_id = video_id;
            this.vote_count = vote_count;
        }

        /**
         * The constructor assigns every field, so these initial values are replaced in every
         * instance.
         */
        public long name_id = 2312;
        public String star_name = "刘德华";               // 名字
        public String pic_url = "http://oss.aliyun.com/trtyty.jpg";                 // 缩略图
        public long video_id = 1233;                 // 视频ID
        public long vote_count = 4785;              // 投票数量
        public boolean isChecked = false;
        public int bgId;
    }

}
