/*
 * Loads the chapter list for chapter practice from t_s_typeReList and parses it with Gson into a
 * YChapterBean. It hands the bean, or the error message on failure, to the ChapterPracticeActivity
 * given at construction. Requests are registered in a lazily created CompositeDisposable, which
 * stop() clears and releases.
 */
package io.dcloud.youxue.presenter.NewQuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ydoexeces.ChapterPracticeActivity;
import io.dcloud.youxue.bean.topic.YChapterBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewChapterPresenter implements Contract.BasePresenter {
    /**
     * Set once, yet still null-checked in the callbacks, because the constructor accepts null.
     */
    private final ChapterPracticeActivity chapterPracticeActivity;

    private RxJavaDataImp rxJavaDataImp;

    /**
     * Null until the first subscription and again after stop(), so a later getData starts with a
     * new container.
     */
    private CompositeDisposable mCompositeDisposable;
    @Override
    public void start() {

    }

    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();//切断所有
            mCompositeDisposable = null;
        }
    }

    public NewChapterPresenter(ChapterPracticeActivity chapterPracticeActivity) {
        this.chapterPracticeActivity = chapterPracticeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Sends the caller's header and query maps. The result arrives later on the observer, not as a
     * return value.
     */
    public void getData(Map<String, Object> headmap, Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.edu-service.example/newtopic/t_s_typeReList", headmap, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                //创建对象
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                //添加到容器中
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resul_json = responseBody.string();
                    YChapterBean newChapterBean = new Gson().fromJson(resul_json, YChapterBean.class);
                    if (chapterPracticeActivity != null) {
                        chapterPracticeActivity.onScuess(newChapterBean);
                    }
                } catch (IOException e) {
                    // A read failure calls onFaile directly instead of onError, so nothing is
                    // logged under "error"; the view still gets the message.
                    e.printStackTrace();
                    if (chapterPracticeActivity != null) {
                        chapterPracticeActivity.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A null message appears as "null" in the log, while onFaile receives the null
                // itself.
                Log.i("error", e.getMessage()+"==========");
                if (chapterPracticeActivity != null) {
                    chapterPracticeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
