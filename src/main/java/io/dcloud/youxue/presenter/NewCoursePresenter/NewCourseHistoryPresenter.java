package io.dcloud.youxue.presenter.NewCoursePresenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.youxue.adapter.newcourse.NewCourseCollQuesAdapter;
import io.dcloud.youxue.adapter.newcourse.NewCourseHistoryTwoAdapter;
import io.dcloud.youxue.bean.newcourse.ForbiddenBean;
import io.dcloud.youxue.bean.newcourse.NewCourseHistoryBean;
import io.dcloud.youxue.bean.newcourse.NewCourseTrackBean;
import io.dcloud.youxue.fragment.newcourse.NewCourseHistoryFragment;
import io.dcloud.youxue.fragment.newcourse.NewCourseTrackFragment;
import io.dcloud.youxue.model.RxJavaDataImp;
import io.dcloud.youxue.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class NewCourseHistoryPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private NewCourseCollQuesAdapter newCourseCollQuesAdapter;
    private NewCourseHistoryTwoAdapter newCourseHistoryTwoAdapter;
    private NewCourseHistoryFragment newCourseHistoryFragment;
    private NewCourseTrackFragment newCourseTrackFragment;

    public NewCourseHistoryPresenter(NewCourseCollQuesAdapter newCourseCollQuesAdapter) {
        this.newCourseCollQuesAdapter = newCourseCollQuesAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public NewCourseHistoryPresenter(NewCourseHistoryTwoAdapter newCourseHistoryTwoAdapter) {
        this.newCourseHistoryTwoAdapter = newCourseHistoryTwoAdapter;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public NewCourseHistoryPresenter(NewCourseHistoryFragment newCourseHistoryFragment) {
        this.newCourseHistoryFragment = newCourseHistoryFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    public NewCourseHistoryPresenter(NewCourseTrackFragment newCourseTrackFragment) {
        this.newCourseTrackFragment = newCourseTrackFragment;
        rxJavaDataImp=new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    public void history(Map<String, Object> map, Map<String, Object> header) {
        rxJavaDataImp.postData("http://student.api.example/newclass/record_list", map,header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();
                    Log.e("tag", "onNextnnnnnn: 历史"+string );
                    Gson gson = new Gson();
                    NewCourseHistoryBean gsopnBean = gson.fromJson(string, NewCourseHistoryBean.class);
                    if (newCourseHistoryFragment != null) {
                        newCourseHistoryFragment.onScuess(gsopnBean);
                    }

                } catch ( IOException e) {
                    e.printStackTrace();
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
    public void track(Map<String, Object> map, Map<String, Object> header) {
        rxJavaDataImp.postData("http://student.api.example/newclass/record_orbit", map,header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();
                    Log.e("tag", "onNextnnnnnn: 轨迹"+string );
                    Gson gson = new Gson();
                    NewCourseTrackBean gsopnBean = gson.fromJson(string, NewCourseTrackBean.class);
                    if (newCourseTrackFragment != null) {
                        newCourseTrackFragment.onScuess(gsopnBean);
                    }

                } catch ( IOException e) {
                    e.printStackTrace();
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

    public void forbidden(Map<String, Object> map, Map<String, Object> header) {
        rxJavaDataImp.getData("http://student.api.example/newclass/enable", map,header, new Observer<ResponseBody>() {
            @Override
            public void onNext(ResponseBody user) {

                try {
                    String string = user.string();
                    Log.e("tag", "onNext: live"+string );
                    if (!TextUtils.isEmpty(string)) {

                        JSONObject.parseObject(string);
                        Gson gson = new Gson();
                        ForbiddenBean gsopnBean = gson.fromJson(string, ForbiddenBean.class);
                        if (newCourseHistoryTwoAdapter != null) {
                            newCourseHistoryTwoAdapter.onScuess(gsopnBean);
                        } else if (newCourseCollQuesAdapter != null) {
                            newCourseCollQuesAdapter.onScuess(gsopnBean);
                        }
                    }

                } catch ( IOException e) {
                    e.printStackTrace();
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
