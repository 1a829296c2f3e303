/*
 * A slide-in filter panel that shows titled groups of selectable options and reports the user's
 * picks through PopInterFace. The constructors run init, which inflates the panel, wires the
 * buttons and builds the groups in initData. Groups come from either a year list ("courese") or a
 * class list ("courese_recode"), and each becomes a row from addFiterView whose option list is
 * driven by initAdapter. Taps edit the working map seletData (group id → chosen option ids).
 * Commit copies that map into the snapshot seletDataLocal and sends the matching option beans to
 * the callback. Each showAtLocation restores seletData from the snapshot, so taps made without
 * committing are dropped when the panel reopens.
 */
package io.dcloud.youxue.view.datafilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.MySimpleNewAdapter;
import io.dcloud.youxue.bean.FilterDataBean;
import io.dcloud.youxue.bean.ProjListBean;
import io.dcloud.youxue.util.DensityUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The rows of llRootView are matched to filterBdModelList by index: child i is the row built for
 * group i. The reset, restore, externalAdd and externalRemove loops all depend on that alignment.
 */
public class DataFilterPopupWindow extends PopupWindow {


    private Button btCommit, btCancle;
    public LinearLayout llRootView;
    private View mMenuViewShare;
    private Activity mainActivity;
    private FrameLayout llProgress_bar;
    private PopInterFace popInterFace;
    private String fragmentName;

    /**
     * Years used to build the single "选择年份" group when fragmentName is "courese". A 0 entry
     * becomes the trailing "其他" option.
     */
    private List<Integer> dataList;
    /**
     * Classes used to build the single class group when fragmentName is "courese_recode".
     */
    private List<ProjListBean.ClassList> dataLists;
    /**
     * Groups in display order. Each group's list_id is the key used in seletData, and its
     * list_children are the options.
     */
    private List<FilterDataBean> filterBdModelList;
    /**
     * Only ever holds the children of the most recently added group, because addFiterView
     * overwrites it for every row.
     */
    private List<FilterDataBean.FilterDataModelList> childOptions;

    /**
     * Working selection: group list_id → list of selected option ids. A missing key means nothing
     * is selected in that group. The value "all" stands for the catch-all option.
     */
    private final Map<String, List<String>> seletData = new HashMap<>();
    /**
     * Last committed selection. Commit fills it from seletData, showAtLocation copies it back into
     * seletData, and setSeletDataLocal replaces the reference outright.
     */
    private Map<String, List<String>> seletDataLocal = new HashMap<>();

    private int spanCount = 2;
    /**
     * Options shown in a collapsed group. With 15 options, 10 are listed until the expand arrow is
     * tapped.
     */
    private int showNum = 10;
    /**
     * Title and list_id of the class group. It is read during construction (init → initData →
     * initClassFilterData) after field initialisers run, so assigning a new value after
     * construction does not rename an already-built group.
     */
    public String coureseRecodeKey = "选择班型";

    /**
     * Builds a panel with no source data. Only "courese" produces a group here, and that group
     * holds just the "all" option because dataList stays null.
     */
    public DataFilterPopupWindow(Activity context, String fragmentName, PopInterFace popInterFace) {
        this.popInterFace = popInterFace;
        this.mainActivity = context;
        this.fragmentName = fragmentName;
        init();
    }
    /**
     * Takes the year list; with fragmentName "courese" it is turned into one single-select year
     * group.
     */
    public DataFilterPopupWindow(Activity context, String fragmentName,List<Integer> dataList, PopInterFace popInterFace) {
        this.popInterFace = popInterFace;
        this.mainActivity = context;
        this.fragmentName = fragmentName;
        this.dataList = dataList;

        init();
    }

    /**
     * Takes the class list; with fragmentName "courese_recode" it becomes one single-select class
     * group.
     */
    public DataFilterPopupWindow(Activity mainActivity, String fragmentName,List<ProjListBean.ClassList> dataLists, PopInterFace popInterFace, int i) {
        this.popInterFace = popInterFace;
        this.mainActivity = mainActivity;
        this.fragmentName = fragmentName;
        this.dataLists = dataLists;


        init();
    }

