package com.brilavan.superstar.media.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilavan.superstar.R;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.media.content.item.GuestItem;
import com.brilavan.superstar.util.Helper;

/**
 * Row 0 is a spacer and row n shows guestList entry n-1, so the count is always one more than the
 * list size.
 */
public class GuestsFragment$DataAdapter extends RecyclerView.Adapter {

  public GuestsFragment$DataAdapter(GuestsFragment fragment) {
    this.fragment = fragment;
}

@Override
public int getItemViewType(int position) {
    // View type 1 is used only for the spacer at position 0.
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
        // The height is 2dp converted to pixels for the device density.
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Helper.dpToPx(2.0F, fragment.getContext()))));

        ret = new GuestsSpacerHolder(this, iv);
    } else {
        // Inflated without a parent, so layout params on the layout's root are not applied.
        View ll = LinearLayout.inflate(fragment.getContext(), R.layout.view_guest_holder, null);
        ret = new GuestsFragment$DataHolder(fragment, ll);
    }

    return ret;
}


@Override
public int getItemCount() {
    return fragment.guestList.size() + 1;
}

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Both holder kinds extend DataHolder, so this cast holds for every row.
    GuestsFragment$DataHolder realHolder = (GuestsFragment$DataHolder) holder;
    // The spacer row binds nothing.
    if (position != 0) {

        final GuestItem item = fragment.guestList.get(position - 1);
        // user_id 0 marks an empty seat, and tapping it asks to occupy that seat.
        if (item.getUser_id() == 0) {//虚位以待位置
            realHolder.iv_head_helper.setVisibility(View.GONE);
            realHolder.head.setImageURI("res://mipmap/" + R.mipmap.default_head_big);
            // For both seat kinds, locked takes precedence over status when picking the button
            // background.
            if (fragment.locked) {
                realHolder.tiguan.setBackgroundResource(2130903109);
            } else {
                if (item.status) {
                    realHolder.tiguan.setBackgroundResource(2130903110);
                } else {
                    realHolder.tiguan.setBackgroundResource(2130837574);
                }
            }

            realHolder.uname.setText(item.getNickname());
            // The listener is replaced on every bind because recycled rows change item.
            realHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting status here blocks repeat taps until something resets it.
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
                realHolder.tiguan.setBackgroundResource(2130903084);
            } else {
                if (item.status) {
                    realHolder.tiguan.setBackgroundResource(2130903085);
                } else {
                    realHolder.tiguan.setBackgroundResource(2130837573);
                }
            }

            realHolder.uname.setText(item.getNickname());
            realHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.status) {
                        // Users cannot take over a seat they already hold.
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
        // realPosition indexes guestList; for example, adapter row 3 is entry 2.
        int realPosition = position - 1;
        int bgRes = 0;
        switch (realPosition) {
            case 0:
                bgRes = 2130903051;
                break;
            case 1:
                bgRes = 2130903052;
                break;
            case 2:
                bgRes = 2130903053;
                break;
            case 3:
                bgRes = 2130903054;
                break;
            case 4:
                bgRes = 2130903055;
                break;
        }

        // seats past the fifth have their background cleared
        if (bgRes != 0) {
            realHolder.bgView.setBackgroundResource(bgRes);
        } else {
            realHolder.bgView.setBackgroundResource(0);
        }
    }
}

final GuestsFragment fragment;
}
