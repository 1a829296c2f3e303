/*
 * Sends an invoice application to the invoice/add endpoint and routes the reply back to
 * ApplyInvoiceActivity. submit posts the header and body maps through RxJavaDataImp. Its observer
 * parks each subscription in mCompositeDisposable, turns a reply with code -5 into a login prompt,
 * and otherwise parses the reply into a NoteBean for onScuess. stop disposes whatever is still
 * pending and drops the container, which onSubscribe builds again on the next submit.
 */
package io.dcloud.youxue.presenter.my.invoice;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.ymy.invoice.ApplyInvoiceActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.NoteBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class ApplyInvoicePresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;
    private ApplyInvoiceActivity applyInvoiceActivity;

    public ApplyInvoicePresenter(ApplyInvoiceActivity activity) {
        this.applyInvoiceActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Both maps go to postDatas unchanged; nothing in this method checks their contents, so
     * bodyParams must already hold every field the endpoint expects.
     */
    public void submit(Map<String, Object> headParams, Map<String, Object> bodyParams) {
        rxJavaDataImp.postDatas("https://student.api.edu-app.example/stu-center/invoice/add", headParams, bodyParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The container is made on the first subscription and shared by later ones, so
                // stop() reaches every pending request.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // A ResponseBody can be read only once, so the text is kept in string and
                    // reused for both the code check and the Gson parse.
                    String string = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("code")) {
                        // Only -5 is intercepted here. Any other code, or a reply without a code
                        // key, falls through to the NoteBean parse and reaches onScuess, leaving
                        // other outcomes for the activity to read from the bean.
                        int code = (int) jsonObject.get("code");
                        String message = jsonObject.getString("msg");
                        // -5: login expired
                        if (code == -5) {
                            if(applyInvoiceActivity!=null){
                                applyInvoiceActivity.startLogin(applyInvoiceActivity, message);
                            }
                            return;
                        }
                    }
                    NoteBean noteBean = new Gson().fromJson(string, NoteBean.class);
                    if(applyInvoiceActivity !=null){
                        applyInvoiceActivity.onScuess(noteBean);
                    }
                } catch (Exception e) {
                    // Text that is not a JSON object, a code value that cannot be cast to int, or
                    // a Gson mismatch all end up here and are reported through BaseApp.netErrors
                    // rather than onFaile.
                    e.printStackTrace();
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures take this path instead of onNext; the text from getMessage
                // may be null.
                if(applyInvoiceActivity !=null){
                    applyInvoiceActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void start() {

    }

    public void stop() {
        if (mCompositeDisposable != null) {
            // clear disposes each held subscription, so no later callback reaches the activity.
            // Nulling the field makes the next onSubscribe build a fresh container.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
}
