/*
 * Runs the question-bank home's network requests and sends each response back to the view this
 * presenter was built for. Each public method passes a URL, optional header and parameter maps,
 * and an observer to RxJavaDataImp. The observer adds its subscription to a shared
 * CompositeDisposable, reads the body as a string, and then either parses it with Gson or passes
 * it on raw, calling onScuess; on failure it calls onFaile. Only getFirst and getcontinue report
 * to the two activities; every other request reports to topicFragment alone. Call stop() when the
 * view goes away, so that pending requests are disposed.
 */
package io.dcloud.youxue.presenter.NewQuestionPresenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.activity.ydoexeces.YAllProjectActivity;
import io.dcloud.youxue.activity.ydoexeces.UHaveBuyActivity;
import io.dcloud.youxue.bean.FrameBean;
import io.dcloud.youxue.bean.RegistBean;
import io.dcloud.youxue.bean.mine.YTeacherBean;
import io.dcloud.youxue.bean.topic.CountinueBean;
import io.dcloud.youxue.bean.ycourse.YProjectBean;
import io.dcloud.youxue.bean.topic.YTopicBean;
import io.dcloud.youxue.bean.topic.StatisticsBean;
import io.dcloud.youxue.bean.UpdateBean;
import io.dcloud.youxue.fragment.ubank.TopicFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewBankQuestionPresenter implements Contract.BasePresenter {


    /**
     * At most one of these three view fields is non-null, set by whichever constructor was used.
     * That is why every callback checks each field before calling it.
     */
    private YAllProjectActivity newAllProjectActivity;
    private UHaveBuyActivity newHaveBuyActivity;
    private TopicFragment topicFragment;

    /**
     * Created in every constructor, so each request method can use it without a null check.
     */
    private RxJavaDataImp rxJavaDataImp;

    /**
     * Shared by all requests, and null until the first onSubscribe creates it. stop() clears it
     * and sets it back to null, so a request made after stop() gets a fresh container.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Nothing to prepare here, because each request method starts its own call and the container
     * is made on first subscription.
     */
    @Override
    public void start() {

    }

    /**
     * clear() disposes each request added so far. Setting the field to null lets the presenter be
     * used again, since the next onSubscribe builds a new container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();//切断所有
            mCompositeDisposable = null;
        }
    }

    /**
     * Each constructor binds one view and builds its own RxJavaDataImp. The view type chosen
     * decides which of the callbacks below reach anyone.
     */
    public NewBankQuestionPresenter(TopicFragment topicFragment) {
        this.topicFragment = topicFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewBankQuestionPresenter(YAllProjectActivity newAllProjectActivity) {
        this.newAllProjectActivity = newAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    public NewBankQuestionPresenter(UHaveBuyActivity newHaveBuyActivity) {
        this.newHaveBuyActivity = newHaveBuyActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Calls login/get with no headers or parameters and hands the body to the fragment as a raw
     * JSON string, unparsed. If the presenter was built for an activity, the result goes nowhere.
     */
    public void getPhone() {
        rxJavaDataImp.getData("https://student.api.edu-service.example/login/get", new Observer<ResponseBody>() {
            // Every observer in this class registers its Disposable the same way: it creates the
            // container if it is null, after construction or after stop(), and then adds d unless
            // the container is disposed.
            @Override
            public void onSubscribe(Disposable d) {
                //创建对象
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                //添加到容器中
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body once and can throw IOException. That exception
                    // goes to this observer's own onError, so read failures reach the view by the
                    // same path as network errors. Only IOException is caught here.
                    String resul_json = responseBody.string();
                    if (topicFragment != null) {
                        topicFragment.onScuess(resul_json);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The message is concatenated for logging, so a null message logs as
                // "null=========="; onFaile still receives the null itself.
                Log.i("error", e.getMessage()+"==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
    /**
     * Loads the question list from t_list using the caller's header and query maps. The result
     * reaches the fragment only, as a YTopicBean.
     */
    public void getData(Map<String, Object> headmap, Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.edu-service.example/newtopic/t_list", headmap, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                //创建对象
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                //添加到容器中
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resul_json = responseBody.string();
                    // Gson matches fields by name, so fields missing from the body keep their
                    // default values in the bean.
                    YTopicBean questionBankBean = new Gson().fromJson(resul_json, YTopicBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(questionBankBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Loads the project list through getDatas, sending headers but no parameter map. Unlike most
     * requests here, its result reaches whichever of the three view kinds is set.
     */
    public void getFirst(Map<String, Object> headmap) {
        rxJavaDataImp.getDatas("https://student.api.edu-service.example/newtopic/t_first", headmap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                //创建对象
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                //添加到容器中
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resul_json = responseBody.string();
                    // Parsed once; the same instance goes to each non-null view.
                    YProjectBean newProjectBean = new Gson().fromJson(resul_json, YProjectBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(newProjectBean);
                    }
                    if(newAllProjectActivity!=null){
                        newAllProjectActivity.onScuess(newProjectBean);
                    }
                    if(newHaveBuyActivity!=null){
                        newHaveBuyActivity.onScuess(newProjectBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
                if(newAllProjectActivity!=null){
                    newAllProjectActivity.onFaile(e.getMessage());
                }
                if(newHaveBuyActivity!=null){
                    newHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Checks the Android version endpoint. It reports an UpdateBean to the fragment only when the
     * response has a non-empty info field.
     */
    public void update() {
        rxJavaDataImp.getData("https://dept.api.edu-service.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                //创建对象
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                //添加到容器中
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resul_json = responseBody.string();
                    // The body is parsed twice: first with fastjson, only to read info, then fully
                    // with Gson below. trim() removes surrounding whitespace before fastjson reads
                    // it.
                    Object info = JSONObject.parseObject(resul_json.trim()).get("info");
                    // Example: a body with {"info":null}, a body with no info key, or a body with
                    // {"info":""} all return here without calling onScuess or onFaile, so the
                    // fragment hears nothing at all.
                    if (info == null) {
                        return;
                    }
                    if (info.equals("")) {
                        return;
                    }
                    // Reached only after info passes both checks; Gson then reads the whole body
                    // into UpdateBean.
                    UpdateBean updateBean = new Gson().fromJson(resul_json, UpdateBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(updateBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("tag",e.getMessage()+"==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Asks t_do_continue where practice should resume. The full body is logged before parsing, and
     * the CountinueBean goes to whichever view is set.
     */
    public void getcontinue(Map<String, Object> headmap, Map<String, Object> map) {
        rxJavaDataImp.getData("https://student.api.edu-service.example/newtopic/t_do_continue", headmap, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                //创建对象
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                //添加到容器中
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resul_json = responseBody.string();
                    Log.e("tag","onNext: "+resul_json);
                    CountinueBean countinueBean = new Gson().fromJson(resul_json, CountinueBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(countinueBean);
                    }
                    if(newAllProjectActivity!=null){
                        newAllProjectActivity.onScuess(countinueBean);
                    }
                    if(newHaveBuyActivity!=null){
                        newHaveBuyActivity.onScuess(countinueBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
                if(newAllProjectActivity!=null){
                    newAllProjectActivity.onFaile(e.getMessage());
                }
                if(newHaveBuyActivity!=null){
                    newHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Loads study statistics from h_study into a StatisticsBean for the fragment only.
     */
    public void getStatistics(Map<String,Object> headmap,Map<String,Object> map){
        rxJavaDataImp.getData("https://student.api.edu-service.example/newtopic/h_study",headmap,map,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                //创建对象
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                //添加到容器中
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resul_json = responseBody.string();
                    StatisticsBean statisticsBean = new Gson().fromJson(resul_json, StatisticsBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(statisticsBean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //学管师信息
    public void postCode(Map<String, Object> headmap) {
        // Fetches the learning-helper info through getDataH with headers only, on a different host
        // from the other requests here. The shared observer parses the body into YTeacherBean for
        // the fragment.
        rxJavaDataImp.getDataH("https://student.api.school.example/stu-center/learn_helper/get", headmap, fragmentObserver(YTeacherBean.class));
    }

    //是否弹出学管师评价框（路径为推测：代码中没有这个接口的地址）
    public void getCheckPop(Map<String, Object> headmap) {
        // Same flow as postCode, but the reply is read into a FrameBean.
        rxJavaDataImp.getDataH("https://student.api.edu-service.example/learn_helper/check_pop", headmap, fragmentObserver(FrameBean.class));
    }

    //提交学管师评价（路径为推测：代码中没有这个接口的地址）
    public void postComment(Map<String, Object> headmap, HashMap<String, Object> map) {
        // Sends the header and body maps through postDatas; the reply is parsed as a RegistBean
        // and goes to the fragment.
        rxJavaDataImp.postDatas("https://student.api.edu-service.example/learn_helper/comment", headmap, map, fragmentObserver(RegistBean.class));
    }

    /**
     * Parses the body into beanClass and hands it to the question-bank home.
     */
    private Observer<ResponseBody> fragmentObserver(Class<?> beanClass) {
        // Each call builds a new observer, so every request registers its own Disposable in the
        // shared container.
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String resul_json = responseBody.string();
                    if (topicFragment != null) {
                        // fromJson returns a value typed only by the wildcard, so the concrete
                        // bean is chosen at runtime by beanClass, for example YTeacherBean when
                        // called from postCode.
                        topicFragment.onScuess(new Gson().fromJson(resul_json, beanClass));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
