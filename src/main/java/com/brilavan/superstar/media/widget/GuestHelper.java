/*
 * Runs the two ways of getting a guest seat, occupying it or kicking its occupant, from inside a
 * Fragment. Each flow first calls fetchTakePositionWarn to get the seat's gift price and
 * kick_version. It then shows a confirm dialog and checks the current user's gift_count. If the
 * user can pay, it deducts the price locally and sends a TakePositionRequest through
 * MainActivity.requestQueue. Results go back to the UI by editing the shared GuestItem in place
 * and posting PositionDataEvent on the bus, with true posted only when the seat was won.
 */
package com.brilavan.superstar.media.widget;

import android.support.v4.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.ErrorInfoCache;
import com.brilavan.superstar.media.bus.PositionDataEvent;
import com.brilavan.superstar.media.content.item.GuestItem;
import com.brilavan.superstar.media.net.TakePositionRequest;
import com.brilavan.superstar.media.net.TakePositionWarnRequest;
import com.brilavan.superstar.util.DialogUtils;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.T;

/**
 * Keeps no state besides the fragment. The GuestItem passed to each call is the shared state, and
 * the network and dialog callbacks change it later.
 */
public class GuestHelper {

    /**
     * Supplies the Activity for dialogs and the loading indicator and the Context for toasts. It
     * is read inside the asynchronous callbacks, so it is used whenever those callbacks fire, not
     * only when a flow starts.
     */
    Fragment fragment;

    public GuestHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Kick flow: the warn request supplies the current price, the user confirms in the kick
     * dialog, and only then does kickGuest send the take request. Each path that ends without a
     * request resets item.status and posts PositionDataEvent(false) so listeners redraw the seat.
     */
    public final void takePosition(final GuestItem item)
    {
        // Both warn callbacks below hide this indicator, so it is closed whichever way
        // fetchTakePositionWarn answers.
        T.showLoading(fragment.getActivity(), "获取数据中……");
        fetchTakePositionWarn(item, new GetTakePositionWarnListenear() {
            @Override
            public void onWarnSuccess(final TakePositionWarnRequest req) {
                T.hideLoading();
                // req.giftCount is the price shown in the dialog, and the same value is later
                // compared with and subtracted from the user's gift_count.
                Helper.showKickConfirmDialog(fragment.getActivity(), req.giftCount, new DialogUtils.TDialogListener() {
                    @Override
                    public void onConfirm() {
                        //点击：确认篡位
                        if (CurrentUserInfo.currentUser.gift_count < req.giftCount) {
                            //礼物不足
                            item.status = false;
                            PositionDataEvent event = new PositionDataEvent(false);
                            BusProvider.getBus().post(event);
                            Helper.showGiftNotEnoughDialog(fragment.getActivity(), req.giftCount);
                        } else {
                            // Both fields must be set before kickGuest runs, because it reads
                            // kick_version from the item for its request parameters.
                            // next_gift_count is also the amount subtracted on the next step.
                            item.next_gift_count = req.giftCount;
                            item.kick_version = req.kickVersion;

                            // Gifts are deducted locally before the server answers. For example, a
                            // gift_count of 10 and a price of 3 leave 7. Because the check above
                            // uses <, a balance equal to the price passes: 3 and 3 leave 0.
                            CurrentUserInfo.currentUser.gift_count = (int) (CurrentUserInfo.currentUser.gift_count - item.next_gift_count);
                            // Publishes the reduced balance at once, before the take request is
                            // even queued.
                            CurrentUserInfo.postUserInfoChanged(CurrentUserInfo.currentUser, "");
                            kickGuest(item);
                        }
                    }

                    @Override
                    public void onCancel() {
                        //点击：取消篡位
                        item.status = false;
                        // Cancelling only resets the pending flag; no gifts were deducted on this
                        // path.
                        PositionDataEvent event = new PositionDataEvent(false);
                        BusProvider.getBus().post(event);
                    }
                });
            }

            @Override
            public void onWarnFailure(TakePositionWarnRequest res) {
                T.hideLoading();
                // A non-null res means the server answered with an errorCode, so the text comes
                // from ErrorInfoCache.
                if (res != null) {
                    T.showToast(fragment.getContext(), ErrorInfoCache.getInstance().getErrorMessage(res.errorCode));
                } else {
                    T.showToast(fragment.getContext(), "篡位失败，获取数据异常，请检查网络连接是否稳定");
                }
                item.status = false;
                PositionDataEvent event = new PositionDataEvent(false);
                BusProvider.getBus().post(event);
            }
        });
    }

