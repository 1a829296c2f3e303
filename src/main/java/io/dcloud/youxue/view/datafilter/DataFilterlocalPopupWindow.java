/*
 * Full-height side popup that lists filter groups, each shown as a title and a three-column grid
 * of options, and records the option ids chosen per group. The constructor inflates the layout,
 * sizes and styles the window, wires the closing actions, and builds one section per
 * FilterDataBean. Tapping an option updates seletData, a map from a group's list_id to its chosen
 * option ids, with "all" standing for a null id. The tap then redraws that grid and passes the
 * whole map to PopInterFace.commit. Any dismissal calls PopInterFace.close. Because cells read
 * seletData each time they bind, a map given to setSeletData before showing decides which options
 * appear selected.
 */
package io.dcloud.youxue.view.datafilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.adapter.MySimpleNewAdapter;
import io.dcloud.youxue.bean.FilterDataBean;
import io.dcloud.youxue.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 增值服务高级筛选
 */
public class DataFilterlocalPopupWindow extends PopupWindow {

    /**
     * Used for inflating, for color resources and for measuring the display.
     */
    private final Activity mainActivity;

    private final String title;

    private View mMenuViewShare;

    //增值服务高级筛选 ---filter start
    private ImageView ivBack;
    private TextView tvTitle;

    //筛选内容
    private final List<FilterDataBean> filterBdModelList;
    private LinearLayout llRootView;
    private FrameLayout llProgress_bar;
    private List<FilterDataBean.FilterDataModelList> childOptions;

    // 之前选中的
    private Map<String, List<String>> seletData = new HashMap<>();

    //filter end

    private final PopInterFace popInterFace;
    private final String fragmentName;
    private final Map<String, List<String>> seletDataLocal = new HashMap<>();

    public DataFilterlocalPopupWindow(Activity mainActivity, String title, List<FilterDataBean> filterBdModelList, String fragmentName, PopInterFace popInterFace) {
        this.popInterFace = popInterFace;
        this.title = title;
        this.mainActivity = mainActivity;
        this.fragmentName = fragmentName;
        this.filterBdModelList = filterBdModelList;
        // init runs last because it reads title, filterBdModelList and popInterFace.
        init();
    }

    public void init() {

        LayoutInflater inflater = (LayoutInflater) mainActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // It is inflated with no parent, since the popup has none yet, so any layout params on the
        // root in the XML are not applied.
        mMenuViewShare = inflater.inflate(R.layout.popupwindow_data_filter_two, null);


        //filter
        ivBack = (ImageView) mMenuViewShare.findViewById(R.id.iv_pop_data_filter_two_new_data_back);
        tvTitle = (TextView) mMenuViewShare.findViewById(R.id.tv_pop_data_filter_two_new_data_title);
        llRootView = (LinearLayout) mMenuViewShare.findViewById(R.id.ll_pop_data_filter_two_rootview);//筛选内容
        llProgress_bar = (FrameLayout) mMenuViewShare.findViewById(R.id.progress_bar);

        this.setContentView(mMenuViewShare);
        // The width is the display width minus dp2px of 60; for example, a display width of 1080
        // and 180 for 60dp give 900.
        this.setWidth(DensityUtil.getDisplayWidth(mainActivity) - DensityUtil.dp2px(mainActivity, 60));
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable, together with the non-null background set below, lets the back key dismiss
        // the popup.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.AnimationRightFade);
        // ARGB color: black with alpha 0xb0 of 0xff, so partly transparent.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        initClick();


        tvTitle.setText(title);

        // With a null list no sections are built, and the progress bar stays visible because only
        // initView hides it.
        if (filterBdModelList != null) {
            initView();
        }

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only delegates; it adds nothing to the standard showing.
        super.showAtLocation(parent, gravity, x, y);


    }

