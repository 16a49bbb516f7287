/*
 * Shows a horizontal strip of guest seats driven by bus events. While the fragment is started it
 * is registered on the shared bus. The first GuestListEvent with items fills dataInfos, later ones
 * merge updated fields into matching seats, and a PositionDataEvent sets ourHasData; both then
 * redraw the list. DataAdapter is an inner class that reads dataInfos and ourHasData directly. For
 * each row it picks the head, badge, background and click behaviour from the seat's user_id, its
 * status flag, ourHasData and its position.
 */
package com.brilavan.superstar.media.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.media.bus.GuestListEvent;
import com.brilavan.superstar.media.bus.PositionDataEvent;
import com.brilavan.superstar.media.content.item.GuestItem;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.ViewHolder;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class GuestsLandFragment extends Fragment {


    /**
     * Set by ButterKnife.inject in onCreateView and null before that, so init must run after
     * injection.
     */
    @InjectView(R.id.rv_guests)
    RecyclerView recyclerView;

    private  static final  String  TAG="GuestsLandFragment";
    /**
     * Created in init. Subscribers call notifyDataSetChanged on it, which works because bus
     * registration in onStart comes after onCreateView has built it.
     */
    DataAdapter adapter;

    /**
     * Backing list of the adapter. It is a fragment field, so seats loaded earlier are shown again
     * when the view is rebuilt.
     */
    List<GuestItem> dataInfos=new ArrayList<GuestItem>();

    /**
     * Copied from the latest PositionDataEvent. When true, empty seats ignore clicks and every
     * seat takes the ourHasData badge branch.
     */
    boolean ourHasData=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View guestview=inflater.inflate(R.layout.fragment_l_guests,container,false);
        ButterKnife.inject(this,guestview);
        // Must follow inject, since init uses recyclerView.
        init();
        return guestview;

    }

    void init(){
         adapter=new DataAdapter();
         LinearLayoutManager mananger=new LinearLayoutManager(getContext());
         //设置为水平布局
         mananger.setOrientation(LinearLayoutManager.HORIZONTAL);
         recyclerView.setLayoutManager(mananger);
         recyclerView.setAdapter(adapter);
         // Lets any seats already held in dataInfos appear in a freshly built view.
         adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void positionDataEvent(PositionDataEvent event){
        // A null event is ignored; otherwise every visible row is rebound with the new flag.
        if (event!=null){
            ourHasData=event.ourHasData;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limit delivery of both subscriber methods
        // to the started state.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onStop() {
        BusProvider.getBus().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void updateInfoEvent(GuestListEvent event){
        if (event!=null&&event.items!=null) {
            // Once the list holds seats, incoming data is merged in place instead of replacing
            // them, so each GuestItem keeps the status set by a click. Entries are paired by index
            // up to the shorter list: with 3 stored seats and 5 incoming, only indexes 0 to 2 are
            // checked, and a pair whose seat_id differs is skipped.
            if (dataInfos.size() > 0) {
                for (int i = 0; i < event.items.size() && i < dataInfos.size(); i++) {
                    if (dataInfos.get(i).getSeat_id() == event.items.get(i).getSeat_id()) {
                        dataInfos.get(i).user_id = event.items.get(i).getUser_id();
                        dataInfos.get(i).nickname = event.items.get(i).getNickname();
                        dataInfos.get(i).kick_version = event.items.get(i).getKick_version();
                        dataInfos.get(i).next_gift_count = event.items.get(i).getNext_gift_count();
                        dataInfos.get(i).pic_url = event.items.get(i).getPic_url();
                        dataInfos.get(i).video_id = event.items.get(i).getVideo_id();

                    }
                }
            } else {
                // The first event with items seeds the list. An empty one leaves it empty, so the
                // next event takes this branch again.
                dataInfos.addAll(event.items);
            }
            for (int i = 0; i < dataInfos.size(); i++) {

            }
            adapter.notifyDataSetChanged();
        }
    }






     public  class DataAdapter   extends RecyclerView.Adapter<DataHolder>

     {


         @Override
         public DataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflates guests_l_item without a parent; the DataHolder constructor then binds its
            // four views.
            return new DataHolder(LinearLayout.inflate(getContext(),R.layout.guests_l_item,null));

         }

         @Override
         public void onBindViewHolder(DataHolder holder, int position) {
            // Final so the click listener can capture it; the listener changes this same
            // GuestItem, whose status survives later merges.
            final   GuestItem data=dataInfos.get(position);
             // A user_id of 0 marks an empty seat. Its badge is chosen first by ourHasData and
             // then by status, and it gets the click that marks the seat.
             if (data.getUser_id()==0){
                 //后台说有id值 没得没人
                 holder.head.setImageResource(R.mipmap.back);
                 if (ourHasData){
                     holder.tiguan.setBackgroundResource(R.mipmap.back);
                 }else {
                    if (data.status){
                        //我踢掉了他！，可以上我
                        holder.tiguan.setBackgroundResource(R.mipmap.back);
                    }else{
                        //我没有踢掉他，我不可以上
                        holder.tiguan.setBackgroundResource(R.mipmap.back);
                    }

                 }
                 holder.uname.setText(data.getNickname());
                 // The listener is set on every bind because holders are reused across positions.
                 holder.itemView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         //点击踢观
                         if (!data.status&&(!ourHasData)) {
                             data.status = true;
                             adapter.notifyDataSetChanged();
                         }
                     }
                 });
             }else {
                 //后台说有id值 有人
                 holder.head.setImageResource(R.mipmap.back);
                 if (ourHasData){

                     holder.tiguan.setBackgroundResource(R.mipmap.back);
                 }else {
                     if (data.status){
                         //我踢掉了他！，可以上我
                         holder.tiguan.setBackgroundResource(R.mipmap.back);
                     }else{
                         //我没有踢掉他，我不可以上
                         holder.tiguan.setBackgroundResource(R.drawable.home_indiator);
                     }

                 }
                 holder.uname.setText(data.getNickname());

                 // Occupied seats also get a listener, which replaces any empty-seat listener left
                 // on a reused holder.
                 holder.itemView.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         //上观

                     }
                 });

             }


             ((LinearLayout.LayoutParams) holder.bgView.getLayoutParams()).leftMargin=0;
             // The margin was reset to 0 just above because holders are recycled. Only position 0
             // gets a 10dp left margin, and positions past 4 have their background cleared with
             // resource 0.
             switch (position){
                 case 0:
                     //第一个
                     holder.bgView.setBackgroundResource(R.mipmap.back);
                     // This cast requires bgView's parent to be a LinearLayout.
                     LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) holder.bgView.getLayoutParams();
                     params.leftMargin= PixelUtil.dp2px(getContext(),10);
                     break;
                 case 1:

                     holder.bgView.setBackgroundResource(R.mipmap.back);
                     break;
                 case 2:

                     holder.bgView.setBackgroundResource(R.mipmap.back);
                     break;
                 case 3:

                     holder.bgView.setBackgroundResource(R.mipmap.back);
                     break;
                 case 4:

                     holder.bgView.setBackgroundResource(R.mipmap.back);
                     break;
                 default:
                     holder.bgView.setBackgroundResource(0);
                     break;
             }
         }

         @Override
         public int getItemCount() {
            // The row count follows dataInfos, so the list is empty until the first GuestListEvent
            // with items.
            return dataInfos.size();
         }
     }


    /**
     * Inner class whose constructor binds the four row views from itemView, so they are set before
     * any onBindViewHolder call.
     */
    public  class DataHolder extends ViewHolder{
        @InjectView(R.id.sdv_head)
        ImageView head;
        @InjectView(R.id.tv_uname)
        TextView uname;

        @InjectView(R.id.rl_guests_bg)
        RelativeLayout bgView;
        @InjectView(R.id.iv_tiguan)
        ImageView tiguan;
        public DataHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);

        }

    }

   

}
