/*
 * Shows a vertical list of message notifications under a fixed title, with a back image that
 * finishes the activity through the class's own click handler. init wires the list: an empty
 * ArrayList goes to MessageListAdapter, a vertical LinearLayoutManager and a divider decoration
 * are attached, and then loadData hands two hard-coded notifications to the adapter through
 * setData. Nothing here reads the network or storage.
 */
package com.brilavan.superstar.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.MessageListAdapter;
import com.brilavan.superstar.adapter.common.MyNewDecoration;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.message.MessageNotification;
import com.brilavan.superstar.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.tv_title_name) TextView tvTitleName;
    @InjectView(R.id.iv_back) ImageView ivBack;
    @InjectView(R.id.list_message_notification) RecyclerView listMessageNotification;
    private List<MessageNotification> list;
    private MessageListAdapter adapter;

    @Override
    public Object getContentId() {
        return R.layout.activity_message;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitleName.setText("消息");

        // The activity itself is the listener, so onClick has to tell views apart by id.
        ivBack.setOnClickListener(this);
        list=new ArrayList<>();
        adapter=new MessageListAdapter(this,list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listMessageNotification.setLayoutManager(linearLayoutManager);
        listMessageNotification.setAdapter(adapter);
        listMessageNotification.addItemDecoration(new MyNewDecoration(this,1, Color.parseColor("#e1e1e1"), PixelUtil.dp2px(mContext, 1)));
        // This runs after the adapter field is assigned above; calling loadData earlier would
        // dereference a null adapter.
        loadData();

    }

    /**
     * Builds a fresh list of two items that share time and content but differ in title, and passes
     * it to setData rather than adding to the list given at construction.
     */
    private void loadData() {
        List<MessageNotification> temp = new ArrayList<>();
        MessageNotification messageNotification=new MessageNotification();
        messageNotification.setTitle("小秘书");
        messageNotification.setTime("2016-03-07");
        messageNotification.setContent("超级巨星版本已经更新，请尽快更新以便获得更好的产品体验");
        temp.add(messageNotification);
        MessageNotification messageNotification1=new MessageNotification();
        // String concatenation makes this title end in the digit 1.
        messageNotification1.setTitle("客服"+1);
        messageNotification1.setTime("2016-03-07");
        messageNotification1.setContent("超级巨星版本已经更新，请尽快更新以便获得更好的产品体验");
        temp.add(messageNotification1);
        adapter.setData(temp);
    }

    @Override
    public void onClick(View view) {
        // Only iv_back is handled; a click from any other view falls through and does nothing.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
