/*
 * Runs a paged user search. getSearchData posts the query text with the page number and a fixed
 * page size of 20. It then reports the parsed TxSearchModel to the BaseRequestStateListener set
 * through setListener, under the SearchData tag.
 */
package cn.nortetia.main.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.base.BaseRequestStateListener;
import com.hn.library.config.TxNetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.search.TxSearchModel;

public class TxSearchBiz {
    public final String SearchData = "SearchData";

    private BaseActivity context;
    private BaseRequestStateListener listener;

    public TxSearchBiz(BaseActivity context) {
        this.context = context;
    }

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    /**
     * No requesting() call is made before sending, and with no listener set both success and
     * failure are dropped. Failures use the three-argument requestFail of
     * BaseRequestStateListener.
     */
    public void getSearchData(String content,int page){
        OkGo.<TxSearchModel>post(TxNetConstant.setHttpUrl("/user/user/search"))
                .params("content",content)
                .params("page",page)
                .params("pagesize",20)
                .isMultipart(true)
                .execute(new JsonCallback<TxSearchModel>() {
                    @Override
                    public void onRequestSuccess(TxSearchModel model, String msg) {
                        if (listener != null){
                            listener.requestSuccess(SearchData,"",model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String msg) {
                        if (listener != null){
                            listener.requestFail(SearchData,errorCode,msg);
                        }
                    }
                });
    }
}
