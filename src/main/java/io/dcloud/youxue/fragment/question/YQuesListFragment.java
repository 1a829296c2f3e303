/*
 * Shows a paged list of asked questions fetched through YAskQuestionPresenter, which reports back
 * through onScuess or onFaile. Page 1 loads on resume when the list is empty, pull-to-refresh
 * clears and reloads page 1, and load-more raises page and fetches the next one. The page field is
 * shared state: onScuess reads it to choose between empty-state, notify and no-more handling, so
 * it is set before each request. Three panels (recyclerView, linKong, netLin) are toggled so that
 * success, empty and error states each show their own panel.
 */
package io.dcloud.youxue.fragment.question;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.ymine.CommentAdapters;
import io.dcloud.youxue.base.BaseFragment;
import io.dcloud.youxue.bean.mine.QuestListBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.my.YAskQuestionPresenter;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 问答列表数据
 */
public class YQuesListFragment extends BaseFragment implements Contract.BaseView {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.ll_ques_list_null)
    LinearLayout linKong;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    /**
     * Rebuilt on every getData call, so each request sends a fresh map holding only limit and
     * page.
     */
    private HashMap<String, Object> paramap;
    private CommentAdapters commentAdapter;
    private YAskQuestionPresenter yAskQuestionPresenter;
    /**
     * Passed to the adapter's constructor in initData; cleardata empties it in place.
     */
    private List<QuestListBean.DataBean.QuesBean> ques;

    /**
     * One-based page number of the last request; onScuess compares it with 1 to tell a first load
     * from a load-more.
     */
    private int page = 1;

    private String stu_phone;
    private String stu_file;
    private boolean isFirstLoad = false;


    /**
     * True from refresh until a QuestListBean response reaches onScuess; while it is set, the
     * list's touch listener swallows touches.
     */
    private boolean mIsRefreshing;

    /**
     * The two strings are stored in the arguments bundle and read back in onCreate.
     */
    public static YQuesListFragment newInstance(String param1, String param2) {
        YQuesListFragment fragment = new YQuesListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a missing or empty list triggers a reload, so returning to a filled list keeps its
        // items and page.
        if (ques == null || ques.size() == 0) {
            page = 1;
            getData(1);
        }
    }

    public void cleardata() {
        if (commentAdapter != null) {
            commentAdapter.clear();
        }
        // The list is cleared in place and then handed back to the adapter, which leaves the
        // adapter with zero rows.
        if (ques!=null){
            ques.clear();
        }
        if (commentAdapter!=null){
            commentAdapter.setData(ques);
            commentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initData() {
        yAskQuestionPresenter = new YAskQuestionPresenter(this);
        ques = new ArrayList<>();
        // The cast holds because ques was created as an ArrayList two lines above.
        commentAdapter = new CommentAdapters(this, (ArrayList<QuestListBean.DataBean.QuesBean>) ques);
        stu_phone = SharePreferentionUtil.getInstance(getContext()).getSP("phone");
        stu_file = SharePreferentionUtil.getInstance(getContext()).getSP("stu_file");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The second text is what the footer shows after setNoMore(true).
        recyclerView.setFootViewText("加载中", "没有更多了");
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page is reset before refresh so that onScuess treats the reply as a first page.
                page = 1;
                refresh();
                // refreshComplete is scheduled two seconds later whatever the request does; the
                // null check covers a view that has already been unbound by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView!=null){
                            recyclerView.refreshComplete();
                        }

                    }
                }, 2000);
            }

            @Override
            public void onLoadMore() {
                // Page is raised before the request: after page 2, a pull-up asks for page 3, and
                // onScuess then sees page 3.
                page++;
                getData(page);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView!=null){
                            recyclerView.loadMoreComplete();
                        }

                    }
                }, 2000);
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so scrolling and taps are blocked until a
                // response clears the flag.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });


        retry.setOnClickListener(view -> {
            //请求网络
            showLoading();
            // Retries the page that was last requested, then swaps the error panel back for the
            // list.
            getData(page);
            netLin.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        });

    }

    /**
     * Asks the presenter for page i with a page size of 20, passing the token from returnToken;
     * the result comes back through onScuess or onFaile.
     */
    public void getData(int i) {
        paramap = new HashMap<>();
        paramap.put("limit", 20);
        paramap.put("page", i);
        yAskQuestionPresenter.getquesList(returnToken(getActivity()), paramap);

    }

    public void refresh() {
        // Skipped when the view is unbound, so no request is made and the flag stays as it was.
        if (recyclerView != null) {
            mIsRefreshing = true;
            cleardata();
            getData(1);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (yAskQuestionPresenter != null) {
            yAskQuestionPresenter.stop();

        }

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_u_ques_list;
    }

    @Override
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.isFirstLoad = false;
    }

    @Override
    public void onScuess(Object obj) {
        // The loading indicator is hidden before the type check, so a result of any type ends it.
        dismissLoading();
        if (obj instanceof QuestListBean) {
            mIsRefreshing = false;
            // A reply that arrives after the view is unbound is dropped, but only after the
            // refresh flag is cleared.
            if (recyclerView == null) {
                return;
            }
            QuestListBean questListBean = (QuestListBean) obj;
            // Only code 0 counts as success; any other code, or missing data, shows the empty
            // panel through loadFail.
            if (questListBean.getCode() == 0) {
                QuestListBean.DataBean data = questListBean.getData();
                if (data != null) {
                    List<QuestListBean.DataBean.QuesBean> list = data.getList();
                    if (list != null && list.size() > 0) {
                        linKong.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        commentAdapter.setData(list);
                        if (page != 1) {
                            commentAdapter.notifyDataSetChanged();
                        }
                        // A non-empty page resets the footer so that load-more stays enabled.
                        recyclerView.setNoMore(false);
                    } else {
                        Log.e("TAG", "onScuess: .........");
                        // An empty first page means there is nothing to show, so the empty panel
                        // appears; an empty later page, such as page 4 after three full pages,
                        // only marks the list as having no more.
                        if (page == 1) {
                            loadFail();
                            recyclerView.setNoMore(false);
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } else {
                    loadFail();
                }
            } else {
                loadFail();
            }

        }

    }

    @Override
    public void onFaile(String str) {
        Log.e("tag", "onFaile: " + str);
        Log.e("tag", "onFaile: " + str);
        dismissLoading();
        // textOne is null after unbind, so a failure that arrives then changes nothing on screen.
        if (textOne == null) {
            return;
        }
        // The message and image depend on whether a network is available when the failure arrives,
        // not on the error text.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_net));
        } else {
            imgNet.setBackground(getResources().getDrawable(R.mipmap.u_no_load_fail));
            textOne.setText("同学你还没有提问哦～");
            textTwo.setText("请点击重试");

        }
        // The error panel replaces both the list and the empty panel.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        linKong.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

    }




    /**
     * Shows the empty panel and hides the list and the error panel; onScuess uses it for an empty
     * first page, a non-zero code or missing data.
     */
    public void loadFail() {
        dismissLoading();
        Log.e("TAG", "loadFail: =-=-===111x");
        linKong.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

    }


}
