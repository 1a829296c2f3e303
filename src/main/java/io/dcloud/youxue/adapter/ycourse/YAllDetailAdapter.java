/*
 * Shows one category's projects as toggleable chips and limits the picks, counted across
 * categories through listAll, to three. Checked state lives on the project beans: updateSelect
 * writes it into listAll by id and recounts it into size, and setSubmit shows that count on the
 * shared submit button. Until the first click, each bind re-checks projects found in the saved
 * like_list preference, and each new pick takes the next value of the num preference as its order.
 * Submit sends the picked ids through YLoginPresenter, which answers through onScuess or onFaile
 * because this adapter is its Contract.BaseView.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.mine.YInterestBean;
import io.dcloud.youxue.bean.login.UserDataBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.main.YLoginPresenter;
import io.dcloud.youxue.util.GsonUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.essentials.StringUtils;

public class YAllDetailAdapter extends RecyclerView.Adapter<YAllDetailAdapter.MyViewHolder> implements Contract.BaseView {
    /**
     * Projects of the category this adapter shows; rows bind from it by position.
     */
    private List<YInterestBean.DataBean.ProIdNewListBean> list;
    private Context context;
    /**
     * All categories, scanned for every pick count and for the submitted selection, so picks made
     * in other categories count toward the limit.
     */
    private List<YInterestBean.DataBean> listAll;
    /**
     * Shared button whose label, background, enabled state and click listener this adapter sets.
     */
    private final TextView submit;
    private final Activity activity;
    public static HashMap<Integer, Boolean> isSelected;
    /**
     * Number of checked projects across listAll, recomputed by updateSelect and by the click
     * handler.
     */
    private int size;
    /**
     * 0 until the first accepted item click; while it is 0, binds restore checks from the saved
     * like_list.
     */
    private int tag=0;
    /**
     * Per-position flags built by Select, where only index 0 starts true.
     */
    private List<Boolean> booleanlist = new ArrayList();
    /**
     * Order counter for picks: the highest num restored from like_list, then raised for each new
     * pick and mirrored in the num preference.
     */
    private int num = 0;


    public YAllDetailAdapter(Context context, List<YInterestBean.DataBean.ProIdNewListBean> list, List<YInterestBean.DataBean> listAll,TextView submit,Activity activity) {
        this.context = context;
        this.list = list;
        this.listAll = listAll;
        this.submit = submit;
        this.activity = activity;
        num = 0;

        // Starts every project of this category unchecked; only the saved like_list or clicks
        // check them again.
        init();


    }


    //初始化列表的选中状态
    public void init(){
        if (list!=null){
            for (int i=0;i<list.size();i++){
                list.get(i).setIschecked(false);
            }
        }
    }
    /**
     * Appends one flag per item, true only for the first, then redraws all rows; setUnSelect
     * clears booleanlist before calling this so the list does not keep growing.
     */
    public void Select(){
        if (list!=null){
            for (int i=0;i<list.size();i++){
                if (i==0){
                    booleanlist.add(true);
                }else {
                    booleanlist.add(false);
                }
            }
        }
       notifyDataSetChanged();
    }
    //修改状态
    public void inits(){
        // Needs booleanlist to be non-empty, as after Select; on an empty list set(0, ...) throws
        // IndexOutOfBoundsException.
        booleanlist.set(0,false);
       notifyItemChanged(0);
    }

    @Override
    public void onScuess(Object data) {
        // Only a GlobalBean with code 0 counts as a successful upload, and it closes the hosting
        // activity; any other result is ignored.
        if (data instanceof GlobalBean){
            if ((((GlobalBean) data).getCode()==0)){
                activity.finish();

            }
        }

    }

    public void netError(String error) {
        // Errors containing Constants.hostError get a fixed network message; any other error text
        // is shown as is.
        if (error.contains(Constants.hostError)) {
            ToastUtil.showText(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(activity, error);
        }

    }

    private OnItemListener onItemListener;




    public interface OnItemListener {
        void onClick(View view, int position,String name);
    }

    @Override
    public void onFaile(String error) {
        netError(error);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.allpro_types, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Id used to match this project against the saved list and, in updateSelect, against every
        // category in listAll.
        int p_id = list.get(position).getId();
        holder.tv.setText(list.get(position).getName());
        if (tag==0){
            // Saved picks from the last submit: a JSON list of id, name and num records written by
            // getSelect.
            String sp = SharePreferentionUtil.getInstance(context).getSP("like_list");
            List<UserDataBean.PListBean> list1 = new GsonUtil().toList(sp, UserDataBean.PListBean.class);
            if (list1!=null&&list1.size()>0){
                for (int i=0;i<list1.size();i++){
                    if (p_id==list1.get(i).getId()){
                        holder.tv.setTextColor(Color.parseColor("#00c8b6"));
                        holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
                        // Marks the matching bean in listAll and refreshes size before setSubmit
                        // shows the count.
                        updateSelect(p_id,1);
                        list.get(position).setIschecked(true);
                        int num1 = list1.get(i).getNum();
                        // Keeps num at the largest saved order so that new picks are numbered
                        // after the saved ones; for example, saved nums 1 and 2 leave num at 2 and
                        // the preference at "2".
                        if (num<num1){
                            num=num1;
                            SharePreferentionUtil.getInstance(context).putSP("num",""+num);
                        }
                        list.get(position).setNum(list1.get(i).getNum());

                        setSubmit();
                    }
                }
            }else {
                // With nothing saved, the preference is reset to this adapter's current num.
                SharePreferentionUtil.getInstance(context).putSP("num",""+num);
            }
        }




        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onClick(v, holder.getLayoutPosition(), list.get(holder.getLayoutPosition()).getName());
                }

                // Counts picks across all categories before this click; the unchecking branch then
                // takes the new count from updateSelect.
                List<Boolean> booleans = new ArrayList<>();
                for (int i=0;i<listAll.size();i++){
                    List<YInterestBean.DataBean.ProIdNewListBean> project_list = listAll.get(i).getProject_list();
                    for (int j=0;j<project_list.size();j++){
                        boolean ischecked = project_list.get(j).isIschecked();
                        if (ischecked){
                            booleans.add(ischecked);
                        }
                    }
                }
                size = booleans.size();
                if (list.get(position).isIschecked()){
                    //当前已选中状态，点击更改为非选中
                    list.get(position).setIschecked(false);
                    //改变父类是否选中
                    updateSelect(p_id,2);
                    notifyItemChanged(position);
                    // Here size is the count after unchecking; at 0 the button goes back to its
                    // plain, disabled label.
                    if (size==0){
                        submit.setText("选好了");
                        submit.setBackground(context.getResources().getDrawable(R.drawable.no_origin_submit));
                        submit.setEnabled(false);
                    }else {
                        setSubmit();
                    }
                }else {
                    //当前是非选中状态，点击更改为选中状态
                    if (size==3){
                        ToastUtil.showText(context, "最多可选3个项目");
                        return;
                    }
                    updateSelect(p_id,1);
                    // Next order number: read the num preference, or bump num when it is empty,
                    // then add one more. For example, preference "2" gives this pick num 3 and
                    // stores "3"; an empty preference with num 0 gives 2.
                    String num1 = SharePreferentionUtil.getInstance(context).getSP("num");

                    if (!TextUtils.isEmpty(num1)){
                        num=Integer.valueOf(num1);
                    }else {
                        num=num+1;
                        SharePreferentionUtil.getInstance(context).putSP("num",""+num);

                    }
                    num=num+1;
                    SharePreferentionUtil.getInstance(context).putSP("num",""+num);
                    list.get(position).setNum(num);
                    list.get(position).setIschecked(true);

                    notifyItemChanged(position);
                    setSubmit();

                }

                // After an accepted click, later rebinds stop re-applying like_list, so a project
                // the user unchecked is not checked again from the saved list.
                tag=1;
            }

        });
        // Colours follow the bean's flag, so the row matches the new state when notifyItemChanged
        // rebinds it.
        if (list.get(position).isIschecked()){
            holder.tv.setTextColor(Color.parseColor("#00c8b6"));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.datapopfour));
        }else {

            holder.tv.setTextColor(Color.parseColor("#6B6B75"));
            holder.lin_type.setBackground(context.getResources().getDrawable(R.drawable.gray_bord));

        }


        // Each bind replaces the listener on the shared button; the listener sends the selection
        // read from listAll with the stored token as the Authorization header.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SharePreferentionUtil.getInstance(context).getSP("token");//获取token
                HashMap<String, Object> headMap = new HashMap<>();
                headMap.put("Authorization", token);
                Map<String, Object> map = new HashMap<>();
                // Besides returning the ids, getSelect rewrites like_list and Constants.trial
                // before the upload starts.
                String select = getSelect();
                Log.e("tag", "onClick: "+select );
                map.put("like_pid", select);

                // This adapter is the view, so the upload's result arrives in onScuess or onFaile.
                YLoginPresenter presenter = new YLoginPresenter(YAllDetailAdapter.this);

                presenter.up_like_pid(headMap,map);
                Log.e("tag", "onClick:vfbvgfnbdggdgd " );
            }
        });



    }

    /**
     * Shows the current size against the limit of three and enables the button; for example, two
     * picks show (2/3). Callers must refresh size first, as updateSelect does.
     */
    public void setSubmit(){
        submit.setText("选好了("+size+"/3)");
        submit.setBackground(context.getResources().getDrawable(R.drawable.origin_submit));
        submit.setEnabled(true);
    }

    /**
     * tag 1 checks and any other value unchecks every project in listAll with this id, in every
     * category; size is then recounted from all the flags.
     */
    public void updateSelect(int p_id,int tag){
        for (int i=0;i<listAll.size();i++){
            List<YInterestBean.DataBean.ProIdNewListBean> project_list = listAll.get(i).getProject_list();
            for (int j=0;j<project_list.size();j++){
                if (p_id == project_list.get(j).getId()){
                    if (tag==1){
                        project_list.get(j).setIschecked(true);
                    }else {
                        project_list.get(j).setIschecked(false);
                    }
                }
            }
            listAll.get(i).setProject_list(project_list);
        }
        List<Boolean> booleans1 = new ArrayList<>();
        for (int i = 0; i< listAll.size(); i++){
            List<YInterestBean.DataBean.ProIdNewListBean> project_list = listAll.get(i).getProject_list();
            for (int j=0;j<project_list.size();j++){
                boolean ischecked = project_list.get(j).isIschecked();
                if (ischecked){
                    booleans1.add(ischecked);
                }
            }
        }
        int size1 = booleans1.size();
        size=size1;
    }

    /**
     * Collects checked projects from listAll in category order: their ids for the return value,
     * and id, name and num records for the preferences.
     */
    public String getSelect(){
        List<String> strings = new ArrayList<>();
        List<UserDataBean.PListBean> pListBeanList = new ArrayList<>();
        for (int i=0;i<listAll.size();i++){
            List<YInterestBean.DataBean.ProIdNewListBean> project_list = listAll.get(i).getProject_list();
            for (int j=0;j<project_list.size();j++){
                boolean ischecked = project_list.get(j).isIschecked();
                int id = project_list.get(j).getId();
                String name = project_list.get(j).getName();
                int num = project_list.get(j).getNum();
                if (ischecked){
                    strings.add(id+"");
                    UserDataBean.PListBean pListBean = new UserDataBean.PListBean();
                    pListBean.setId(id);
                    pListBean.setName(name);
                    pListBean.setNum(num);
                    Log.e("tag", "getSelect: "+num );
                    pListBeanList.add(pListBean);
                }
            }

        }

        // Sorted ascending by num, so the last record is the pick with the highest order number.
        pListBeanList.sort(new Comparator<UserDataBean.PListBean>() {
            @Override
            public int compare(UserDataBean.PListBean p1, UserDataBean.PListBean p2) {
                return p1.getNum() - p2.getNum();
            }
        });
        String s = new GsonUtil().toJsonStr(pListBeanList);
        SharePreferentionUtil.getInstance(context).putSP("like_list",s);



        // Constants.trial gets a one-element list holding that last record; with no picks it keeps
        // its old value.
        if (pListBeanList.size()>0){
            List<UserDataBean.PListBean> pListBeanList1 = new ArrayList<>();
            pListBeanList1.add(pListBeanList.get(pListBeanList.size()-1));
            String s1 = new GsonUtil().toJsonStr(pListBeanList1);
            SharePreferentionUtil.getInstance(context).putSP(Constants.trial,s1);
        }



        // Ids keep listAll order, not num order; for example, checked ids 5 and 12 give "5,12".
        String join = StringUtils.join(strings, ",");
        return join;
    }

    //根据type重置或修改选中状态
    public void  setUnSelect(int type){

        // Type 0 rebuilds booleanlist from scratch; any other type only clears its first flag.
        if (type==0){
            booleanlist.clear();
            Select();
        }else {
            inits();
        }
    }





    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        LinearLayout lin_type;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_type = itemView.findViewById(R.id.lin_type);
            tv = itemView.findViewById(R.id.text);
            // Binding sets its own click listener on itemView, which takes the place of this one
            // for bound rows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onClick(v, getLayoutPosition(),list.get(getLayoutPosition()).getName());
                    }
                }
            });
        }


    }

}
