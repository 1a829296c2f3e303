/*
 * Serves course history, learning-track and enable checks to four possible views. Each constructor
 * keeps one view, either an adapter or a fragment, together with a fresh RxJavaDataImp. history
 * and track send their maps through postData and deliver a YCourseHistoryBean or a
 * BRCourseTrackNewBean to the matching fragment. forbidden uses getData and delivers a
 * ForbiddenBean to whichever adapter is set. In every method, body-read and stream errors go to
 * that same view's onFaile.
 */
package io.dcloud.youxue.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.adapter.ycourse.YCourseCollQuesAdapter;
import io.dcloud.youxue.adapter.ycourse.YCourseHistoryTwoAdapter;
import io.dcloud.youxue.bean.ycourse.ForbiddenBean;
import io.dcloud.youxue.bean.ycourse.YCourseHistoryBean;
import io.dcloud.youxue.bean.ycourse.BRCourseTrackNewBean;
import io.dcloud.youxue.fragment.ycourse.YCourseHistoryFragment;
import io.dcloud.youxue.fragment.ycourse.YCourseTrackFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewCourseHistoryPresenter implements Contract.BasePresenter {
    /**
     * Created in every constructor and shared by all three request methods.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by its own constructor; forbidden is the only method that reports to it.
     */
    private YCourseCollQuesAdapter newCourseCollQuesAdapter;
    /**
     * Set only by its own constructor; forbidden tries this adapter before
     * newCourseCollQuesAdapter.
     */
    private YCourseHistoryTwoAdapter newCourseHistoryTwoAdapter;
    /**
     * Set only by its own constructor; only history reports to it.
     */
    private YCourseHistoryFragment newCourseHistoryFragment;
    /**
     * Set only by its own constructor; only track reports to it.
     */
    private YCourseTrackFragment newCourseTrackFragment;

    /**
     * Each constructor assigns exactly one view field, leaving the other three null.
     */
    public NewCourseHistoryPresenter(YCourseCollQuesAdapter newCourseCollQuesAdapter) {
        this.newCourseCollQuesAdapter = newCourseCollQuesAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public NewCourseHistoryPresenter(YCourseHistoryTwoAdapter newCourseHistoryTwoAdapter) {
        this.newCourseHistoryTwoAdapter = newCourseHistoryTwoAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public NewCourseHistoryPresenter(YCourseHistoryFragment newCourseHistoryFragment) {
        this.newCourseHistoryFragment = newCourseHistoryFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public NewCourseHistoryPresenter(YCourseTrackFragment newCourseTrackFragment) {
        this.newCourseTrackFragment = newCourseTrackFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Posts the query and header maps to the record-list endpoint. Only a presenter built for
     * YCourseHistoryFragment receives the result; any other presenter sends the request but
     * delivers nothing.
     */
    public void history(Map<String, Object> map, Map<String, Object> header) {
        rxJavaDataImp.postData("https://student.api.example/newclass/record_list", map,header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();
                    Log.e("tag", "onNextnnnnnn: 历史"+string );
                    Gson gson = new Gson();
                    // Unlike forbidden, no empty-body check or fastjson step comes before Gson, so
                    // the text goes to fromJson as read.
                    YCourseHistoryBean gsopnBean = gson.fromJson(string, YCourseHistoryBean.class);
                    if (newCourseHistoryFragment != null) {
                        newCourseHistoryFragment.onScuess(gsopnBean);
                    }

                } catch ( IOException e) {
                    e.printStackTrace();
                    // Unlike the IOException paths in the audition presenter, a failed read here
                    // reaches the fragment's onFaile.
                    if (newCourseHistoryFragment != null) {
                        newCourseHistoryFragment.onFaile(e.getMessage());
                    }
                }

            }



            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage()+"==========");

                if (newCourseHistoryFragment != null) {
                    newCourseHistoryFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }
    /**
     * Posts to the record-orbit endpoint and works like history, except that it targets
     * YCourseTrackFragment and maps to BRCourseTrackNewBean.
     */
    public void track(Map<String, Object> map, Map<String, Object> header) {
        rxJavaDataImp.postData("https://student.api.example/newclass/record_orbit", map,header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();
                    Log.e("tag", "onNextnnnnnn: 轨迹"+string );
                    Gson gson = new Gson();
                    BRCourseTrackNewBean gsopnBean = gson.fromJson(string, BRCourseTrackNewBean.class);
                    if (newCourseTrackFragment != null) {
                        newCourseTrackFragment.onScuess(gsopnBean);
                    }

                } catch ( IOException e) {
                    e.printStackTrace();
                    if (newCourseTrackFragment != null) {
                        newCourseTrackFragment.onFaile(e.getMessage());
                    }
                }

            }



            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage()+"==========");

                if (newCourseTrackFragment != null) {
                    newCourseTrackFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    /**
     * Queries the enable endpoint through getData with the query and header maps. An empty body is
     * dropped without calling either adapter.
     */
    public void forbidden(Map<String, Object> map, Map<String, Object> header) {
        rxJavaDataImp.getData("https://student.api.example/newclass/enable", map,header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();
                    Log.e("tag", "onNext: live"+string );
                    if (!TextUtils.isEmpty(string)) {

                        // The result is not kept. Malformed text throws fastjson's unchecked
                        // exception here, and the IOException catch does not handle it.
                        JSONObject.parseObject(string);
                        Gson gson = new Gson();
                        ForbiddenBean gsopnBean = gson.fromJson(string, ForbiddenBean.class);
                        // YCourseHistoryTwoAdapter is tried before YCourseCollQuesAdapter, and at
                        // most one of them gets the bean.
                        if (newCourseHistoryTwoAdapter != null) {
                            newCourseHistoryTwoAdapter.onScuess(gsopnBean);
                        } else if (newCourseCollQuesAdapter != null) {
                            newCourseCollQuesAdapter.onScuess(gsopnBean);
                        }
                    }

                } catch ( IOException e) {
                    e.printStackTrace();
                    // Failures follow the same adapter order as success.
                    if (newCourseHistoryTwoAdapter != null) {
                        newCourseHistoryTwoAdapter.onFaile(e.getMessage());
                    } else if (newCourseCollQuesAdapter != null) {
                        newCourseCollQuesAdapter.onFaile(e.getMessage());
                    }
                }

            }



            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage()+"==========");

                if (newCourseHistoryTwoAdapter != null) {
                    newCourseHistoryTwoAdapter.onFaile(e.getMessage());
                } else if (newCourseCollQuesAdapter != null) {
                    newCourseCollQuesAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

}
