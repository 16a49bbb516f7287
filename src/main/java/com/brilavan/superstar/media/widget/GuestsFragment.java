/*
 * Shows the guest seats as a vertical list headed by a thin spacer, and lets the user claim an
 * empty seat or take an occupied one. Bus events drive the state: GuestListEvent fills or patches
 * guestList, PositionDataEvent and the list itself set the shared locked flag, and
 * PositionKickedEvent opens a warning that may end in a kick. The adapter reads guestList, locked
 * and each item's status straight from the fragment, so every state change is followed by
 * notifyDataSetChanged. Seat taps mark the item pending and hand it to GuestHelper.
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
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.media.bus.GuestListEvent;
import com.brilavan.superstar.media.bus.PositionDataEvent;
import com.brilavan.superstar.media.bus.PositionKickedEvent;
import com.brilavan.superstar.media.content.item.GuestItem;
import com.brilavan.superstar.util.DialogUtils.TDialogListener;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.ViewHolder;
import com.brilavan.superstar.view.UriSimpleDraweeView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class GuestsFragment extends Fragment {
    /**
     * Seat models shown from adapter position 1 on; the first non-null list fills it, later events
     * only patch entries in place.
     */
    List<GuestItem> guestList = new ArrayList<>();
    DataAdapter adapter;
    GuestHelper guestHelper;
    // while set, taps on the seats are ignored
    boolean locked = false;
    /**
     * Guest the kick dialog acts on; its callbacks read this field when they run, so a later
     * PositionKickedEvent changes which guest they touch.
     */
    GuestItem selectedGuest;

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guests, container, false);
        // Injection must come before recyclerView is used below; findRequiredView throws if the
        // layout lacks recycler_view.
        ButterKnife.inject(this, rootView);
        adapter = new DataAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        guestHelper = new GuestHelper(this);
        return rootView;
    }

    @Override
    public void onStart() {
        // Subscribed only between onStart and onStop, so events posted while the fragment is
        // stopped are not received and the seats stay as they were until a later event.
        BusProvider.getBus().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        BusProvider.getBus().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void updateInfoEvent(GuestListEvent event) {
        if (event == null) {
            return;
        }
        if (event != null) {
            //先判断是初次数据还是补发数据，若不是初次数据，只更新部分信息
            if (event.items == null) {
                return;
            }
            // Later events are matched by index: item i updates seat i only when both seat ids
            // agree, and status is left alone. Example: with 5 seats held and an event of 6 items,
            // the sixth is ignored, and a seat whose id differs at its index is skipped.
            if (guestList.size() > 0) {
                for (int i = 0; i < event.items.size() && i < guestList.size(); i++) {
                    if (guestList.get(i).getSeat_id() == event.items.get(i).getSeat_id()) {
                        guestList.get(i).user_id=event.items.get(i).getUser_id();
                        guestList.get(i).nickname=event.items.get(i).getNickname();
                        guestList.get(i).kick_version=event.items.get(i).getKick_version();
                        guestList.get(i).next_gift_count=event.items.get(i).getNext_gift_count();
                        guestList.get(i).pic_url=event.items.get(i).getPic_url();
                        guestList.get(i).video_id=event.items.get(i).getVideo_id();
                    }
                }
            } else {
                // Only the first list is taken whole, in the order and with the status values it
                // arrives with.
                guestList.addAll(event.items);
            }


            // locked ends true if any seat holds the current user and false otherwise; on an empty
            // list it keeps its previous value.
            for (int i = 0; i < guestList.size(); i++) {
                if (guestList.get(i).user_id == CurrentUserInfo.currentUser.user_id) {
                    locked = true;
                    break;
                } else {
                    locked = false;
                }
            }
            adapter.notifyDataSetChanged();
        }

    }


    @Subscribe
    public void positionDataEvent(PositionDataEvent event) {
        if (event == null) {
            return;
        }
        // ourHasData overrides whatever the guest list scan decided, until the next event changes
        // it.
        locked = event.ourHasData;
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void positionEvent(PositionKickedEvent event) {
        if (event == null) {
            return;
        }

        // Ignored when logged out or when the event carries user id -1.
        if (!CurrentUserInfo.isLoggedIn() || event.info.user_id == -1L) {
            return;
        }

        // If no seat id matches, there is nothing to act on.
        GuestItem matched = null;
        // Only the first seat with the event's seat id is used.
        for (int i = 0; i < guestList.size(); i++) {
            if (guestList.get(i).seat_id == event.info.seat_id) {
                guestList.get(i).status = false;
                adapter.notifyDataSetChanged();
                matched = guestList.get(i);
                break;
            }
        }

        // Stops if no seat matched or the fragment has no context.
        if (matched == null || getContext() == null) {
            return;
        }
        selectedGuest = matched;

        // The seat shows as pending while the warning is open, replacing the false set in the
        // loop.
        selectedGuest.status = true;
        adapter.notifyDataSetChanged();
        TDialogListener listener = new TDialogListener() {


            @Override
            public final void onConfirm() {
                guestHelper.kickGuest(selectedGuest);
            }

            @Override
            public final void onCancel() {
                // Cancel clears pending and posts PositionDataEvent(false), which this fragment's
                // positionDataEvent receives while registered, unlocking the seats and refreshing
                // the list.
                selectedGuest.status = false;
                PositionDataEvent positionDataEvent = new PositionDataEvent(false);
                BusProvider.getBus().post(positionDataEvent);
            }
        };
        // The warning fetch gets KickedWarnListener built around the listener above; confirming
        // kicks the selected guest.
        guestHelper.fetchTakePositionWarn(selectedGuest, guestHelper.new KickedWarnListener(selectedGuest, listener));
    }

    public static class DataAdapter extends RecyclerView.Adapter {

      public DataAdapter(GuestsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Position 0 is the spacer header (type 1); every guest row is type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder ret;
        if (viewType == 1) {
            ImageView iv = new ImageView(fragment.getContext());
            // Full-width spacer whose height comes from Helper.dpToPx for 2.0.
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Helper.dpToPx(2.0F, fragment.getContext()))));

            // GuestsSpacerHolder extends DataHolder, so the cast in onBindViewHolder holds for the
            // header too.
            ret = new GuestsSpacerHolder(this, iv);
        } else {
            View ll = LinearLayout.inflate(fragment.getContext(), R.layout.view_guest_holder, null);
            ret = new DataHolder(fragment, ll);
        }

        return ret;
    }


    @Override
    public int getItemCount() {
        // One extra row for the spacer: 5 guests give 6 rows.
        return fragment.guestList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder is a DataHolder, but the spacer's fields stay null, so nothing may touch
        // them when position is 0.
        DataHolder realHolder = (DataHolder) holder;
        if (position != 0) {

            // Positions are shifted by one for the header: row 1 shows guestList[0].
            final GuestItem item = fragment.guestList.get(position - 1);
            if (item.getUser_id() == 0) {//虚位以待位置
                realHolder.iv_head_helper.setVisibility(View.GONE);
                realHolder.head.setImageURI("res://mipmap/" + R.mipmap.default_head_big);
                // locked wins over status: a locked list shows the locked icon even for a pending
                // seat.
                if (fragment.locked) {
                    realHolder.tiguan.setBackgroundResource(R.mipmap.btn_seat_empty_locked);
                } else {
                    if (item.status) {
                        realHolder.tiguan.setBackgroundResource(R.mipmap.btn_seat_empty_pending);
                    } else {
                        realHolder.tiguan.setBackgroundResource(R.drawable.btn_seat_empty);
                    }
                }

                realHolder.uname.setText(item.getNickname());
                // Listeners are set on every bind because holders are recycled between seats.
                realHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap claims the seat only if it is not already pending and the list is
                        // unlocked; status turns true first, so further taps are ignored until it
                        // is reset.
                        if (item.status == false) {
                            if (!fragment.locked) {
                                item.status = true;
                                fragment.adapter.notifyDataSetChanged();
                                fragment.guestHelper.occupyPosition(item);
                            }
                        }

                    }
                });
            } else {//有人在位置上
                realHolder.iv_head_helper.setVisibility(View.VISIBLE);
                realHolder.head.setImageURI(item.getPic_url());
                if (fragment.locked) {
                    realHolder.tiguan.setBackgroundResource(R.mipmap.btn_seat_taken_locked);
                } else {
                    if (item.status) {
                        realHolder.tiguan.setBackgroundResource(R.mipmap.btn_seat_taken_pending);
                    } else {
                        realHolder.tiguan.setBackgroundResource(R.drawable.btn_seat_take);
                    }
                }

                realHolder.uname.setText(item.getNickname());
                realHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!item.status) {
                            // Taking a seat needs it to be idle, held by someone other than the
                            // current user, and the list unlocked.
                            if (item.user_id != CurrentUserInfo.currentUser.user_id) {
                                if (!fragment.locked) {
                                    item.status = true;
                                    fragment.adapter.notifyDataSetChanged();
                                    fragment.guestHelper.takePosition(item);
                                }
                            }
                        }

                    }
                });
            }
            int realPosition = position - 1;
            int bgRes = 0;
            // Seats 0 to 4 each get their own background; any later seat leaves bgRes at 0.
            switch (realPosition) {
                case 0:
                    bgRes = R.mipmap.bg_guest_seat_1;
                    break;
                case 1:
                    bgRes = R.mipmap.bg_guest_seat_2;
                    break;
                case 2:
                    bgRes = R.mipmap.bg_guest_seat_3;
                    break;
                case 3:
                    bgRes = R.mipmap.bg_guest_seat_4;
                    break;
                case 4:
                    bgRes = R.mipmap.bg_guest_seat_5;
                    break;
            }

            // seats past the fifth have their background cleared
            if (bgRes != 0) {
                realHolder.bgView.setBackgroundResource(bgRes);
            } else {
                // Resource 0 removes the background, so a recycled holder does not keep the
                // picture of the seat it showed before.
                realHolder.bgView.setBackgroundResource(0);
            }
        }
    }

    /**
     * Owning fragment, read for its context, guestList, locked flag, adapter and helper.
     */
    final GuestsFragment fragment;
    }

    /**
     * Row holder for guest seats; its injected views are filled only for rows inflated from
     * view_guest_holder.
     */
    public static class DataHolder extends ViewHolder {
      @InjectView(R.id.head)
      UriSimpleDraweeView head;
      @InjectView(R.id.uname)
      TextView uname;

      @InjectView(R.id.bg_view)
      RelativeLayout bgView;

      @InjectView(R.id.btn_tiguan)
      ImageView tiguan;
      @InjectView(R.id.iv_head_helper)
      ImageView iv_head_helper;

      final GuestsFragment fragment;

      public DataHolder(GuestsFragment myFragment, View itemView) {
        super(itemView);
        this.fragment = myFragment;
        // the header spacer is a bare ImageView without child views to inject
        if (!(itemView instanceof ImageView)) {
            ButterKnife.inject(this, itemView);
        }
      }
    }
}
