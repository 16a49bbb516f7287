/*
 * Hosts the DanmakuView that draws scrolling comments over the video, and keeps it in step with
 * the player through the Otto bus. onCreateView builds a DanmakuContext and an empty parser and
 * prepares the view. The prepared callback starts drawing only if playback is already known to be
 * running. While the fragment is resumed, bus events pause, resume, seek, show or hide the view,
 * and DanmakuListEvent feeds server items into it. addDanmaku shows the user's text at once and
 * sends it with a Volley request. Every item passes through addDanmakuItem, which maps its type to
 * style, color, duration and priority.
 */
package com.brilavan.superstar.media.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.media.content.item.DanmakuItem;
import com.brilavan.superstar.media.bus.DanmakuListEvent;
import com.brilavan.superstar.media.bus.PlayerStateChangedEvent;
import com.brilavan.superstar.media.bus.SetVideoCmdEvent;
import com.brilavan.superstar.media.bus.UIControlEvent;
import com.brilavan.superstar.media.net.SendDanmakuRequest;
import com.squareup.otto.Subscribe;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.Duration;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.apache.commons.lang3.StringUtils;

public class DanmakuFragment extends Fragment {
    public static final String TAG = "DanmakuFragment";

    @InjectView(R.id.sv_danmaku)
    DanmakuView mDanmakuView;

    /**
     * The empty parser set in initView. addDanmakuItem reads its displayer density for the text
     * size, so items can be added only after initView.
     */
    private BaseDanmakuParser mParser;
    private DanmakuContext mContext;
    /**
     * Taken from the arguments, -1 when absent, and sent as video_id with every posted item.
     */
    private long mVideoId;
    /**
     * Last playing state seen from PlayerStateChangedEvent. It lets the view resume only on a
     * transition, and the prepared callback checks it.
     */
    private boolean mIsPlaying = false;
    private boolean mIsLive;

    public static DanmakuFragment newInstance(long videoId, boolean isLive) {
        DanmakuFragment fragment = new DanmakuFragment();

        Bundle args = new Bundle();
        args.putLong("video_id", videoId);
        args.putBoolean("live", isLive);
        fragment.setArguments(args);
        return fragment;
    }

    public DanmakuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a check, so the fragment needs its arguments, as
        // newInstance sets them.
        mVideoId = getArguments().getLong("video_id", -1);
        mIsLive = getArguments().getBoolean("live", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_danmaku, container, false);
        ButterKnife.inject(this, view);

        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        BusProvider.getBus().register(this);
        // A prepared view resumes whenever the fragment is live. Otherwise it resumes only if it
        // is paused, which onPause leaves it.
        if (mDanmakuView != null && mDanmakuView.isPrepared()
                && (mIsLive || mDanmakuView.isPaused())) {
            mDanmakuView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        BusProvider.getBus().unregister(this);
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // After release the reference is null. addDanmakuItem checks for that, and the drop is
        // silent.
        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
    }

    @Subscribe
    public void doCmd(SetVideoCmdEvent event) {
        if (event != null) {
            switch (event.cmd) {
                case SetVideoCmdEvent.CMD_START:
                    mDanmakuView.resume();
                    break;

                case SetVideoCmdEvent.CMD_PAUSE:
                    mDanmakuView.pause();
                    break;

                case SetVideoCmdEvent.CMD_SEEK:
                    mDanmakuView.seekTo((long)event.param);
                    break;

            }
        }
    }

    @Subscribe
    public void onPlayerStateUpdate(PlayerStateChangedEvent event) {
        if (event != null) {
            Log.d(TAG, "onPlayerStateUpdate: " + event.isPlaying + " " + event.isBuffering);
            // Buffering counts as not playing. resume runs only on a change from not playing to
            // playing. A live view is never paused here, so its comments keep moving while
            // buffering or paused.
            if (event.isPlaying && !event.isBuffering) {
                if (!mIsPlaying) {
                    mDanmakuView.resume();
                }
                mIsPlaying = true;

            } else {
                if (mIsPlaying && !mIsLive) {
                    mDanmakuView.pause();
                }
                mIsPlaying = false;
            }
        }
    }

    @Subscribe
    public void onUIControlEvent(UIControlEvent event) {
        if (event != null) {
            switch (event.cmd) {
                // Only the DANMAKU toggle acts here. VOTE and GIFT events pass through unhandled.
                case UIControlEvent.DANMAKU:
                    if (event.param) {
                        mDanmakuView.show();
                    } else {
                        mDanmakuView.hide();
                    }
                    break;
            }
        }
    }

    @Subscribe
    public void onDanmakuUpdateEvent(DanmakuListEvent event) {
        // Drops null or empty lists before items.get(0) is read below.
        if (event.items == null || event.items.size() == 0)
            return;
        List<DanmakuItem> items = event.items;

        // for live video, times are relative to the first item's create_time
        long base = 0;
        // Example: live items with create_time 1000 and 1500 give base 1000, so they become 0 and
        // 500 before the current-time shift. In non-live mode base stays 0.
        if (mIsLive && items.get(0).create_time >= 0) {
            base = items.get(0).create_time;
        }

        for (int i = 0; i < items.size(); i++) {
            DanmakuItem item = items.get(i);
            Log.d(TAG, "Got Danmaku from server: " + item.toString());
            // skip the current user's own danmaku
            if (item.user_id == CurrentUserMeta.userMeta.user_id) {
                continue;
            }
            // set base offset
            item.create_time -= base;
            // shift onto the view's current time
            if (item.create_time >= 0)
                item.create_time += mDanmakuView.getCurrentTime();
            addDanmakuItem(item, false);
        }
    }

