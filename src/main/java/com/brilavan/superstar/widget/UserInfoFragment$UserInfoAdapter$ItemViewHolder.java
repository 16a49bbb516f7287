package com.brilavan.superstar.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;

/**
 * One row view serves every field. Its listeners write into itemData, which binding reassigns
 * whenever the holder is reused.
 */
class UserInfoFragment$UserInfoAdapter$ItemViewHolder extends RecyclerView.ViewHolder {
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_text)
    TextView mTvText;
    @InjectView(R.id.et_text)
    EditText mEtText;
    @InjectView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @InjectView(R.id.spinner)
    Spinner mSpinner;

    UserInfoFragment$UserInfoItemData itemData;
    String[] options;
    final UserInfoFragment$UserInfoAdapter adapter;

    public UserInfoFragment$UserInfoAdapter$ItemViewHolder(UserInfoFragment$UserInfoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Must run before the listeners are attached, since the widget fields are null until
        // injected.
        ButterKnife.inject(this, itemView);

        mEtText.addTextChangedListener(new UserInfoFragment$UserInfoAdapter$ItemViewHolder$1(this, adapter));

        mRadioGroup.setOnCheckedChangeListener(new UserInfoFragment$UserInfoAdapter$ItemViewHolder$2(this, adapter));

        // The star sign list is loaded per holder. It backs both the spinner and the lookup during
        // binding.
        options = adapter.fragment.getResources().getStringArray(R.array.user_info_star_sign_list);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(adapter.context, R.layout.spinner_item, R.id.spinner_item, options);
        mSpinner.setAdapter(spinnerAdapter);
        mSpinner.setOnItemSelectedListener(new UserInfoFragment$UserInfoAdapter$ItemViewHolder$3(this, adapter));
    }
}
