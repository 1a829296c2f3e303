/*
 * Posts params to the skilled endpoint and delivers the resulting SubjectListNewBean to a
 * PreviousPastActivity or a TopicFragment, whichever constructor was used. Each constructor sets
 * one receiver and leaves the other null, and every callback checks both, so results, login
 * prompts and failures reach only the one that was set. The request's Disposable joins a
 * CompositeDisposable that stop() clears. Read and parse errors are routed through onError to the
 * receiver's onFaile, not to BaseApp.netErrors.
 */
package io.dcloud.youxue.presenter.topic;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ydoexeces.PreviousPastActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.ycourse.SubjectListNewBean;
import io.dcloud.youxue.fragment.TopicFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

//题库科目列表的数据
public class YBankPreviousPastPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private PreviousPastActivity previousPastActivity;

    /**
     * Disposes the tracked requests and nulls the container. getData makes a new one in
     * onSubscribe, so the presenter stays usable after stop().
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Activity constructor; topicFragment stays null.
     */
    public YBankPreviousPastPresenter(PreviousPastActivity previousPastActivity) {
        this.previousPastActivity = previousPastActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YBankPreviousPastPresenter(TopicFragment topicFragment) {
        this.topicFragment = topicFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Created lazily in onSubscribe and shared by every getData call until stop() resets it.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Set only by the fragment constructor. It is declared below the constructor that assigns it,
     * which Java allows for fields.
     */
    private TopicFragment topicFragment;

    @Override
    public void start() {

    }

    public void getData(Map<String, Object> header, Map<String, Object> params) {
        rxJavaDataImp.postDatas("https://learning-service.example/stu-center/question/skilled", header, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A container is created only when none exists, so stop() disposes every
                // request tracked since the last stop().
                if (mCompositeDisposable == null)
                    mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed())
                    mCompositeDisposable.add(d);

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    final String s = responseBody.string();
                    // Checked before Gson touches the body. Both receivers get BaseApp.activity as
                    // the login context, though only the one that is set is called.
                    if(ErrorCodeUtill.judgeCode(s)){
                        String string = ErrorCodeUtill.returnString(s);
                        if(previousPastActivity!=null){
                            previousPastActivity.startLogin(BaseApp.activity,string);
                        }
                        if(topicFragment!=null){
                            topicFragment.startLogin(BaseApp.activity,string);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    // Gson maps the whole body, and the same bean instance is passed to whichever
                    // receiver is set.
                    SubjectListNewBean subjectListNewBean = gson.fromJson(s, SubjectListNewBean.class);
                    if (previousPastActivity != null)
                        previousPastActivity.onScuess(subjectListNewBean);
                    if (topicFragment != null)
                        topicFragment.onScuess(subjectListNewBean);
                } catch (Exception e) {
                    // A read or parse failure is printed and passed to onError.
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (previousPastActivity != null)
                    previousPastActivity.onFaile(e.getMessage());
                if (topicFragment != null)
                    topicFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
