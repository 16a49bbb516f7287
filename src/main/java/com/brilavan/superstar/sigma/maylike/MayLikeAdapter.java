/*
 * Adapter for the recommended-user grid that also tracks, by star id, whether the user follows
 * each star. Data comes in through the constructor or addAll_SelectSet. The latter drops items
 * whose star id is already listed, appends the rest and records their follow flags in selectedSet.
 * The load paths and a successful follow toggle end in updateTvRightEnableState, which counts true
 * flags and passes the count to OnEnableChangedListener. Tapping a cell disables it and calls
 * /user/follow; an ok reply flips the item's flag and map entry, redraws the check mark and
 * recounts, and the cell is re-enabled on every reply path.
 */
package com.brilavan.superstar.sigma.maylike;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.ListBaseAdapter;
import com.brilavan.superstar.entity.star.StarHomeInfo;
import com.brilavan.superstar.event.AttentionEvent;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CircleTransform;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MayLikeAdapter extends ListBaseAdapter<ResMayLike.DataBean> {
    private LayoutInflater mLayoutInflater;

    /**
     * Supplies the user id and token sent with each follow request.
     */
    ShareUtils mShareUtils;

    /**
     * 用于存放是否选中数据
     */
    private HashMap<String, Boolean> selectedSet = new HashMap<>();
    /**
     * Called by every updateTvRightEnableState run, including the one inside the constructor, so
     * it must be set when the adapter is created.
     */
    private OnEnableChangedListener onEnableChangedListener;

    private boolean isClosing;//控制退出 必须完成按钮

    public MayLikeAdapter(Context context, List<ResMayLike.DataBean> itemList, MayLikeAdapter.OnEnableChangedListener onEnableChangedListener) {
        this.mShareUtils = new ShareUtils(context);
        mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.onEnableChangedListener = onEnableChangedListener;
        // This also runs updateSelectedSet, so the listener receives the first count while the
        // adapter is still being constructed.
        setDataList_SelectSet(itemList);   // 一定不能少了这一个代码 否则适配器的数据没有加载上
    }

    /**
     * 加载新的数据，而不是覆盖，需要把原来的列表结合起来
     *
     * @param itemList
     */
    public void addAll_SelectSet(List<ResMayLike.DataBean> itemList) {
        // Deduplication runs before addAll and the flag update, so only items whose star id is not
        // already in mDataList are appended and recorded; e.g. adding ids a and b while a is shown
        // appends only b.
        itemList = removeRepeatData(itemList);// 去重操作
        addAll(itemList);
        updateSelectedSet(itemList);
    }

    /**
     * 会在添加时去除重复数据
     * @param itemList
     * @return
     */
    private List<ResMayLike.DataBean> removeRepeatData(List<ResMayLike.DataBean> itemList) {
        List<ResMayLike.DataBean> newList;

        // 如果没有数据进行过导入
        if (itemList == null || itemList.size() < 1) {
            newList = new ArrayList<>();
            return newList;
        }

        // 进行查找重复数据的操作
        newList = new ArrayList<>();
        ResMayLike.DataBean itemI;
        ResMayLike.DataBean itemJ;
        String idI;
        String idJ;
        // Each incoming star id is compared with every existing one, and any match drops the item;
        // ids are checked against mDataList only, not against other items in the same incoming
        // list.
        for (int i = 0; i < itemList.size(); i++) {
            int flag = 0;
            itemI = itemList.get(i);
            idI = itemI.getStar().getId(); // 本实体类使用id作为区分判断标志
            for (int j = 0; j < mDataList.size(); j++) {// 已有的列表数据
                itemJ = mDataList.get(j);
                idJ = itemJ.getStar().getId();

                if (idI.equals(idJ)) {
                    flag++;
                }
            }
            if (flag == 0) {// 说明没有重复数据
                newList.add(itemI);
            }
        }
        return newList;
    }

    public void setDataList_SelectSet(List<ResMayLike.DataBean> itemList) {
        setDataList(itemList);
        updateSelectedSet(itemList);
    }

    /**
     * 在更新和新增数据列表时需要一个是否选中的状态列表
     *
     * @param itemList
     */
    public void updateSelectedSet(List<ResMayLike.DataBean> itemList) {
        // Null or empty lists skip the map update but still recount, so the listener is called
        // even when a page adds nothing.
        if (itemList != null && itemList.size() > 0) {
            ResMayLike.DataBean dataBean;
            for (int i = 0; i < itemList.size(); i++) {
                dataBean = itemList.get(i);
                // put overwrites by star id, so a star seen again takes its follow flag from the
                // newest data.
                selectedSet.put(dataBean.getStar().getId(),dataBean.isIsFollowed());
            }
        }

        //3.控制好是否可用
        updateTvRightEnableState();// 一定要放在添加到set后面，因为这个里面会检查状态列表
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_maylike, parent, false));
    }

    /**
     * 绑定视图
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        //获取需要的位置上的对象
        final ResMayLike.DataBean item = mDataList.get(position);
        String yirenId;
        String yirenName;

        boolean isSelected;

        // 填充数据
        yirenId = item.getStar().getId();
        yirenName = item.getStar().getName();
        myViewHolder.tv_name.setText(yirenName);
        myViewHolder.tv_nofans.setText(item.getStar().getFollowed()+"粉丝");

        Glide.with(mContext)
                .load(item.getStar().getPicUrl())
                .error(R.mipmap.defalt_avatar)//异常头像显示
                .placeholder(R.mipmap.defalt_avatar)//占位头像显示
                .centerCrop().dontAnimate()
                .transform(new CircleTransform(mContext))//自定义的
                .into(myViewHolder.iv_head);

        // 直接取数据内容的状态
        isSelected = item.isIsFollowed();
        //将查找出来的装入hashMap进行存储
        selectedSet.put(yirenId, isSelected);
        // Reads back the entry just written, so at bind time the check mark mirrors the item's own
        // isFollowed flag.
        changeStateOfSelect(myViewHolder.iv_select, yirenId);

        // 添加监听事件，设置背景状态
        myViewHolder.ll_item_maylike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cell stays disabled until a reply arrives, so repeated taps cannot send
                // overlapping follow calls; both reply handlers re-enable it.
                myViewHolder.ll_item_maylike.setEnabled(false);

                // The direction is read from the item's flag at tap time, so after a successful
                // toggle the next tap does the opposite.
                if (mDataList.get(position).isIsFollowed()) {
                    //如果已经被关注了的 再次点击取消关注
                    setAttention(false, position, myViewHolder.ll_item_maylike, myViewHolder.iv_select);
                } else {
                    setAttention(true, position, myViewHolder.ll_item_maylike, myViewHolder.iv_select);

                }
            }
        });

    }

    /**
     *请求关注接口
     *
     * @param isAddAttention
     * @param position
     */
    public void setAttention(final boolean isAddAttention, final int position, final LinearLayout ll_item_maylike, final ImageView iv_select) {
        // Follow and unfollow both send only starId to /user/follow; isAddAttention only decides
        // how an ok reply is applied locally.
        long uid = mShareUtils.getUserId();
        final String starId = mDataList.get(position).getStar().getId();
        String token = mShareUtils.getUserToken();
        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("starId", starId);
        HttpHelper.HttpGetNeedUidAndToken("/user/follow", paramsInfo, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                try {

                    StarHomeInfo starHomeInfo = FastJsonUtil.JsonToBean(data, StarHomeInfo.class);
                    // A null parse result throws here. The catch reports it, and finally
                    // still re-enables the row.
                    if ("ok".equals(starHomeInfo.getStatus())) {
                        AttentionEvent attentionEvent = new AttentionEvent();
                        attentionEvent.setStarId(starId);
                        if (isAddAttention) {
                            // status is 200 for a follow and 400 for an unfollow.
                            attentionEvent.setStatus(AttentionEvent.ATTENTION_ADD);
                            ToastUtil.showShort(mContext, "关注成功");
                            mDataList.get(position).setIsFollowed(true);
                        } else {
                            attentionEvent.setStatus(AttentionEvent.ATTENTION_DEL);
                            ToastUtil.showShort(mContext, "取消关注成功");
                            mDataList.get(position).setIsFollowed(false);
                        }
                        // Flips the stored flag rather than writing isAddAttention; e.g. a star
                        // stored as false becomes true. The unboxing needs an existing entry,
                        // which onBindViewHolder wrote before the tap.
                        selectedSet.put(starId,!selectedSet.get(starId));
                        changeStateOfSelect(iv_select, starId);
                        updateTvRightEnableState();
                    } else {
                        ToastUtil.showShort(mContext, "数据出错");
                    }
                } catch (Exception ex) {
                    ToastUtil.showShort(mContext, "数据出错");
                } finally {

                    // Runs after an ok reply, a non-ok status or a caught exception, so the cell
                    // is always clickable again after onSuccess.
                    ll_item_maylike.setEnabled(true);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, " 网络异常");
                ll_item_maylike.setEnabled(true);
            }
        });

    }

    /**
     * 根据状态更新当前选择ID状态
     * isSelected
     */
    public void changeStateOfSelect(ImageView iv_select, String yirenId) {
        // Unboxes the map value, so the id must already have an entry. INVISIBLE hides the check
        // image but keeps its space in the layout.
        boolean curStatus = selectedSet.get(yirenId);
        if (curStatus == true) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 根据状态列表来控制右边完成按钮的是否可点击
     */
    public int updateTvRightEnableState() {
        // Counts true values across every id stored so far, not just visible cells; e.g. {a:true,
        // b:false, c:true} gives 2. The count goes to the listener and is also returned, which
        // MayLikeActivity's back-key handling uses.
        int totalSum = 0;
        Iterator iter = selectedSet.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            boolean val = (boolean) entry.getValue();
            if (val){
                totalSum+=1;
            }
        }

        onEnableChangedListener.updateTvRight(totalSum);

        return totalSum;
    }

    /**
     * The five views are filled by ButterKnife.inject in the constructor; the fields are
     * package-private so the binding class can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_head)
        ImageView iv_head;
        @InjectView(R.id.tv_name)
        TextView tv_name;
        @InjectView(R.id.tv_nofans)
        TextView tv_nofans;
        @InjectView(R.id.iv_select)
        ImageView iv_select;
        @InjectView(R.id.ll_item_maylike)
        LinearLayout ll_item_maylike;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    /**
     * 改成监听器模式，当activity需要根据值改变时，只告诉activity改变之后的值
     * 而不让直接去修改activity里的属性
     */
    public interface OnEnableChangedListener{
        /**
         * Receives the number of followed ids after each recount; MayLikeActivity enables its done
         * button for any count above zero.
         */
        void updateTvRight(int totalSum);
    }

    public void setClosing(boolean isClosing) {
        this.isClosing = isClosing;
    }

    /**
     * Replaces the listener set in the constructor; the new one receives counts from the next
     * recount on.
     */
    public void setOnEnableChangedListener(MayLikeAdapter.OnEnableChangedListener onEnableChangedListener) {
        this.onEnableChangedListener = onEnableChangedListener;
    }
}