    /**
     * Must run after the source lists are assigned, because initData reads dataList or dataLists
     * right away. The panel is focusable, so it takes touches and the back key while it is shown.
     */
    public void init() {
        //对pop进行配制
        LayoutInflater inflater = (LayoutInflater) mainActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuViewShare = inflater.inflate(R.layout.popupwindow_data_filter, null);
        btCommit = mMenuViewShare.findViewById(R.id.bt_pop_data_filter_menu_bottom_commit);
        btCancle = mMenuViewShare.findViewById(R.id.bt_pop_data_filter_menu_bottom_cancle);
        llRootView = mMenuViewShare.findViewById(R.id.ll_pop_data_filter_rootview);
        llProgress_bar = mMenuViewShare.findViewById(R.id.progress_bar);
        this.setContentView(mMenuViewShare);

        // Leaves a 60dp strip of the screen uncovered. For example, on a 1080px-wide screen at
        // density 3 the panel is 1080 − 180 = 900px wide.
        this.setWidth(DensityUtil.getDisplayWidth(mainActivity) - DensityUtil.dp2px(mainActivity, 60));
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.AnimationRightFade);
        // Semi-transparent black behind the panel. A non-null background drawable lets the popup
        // dismiss on outside touches.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Listeners are wired before the rows exist, but they only read the views and data when
        // clicked, so the order is harmless.
        initClick();
        initData();
    }


    /**
     * Wires reset, commit, close-on-content-tap and the dismiss callback.
     */
    private void initClick() {
        //重置
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
        //完成
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Takes the snapshot before filtering, so seletDataLocal keeps the "all" groups
                // that listMap will drop. putAll copies references only: the option lists are
                // shared, so later in-place edits from multi-select taps also reach the snapshot.
                seletDataLocal.clear();
                seletDataLocal.putAll(seletData);

                // A separate copy so that removing "all" groups does not touch the snapshot. For
                // example, {"选择年份": ["all"]} yields an empty map and no beans.
                Map<String, List<String>> listMap = new HashMap<>();
                listMap.putAll(seletDataLocal);
                Iterator<Map.Entry<String, List<String>>> it = listMap.entrySet().iterator();
                while (it.hasNext()) { // 遍历map集合
                    //取出map里面的value
                    Map.Entry<String, List<String>> entry = it.next();
                    List<String> value = entry.getValue();
                    // A group whose selection contains "all" means "no restriction", so it is left
                    // out of what the callback receives.
                    if (value.contains("all")) {
                        it.remove(); // 删除map集合中的元素，这样就不会出现ConcurrentModificationException
                    }
                }


                List<FilterDataBean.FilterDataModelList> filterDataBeanList = new ArrayList<>();
                // Walks the groups in display order, so the beans come out ordered by group and
                // then by the order of the selected ids. Example: {"选择年份": ["2021"]} yields the
                // single child whose list_id is "2021".
                for (int i = 0; i < filterBdModelList.size(); i++) {
                    FilterDataBean filterDataBean = filterBdModelList.get(i);
                    String list_id = filterDataBean.getList_id();

                    if (listMap.containsKey(list_id)) {

                        // Reads the same lists as listMap, because putAll shared them. Empty ids
                        // are skipped, and an id matching no child adds nothing.
                        List<String> data = seletData.get(list_id);
                        for (int j = 0; j < data.size(); j++) {
                            String selectedId = data.get(j);
                            if (!TextUtils.isEmpty(selectedId)) {
                                for (int k = 0; k < filterDataBean.getList_children().size(); k++) {
                                    FilterDataBean.FilterDataModelList filterDataModelList = filterDataBean.getList_children().get(k);
                                    if (selectedId.equals(filterDataModelList.getList_id())) {
                                        filterDataBeanList.add(filterDataModelList);
                                    }
                                }
                            }

                        }
                    }
                }

                // The callback receives the chosen option beans plus the map without "all" groups.
                // dismiss then also fires close() through the dismiss listener.
                popInterFace.commit(filterDataBeanList, listMap);
                dismiss();


            }
        });
        //点击外部依旧可以消失，并且是抽取了按钮的
        mMenuViewShare.setOnClickListener(new View.OnClickListener() {
            // Taps on the panel's own content that no child view consumes close it without
            // committing.
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //关闭的回调
        this.setOnDismissListener(new OnDismissListener() {
            // Runs on every dismissal, whether it comes from commit, a background tap or the back
            // key, so close() is the single place where callers learn the panel is gone.
            @Override
            public void onDismiss() {
                popInterFace.close();
            }
        });

    }

    /**
     * Clears every selection, including the committed snapshot, so the next showAtLocation also
     * opens empty. No callback is sent until the user commits.
     */
    private void reset() {
        for (int i = 0; i < filterBdModelList.size(); i++) {
            //在这里进行一个清除操作
            Map<String, List<String>> seleDataList = filterBdModelList.get(i).getSeleDataList();
            if (seleDataList != null) {
                seleDataList.clear();
            }
        }


        //选择的数据清空
        seletData.clear();
        //选择的数据清空
        seletDataLocal.clear();


        //先判断根布局里面还有没有最顶上的布局
        if (llRootView != null) {
            // Redraws each group row. The bound on filterBdModelList keeps extra views added by
            // initViewCustom out of the loop.
            for (int i = 0; i < llRootView.getChildCount() && i < filterBdModelList.size(); i++) {
                View childView = llRootView.getChildAt(i);
                FilterDataBean filterDataBean = filterBdModelList.get(i);

                RelativeLayout llItemValueaddedDataFilterMore = (RelativeLayout) childView.findViewById(R.id.ll_item_valueadded_data_filter_more);
                int list_add = filterDataBean.getList_add();
                if (list_add == 1) {
                    llItemValueaddedDataFilterMore.setVisibility(View.VISIBLE);
                    // For groups that allow extra picks, puts the "more" button back into its
                    // empty "+ 添加更多选项" state.
                    externalRemove(filterDataBean, false);
                } else {
                    llItemValueaddedDataFilterMore.setVisibility(View.GONE);
                }

                TextView tvItemValueaddedDataFilterNext = (TextView) childView.findViewById(R.id.tv_item_valueadded_data_filter_next);
                //将下钻的箭头隐藏掉
                tvItemValueaddedDataFilterNext.setVisibility(View.INVISIBLE);
                RecyclerView rc_item_valueadded_data_filter = (RecyclerView) childView.findViewById(R.id.rc_item_valueadded_data_filter);
                // Re-binding makes every option drop its highlight, because seletData is now
                // empty.
                rc_item_valueadded_data_filter.getAdapter().notifyDataSetChanged();
            }
        }


    }

    /**
     * Shows the panel first, then rebuilds the working selection and row state from the last
     * committed snapshot.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);


        if (seletDataLocal != null) {

            // Discards uncommitted taps: seletData becomes a copy of seletDataLocal. The map is
            // copied, but the lists inside it are shared.
            seletData.clear();

            seletData.putAll(seletDataLocal);
            //先判断根布局里面还有没有最顶上的布局
            if (llRootView != null) {
                for (int i = 0; i < llRootView.getChildCount() && i < filterBdModelList.size(); i++) {
                    View childView = llRootView.getChildAt(i);
                    FilterDataBean filterDataBean = filterBdModelList.get(i);

                    RelativeLayout llItemValueaddedDataFilterMore = (RelativeLayout) childView.findViewById(R.id.ll_item_valueadded_data_filter_more);
                    int list_add = filterDataBean.getList_add();
                    // Groups with list_add == 1 can hold a value that is not among their listed
                    // children, picked from elsewhere. That value is shown on the "more" button
                    // instead of in the list.
                    if (list_add == 1) {
                        llItemValueaddedDataFilterMore.setVisibility(View.VISIBLE);
                        // The group has a stored selection. Check whether any stored id matches a
                        // listed child.
                        if(seletData.containsKey(filterDataBean.getList_id())) {
                            if (filterDataBean.getList_children() != null) {
                                List<String> listMore = seletData.get(filterDataBean.getList_id());

                                boolean flag = false;

                                for (int k = 0; k < filterDataBean.getList_children().size(); k++) {
                                    FilterDataBean.FilterDataModelList listModelList = filterDataBean.getList_children().get(k);
                                    if (listMore.contains(listModelList.getList_id())) {
                                        flag = true;
                                        break;
                                    }
                                }

                                // No stored id matches a child, so the first stored value is
                                // treated as an outside pick. It is pushed back through
                                // externalAdd, which sets the "more" button to the filled style
                                // with that value as its text.
                                if (flag == false) {
                                    if (listMore.size() > 0) {

                                        // A throwaway bean that carries the group's list_id, the
                                        // first stored value as its name, and the group's
                                        // search_type. externalAdd uses the search_type to find
                                        // the target row.
                                        FilterDataBean temp = new FilterDataBean();
                                        temp.setList_id(filterDataBean.getList_id());
                                        temp.setList_name(listMore.get(0));
                                        temp.setSearch_type(filterDataBean.getSearch_type());

                                        externalAdd(temp);
                                    }
                                } else {
                                    // The selection comes from the normal list, so any outside
                                    // pick shown on the "more" button is cleared from view without
                                    // dropping selections.
                                    externalRemove(filterDataBean, false);
                                }

                            }
                        }else{
                            externalRemove(filterDataBean, false);
                        }
                    } else {
                        llItemValueaddedDataFilterMore.setVisibility(View.GONE);
                        externalRemove(filterDataBean, false);
                    }

                    // The drill-down arrow is shown when some option that has its own children
                    // also has an entry in seletData keyed by that option's id. The loop stops at
                    // the first such option. Otherwise the last option checked decides, and here
                    // every outcome hides the arrow.
                    List<FilterDataBean.FilterDataModelList> list_children = filterDataBean.getList_children();
                    if (list_children != null) {
                        //判断是否有选择的选项
                        for (int k = 0; k < list_children.size(); k++) {
                            FilterDataBean.FilterDataModelList filterDataModelList = list_children.get(k);
                            if (filterDataModelList.getList_children() != null && filterDataModelList.getList_children().size() != 0) {
                                //有下钻的数据

                                boolean flag = seletData.containsKey(filterDataModelList.getList_id());
                                if (flag) {
                                    //如果选择的日期中有弹框选择的数据
                                    TextView tvItemValueaddedDataFilterNext = (TextView) childView.findViewById(R.id.tv_item_valueadded_data_filter_next);
                                    tvItemValueaddedDataFilterNext.setVisibility(View.VISIBLE);
                                    break;
                                } else {
                                    //如果选择的日期中没有额外
                                    TextView tvItemValueaddedDataFilterNext = (TextView) childView.findViewById(R.id.tv_item_valueadded_data_filter_next);
                                    tvItemValueaddedDataFilterNext.setVisibility(View.INVISIBLE);
                                }

                            } else {
                                //将下钻的箭头隐藏掉
                                TextView tvItemValueaddedDataFilterNext = (TextView) childView.findViewById(R.id.tv_item_valueadded_data_filter_next);
                                tvItemValueaddedDataFilterNext.setVisibility(View.INVISIBLE);
                            }
                        }
                    }


                    RecyclerView rc_item_valueadded_data_filter = (RecyclerView) childView.findViewById(R.id.rc_item_valueadded_data_filter);
                    // Re-binds the options so the highlights match the restored selection. The
                    // adapter's convert may show the drill-down arrow again.
                    rc_item_valueadded_data_filter.getAdapter().notifyDataSetChanged();

                }
            }
        }


    }

    /**
     * Clears the root and adds one row per group in list order, creating the index alignment the
     * other loops rely on. The loading spinner is hidden only after every row is built.
     */
    public void initView() {
        llRootView.removeAllViews();
        for (int i = 0; i < filterBdModelList.size(); i++) {
            FilterDataBean filterDataBean = filterBdModelList.get(i);
            this.addFiterView(filterDataBean.getList_id(), i, filterDataBean);
        }
        llProgress_bar.setVisibility(View.GONE);
    }

    /**
     * 自定义的pop布局
     *
     * @param view 要添加的自定义视图
     * @param data 标题文字
     */
    public void initViewCustom(View view, String data) {
        // Wraps a caller-supplied view in a titled container. The container's root is cast to
        // LinearLayout, and the view goes after the title.
        LayoutInflater inflater = LayoutInflater.from(mainActivity);
        View inflate = inflater.inflate(R.layout.layout_popupwindow_custom_filter, null);
        TextView tvPopupwindowCustomFilter = (TextView) inflate.findViewById(R.id.tv_popupwindow_custom_filter);
        tvPopupwindowCustomFilter.setText(data);

        // Appended after the filter rows, so the group indexes stay the same. Calling this before
        // initView would shift the rows, and initView's removeAllViews would drop it.
        llRootView.addView(inflate);

        ((LinearLayout) inflate).addView(view);
    }


    /**
     * The type argument is the group's list_id and becomes the seletData key. viewPostion is the
     * row's index in both filterBdModelList and llRootView.
     */
    private void addFiterView(String type, int viewPostion, FilterDataBean filterDataBean) {
        if (filterDataBean != null) {
            //添加根布局

            LayoutInflater inflater = LayoutInflater.from(mainActivity);
            // The inflated row is attached to llRootView at once, so it sits at index viewPostion
            // as long as rows are added in order.
            View inflate = inflater.inflate(R.layout.layout_popupwindow_value_added_data_filter, null);

            llRootView.addView(inflate);

            TextView tvItemValueaddedDataFilter = inflate.findViewById(R.id.tv_item_valueadded_data_filter);
            ImageView ivItemValueaddedDataFilterAll = inflate.findViewById(R.id.iv_item_valueadded_data_filter_all);
            TextView tvItemValueaddedDataFilterNext = inflate.findViewById(R.id.tv_item_valueadded_data_filter_next);
            RelativeLayout llItemValueaddedDataFilterMore = inflate.findViewById(R.id.ll_item_valueadded_data_filter_more);
            TextView tvItemValueaddedDataFilterMore = inflate.findViewById(R.id.tv_item_valueadded_data_filter_more);
            ImageView ivItemValueaddedDataFilterDelete = inflate.findViewById(R.id.iv_item_valueadded_data_filter_delete);
            // The "more" button is wired only for groups with list_add == 1. Otherwise the row
            // keeps the layout's default visibility until a reset or restore hides it.
            if (filterDataBean.getList_add() == 1) {
                llItemValueaddedDataFilterMore.setVisibility(View.VISIBLE);
                tvItemValueaddedDataFilterMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delete icon being gone means no outside value is set. Only in that
                        // state does a tap on the text show the "更多" toast.
                        if (ivItemValueaddedDataFilterDelete.getVisibility() == View.GONE) {
                            ToastUtil.showText(mainActivity, "更多");
                        }

                    }
                });
                // Clears the outside value and also drops the whole selection of the row found
                // through the bean's search_type.
                ivItemValueaddedDataFilterDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        externalRemove(filterDataBean, true);
                    }
                });

            }


            String list_name = filterDataBean.getList_name();
            childOptions = filterDataBean.getList_children();
            // The expand arrow is hidden for six or fewer options. Collapsing cuts the list only
            // above showNum (10), so a group of 7–10 options looks the same in both states.
            if (childOptions == null || childOptions.size() <= 6) {
                ivItemValueaddedDataFilterAll.setVisibility(View.GONE);
            }

            tvItemValueaddedDataFilter.setText(list_name);

            RecyclerView recyclerView = inflate.findViewById(R.id.rc_item_valueadded_data_filter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));


            // Without children no adapter is set. The later notifyDataSetChanged calls on this
            // row's RecyclerView assume an adapter exists.
            if (filterDataBean.getList_children() != null) {
                initAdapter(type, viewPostion, inflate, filterDataBean);
            }
            //点击展开全部
            ivItemValueaddedDataFilterAll.setOnClickListener(new View.OnClickListener() {
                // Each tap rebuilds the adapter through initAdapter, which flips the expanded
                // state stored in the arrow's tag.
                @Override
                public void onClick(View view) {

                    initAdapter(type, viewPostion, inflate, filterDataBean);
                }
            });

            //点击跳转
            tvItemValueaddedDataFilterNext.setOnClickListener(new View.OnClickListener() {
                // Drill-down: opens a secondary panel for those options in this group that are
                // selected, so the user can refine them.
                @Override
                public void onClick(View view) {

                    // Requires the group to have options and a selection. Otherwise the tap does
                    // nothing.
                    if (filterDataBean.getList_children() != null && filterDataBean.getList_children().size() != 0) {
                        //还有下级数据
                        //先判断顶层是否选择了
                        if (seletData.containsKey(filterDataBean.getList_id())) {
                            // Collects each selected option as a new group bean carrying the
                            // option's own children. For example, if option "A" with sub-options
                            // is selected, the secondary panel gets one group "A".
                            List<FilterDataBean> filterDataBeanList = new ArrayList<>();
                            for (FilterDataBean.FilterDataModelList filterDataModelList : filterDataBean.getList_children()) {
                                //有下级数据
                                if (filterDataBean.getList_children() != null && filterDataBean.getList_children().size() != 0) {
                                    List<String> data = seletData.get(filterDataBean.getList_id());
                                    String list_id = filterDataModelList.getList_id();
                                    if (data.contains(list_id)) {
                                        FilterDataBean childBean = new FilterDataBean();
                                        childBean.setList_id(filterDataModelList.getList_id());
                                        childBean.setList_name(filterDataModelList.getList_name());
                                        childBean.setList_type(filterDataModelList.getList_type());
                                        childBean.setList_children(filterDataModelList.getList_children());

                                        filterDataBeanList.add(childBean);

                                    }
                                }
                            }
                            // Only opens when at least one selected option was found. Its title is
                            // the group name plus "更多筛选项".
                            if (filterDataBeanList.size() > 0) {
                                //得到下一个数据操作
                                DataFilterlocalPopupWindow mainTopMenuPopupWindow = new DataFilterlocalPopupWindow(mainActivity, filterDataBean.getList_name(), filterDataBeanList, filterDataBean.getList_name() + "更多筛选项", new DataFilterlocalPopupWindow.PopInterFace() {
                                    @Override
                                    public void commit(Map<String, List<String>> list) {
                                        // The secondary panel's result is stored on the group
                                        // bean, not in seletData. reset and the single-select
                                        // branch of onItemClick clear it there.
                                        filterDataBean.setSeleDataList(list);

                                    }

                                    @Override
                                    public void close() {
                                    }
                                });
                                // Feeds the earlier sub-selection back into the new panel so
                                // previous choices show as selected.
                                if (filterDataBean.getSeleDataList() != null) {
                                    //进行回显操作
                                    Map<String, List<String>> seleDataList = filterDataBean.getSeleDataList();
                                    if (seleDataList != null && seleDataList.size() > 0) {
                                        mainTopMenuPopupWindow.setSeletData(seleDataList);
                                    }
                                }
                                // Anchored to the activity's decor view at the bottom-right, the
                                // same way this panel's own callers can show it.
                                mainTopMenuPopupWindow.showAtLocation(mainActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

                            }
                        }
                    }

                }
            });


        }
    }

    /**
     * Builds a fresh adapter for one group's row. The expand arrow's tag holds the state: null
     * means first build, false means collapsed, true means expanded.
     */
    public void initAdapter(String type, int viewPostion, View inflate, FilterDataBean filterDataBean) {
        List<FilterDataBean.FilterDataModelList> list_children = filterDataBean.getList_children();

        RecyclerView rc_item_valueadded_data_filter = (RecyclerView) inflate.findViewById(R.id.rc_item_valueadded_data_filter);
        ImageView ivItemValueaddedDataFilterAll = (ImageView) inflate.findViewById(R.id.iv_item_valueadded_data_filter_all);
        TextView tvItemValueaddedDataFilterNext = (TextView) inflate.findViewById(R.id.tv_item_valueadded_data_filter_next);


        // Works on a copy, so trimming to showNum never changes the group's own children list.
        List<FilterDataBean.FilterDataModelList> list = new ArrayList<>();
        list.addAll(list_children);
        // First build: start collapsed. With 15 options only ids 0–9 are shown.
        if (ivItemValueaddedDataFilterAll.getTag() == null) {

            ivItemValueaddedDataFilterAll.setImageResource(R.mipmap.iv_arrow_filter_down);
            ivItemValueaddedDataFilterAll.setTag(false);

            // subList keeps a prefix, so an adapter position equals the child's index in the full
            // list. onItemClick relies on this when it reads getList_children().get(position).
            if (list.size() > showNum) {
                list = list.subList(0, showNum);
            }
        } else {
            // Called from the arrow tap. A false tag becomes true and shows the full list; a true
            // tag collapses back to showNum.
            if ((Boolean) ivItemValueaddedDataFilterAll.getTag() == false) {
                ivItemValueaddedDataFilterAll.setTag(true);
                ivItemValueaddedDataFilterAll.setImageResource(R.mipmap.iv_arrow_filter_up);
            } else {
                ivItemValueaddedDataFilterAll.setImageResource(R.mipmap.iv_arrow_filter_down);
                ivItemValueaddedDataFilterAll.setTag(false);


                if (list.size() > showNum) {
                    list = list.subList(0, showNum);
                }
            }
        }
        if (list != null) {
            // Options bind against the live seletData map, so changing it and calling
            // notifyDataSetChanged is enough to update highlights.
            MySimpleNewAdapter adapter = new MySimpleNewAdapter<FilterDataBean.FilterDataModelList, ViewHolder>(mainActivity, R.layout.item_popupwindow_value_added_data_filter_option, list) {
                @Override
                protected void convert(ViewHolder holder, FilterDataBean.FilterDataModelList item, int position) {
                    // An option with a null id is matched as "all", the same mapping onItemClick
                    // uses when storing it.
                    TextView tvItemValueaddedDataFilterOptionFilter = holder.tv_item_valueadded_data_filter_option_filter;
                    //被选择的
                    if (null != seletData.get(type) && (seletData.get(type)).contains(item.getList_id() != null ? item.getList_id() : "all")) {
                        // A selected option that has children shows the row's drill-down arrow. A
                        // selected option without children hides it, so the last bound selected
                        // option decides.
                        tvItemValueaddedDataFilterOptionFilter.setTextColor(mainActivity.getResources().getColor(R.color.white));
                        tvItemValueaddedDataFilterOptionFilter.setBackgroundResource(R.drawable.bg_filter_option_true);
                        //可能有下级数据
                        if (item.getList_children() != null && item.getList_children().size() != 0) {
                            //有下级数据
                            tvItemValueaddedDataFilterNext.setVisibility(View.VISIBLE);
                        } else {
                            //将下钻的箭头隐藏掉
                            tvItemValueaddedDataFilterNext.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        tvItemValueaddedDataFilterOptionFilter.setTextColor(mainActivity.getResources().getColor(R.color.my_text));
                        tvItemValueaddedDataFilterOptionFilter.setBackgroundResource(R.drawable.bg_filter_option_false);
                    }
                    // Unselected options leave the drill-down arrow untouched.
                    tvItemValueaddedDataFilterOptionFilter.setText(item.getList_name());


                }

                @Override
                protected BaseViewNewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
                    return new ViewHolder(context, LayoutInflater.from(context).inflate(viewType, parent, false));
                }
            };

            // Each tap edits seletData for this group and then re-binds the whole list.
            adapter.setOnItemClickListener(new BaseRecyclerNewAdapter.OnItemClickListener() {
                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

                @Override
                public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                    // The same bean that was passed in, looked up again by row index. The position
                    // is valid for the full list because the shown list is a prefix of it.
                    FilterDataBean filterDataBean = filterBdModelList.get(viewPostion);
                    FilterDataBean.FilterDataModelList filterDataModelList = filterDataBean.getList_children().get(position);
                    String list_id = filterDataModelList.getList_id();
                    // A null id is stored as "all", so the catch-all entry and the commit filter
                    // use the same marker.
                    if (list_id == null) {
                        list_id = "all";
                    }
                    // list_type 1 is multi-select; any other value is single-select. Both groups
                    // built in this class use 2.
                    if (filterBdModelList.get(viewPostion).getList_type() == 1) {
                        //多选：判断map中是否已对当前type做了筛选操作，初次筛选，创建新的List进行操作，已经筛选同时直接在选择的List中操作
                        if (seletData.containsKey(type)) {
                            //判断type中是是否已存在当前选中的line
                            if (seletData.get(type).contains(list_id)) {
                                //已存在直接移除即可
                                seletData.get(type).remove(list_id);
                            } else {
                                //不存在先判断是否为全部，再将选择的添加到集合中
                                if (list_id.equals("all")) {
                                    // Choosing "all" replaces every other choice. For example,
                                    // ["2021", "2022"] becomes ["all"].
                                    seletData.get(type).clear();
                                } else {
                                    // Choosing a real option cancels "all". For example, ["all"]
                                    // becomes ["2021"].
                                    seletData.get(type).remove("all");
                                }
                                // The list is changed in place, so a snapshot that shares it
                                // changes too.
                                seletData.get(type).add(list_id);
                            }
                        } else {
                            //初次筛选
                            List<String> lines = new ArrayList<>();
                            // First pick in this group creates its list. Multi-select later edits
                            // this same list object.
                            lines.add(list_id);
                            seletData.put(type, lines);
                        }
                    } else {
                        //单选：判断map中是否已对当前type做了筛选操作
                        if (seletData.containsKey(type)) {
                            //判断type中是是否已存在当前选中的line
                            if (seletData.get(type).contains(list_id)) {
                                //已存在直接移除即可
                                //当前是否有下级数据
                                if (filterDataModelList.getList_children() != null && filterDataModelList.getList_children().size() != 0) {
                                    //有下级数据
                                    String childId = filterDataModelList.getList_id();
                                    // Deselecting an option that has sub-options also removes the
                                    // seletData entry keyed by that option's id and clears the
                                    // group's sub-selection map.
                                    if (seletData.get(type).contains(childId)) {
                                        //删除当前操作的数据
                                        seletData.remove(childId);
                                        // This map is filled only after the secondary panel
                                        // commits, and clear() is called without a null check.
                                        Map<String, List<String>> seleDataList = filterDataBean.getSeleDataList();
                                        seleDataList.clear();
                                    }
                                }
                                //将下钻框隐藏
                                tvItemValueaddedDataFilterNext.setVisibility(View.GONE);
                                // Tapping the already-selected option in single-select clears the
                                // group entirely, leaving no key rather than an empty list.
                                seletData.remove(type);
                            } else {
                                // Picking another option replaces the selection with a new
                                // one-element list. For example, ["2021"] becomes ["2022"].
                                List<String> lines = new ArrayList<>();
                                lines.add(list_id);
                                seletData.put(type, lines);
                            }
                        } else {
                            //初次筛选
                            List<String> lines = new ArrayList<>();
                            lines.add(list_id);
                            seletData.put(type, lines);
                        }
                    }
                    // Any list tap clears the outside value on the "more" button from view,
                    // without touching selections.
                    RelativeLayout llItemValueaddedDataFilterMore = (RelativeLayout) inflate.findViewById(R.id.ll_item_valueadded_data_filter_more);
                    int list_add = filterDataBean.getList_add();
                    if (list_add == 1) {
                        llItemValueaddedDataFilterMore.setVisibility(View.VISIBLE);
                        externalRemove(filterDataBean, false);
                    } else {
                        llItemValueaddedDataFilterMore.setVisibility(View.GONE);
                    }
                    // True when some group other than one keyed "all" has a selection.
                    boolean flag;
                    //判断是否有已选的筛选项
                    if (seletData.containsKey("all")) {
                        flag = seletData.size() > 1;
                    } else {
                        flag = seletData.size() > 0;
                    }
                    // When anything is selected, the arrow follows the tapped option: visible if
                    // it has sub-options, otherwise invisible. The deselect case may already have
                    // set it to GONE.
                    if (flag) {
                        //如果两层展示下钻选择框
                        if (filterDataBean.getList_children() != null && filterDataBean.getList_children().size() != 0) {
                            FilterDataBean.FilterDataModelList temp = filterDataBean.getList_children().get(position);
                            if (temp.getList_children() != null && temp.getList_children().size() != 0) {
                                tvItemValueaddedDataFilterNext.setVisibility(View.VISIBLE);
                            } else {
                                //将下钻框隐藏
                                tvItemValueaddedDataFilterNext.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // Re-binding applies the new highlights and lets convert adjust the drill-down
                    // arrow again.
                    adapter.notifyDataSetChanged();

                }

            });
            rc_item_valueadded_data_filter.setAdapter(adapter);


        }
    }

    /**
     * Caches the option's text view so convert can reach it without another lookup.
     */
    class ViewHolder extends BaseViewNewHolder {

        TextView tv_item_valueadded_data_filter_option_filter;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            tv_item_valueadded_data_filter_option_filter = itemView.findViewById(R.id.tv_item_valueadded_data_filter_option_filter);

        }

    }

    /**
     * Picks the data source by fragment name. Any other name builds no groups, leaves
     * filterBdModelList null and does not call initView.
     */
    private void initData() {
        if (fragmentName.equals("courese")) {
            filterBdModelList = initYearFilterData(dataList);
            initView();
        } else if (fragmentName.equals("courese_recode")) {
            filterBdModelList = initClassFilterData(dataLists);
            initView();
        }
    }


    /**
     * 移除其中的数据
     *
     * @param data 要移除的数据
     * @param isReomve 是否同时移除已选的数据
     */
    public void externalRemove(FilterDataBean data, boolean isReomve) {
        // Looks for every group whose list_id equals the passed bean's search_type, so the bean is
        // identified by search_type, not by its own id.
        for (int i = 0; i < filterBdModelList.size(); i++) {
            FilterDataBean temp = filterBdModelList.get(i);
            String listId = temp.getList_id();
            String search_type = data.getSearch_type();
            if (listId.equals(search_type)) {
                List<String> strings = new ArrayList<>();
                strings.add(data.getList_id());
                // true drops the selection of the matched group. false only resets the button's
                // look.
                if (isReomve) {
                    seletData.remove(temp.getList_id());
                }


                // Sets the "more" button to its empty style: outlined background, accent text, "+
                // 添加更多选项" label and no delete icon.
                llRootView.getChildAt(i).findViewById(R.id.ll_item_valueadded_data_filter_more).setBackgroundResource(R.drawable.bg_tv_red_stroke);
                ((TextView) llRootView.getChildAt(i).findViewById(R.id.tv_item_valueadded_data_filter_more)).setTextColor(ContextCompat.getColor(mainActivity, R.color.color4852EF));
                ((TextView) llRootView.getChildAt(i).findViewById(R.id.tv_item_valueadded_data_filter_more)).setText("+ 添加更多选项");
                llRootView.getChildAt(i).findViewById(R.id.iv_item_valueadded_data_filter_delete).setVisibility(View.GONE);
                RecyclerView rc_item_valueadded_data_filter = (RecyclerView) llRootView.getChildAt(i).findViewById(R.id.rc_item_valueadded_data_filter);
                // Re-binds that row's options. The row must already have an adapter.
                rc_item_valueadded_data_filter.getAdapter().notifyDataSetChanged();
            }

        }

    }

    /**
     * 添加其中的数据
     *
     * @param data 要添加的数据
     */
    public void externalAdd(FilterDataBean data) {
        // Like externalRemove, this finds the matching row by the bean's search_type and not by
        // its own id.
        for (int i = 0; i < filterBdModelList.size(); i++) {
            FilterDataBean temp = filterBdModelList.get(i);
            String listId = temp.getList_id();
            String search_type = data.getSearch_type();
            if (listId.equals(search_type)) {
                List<String> strings = new ArrayList<>();
                strings.add(data.getList_id());

                // Replaces the matched group's selection with a one-element list holding the
                // passed bean's list_id. No option in the list then matches, so none stays
                // highlighted.
                seletData.put(temp.getList_id(), strings);

                // Sets the "more" button to its filled style: gray background, regular text
                // colour, the bean's name as text and a visible delete icon.
                llRootView.getChildAt(i).findViewById(R.id.ll_item_valueadded_data_filter_more).setBackgroundResource(R.drawable.bg_tv_gray_solid);
                ((TextView) llRootView.getChildAt(i).findViewById(R.id.tv_item_valueadded_data_filter_more)).setTextColor(ContextCompat.getColor(mainActivity, R.color.my_text));
                ((TextView) llRootView.getChildAt(i).findViewById(R.id.tv_item_valueadded_data_filter_more)).setText(data.getList_name());
                llRootView.getChildAt(i).findViewById(R.id.iv_item_valueadded_data_filter_delete).setVisibility(View.VISIBLE);
                RecyclerView rc_item_valueadded_data_filter = (RecyclerView) llRootView.getChildAt(i).findViewById(R.id.rc_item_valueadded_data_filter);
                rc_item_valueadded_data_filter.getAdapter().notifyDataSetChanged();
            }

        }

    }


    /**
     * Callbacks from the panel to its owner.
     */
    public interface PopInterFace {
        /**
         * Receives the option beans of the committed picks and the selection map without groups
         * containing "all". The map's lists are shared with the panel's snapshot.
         */
        void commit(List<FilterDataBean.FilterDataModelList> filterDataBeanList, Map<String, List<String>> mapMap);

        /**
         * Sent on every dismissal, including right after commit.
         */
        void close();
    }


    /**
     * Used when the panel drops below an anchor instead of being placed with showAtLocation.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {

        // On API 24 and above, the MATCH_PARENT height is replaced with the space between the
        // anchor's bottom and the screen bottom. For example, on a 2400px screen with the anchor
        // ending at 300px, the height is 2100px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        // Unlike showAtLocation, this path does not restore seletData from the snapshot.
        super.showAsDropDown(anchor, xoff, yoff);

    }

    /**
     * Returns the live map, not a copy, so edits by the caller change what the next showAtLocation
     * restores.
     */
    public Map<String, List<String>> getSeletDataLocal() {
        return seletDataLocal;
    }

    /**
     * Lets a caller preset the committed selection. It takes effect in seletData only at the next
     * showAtLocation.
     */
    public void setSeletDataLocal(Map<String, List<String>> seletDataLocal) {
        // Keeps the caller's map itself. A later commit clears and refills that same map.
        this.seletDataLocal = seletDataLocal;


        //先判断根布局里面还有没有最顶上的布局
        if (llRootView != null) {
            // Resets each row's "more" button and hides the drill-down arrow. The highlights still
            // follow the current seletData until the next restore.
            for (int i = 0; i < llRootView.getChildCount() && i < filterBdModelList.size(); i++) {
                View childView = llRootView.getChildAt(i);
                FilterDataBean filterDataBean = filterBdModelList.get(i);

                RelativeLayout llItemValueaddedDataFilterMore = (RelativeLayout) childView.findViewById(R.id.ll_item_valueadded_data_filter_more);
                int list_add = filterDataBean.getList_add();
                if (list_add == 1) {
                    llItemValueaddedDataFilterMore.setVisibility(View.VISIBLE);
                    externalRemove(filterDataBean, false);
                } else {
                    llItemValueaddedDataFilterMore.setVisibility(View.GONE);
                }

                TextView tvItemValueaddedDataFilterNext = (TextView) childView.findViewById(R.id.tv_item_valueadded_data_filter_next);
                //将下钻的箭头隐藏掉
                tvItemValueaddedDataFilterNext.setVisibility(View.INVISIBLE);
                RecyclerView rc_item_valueadded_data_filter = (RecyclerView) childView.findViewById(R.id.rc_item_valueadded_data_filter);
                rc_item_valueadded_data_filter.getAdapter().notifyDataSetChanged();
            }
        }


    }

    /**
     * Builds the single year group: "all" first, then each non-zero year in input order, then one
     * "其他" entry if any 0 was present. Example: [2022, 0, 2021, 0] gives all, 2022, 2021, 0/其他.
     */
    private List<FilterDataBean> initYearFilterData(List<Integer> dataList) {
        List<String> titles = Arrays.asList("选择年份");
        List<FilterDataBean.FilterDataModelList> list = new ArrayList<>();
        FilterDataBean.FilterDataModelList filterDataModelList = new FilterDataBean.FilterDataModelList();
        // The catch-all option has the id "all", the same marker the commit filter and the
        // multi-select logic look for.
        filterDataModelList.setList_id("all");
        filterDataModelList.setList_name("所有时间");
        list.add(filterDataModelList);

        List<FilterDataBean> filterDataBeanList = new ArrayList<>();
        // Records whether any 0 was seen, so that however many zeros appear, only one "其他" option
        // is added, and always last.
        boolean flag = false;
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                FilterDataBean.FilterDataModelList filterList = new FilterDataBean.FilterDataModelList();
                // Unboxing compares values, so a null element in the list would throw here.
                if (dataList.get(i) == 0) {
                    flag = true;
                } else {
                    filterList.setList_id("" + String.valueOf(dataList.get(i)));
                    filterList.setList_name("" + String.valueOf(dataList.get(i)));
                    list.add(filterList);
                }
            }
            if (flag) {
                FilterDataBean.FilterDataModelList filterList = new FilterDataBean.FilterDataModelList();
                filterList.setList_id("0");
                filterList.setList_name("其他");
                list.add(filterList);
            }
        }

        // The group's list_id is its title, so "选择年份" is also the seletData key for this group.
        FilterDataBean e = new FilterDataBean();
        e.setList_id(titles.get(0));
        e.setList_name(titles.get(0));
        e.setList_children(list);
        // Type 2 makes the group single-select in onItemClick.
        e.setList_type(2);

        filterDataBeanList.add(e);

        return filterDataBeanList;
    }

    /**
     * Builds the single class group from the class list, one option per class and in the same
     * order. Unlike the year group, it has no "all" option.
     */
    private List<FilterDataBean> initClassFilterData(List<ProjListBean.ClassList> list) {
        //调用自己的值
        List<String> titles = Arrays.asList(coureseRecodeKey);
        List<FilterDataBean.FilterDataModelList> dataListClass = new ArrayList<>();



        List<FilterDataBean> filterDataBeanList = new ArrayList<>();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                FilterDataBean.FilterDataModelList filterList = new FilterDataBean.FilterDataModelList();
                    // The class id is turned into a string so it can be compared with the string
                    // ids stored in seletData.
                    filterList.setList_id(String.valueOf(list.get(i).getClass_id()));
                    filterList.setList_name((list.get(i).getClass_name()));
                    dataListClass.add(filterList);
            }
        }

        FilterDataBean e = new FilterDataBean();
        // coureseRecodeKey serves as both the title and the seletData key of this group.
        e.setList_id(titles.get(0));
        e.setList_name(titles.get(0));
        e.setList_children(dataListClass);
        // Single-select, like the year group.
        e.setList_type(2);

        filterDataBeanList.add(e);

        return filterDataBeanList;
    }

}
