/*
 * Dialog that lists a video's guard stars in a horizontal RecyclerView and shows the video's total
 * vote count. The constructor stores the video id, the count string and a listener. onCreate
 * builds the adapter over an empty list, shows the count and then calls loadShouHuStart. That
 * method requests /video/getVideoGuard for the video id and, on success, hands the parsed list to
 * the adapter through setData. A missing list, a parse error or a request failure shows a toast
 * instead.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.ShouHuStarAdapter;
import com.brilavan.superstar.entity.videoinfo.PortraitVideo_GetShouHuStar;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.GsonUtil;
import com.brilavan.superstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShouHuDialog extends Dialog {

    // 日志
    private static String TAG = ShouHuDialog.class.getSimpleName();
    // 查看守护Recyclerview
    @InjectView(R.id.rcv_protect_start)
    RecyclerView rcvProtectStart;
    // 总票数
    @InjectView(R.id.tv_vote_count)
    TextView tvVoteCount;

    // 视频id
    private String videoId;
    // 视频票数
    private String count;

    // 上下文环境
    private Context mContext;
    // 数据源
    private List<PortraitVideo_GetShouHuStar.DataBean> data;
    // 守护明星Bean
    private PortraitVideo_GetShouHuStar video_getShouHuStar;
    // 选择接口
    private SelecteListener listener;

    // 守护明星Adapter
    private ShouHuStarAdapter shouHuStarAdapter;

    public interface SelecteListener {
        void onSelecte(int position);

    }

    /**
     * count must be a numeric string. onCreate parses it with Double.parseDouble and throws
     * NumberFormatException on anything else, including null.
     */
    public ShouHuDialog(Context context, String videoId, String count, SelecteListener listener) {
        super(context, R.style.no_border_dialog);

        this.mContext = context;
        this.listener = listener;
        this.videoId = videoId;
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shouhu);
        ButterKnife.inject(this);

        // The adapter starts with an empty list, so the row is blank until loadShouHuStart's
        // response replaces the data.
        data = new ArrayList<>();
        // 设置适配器
        shouHuStarAdapter = new ShouHuStarAdapter(mContext, count, data);
        // 设置布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvProtectStart.setLayoutManager(linearLayoutManager);
        rcvProtectStart.setAdapter(shouHuStarAdapter);
        // 更新票数
        int count = (int) Double.parseDouble(this.count);
        tvVoteCount.setText("" + count);
        // 请求数据
        loadShouHuStart();
    }

    /**
     * 加载守护明星
     */
    public void loadShouHuStart() {
        Map<String, Object> paramsStart = new HashMap<>();
        // The server identifies the video by this videoItemId parameter. No signature is added,
        // since this is the no-sign GET helper.
        paramsStart.put("videoItemId", videoId);
        String urlStart = "/video/getVideoGuard";
        HttpHelper.HttpGetNoSign(urlStart, paramsStart, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    // Any exception from parsing or from the adapter update lands in the catch
                    // below. In that case a generic network toast is shown rather than the failure
                    // being passed on.
                    video_getShouHuStar = GsonUtil.GsonToBean(data, PortraitVideo_GetShouHuStar.class);
                    // When the data list is null, the adapter keeps whatever it already holds,
                    // which is the empty list on the first load.
                    if (video_getShouHuStar.getData() != null) {
                        shouHuStarAdapter.setData(video_getShouHuStar.getData());
                    } else {
                        ToastUtil.showShort(mContext, "无艺人数据");
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(mContext, "网络异常，请稍后访问");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // The helper's failure message is shown to the user as it is.
                ToastUtil.showShort(mContext, msg);
            }
        });
    }
}
