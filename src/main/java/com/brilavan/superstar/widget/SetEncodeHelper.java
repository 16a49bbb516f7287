/*
 * Builds a vertical list of four fixed decoding choices, each row with a radio button, and reports
 * which one the user picks. The constructor fills dataList and creates the RecyclerView and
 * DataAdapter, and selectedIndex decides which row shows as checked. Tapping a row, or pressing
 * its radio button, calls Callback.onItemSelected with the row position, dismisses dialog and
 * detaches recyclerView from its parent. dialog is not assigned in this class, so it must be set
 * before any row is chosen.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.util.DialogUtils;
import com.brilavan.superstar.util.Settings;

import java.util.ArrayList;
import java.util.List;

public class SetEncodeHelper {
    Context context;
    Settings settings;

    DialogUtils dialog;
    RecyclerView recyclerView;
    DataAdapter adapter;

    List<DataBean> dataList;
    int selectedIndex;
    Callback callback;

    public SetEncodeHelper(Context context, Callback l) {
        // With a null context the constructor returns early, leaving dataList, adapter and
        // recyclerView null.
        if(context == null) return;
        this.context = context;
        settings = new Settings(context);
        this.callback = l;

        // A row's index in this list is the position passed to onItemSelected, from 0 to 3.
        dataList = new ArrayList<>(4);
        DataBean bean1 = new DataBean("自动选择（推荐）", "根据机型和视频智能适配");
        dataList.add(bean1);
        DataBean bean2 = new DataBean("系统硬解优先", "效率很好，但很多机型上播放效果不佳");
        dataList.add(bean2);
        DataBean bean3 = new DataBean("硬件解码优先", "效率也很好，但跟小部分机型不兼容");
        dataList.add(bean3);
        DataBean bean4 = new DataBean("软件优先（兼容模式）", "偏重兼容性，适用所有手机系统");
        dataList.add(bean4);

        adapter = new DataAdapter();

        // Created here but not attached to any parent.
        recyclerView = new RecyclerView(this.context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public class DataAdapter extends RecyclerView.Adapter {
        @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final MHolder h = (MHolder) holder;

            // Only the last row hides its divider line.
            if(position+1 == getItemCount()) h.line.setVisibility(View.INVISIBLE);

            DataBean dataBean = dataList.get(position);
            // setChecked can fire a listener left over from an earlier bind of a recycled holder;
            // the isPressed check inside the new listener ignores such programmatic changes.
            h.radioButton.setChecked(selectedIndex == position);
            h.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(buttonView.isPressed()) {
                        if(callback != null) callback.onItemSelected(position);
                        dialog.dismiss();
                        // Removing recyclerView from its parent lets it be added to a container
                        // again; Android throws when a view that already has a parent is added.
                        if(recyclerView.getParent()!=null) ((ViewGroup)recyclerView.getParent()).removeView(recyclerView);
                    }
                }
            });
            h.title.setText(dataBean.title);
            h.descript.setText(dataBean.description);
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if(callback != null) callback.onItemSelected(position);
                    dialog.dismiss();
                    if(recyclerView.getParent()!=null) ((ViewGroup)recyclerView.getParent()).removeView(recyclerView);
                }
            });
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row's root layout params from the XML are not
            // applied.
            MHolder holder = new MHolder(LinearLayout.inflate(context, R.layout.item_encode_select, null));
            return holder;
        }

        @Override public int getItemCount() {
            return dataList.size();
        }
    }

    public class MHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.title) TextView title;
        @InjectView(R.id.descript) TextView descript;
        @InjectView(R.id.radioButton) RadioButton radioButton;
        @InjectView(R.id.line) ImageView line;

        public MHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }


    }

    /**
     * Receives the index of the chosen row in dataList.
     */
    public static interface Callback {
        void onItemSelected(int position);
    }

    public class DataBean {
        public String title;
        public String description;

        public DataBean(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }
}
