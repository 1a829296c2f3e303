/*
 * Fetches question-bank data through RxJavaDataImp and hands each parsed bean to the screen that
 * built the presenter: subjects, library types, chapters, exam-record submission and wrong
 * answers. Each of the eight constructors stores one view and leaves the rest null. Every callback
 * null-checks the views its request serves, so only the stored view hears back, and a request that
 * does not serve it reports to nobody. All five requests add their Disposable to one shared
 * CompositeDisposable created on first use, and stop() clears it. Read failures in onNext are
 * routed into the same observer's onError, so logging and failure fan-out live in one place.
 */
package io.dcloud.youxue.presenter.QuestionPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.bank.CheckErrorParsingActivity;
import io.dcloud.youxue.activity.bank.CheckParsingActivity;
import io.dcloud.youxue.activity.bank.DoExerciseActivity;
import io.dcloud.youxue.activity.bank.GoOnExerciseActivity;
import io.dcloud.youxue.activity.bank.ResultReportActivity;
import io.dcloud.youxue.bean.ChaperBean;
import io.dcloud.youxue.bean.CourseBean;
import io.dcloud.youxue.bean.ExamWrongBean;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.bean.TypeBean;
import io.dcloud.youxue.fragment.BankQuestionFragment;
import io.dcloud.youxue.fragment.bank.ChapterPracticeFragment;
import io.dcloud.youxue.fragment.bank.PastExamFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class BankListPresenter implements Contract.BasePresenter {
    private BankQuestionFragment bankQuestionFragment;
    //章节练习
    private ChapterPracticeFragment chapterPracticeFragment;
    //查看解析页面
    private CheckParsingActivity checkParsingActivity;
    //答案解析
    private CheckErrorParsingActivity wrongQuestionActivity;
    private GoOnExerciseActivity goOnExerciseActivity;
    private PastExamFragment pastExamFragment;
    private DoExerciseActivity doExerciseActivity;
    private ResultReportActivity resultReportActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Shared by all five requests. It is created lazily in onSubscribe and nulled by stop().
     */
    private CompositeDisposable mCompositeDisposable;

    public BankListPresenter(BankQuestionFragment bankQuestionFragment) {
        this.bankQuestionFragment = bankQuestionFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(ResultReportActivity resultReportActivity) {
        this.resultReportActivity = resultReportActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(ChapterPracticeFragment chapterPracticeFragment) {
        this.chapterPracticeFragment = chapterPracticeFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(PastExamFragment pastExamFragment) {
        this.pastExamFragment = pastExamFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(DoExerciseActivity doExerciseActivity) {
        this.doExerciseActivity = doExerciseActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(CheckParsingActivity checkParsingActivity) {
        this.checkParsingActivity = checkParsingActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Stores the CheckErrorParsingActivity in the field named wrongQuestionActivity. examAdd and
     * examWrong reply to this view through that field.
     */
    public BankListPresenter(CheckErrorParsingActivity wrongQuestionActivity) {
        this.wrongQuestionActivity = wrongQuestionActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public BankListPresenter(GoOnExerciseActivity goOnExerciseActivity) {
        this.goOnExerciseActivity = goOnExerciseActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * clear() disposes the tracked requests so no further callbacks arrive. Nulling the field lets
     * a later request create a new container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    //获取科目数据
    public void questionCourse(Map<String, Object> params, Map<String, Object> params1) {
        // Passes params first and params1 second to getData, whereas the other requests in this
        // class pass params1 first. The CourseBean goes only to BankQuestionFragment.
        rxJavaDataImp.getData("https://student.api.edu-app.example/course/s_list", params, params1, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // stop() clears the container but never disposes it, so a live container accepts
                // the Disposable here.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = responseBody.string();
                    CourseBean courseBean = new Gson().fromJson(s, CourseBean.class);
                    if (bankQuestionFragment != null) {
                        bankQuestionFragment.onScuess(courseBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reuses this observer's onError, so a body-read failure is logged and
                    // reported exactly like a network error.
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Uses the log tag "errors", while the other requests in this class log under
                // "error".
                Log.i("errors", e.getMessage() + "==========");
                if (bankQuestionFragment != null) {
                    bankQuestionFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //筛选所有的题库标签
    public void TypeClass(Map<String, Object> params, Map<String, Object> params1) {
        // Requests course/lib_type via getData. The reply is inspected for an "info" entry before
        // Gson builds a TypeBean for PastExamFragment or ChapterPracticeFragment.
        rxJavaDataImp.getData("https://student.api.edu-app.example/course/lib_type", params1, params, new Observer<ResponseBody>() {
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
                    // fastjson parses the trimmed body only to check the "info" key. If the key is
                    // missing or JSON null, both fragments get the fixed message "失败" and no
                    // TypeBean is built. For example, {"info":null} fails, while {"info":[]} goes
                    // on to Gson.
                    if (JSONObject.parseObject(s.trim()).get("info") == null) {
                        if (pastExamFragment != null) {
                            pastExamFragment.onFaile("失败");
                        }
                        if (chapterPracticeFragment != null) {
                            chapterPracticeFragment.onFaile("失败");
                        }
                    } else {
                        // Gson parses the untrimmed string; the trim above only affects the "info"
                        // check.
                        TypeBean typeBean = new Gson().fromJson(s, TypeBean.class);
                        if (pastExamFragment != null) {
                            pastExamFragment.onScuess(typeBean);
                        }
                        if (chapterPracticeFragment != null) {
                            chapterPracticeFragment.onScuess(typeBean);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (pastExamFragment != null) {
                    pastExamFragment.onFaile(e.getMessage());
                }
                if (chapterPracticeFragment != null) {
                    chapterPracticeFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取章节
    public void chapter(Map<String, Object> params, Map<String, Object> params1) {
        // Posts to topic/to_list and parses a ChaperBean for the three activities that show or run
        // exercises.
        rxJavaDataImp.postData("https://student.api.edu-app.example/topic/to_list", params1, params, new Observer<ResponseBody>() {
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
                    // Logs the full response body under tag "zhuces" before parsing.
                    Log.i("zhuces", s + "-----------------");
                    ChaperBean resistBean = new Gson().fromJson(s, ChaperBean.class);
                    // DoExerciseActivity and GoOnExerciseActivity also receive a RegistBean from
                    // examAdd. Their onScuess is called with a ChaperBean from this request and
                    // with a RegistBean from that one.
                    if (checkParsingActivity != null) {
                        checkParsingActivity.onScuess(resistBean);
                    }
                    if (doExerciseActivity != null) {
                        doExerciseActivity.onScuess(resistBean);
                    }
                    if (goOnExerciseActivity != null) {
                        goOnExerciseActivity.onScuess(resistBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Each failure carries e.getMessage(), which is null for exceptions built without
                // a message.
                if (checkParsingActivity != null) {
                    checkParsingActivity.onFaile(e.getMessage());
                }
                if (doExerciseActivity != null) {
                    doExerciseActivity.onFaile(e.getMessage());
                }
                if (goOnExerciseActivity != null) {
                    goOnExerciseActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //提交答题记录
    public void examAdd(Map<String, Object> params, Map<String, Object> params1) {
        // Sends the answer record to topic/exam_add via getData and parses a RegistBean. Four
        // views are served, so a presenter built for any of them hears the result.
        rxJavaDataImp.getData("https://student.api.edu-app.example/topic/exam_add", params1, params, new Observer<ResponseBody>() {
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
                    // Logs the raw body under tag "zhucev" before parsing.
                    Log.i("zhucev", s + "-----------------");
                    RegistBean resistBean = new Gson().fromJson(s, RegistBean.class);
                    if (doExerciseActivity != null) {
                        doExerciseActivity.onScuess(resistBean);
                    }
                    if (resultReportActivity != null) {
                        resultReportActivity.onScuess(resistBean);
                    }
                    // This field holds the CheckErrorParsingActivity passed to its constructor.
                    if (wrongQuestionActivity != null) {
                        wrongQuestionActivity.onScuess(resistBean);
                    }
                    if (goOnExerciseActivity != null) {
                        goOnExerciseActivity.onScuess(resistBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (doExerciseActivity != null) {
                    doExerciseActivity.onFaile(e.getMessage());
                }
                if (resultReportActivity != null) {
                    resultReportActivity.onFaile(e.getMessage());
                }
                if (wrongQuestionActivity != null) {
                    wrongQuestionActivity.onFaile(e.getMessage());
                }
                if (goOnExerciseActivity != null) {
                    goOnExerciseActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }

        });
    }


    //根据答题记录问答错题题目及答案
    public void examWrong(Map<String, Object> params, Map<String, Object> params1) {
        // Posts to topic/exam_wrong and parses an ExamWrongBean. Only the
        // CheckErrorParsingActivity is notified, so a presenter built for any other view sends the
        // request but reports the result to nobody.
        rxJavaDataImp.postData("https://student.api.edu-app.example/topic/exam_wrong", params1, params, new Observer<ResponseBody>() {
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
                    // Logs the raw body under tag "zhucebbb" before parsing.
                    Log.i("zhucebbb", s + "-----------------");
                    ExamWrongBean resistBean = new Gson().fromJson(s, ExamWrongBean.class);
                    if (wrongQuestionActivity != null) {
                        wrongQuestionActivity.onScuess(resistBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Routes the read failure through onError, which logs it and passes the
                    // message to onFaile.
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (wrongQuestionActivity != null) {
                    wrongQuestionActivity.onFaile(e.getMessage());
                }

            }

            // Views are told only from onNext or onError. Completion after a successful onNext
            // adds nothing.
            @Override
            public void onComplete() {

            }
        });
    }
}
