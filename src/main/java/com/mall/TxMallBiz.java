/*
 * Sends the mall's ornament requests as HTTP posts through OkGo and reports each result to one
 * shared listener. Each result carries a tag string, so a single callback can tell the six calls
 * apart. Callers construct the class, set the listener and then fire requests. Responses arrive
 * asynchronously and are dropped while no listener is set. Most success callbacks also pass an
 * extra string, usually the caller's list position, so the caller can update the affected item.
 */
package com.mall;

import android.content.Context;
import android.text.TextUtils;

import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.control.TxUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.mall.model.TxMallCateModel;
import com.mall.model.TxMallListModel;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.sign.TxSingleStringModel;

public class TxMallBiz {

    private Context context;
    /**
     * Single receiver for every response. setListener replaces it, so only the latest listener
     * hears results, including results of requests already in flight.
     */
    private BaseRequestStateListener listener;

    public TxMallBiz(Context context) {
        this.context = context;
    }

    /**
     * Tags passed as the first argument of requestSuccess and requestFail, which callers compare
     * against to route a result.
     */
    public final String MallCate = "MallCate";
    public final String MallList = "MallList";
    public final String MallBuy = "MallBuy";
    public final String MallCancel = "MallCancel";
    public final String MallMine = "MallMine";
    public final String MallSet = "MallSet";

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * 商城分类
     */
    public void getMallCate() {
        // Sent with no parameters. The category model reaches the listener with a null extra
        // string.
        OkGo.<TxMallCateModel>post(TxNetConstant.setHttpUrl("/live/ornament/index"))
                .execute(new JsonCallback<TxMallCateModel>() {
                    @Override
                    public void onRequestSuccess(TxMallCateModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(MallCate, null, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(MallCate, code, msg);
                        }
                    }
                });
    }

    /**
     * 商城列表
     */
    public void getMallList(int page, String type) {
        // Asks for 20 items per page. The caller supplies the page number and the category and
        // must track paging itself.
        OkGo.<TxMallListModel>post(TxNetConstant.setHttpUrl("/live/ornament/list"))
                .params("category", type)
                .params("page", page)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxMallListModel>() {
                    @Override
                    public void onRequestSuccess(TxMallListModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(MallList, null, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(MallList, code, msg);
                        }
                    }
                });
    }

    /**
     * 购买
     */
    public void buyMall(String ornamentId, int pos) {
        OkGo.<TxSingleStringModel>post(TxNetConstant.setHttpUrl("/live/ornament/buy"))
                .params("ornament_id", ornamentId)
                .isMultipart(true)
                .execute(new JsonCallback<TxSingleStringModel>() {
                    @Override
                    public void onRequestSuccess(TxSingleStringModel model, String msg) {
                        // When the response carries a non-empty coin balance, the cached user coin
                        // is updated before the listener runs, so the listener already sees the
                        // new balance. A missing balance leaves the cache as it was.
                        if (model.getD() != null && !TextUtils.isEmpty(model.getD().getUser_coin())) {
                            TxUserControl.getInstance().setUserCoin(model.getD().getUser_coin());
                        }
                        if (listener != null) {
                            // The position becomes a string, e.g. 3 becomes "3", so the caller can
                            // find the bought item.
                            listener.requestSuccess(MallBuy, pos + "", model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // Failures pass the code and message straight through with no position, so
                        // this callback alone does not say which item failed.
                        if (listener != null) {
                            listener.requestFail(MallBuy, code, msg);
                        }
                    }
                });
    }

    /**
     * 使用中的取消
     */
    public void cancelMall(String type, int pos) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/ornament/cancel"))
                .params("category", type)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            // The success payload is the category that was sent, not the response
                            // model, so the caller learns which category was cleared and at which
                            // position.
                            listener.requestSuccess(MallCancel, pos + "", type);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(MallCancel, code, msg);
                        }
                    }
                });
    }

    /**
     * 获取自己的商城数据
     */
    public void getMineMallList(int pager, String type) {
        OkGo.<TxMallListModel>post(TxNetConstant.setHttpUrl("/live/ornament/ownList"))
                .params("category", type)
                .params("page", pager)
                .params("pagesize", 20)
                .isMultipart(true)
                .execute(new JsonCallback<TxMallListModel>() {
                    @Override
                    public void onRequestSuccess(TxMallListModel model, String msg) {
                        if (listener != null) {
                            // Unlike the other calls, the extra argument here is the requested
                            // category rather than a position, so the caller can match the page to
                            // the category it asked for.
                            listener.requestSuccess(MallMine, type, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(MallMine, code, msg);
                        }
                    }
                });
    }

    /**
     * Puts an owned ornament into use by its id. On success the listener gets the position and an
     * empty payload, and the response body is not forwarded.
     */
    public void setMineMall(String ownId, int pos) {
        OkGo.<BaseResponseModel>post(TxNetConstant.setHttpUrl("/live/ornament/set"))
                .params("ornament_id", ownId)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess(MallSet, pos + "", "");
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail(MallSet, code, msg);
                        }
                    }
                });
    }
}