    /**
     * Builds a type-10 item from the text, then shows it and sends it through sendDanmaku.
     */
    public void addDanmaku(String text) {
        DanmakuItem item = new DanmakuItem();
        item.content = text;
        item.type = 10;
        sendDanmaku(item);
    }

    /**
     * Shows the user's own item at once (the server's copy is skipped when it comes back) and
     * sends it.
     */
    private void sendDanmaku(DanmakuItem item) {
        // force=true gives priority 1 and a green underline. If create_time is negative, the item
        // is placed 500 ms past the current time.
        addDanmakuItem(item, true);
        SendDanmakuRequest request = new SendDanmakuRequest(new Response.Listener<SendDanmakuRequest>() {
            @Override
            public void onResponse(SendDanmakuRequest response) {
                Log.d(TAG, "sendMessage: " + (response.errorCode == null ? "ok" : response.errorCode));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "sendMessage failed", error);
            }
        });
        // The request is queued asynchronously and its result is only logged. The item already on
        // screen stays whether the send succeeds or fails.
        request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
        request.addParam("video_id", mVideoId);
        request.addParam("content", item.content);
        request.addParam("type", item.type);
        MainActivity.requestQueue.add(request);
    }

    /**
     * Because its content is empty, passing it to addDanmakuItem adds no further dummies, which
     * stops the recursion for type 21.
     */
    private DanmakuItem newDummyItem() {
        DanmakuItem item = new DanmakuItem();
        item.content = "";
        item.type = 21;

        return item;
    }

    private void addDanmakuItem(DanmakuItem item, boolean force) {
        if (item != null) {
            int style = 1;
            int color = Color.WHITE;
            int shadow = Color.DKGRAY;
            int duration = 0;

            // Type 21 gets style 5, gold, and a fixed 5000 ms duration. When its content is
            // non-empty it first adds five empty type-21 items. Type 20 turns red. Type 10 and any
            // other type keep style 1 and white.
            switch (item.type) {
                case 21:
                    style = 5;
                    color = Color.rgb(0xff, 0xd7, 0);
                    duration = 5000;

                    if (!StringUtils.isEmpty(item.content)) {
                        for (int i = 0; i < 5; i++) {
                            addDanmakuItem(newDummyItem(), false);
                        }
                    }
                    break;

                case 20:
                    color = Color.RED;
                    break;

                case 10: // fall through
                default:
                    break;
            }
            BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(style);
            // An unknown style, or a view already released, drops the item without adding it.
            if (danmaku == null || mDanmakuView == null) {
                return;
            }

            Log.d(TAG, "Add danmaku: " + item.content);
            byte priority = 0;
            // Only an unforced type-10 item gets priority 0. Forced items and every other type get
            // 1.
            if (item.type == 10 && !force) {
                priority = 0;
            } else {
                priority = 1;
            }
            long time = item.create_time;
            // A negative create_time means "now": the item takes the view's current time, and
            // forced items get 500 ms more.
            if (time < 0) {
                time = mDanmakuView.getCurrentTime();
                if (force)
                    time += 500;
            }

            danmaku.text = item.content;
            danmaku.padding = 5;
            danmaku.priority = priority;
            danmaku.isLive = mIsLive;
            danmaku.setTime(time);
            // Scales with screen density. At density 2.0 the size is 25 * (2.0 - 0.6) = 35.
            danmaku.textSize = 25 * (mParser.getDisplayer().getDensity() - 0.6f);
            danmaku.textColor = color;
            danmaku.textShadowColor = shadow;

            // Zero keeps the default duration the factory gave this style.
            if (duration > 0) {
                danmaku.setDuration(new Duration(duration));
            }

            if (force) {
                danmaku.underlineColor = Color.GREEN;
            }

            mDanmakuView.addDanmaku(danmaku);
        }
    }

    private void initView() {

        // 设置较长的弹幕最多可显示行
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 10);
        maxLinesPair.put(5, 10);
        // 允许重叠的弹幕类型
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        overlappingEnablePair.put(4, true);


        mContext = DanmakuContext.create();
        // Duplicate merging is off, so identical texts are drawn separately. The line limits and
        // overlap settings come from the maps above, keyed by the same style numbers that
        // addDanmakuItem passes to createDanmaku.
        mContext.setDanmakuStyle(2, 3.0f).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f).setScaleTextSize(1.0f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        if (mDanmakuView != null) {
            // A null stream yields a parser with an empty list, so the view starts blank and fills
            // only through addDanmakuItem.
            mParser = createParser(null);
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                // Preparation completes after prepare returns. If a playing state arrived first,
                // drawing starts here; otherwise the bus handlers resume the view later.
                @Override
                public void prepared() {
                    if (mIsPlaying) {
                        mDanmakuView.start();
                    }
                }
            });
            mDanmakuView.prepare(mParser, mContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * With a stream, it loads data through the library's bili loader and parser. A load error is
     * only printed, and the parser still loads whatever data source the loader holds.
     */
    private BaseDanmakuParser createParser(InputStream stream) {
        BaseDanmakuParser parser;

        if (stream == null) {
            parser = new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        } else {
            ILoader loader;
            loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
            try {
                loader.load(stream);
            } catch (IllegalDataException e) {
                e.printStackTrace();
            }

            parser = new BiliDanmukuParser();
            IDataSource<?> dataSource = loader.getDataSource();
            parser.load(dataSource);
        }

        return parser;
    }
}
