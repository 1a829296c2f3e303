/*
 * Sends two question-bank requests through RxJavaDataImp and hands the parsed reply to whichever
 * screen built the presenter: getData to topic/t_add, and postData to topic/exam_list. Each
 * constructor stores one view and leaves the other three null, so every callback null-checks each
 * view and only the stored one hears back. addCourse answers QuestionItemFragment and
 * GoOnQuestionFragment with a RegistBean. examlist answers ExerciseRecodeActivity and
 * WrongQuestionActivity with an ExamListBean, so calling a method that does not serve the stored
 * view produces no callback. Subscriptions from both methods gather in one lazily created
 * CompositeDisposable that stop() clears.
 */
package io.dcloud.youxue.presenter.QuestionPresenter;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.youxue.activity.bank.WrongQuestionActivity;
import io.dcloud.youxue.activity.course.ExerciseRecodeActivity;
import io.dcloud.youxue.bean.ExamListBean;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.fragment.bank.GoOnQuestionFragment;
import io.dcloud.youxue.fragment.bank.QuestionItemFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class BankAddPresenter implements Contract.BasePresenter {
    private GoOnQuestionFragment goOnQuestionFragment;
    private QuestionItemFragment questionItemFragment;
    private ExerciseRecodeActivity exerciseRecodeActivity;
    private WrongQuestionActivity wrongQuestionActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Created on the first subscription and set back to null by stop(). Both request methods share
     * it, so one stop() cancels whatever either of them started.
     */
    private CompositeDisposable mCompositeDisposable;

    public BankAddPresenter(QuestionItemFragment questionItemFragment) {
        this.questionItemFragment = questionItemFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankAddPresenter(ExerciseRecodeActivity exerciseRecodeActivity) {
        this.exerciseRecodeActivity = exerciseRecodeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankAddPresenter(WrongQuestionActivity wrongQuestionActivity) {
        this.wrongQuestionActivity = wrongQuestionActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankAddPresenter(GoOnQuestionFragment goOnQuestionFragment) {
        this.goOnQuestionFragment = goOnQuestionFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Call when the view goes away. clear() disposes every tracked request so their callbacks
     * stop, and nulling the field makes the next request build a fresh container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Passes params1 before params to getData and parses the whole reply body into a RegistBean.
     * Only the two fragment views are told of the result.
     */
    public void addCourse(Map<String, Object> params, Map<String, Object> params1) {
        rxJavaDataImp.getData("https://student.api.edu-app.example/topic/t_add", params1, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Built lazily so a presenter that never sends a request allocates none, and so a
                // request made after stop() is tracked again.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // stop() clears and drops the container but never disposes it, so a live container
                // is here and accepts the Disposable.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the entire body at once. If that read throws IOException, the
                    // message goes to the views through onFaile instead of through onError, so it
                    // is not logged under "errors".
                    String s = responseBody.string();
                    RegistBean registBean = new Gson().fromJson(s, RegistBean.class);
                    if (questionItemFragment != null) {
                        questionItemFragment.onScuess(registBean);
                    }
                    if (goOnQuestionFragment != null) {
                        goOnQuestionFragment.onScuess(registBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (questionItemFragment != null) {
                        questionItemFragment.onFaile(e.getMessage());
                    }
                    if (goOnQuestionFragment != null) {
                        goOnQuestionFragment.onFaile(e.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Logs the message followed by ten equals signs; a Throwable without a message
                // logs "null==========" and passes null to onFaile.
                Log.i("errors", e.getMessage() + "==========");
                if (questionItemFragment != null) {
                    questionItemFragment.onFaile(e.getMessage());
                }
                if (goOnQuestionFragment != null) {
                    goOnQuestionFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取考试记录列表
    public void examlist(Map<String, Object> params, Map<String, Object> params1) {
        // Same pattern as addCourse, but through postData to topic/exam_list. The reply is parsed
        // into an ExamListBean for the two activity views only.
        rxJavaDataImp.postData("https://student.api.edu-app.example/topic/exam_list", params1, params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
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
                    String s = responseBody.string();
                    ExamListBean examListBean = new Gson().fromJson(s, ExamListBean.class);
                    if (exerciseRecodeActivity != null) {
                        exerciseRecodeActivity.onScuess(examListBean);
                    }
                    if (wrongQuestionActivity != null) {
                        wrongQuestionActivity.onScuess(examListBean);
                    }
                } catch (IOException e) {
                    // A read failure here reaches the activities with the exception's message, and
                    // the stack trace is printed, not logged.
                    e.printStackTrace();
                    if (exerciseRecodeActivity != null) {
                        exerciseRecodeActivity.onFaile(e.getMessage());
                    }
                    if (wrongQuestionActivity != null) {
                        wrongQuestionActivity.onFaile(e.getMessage());
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (exerciseRecodeActivity != null) {
                    exerciseRecodeActivity.onFaile(e.getMessage());
                }
                if (wrongQuestionActivity != null) {
                    wrongQuestionActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
