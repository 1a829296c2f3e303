/*
 * Loads chapter-practice data for a ChapterPracticeActivity in a single request. The reply is
 * either routed to startLogin when ErrorCodeUtill flags an error code, or parsed into a
 * YChapterBean and passed to onScuess. The subscription is kept in a CompositeDisposable so that
 * stop() can cancel it.
 */
package io.dcloud.youxue.presenter.topic;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.ydoexeces.ChapterPracticeActivity;
import io.dcloud.youxue.base.BaseApp;
import io.dcloud.youxue.bean.topic.YChapterBean;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.util.ErrorCodeUtill;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YChapterPresenter implements Contract.BasePresenter {
    private final ChapterPracticeActivity chapterPracticeActivity;

    /**
     * Cancels any request in flight and nulls the collection, so a later getData starts with a new
     * one.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;

    public YChapterPresenter(ChapterPracticeActivity chapterPracticeActivity) {
        this.chapterPracticeActivity = chapterPracticeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * The first map is the caller's parameters and the second goes in the header slot of
     * RxJavaDataImp.getData.
     */
    public void getData(Map<String,Object> map, Map<String,Object> map1){
        rxJavaDataImp.getData("https://api.example/stu-center/question/chapter_type",map,map1, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The collection is created lazily here, so getData may be called again after
                // stop().
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json_info = value.string();
                    boolean errorCode = ErrorCodeUtill.judgeCode(json_info);
                    // An error code and a normal reply exclude each other through if/else, so
                    // exactly one of startLogin or onScuess runs when reading and parsing succeed.
                    if (errorCode) {
                        String errorMessage = ErrorCodeUtill.returnString(json_info);
                        if (chapterPracticeActivity != null) {
                            chapterPracticeActivity.startLogin(BaseApp.activity, errorMessage);
                        }

                    } else {
                        YChapterBean yChapterBean = new Gson().fromJson(json_info,YChapterBean.class);
                        if (chapterPracticeActivity != null){
                            chapterPracticeActivity.onScuess(yChapterBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A read or parse failure does not reach onFaile; it is printed and then
                    // handed to BaseApp.netErrors().
                    BaseApp.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(chapterPracticeActivity != null) {
                    // Only errors raised by the request stream itself reach the activity's
                    // onFaile.
                    chapterPracticeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