    public void initView() {
        //清空视图
        llRootView.removeAllViews();
        // i must equal the group's index in filterBdModelList, because the click handler looks the
        // group up by this index.
        int i = 0;
        for (FilterDataBean filterDataBean : filterBdModelList) {
            addFiterView(filterDataBean.getList_id(), i, filterDataBean);
            i++;
        }

        // The loading indicator is hidden once every section has been added.
        llProgress_bar.setVisibility(View.GONE);

    }

    /**
     * @param type           与总的筛选参数类型
     */
    private void addFiterView(final String type, final int viewPostion, final FilterDataBean filterDataBean) {

        if (filterDataBean != null) {
            // Each section is inflated without a parent and appended to llRootView in list order.
            View view1 = LayoutInflater.from(mainActivity).inflate(R.layout.layout_popupwindow_value_added_data_filter, null);
            llRootView.addView(view1);
            TextView tv_name = (TextView) view1.findViewById(R.id.tv_item_valueadded_data_filter);
            ImageView iv_all = (ImageView) view1.findViewById(R.id.iv_item_valueadded_data_filter_all);
            String title = filterDataBean.getList_name();
            childOptions = filterDataBean.getList_children();

            iv_all.setVisibility(View.GONE);//隐藏 全部选项框

            tv_name.setText(title);

            final RecyclerView recyclerView = (RecyclerView) view1.findViewById(R.id.rc_item_valueadded_data_filter);
            recyclerView.setLayoutManager(new GridLayoutManager(mainActivity, 3));//重新设置gridview 均分
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(DensityUtil.dp2px(mainActivity, 5), false));

            // The grid shows getList_children of this group, and the click handler reads the same
            // list through filterBdModelList.get(viewPostion).
            initAdapter(type, viewPostion, iv_all, recyclerView, filterDataBean.getList_children());

            iv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a fresh adapter over the same options, which redraws the whole grid
                    // from the current seletData.
                    initAdapter(type, viewPostion, iv_all, recyclerView, filterDataBean.getList_children());

                }
            });
        }


    }

    /**
     * Installs a new adapter for one group's options on its grid; a null list leaves the grid with
     * no adapter. type is the group's key in seletData, and viewPostion is its index in
     * filterBdModelList.
     */
    public void initAdapter(final String type, final int viewPostion, final ImageView iv_all, final RecyclerView recyclerView, List<FilterDataBean.FilterDataModelList> list) {
        if (list != null) {
            MySimpleNewAdapter adapter = new MySimpleNewAdapter<FilterDataBean.FilterDataModelList, ViewHolder>(mainActivity, R.layout.item_popupwindow_value_added_data_filter_option, list) {
                @Override
                protected void convert(ViewHolder holder, FilterDataBean.FilterDataModelList filterDataModelList, int position) {

                    // Every bind restyles the cell from seletData, so the selection lives only in
                    // the map and never in the views.
                    TextView tv_item_valueadded_data_filter_option_filter = (TextView) holder.getView(R.id.tv_item_valueadded_data_filter_option_filter);

                    //设置回填选中项
                    if (seletData.get(type) != null
                            && seletData.get(type).contains(filterDataModelList.getList_id() != null ? filterDataModelList.getList_id() : "all")) { //全部选项  返回ID为null
                        // Selected: white text on the true background. A null option id is looked
                        // up as "all", the same key the click handler stores.
                        tv_item_valueadded_data_filter_option_filter.setTextColor(mainActivity.getResources().getColor(R.color.white));
                        tv_item_valueadded_data_filter_option_filter.setBackgroundResource(R.drawable.bg_filter_option_true);
                    } else {
                        tv_item_valueadded_data_filter_option_filter.setTextColor(mainActivity.getResources().getColor(R.color.gray_9));
                        tv_item_valueadded_data_filter_option_filter.setBackgroundResource(R.drawable.bg_filter_option_false);
                    }

                    tv_item_valueadded_data_filter_option_filter.setText(filterDataModelList.getList_name());
                }

                @Override
                protected BaseViewNewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
                    // The popup's own holder; attachToRoot false leaves attaching to the
                    // RecyclerView.
                    return new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
                }

            };

            adapter.setOnItemClickListener(new BaseRecyclerNewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    //处理数据
                    String list_id = filterBdModelList.get(viewPostion).getList_children().get(position).getList_id();
                    if (list_id == null) {
                        // A null id is stored under the "all" key, so the "all" option can be
                        // selected and cleared like any other.
                        list_id = "all";
                    }
                    if (filterBdModelList.get(viewPostion).getList_type() == 1) {//多选
                        // Multi-select. Tapping a chosen id removes it. Tapping "all" clears the
                        // group and keeps only "all". Any other id drops "all" and is appended.
                        // For example, [all] tap 3 gives [3], [3] tap 5 gives [3, 5], and [3, 5]
                        // tap all gives [all].
                        if (seletData.containsKey(type)) {
                            if (seletData.get(type).contains(list_id)) {
                                // Removing the last id leaves an empty list under the key, not a
                                // missing key.
                                seletData.get(type).remove(list_id);
                            } else {
                                if (list_id.equals("all")) {
                                    seletData.get(type).clear();
                                } else { //其他选项
                                    //去除全部
                                    seletData.get(type).remove("all");
                                }
                                seletData.get(type).add(list_id);
                            }
                        } else {
                            // The first pick in this group creates its list.
                            List<String> temper = new ArrayList<>();
                            temper.add(list_id);
                            seletData.put(type, temper);
                        }
                    } else { //单选
                        // Single-select. Tapping the chosen option removes the group's key
                        // entirely, and any other option replaces the list with just that id. For
                        // example, [2] tap 4 gives [4], and [4] tap 4 gives no entry.
                        if (seletData.containsKey(type)) {
                            if (seletData.get(type).contains(list_id)) {
                                seletData.remove(type);
                            } else {
                                List<String> temper = new ArrayList<>();
                                temper.add(list_id);
                                seletData.put(type, temper);
                            }
                        } else {
                            List<String> temper = new ArrayList<>();
                            temper.add(list_id);
                            seletData.put(type, temper);
                        }
                    }
                    // Only this group's grid is redrawn; the other sections read the map when they
                    // next bind.
                    adapter.notifyDataSetChanged();
                    // The live map itself is passed on every tap, not a copy.
                    popInterFace.commit(seletData);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Long presses are not consumed.
                    return false;
                }
            });

            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Holder for option cells; convert still fetches the text view through getView rather than
     * this field.
     */
    class ViewHolder extends BaseViewNewHolder {
        TextView tv_item_valueadded_data_filter_option_filter;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);

            tv_item_valueadded_data_filter_option_filter = (TextView) itemView.findViewById(R.id.tv_item_valueadded_data_filter_option_filter);
        }
    }

    /**
     * Both the back icon and taps on the content root dismiss the popup; taps on option cells are
     * handled by the cells' own listeners.
     */
    private void initClick() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mMenuViewShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Every dismissal, whether from the back icon, a root tap or the back key, reports close
        // to the host.
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                popInterFace.close();
            }
        });


    }


    /**
     * Host callbacks: close after dismissal, and commit with the current selection map after each
     * option tap.
     */
    public interface PopInterFace {
        void close();

        void commit(Map<String, List<String>> seletData);

    }


    public List<FilterDataBean> getFilterBdModelList() {
        return filterBdModelList;
    }


    public Map<String, List<String>> getSeletData() {
        // Returns the live map, so the caller sees later taps without having to call again.
        return seletData;
    }

    public void setSeletData(Map<String, List<String>> seletData) {
        // The map is replaced by reference, so later taps change the caller's map in place. Cells
        // that are already bound keep their old styling until they bind again.
        this.seletData = seletData;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        //适配 7.0

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // On API 24 and up, the height becomes the space below the anchor, replacing the
            // MATCH_PARENT set in init; for example, a 2000px display with the anchor's bottom at
            // 300 gives 1700.
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);

    }
}
