/*
 * Shows the user's saved delivery addresses in a RecyclerView. Each row can be made the default,
 * edited or deleted, and when the list is opened to pick an address, a tapped row is returned as
 * the choice. onBindViewHolder fills a row from the AddrInfoBean at its position and wires the
 * taps. The default and delete taps call setDefaultAddr and delAddr, which build a signed request
 * and post it. On success they post an AddrChangeInfo on EventBus and leave the list data
 * untouched. On failure they call notifyDataSetChanged, so every row binds again with its buttons
 * enabled.
 */
package com.brilavan.superstar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.MyAddressEditActivity;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.useraddr.AddrInfoBean;
import com.brilavan.superstar.entity.useraddr.RequestDefAddr;
import com.brilavan.superstar.entity.useraddr.RequestDelAddr;
import com.brilavan.superstar.event.AddrChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAddrListAdapter extends ListBaseAdapter<AddrInfoBean> {

    private Activity mContext;
    private ShareUtils mShareUtils;
    /**
     * Id of the address marked with ivSelect. The value -1 also turns off picking a row by tapping
     * it.
     */
    private int addrId;

    public MyAddrListAdapter(Activity mContext, List<AddrInfoBean> list, int addrId){
        this.mContext = mContext;
        setDataList(list);
        this.addrId = addrId;
        // mShareUtils supplies the user id that both requests send.
        mShareUtils  = new ShareUtils(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_addr, parent, false);
        MyAddrListAdapter.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // mDataList is the list handed to setDataList in the constructor. The bean and holder are
        // captured as finals, so the listeners below act on the address this bind was for.
        final AddrInfoBean bean = mDataList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvPhone.setText(bean.getPhone());
        viewHolder.tvAddr.setText("收货地址："+bean.getAddress());
        // Only the row whose id equals addrId shows ivSelect. INVISIBLE rather than GONE keeps the
        // row's layout the same in both cases.
        if(addrId == bean.getId()){
            viewHolder.ivSelect.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivSelect.setVisibility(View.INVISIBLE);
        }
        // A recycled holder may still carry a button disabled by a tap on another address.
        viewHolder.ivDefault.setEnabled(true);
        viewHolder.tvDel.setEnabled(true);
        // The default row shows the highlighted icon and has its listener cleared, so a recycled
        // holder does not keep the previous row's set-default handler.
        if(bean.isDefAddr()){
            viewHolder.ivDefault.setImageResource(R.mipmap.z_oval_hl);
            viewHolder.ivDefault.setOnClickListener(null);
        }else{
            viewHolder.ivDefault.setImageResource(R.mipmap.z_oval);
            viewHolder.ivDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled at tap so further taps send no more set-default requests for this
                    // row; a failure binds the rows again, enabled.
                    viewHolder.ivDefault.setEnabled(false);
                    setDefaultAddr(bean.getId());
                }
            });
        }
        viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen receives the whole bean serialized to JSON with fastjson.
                MyAddressEditActivity.actionStart(mContext, JSONObject.toJSONString(bean));
            }
        });
        viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at tap so further taps send no more delete requests for this row; a
                // failure binds the rows again, enabled.
                viewHolder.tvDel.setEnabled(false);
                delAddr(bean.getId());
            }
        });
        // With addrId -1 a row tap does nothing. Otherwise a tap returns the id, name, phone and
        // address to the calling activity through setResult and closes it.
        if(addrId == -1){
            viewHolder.itemView.setOnClickListener(null);
        }else{
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("addrId", bean.getId());
                    intent.putExtra("addrName", bean.getName());
                    intent.putExtra("addrPhone", bean.getPhone());
                    intent.putExtra("addr", bean.getAddress());
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                }
            });
        }
    }

    /**
     * Holds one row's views, looked up once by ButterKnife.inject when the holder is created, so
     * binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_text)
        TextView            tvText;

        @InjectView(R.id.tv_name)
        TextView            tvName;

        @InjectView(R.id.tv_phone)
        TextView            tvPhone;

        @InjectView(R.id.tv_addr)
        TextView            tvAddr;

        @InjectView(R.id.iv_select)
        ImageView           ivSelect;

        @InjectView(R.id.iv_default)
        ImageView            ivDefault;

        @InjectView(R.id.tv_edit)
        TextView            tvEdit;

        @InjectView(R.id.tv_del)
        TextView            tvDel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Builds a RequestDefAddr that carries the user id as a string and the address id, signs it,
     * and posts its JSON to the set-default path. The signature is taken before time and appKey
     * are set on the request, so aboutAddrSign sees them unset and gets the time only through its
     * argument.
     */
    public void setDefaultAddr(final int delAddrId){
        // 1.get nescessary params
        final long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        // The time is read once, so the value signed and the value sent are the same.
        final long time = System.currentTimeMillis();
        RequestDefAddr getAddrs = new RequestDefAddr();

        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId+"");
        getAddrs.setUser(userBean);

        RequestDefAddr.AddrDefBean addrBean = new RequestDefAddr.AddrDefBean();
        addrBean.setId(delAddrId);
        getAddrs.setAddr(addrBean);

        getAddrs.setSign(MD5Generator.aboutAddrSign(getAddrs, time));
        getAddrs.setTime(time);
        getAddrs.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/buy/addr/setDef.do", JSONObject.toJSONString(getAddrs), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(mContext, "设置成功");
                AddrChangeInfo addrChangeInfo = new AddrChangeInfo();
                // The value 300 is posted as the change kind, while delAddr posts
                // AddrChangeInfo.Change_DEL.
                addrChangeInfo.setChangeInfo(300);
                EventBus.getDefault().post(addrChangeInfo);
            }

            @Override
            public void onFailure(String msg) {
                // Failure shows a toast and enables the button again; the request is not retried.
                ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds and signs a request the same way setDefaultAddr does, but with RequestDelAddr, and
     * posts it to the delete path.
     */
    public void delAddr(final int delAddrId){
        // 1.get nescessary params
        final long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        final long time = System.currentTimeMillis();
        RequestDelAddr getAddrs = new RequestDelAddr();

        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId+"");
        getAddrs.setUser(userBean);

        RequestDelAddr.AddrDelBean addrBean = new RequestDelAddr.AddrDelBean();
        addrBean.setId(delAddrId);
        getAddrs.setAddr(addrBean);

        getAddrs.setSign(MD5Generator.aboutAddrSign(getAddrs, time));
        getAddrs.setTime(time);
        getAddrs.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/buy/addr/del.do", JSONObject.toJSONString(getAddrs), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(mContext, "删除成功");
                AddrChangeInfo addrChangeInfo = new AddrChangeInfo();
                // Whoever listens for AddrChangeInfo is left to reload the list, because the
                // adapter does not remove the row itself.
                addrChangeInfo.setChangeInfo(AddrChangeInfo.Change_DEL);
                EventBus.getDefault().post(addrChangeInfo);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
                // Rebinding every row turns the tapped row's tvDel back on, because
                // onBindViewHolder enables it each time.
                notifyDataSetChanged();
            }
        });
    }
}
