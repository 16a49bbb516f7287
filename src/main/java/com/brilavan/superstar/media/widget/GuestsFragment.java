package com.brilavan.superstar.media.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the guest seats vertically and updates them from bus events. Adapter row n shows guestList
 * entry n-1, because row 0 is a spacer.
 */
public class GuestsFragment extends Fragment {
    /**
     * Order matters: resent data is matched to these entries by index, and the adapter maps rows
     * to entries by index.
     */
    List<GuestItem> guestList = new ArrayList<>();
    GuestsFragment$DataAdapter adapter;
    GuestHelper guestHelper;
    // while set, taps on the seats are ignored
    boolean locked = false;
    GuestItem selectedGuest;

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guests, container, false);
        ButterKnife.inject(this, rootView);
        // The adapter reads guestList, locked and guestHelper from this fragment on every bind.
        adapter = new GuestsFragment$DataAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // guestHelper stays null until here; row click handlers reach it through the fragment.
        guestHelper = new GuestHelper(this);
        return rootView;
    }

    @Override
    public void onStart() {
        // Registered only between onStart and onStop, so bus events posted while stopped do not
        // reach this fragment.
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
        new StringBuilder("位置信息：").append(String.valueOf(event.items));
        if (event != null) {
            //先判断是初次数据还是补发数据，若不是初次数据，只更新部分信息
            if (event.items == null) {
                return;
            }
            // A non-empty list means resent data. Entries are updated in place only where the seat
            // ids at the same index agree, and status is left as it was.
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
                // The first delivery fills the list with the event's own item objects.
                guestList.addAll(event.items);
            }


            // locked ends true only if the current user sits in some seat. An empty list leaves
            // the previous value unchanged.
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
        // Lets other components lock or unlock seat taps directly; the cancel path below posts an
        // unlock.
        locked = event.ourHasData;
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void positionEvent(PositionKickedEvent event) {
        if (event == null) {
            return;
        }

        new StringBuilder("被踢信息：").append(event.info.toJson());
        // A kicked seat with user_id -1 means there is nothing to act on.
        if (!CurrentUserInfo.isLoggedIn() || event.info.user_id == -1L) {
            return;
        }

        // If no seat id matches, there is nothing to act on.
        GuestItem matched = null;
        for (int i = 0; i < guestList.size(); i++) {
            if (guestList.get(i).seat_id == event.info.seat_id) {
                guestList.get(i).status = false;
                adapter.notifyDataSetChanged();
                matched = guestList.get(i);
                break;
            }
        }

        // getContext() is null once the fragment is detached, so no warning flow starts then.
        if (matched == null || getContext() == null) {
            return;
        }
        selectedGuest = matched;

        // Marks the seat busy while the warning and confirmation are pending.
        selectedGuest.status = true;
        adapter.notifyDataSetChanged();
        TDialogListener listener = new TDialogListener() {


            @Override
            public final void onConfirm() {
                guestHelper.kickGuest(selectedGuest);
            }

            @Override
            public final void onCancel() {
                // Cancel clears the busy flag and posts an unlock, which this fragment also
                // receives while registered, so the list redraws.
                selectedGuest.status = false;
                PositionDataEvent positionDataEvent = new PositionDataEvent(false);
                BusProvider.getBus().post(positionDataEvent);
            }
        };
        guestHelper.fetchTakePositionWarn(selectedGuest, guestHelper.new KickedWarnListener(selectedGuest, listener));
    }
}