    /**
     * Occupy flow: it follows the same warn-and-confirm steps as takePosition, but builds the take
     * request inline. A failed attempt here also clears item.nickname.
     */
    public final void occupyPosition(final GuestItem item) {
        //先获取座位信息
        T.showLoading(fragment.getActivity(), "获取数据中……");
        fetchTakePositionWarn(item, new GetTakePositionWarnListenear() {
            @Override
            public void onWarnSuccess(final TakePositionWarnRequest req) {
                T.hideLoading();
                //获取返回数据，弹出对话框进行询问提示
                Helper.showOccupyConfirmDialog(fragment.getActivity(), req.giftCount, new DialogUtils.TDialogListener() {
                    @Override
                    public void onConfirm() {
                        //点击：确认占位
                        if (CurrentUserInfo.currentUser.gift_count < req.giftCount) {
                            //礼物不足
                            Helper.showGiftNotEnoughDialog(fragment.getActivity(), req.giftCount);
                            item.status = false;
                            PositionDataEvent event = new PositionDataEvent(false);
                            BusProvider.getBus().post(event);
                        } else {
                            //更新本地的座位对象
                            item.next_gift_count = req.giftCount;
                            item.kick_version = req.kickVersion;

                            CurrentUserInfo.currentUser.gift_count = (int) (CurrentUserInfo.currentUser.gift_count - item.next_gift_count);
                            CurrentUserInfo.postUserInfoChanged(CurrentUserInfo.currentUser, "");

                            //占位
                            item.status = true;
                            // status is true at this point, so this event marks the seat as
                            // pending while the request runs. The true flag of PositionDataEvent
                            // is kept for success only.
                            PositionDataEvent event = new PositionDataEvent(false);
                            BusProvider.getBus().post(event);
                            TakePositionRequest takeReq = new TakePositionRequest(
                                    new Response.Listener<TakePositionRequest>() {
                                        @Override
                                        public void onResponse(TakePositionRequest res) {
                                            // User info is fetched again on every answer, whatever
                                            // the outcome, because the gift count was already
                                            // reduced locally before sending.
                                            CurrentUserInfo.fetchUserInfo(fragment.getContext(), MainActivity.requestQueue);
                                            if (res.errorCode != null) {
                                                //占位失败，错误处理
                                                item.nickname = "";
                                                // On failure the seat is reset by clearing nickname
                                                // and status. user_id and pic_url keep their old
                                                // values.
                                                item.status = false;
                                                PositionDataEvent event = new PositionDataEvent(false);
                                                BusProvider.getBus().post(event);
                                                String errMsg = ErrorInfoCache.getInstance().getErrorMessage(res.errorCode);
                                                T.showToast(fragment.getContext(), errMsg);
                                            } else {
                                                // With no errorCode, the success flag decides the
                                                // outcome. A false flag without an error code is
                                                // reported as an unknown failure.
                                                if (res.success) {
                                                    //占位成功
                                                    item.user_id = CurrentUserInfo.currentUser.user_id;
                                                    // The seat now shows the current user. Id, nickname
                                                    // and picture are copied from CurrentUserInfo before
                                                    // the success event is posted.
                                                    item.nickname = CurrentUserInfo.currentUser.nickname;
                                                    item.pic_url = CurrentUserInfo.currentUser.pic_url;
                                                    item.status = false;
                                                    PositionDataEvent event = new PositionDataEvent(true);
                                                    BusProvider.getBus().post(event);
                                                    T.showToast(fragment.getContext(), "占位成功");
                                                } else {
                                                    //未知异常
                                                    item.nickname = "";
                                                    item.status = false;
                                                    PositionDataEvent event = new PositionDataEvent(false);
                                                    BusProvider.getBus().post(event);
                                                    T.showToast(fragment.getContext(), "占位失败,未知异常");
                                                }
                                            }
                                        }
                                    }
                                    , new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    CurrentUserInfo.fetchUserInfo(fragment.getContext(), MainActivity.requestQueue);
                                    // A network error resets the seat in the same way as a server
                                    // error, after fetching user info again.
                                    item.nickname = "";
                                    item.status = false;
                                    PositionDataEvent event = new PositionDataEvent(false);
                                    BusProvider.getBus().post(event);
                                    T.showToast(fragment.getContext(), "占位失败，网络不给力");
                                }
                            });
                            // seat_id and video_id identify the seat, target_user_id is the
                            // occupant stored in the item, and kick_version is the value copied
                            // from the warn response above.
                            takeReq.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
                            takeReq.addParam("seat_id", item.getSeat_id());
                            takeReq.addParam("video_id", item.getVideo_id());
                            takeReq.addParam("target_user_id", item.getUser_id());
                            takeReq.addParam("kick_version", item.getKick_version());
                            MainActivity.requestQueue.add(takeReq);
                        }
                    }

                    @Override
                    public void onCancel() {
                        //点击：取消占位
                        item.status = false;
                        PositionDataEvent event = new PositionDataEvent(false);
                        BusProvider.getBus().post(event);
                    }
                });
            }

            @Override
            public void onWarnFailure(TakePositionWarnRequest res) {
                T.hideLoading();
                if (res != null) {
                    T.showToast(fragment.getContext(), ErrorInfoCache.getInstance().getErrorMessage(res.errorCode));
                } else {
                    T.showToast(fragment.getContext(), "占位失败，获取数据异常，请检查网络连接是否稳定");
                }
                item.status = false;
                PositionDataEvent event = new PositionDataEvent(false);
                BusProvider.getBus().post(event);
            }
        });
    }

    /**
     * Sends the take request for a seat whose price and kick_version are already stored on the
     * item. It does no gift check or deduction of its own, so callers do both first, as
     * takePosition does.
     */
    public final void kickGuest(final GuestItem item)
    {
        //篡位
        item.status = true;
        // Posted with false while status is true, so listeners can show the seat as pending until
        // one of the callbacks below resets it.
        PositionDataEvent event = new PositionDataEvent(false);
        BusProvider.getBus().post(event);
        TakePositionRequest takeReq = new TakePositionRequest(
                new Response.Listener<TakePositionRequest>() {
            @Override
            public void onResponse(TakePositionRequest res) {
                // Fetches user info again so the balance reduced locally by the caller is
                // reloaded, whatever the outcome.
                CurrentUserInfo.fetchUserInfo(fragment.getContext(), MainActivity.requestQueue);
                // Unlike occupyPosition, a failed kick leaves nickname untouched, so the seat
                // keeps showing its previous occupant.
                if (res.errorCode != null) {
                    //篡位失败，错误处理
                    item.status = false;
                    PositionDataEvent event = new PositionDataEvent(false);
                    BusProvider.getBus().post(event);

                    String errMsg = ErrorInfoCache.getInstance().getErrorMessage(res.errorCode);
                    T.showToast(fragment.getContext(), errMsg);
                } else {
                    if (res.success) {
                        //篡位成功
                        item.user_id = CurrentUserInfo.currentUser.user_id;
                        item.nickname = CurrentUserInfo.currentUser.nickname;
                        item.pic_url = CurrentUserInfo.currentUser.pic_url;
                        item.status = false;
                        // Only a successful kick posts true. Every other outcome in this method
                        // posts false.
                        PositionDataEvent event = new PositionDataEvent(true);
                        BusProvider.getBus().post(event);
                        T.showToast(fragment.getContext(), "篡位成功");
                    } else {
                        //未知异常
                        item.status = false;
                        PositionDataEvent event = new PositionDataEvent(false);
                        BusProvider.getBus().post(event);
                        T.showToast(fragment.getContext(), "篡位失败，未知异常");
                    }
                }
            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CurrentUserInfo.fetchUserInfo(fragment.getContext(), MainActivity.requestQueue);
                // A network failure resets only the pending flag and tells the user; the seat
                // fields stay as they were.
                item.status = false;
                PositionDataEvent event = new PositionDataEvent(false);
                BusProvider.getBus().post(event);

                T.showToast(fragment.getContext(), "篡位失败，网络不给力");
            }
        });
        // The parameters match those sent by occupyPosition, with target_user_id being the
        // occupant about to be kicked.
        takeReq.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
        takeReq.addParam("seat_id", item.getSeat_id());
        takeReq.addParam("video_id", item.getVideo_id());
        takeReq.addParam("target_user_id", item.getUser_id());
        takeReq.addParam("kick_version", item.getKick_version());

        MainActivity.requestQueue.add(takeReq);
    }

    /**
     * Asks the server for the seat's current price (giftCount) and kickVersion and routes the
     * answer to the listener. An answer carrying an errorCode goes to onWarnFailure with that
     * response; any other answer goes to onWarnSuccess.
     */
    final void fetchTakePositionWarn(final GuestItem item, final GetTakePositionWarnListenear listener) {
        TakePositionWarnRequest warnReq = new TakePositionWarnRequest(
                new Response.Listener<TakePositionWarnRequest>() {
                    @Override
                    public void onResponse(TakePositionWarnRequest res) {
                        if (res.errorCode != null) {
                            listener.onWarnFailure(res);
                        } else {
                            listener.onWarnSuccess(res);
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null response means no server answer was received. Listeners show a network
                // message in that case instead of looking up res.errorCode.
                listener.onWarnFailure(null);
            }
        });
        warnReq.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
        // Only the user meta, seat and video are sent. The warn request carries no target user or
        // version.
        warnReq.addParam("seat_id", item.seat_id);
        warnReq.addParam("video_id", item.video_id);

        // The request is asynchronous; the caller's loading indicator stays up until one of the
        // listener methods runs.
        MainActivity.requestQueue.add(warnReq);
    }

    //被篡位后重新获取位置信息，并询问是否再次篡位
    class KickedWarnListener implements GetTakePositionWarnListenear {
        /**
         * The seat this listener re-prices; if the warn request fails, it is shown as empty.
         */
        final GuestItem item;
        /**
         * The caller's handlers. They receive the final confirm or cancel, but confirm is passed
         * on only after the gift check succeeds.
         */
        final DialogUtils.TDialogListener listener;

        KickedWarnListener(GuestItem item, DialogUtils.TDialogListener listener) {
            this.item = item;
            this.listener = listener;
        }

        @Override
        public void onWarnSuccess(final TakePositionWarnRequest req) {
            // Here the price and kick_version are stored before the dialog is shown, so they stay
            // on the item even if the user cancels.
            item.next_gift_count = req.giftCount;
            item.kick_version = req.kickVersion;
            Helper.showRetakeConfirmDialog(fragment.getActivity(), req.giftCount, new DialogUtils.TDialogListener() {
                @Override
                public void onConfirm() {
                    // Uses the same rule as the other flows: a balance equal to the price passes.
                    if (CurrentUserInfo.currentUser.gift_count < req.giftCount) {
                        //礼物不足
                        Helper.showGiftNotEnoughDialog(fragment.getActivity(), req.giftCount);
                        item.status = false;
                        PositionDataEvent event = new PositionDataEvent(false);
                        BusProvider.getBus().post(event);
                    } else {
                        // With enough gifts, the decision goes to the caller's listener. No
                        // deduction or request happens in this class on this path.
                        listener.onConfirm();
                    }
                }

                @Override
                public void onCancel() {
                    // Cancel is passed on unchanged; the item keeps the price and version stored
                    // above.
                    listener.onCancel();
                }
            });
        }

        @Override
        public void onWarnFailure(TakePositionWarnRequest res) {
            // A non-null res carries a server errorCode that is turned into text. Null gets a
            // message saying the seat was lost and could not be re-fetched.
            if (res != null) {
                T.showToast(fragment.getContext(), ErrorInfoCache.getInstance().getErrorMessage(res.errorCode));
            } else {
                T.showToast(fragment.getContext(), "您已被篡位,重新获取位置信息失败，请检查网络连接是否稳定");
            }
            // The seat is shown as empty: nickname blank, user_id 0 and status false, followed by
            // a refresh event.
            item.nickname = "";
            item.status = false;
            item.user_id = 0L;
            PositionDataEvent event = new PositionDataEvent(false);
            BusProvider.getBus().post(event);
        }
    }

    /**
     * Callback pair for fetchTakePositionWarn. Volley calls either its response or its error
     * listener for a request, so exactly one of these methods runs per warn request.
     */
    public interface GetTakePositionWarnListenear {
        void onWarnSuccess(TakePositionWarnRequest res);
        void onWarnFailure(TakePositionWarnRequest res);
    }
}
