package com.brilavan.superstar.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilavan.superstar.R;

import java.util.LinkedList;

import org.apache.commons.lang3.StringUtils;

/**
 * Position 0 is the header, and positions 1..n map to items 0..n-1. For example, 7 rows give 8
 * positions.
 */
class UserInfoFragment$UserInfoAdapter extends RecyclerView.Adapter {
    Context context;
    private LinkedList<UserInfoFragment$UserInfoItemData> items;
    final UserInfoFragment fragment;

    public UserInfoFragment$UserInfoAdapter(UserInfoFragment fragment, LinkedList items, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        // Type 0 is the header, as returned by getItemViewType for position 0.
        if (viewType == 0) {
            result = new UserInfoFragment$UserInfoAdapter$HeaderViewHolder(this, new UserInfoBanner(context, parent));
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.user_info_item, parent, false);
            result = new UserInfoFragment$UserInfoAdapter$ItemViewHolder(this, view);
        }

        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserInfoFragment$UserInfoAdapter$HeaderViewHolder) {
            UserInfoFragment$UserInfoAdapter$HeaderViewHolder headerHolder = (UserInfoFragment$UserInfoAdapter$HeaderViewHolder) holder;
            // Only the avatar stays visible in the header on this screen.
            headerHolder.banner.mVipImageView.setVisibility(View.INVISIBLE);
            headerHolder.banner.mUserName.setVisibility(View.INVISIBLE);
            headerHolder.banner.mUserAge.setVisibility(View.INVISIBLE);
            headerHolder.banner.mUserStarSigns.setVisibility(View.INVISIBLE);
            headerHolder.banner.mUserSign.setVisibility(View.INVISIBLE);
        } else if (holder instanceof UserInfoFragment$UserInfoAdapter$ItemViewHolder) {
            UserInfoFragment$UserInfoAdapter$ItemViewHolder itemViewHolder = (UserInfoFragment$UserInfoAdapter$ItemViewHolder) holder;
            UserInfoFragment$UserInfoItemData item = getItemData(position);
            // itemData is set before setText. The text watcher fired by setText then writes into
            // this row, not the row previously bound to the holder.
            itemViewHolder.itemData = item;
            int titleResId = item.titleResId;
            itemViewHolder.mTvName.setText(titleResId);

            // Every widget is hidden and then one is shown, because a reused holder keeps the
            // visibility from its last row.
            itemViewHolder.mTvText.setVisibility(View.GONE);
            itemViewHolder.mEtText.setVisibility(View.GONE);
            itemViewHolder.mSpinner.setVisibility(View.GONE);
            itemViewHolder.mRadioGroup.setVisibility(View.GONE);

            switch (titleResId) {
                case R.string.user_info_age:
                    // Age is limited to two digits, nickname to 12 characters and sign to 20.
                    itemViewHolder.mEtText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    itemViewHolder.mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    itemViewHolder.mEtText.setVisibility(View.VISIBLE);
                    itemViewHolder.mEtText.setText(item.value);
                    break;
                case R.string.user_info_nickname:
                    itemViewHolder.mEtText.setInputType(InputType.TYPE_CLASS_TEXT);
                    itemViewHolder.mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                    itemViewHolder.mEtText.setVisibility(View.VISIBLE);
                    itemViewHolder.mEtText.setText(item.value);
                    break;
                case R.string.user_info_sign:
                    itemViewHolder.mEtText.setInputType(InputType.TYPE_CLASS_TEXT);
                    itemViewHolder.mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                    itemViewHolder.mEtText.setVisibility(View.VISIBLE);
                    itemViewHolder.mEtText.setText(item.value);
                    break;
                case R.string.user_info_sex:
                    // "0" checks male, and any other value checks female.
                    if (item.value.equals("0")) {
                        itemViewHolder.mRadioGroup.check(R.id.male);
                    } else {
                        itemViewHolder.mRadioGroup.check(R.id.female);
                    }
                    itemViewHolder.mRadioGroup.setVisibility(View.VISIBLE);
                    break;
                case R.string.user_info_star_sign:
                    // An empty or unlisted star sign falls back to the first option.
                    int index = 0;
                    if (!StringUtils.isEmpty(item.value)) {
                        for (int pos = 0; pos < itemViewHolder.options.length; ++pos) {
                            if (item.value.equals(itemViewHolder.options[pos])) {
                                index = pos;
                                break;
                            }
                        }
                    }
                    itemViewHolder.mSpinner.setSelection(index);
                    itemViewHolder.mSpinner.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Rows without their own case, such as id and location, are read-only text.
                    itemViewHolder.mTvText.setVisibility(View.VISIBLE);
                    itemViewHolder.mTvText.setText(item.value);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public void addItem(UserInfoFragment$UserInfoItemData item) {
        // A list is created only when none was given. A new list would no longer be the fragment's
        // itemList.
        if (items == null) {
            items = new LinkedList<UserInfoFragment$UserInfoItemData>();
        }
        items.add(item);
        notifyDataSetChanged();
    }

    // position 0 is the header, so data items start at position 1
    UserInfoFragment$UserInfoItemData getItemData(int position) {
        return items.get(position - 1);
    }
}
