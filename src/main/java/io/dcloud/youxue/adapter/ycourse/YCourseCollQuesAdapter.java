/*
 * Binds a RecyclerView of course rows followed by a footer row, or a single error row while the
 * nonet flag is set. Row 0 can show a last-study block built from the data list. Tapping that
 * block checks the network and sends a permission request through YCourseHistoryPresenter. A
 * ForbiddenBean reply with code 0 and data true sends the same header and parameter maps to
 * YCourseTabPresenter. That video reply becomes a list of HuodeVideoInfo, and startIntent opens
 * NewSpeedPlayActivity with it. The adapter is both presenters' view, so these steps are linked
 * only by shared fields (posi, cord_s_id, cord_typ, headmap, paramap, videoDatas, s_year1), which
 * binding and the click must set before the replies arrive.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.ycourse.ForbiddenBean;
import io.dcloud.youxue.bean.ycourse.YClassBean;
import io.dcloud.youxue.bean.ycourse.YCourseTabBean;
import io.dcloud.youxue.fragment.ycourse.YCourseTabFragment;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.course.YCourseHistoryPresenter;
import io.dcloud.youxue.presenter.course.YCourseTabPresenter;
import io.dcloud.youxue.util.NetTwoUtil;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.XMathUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements Contract.BaseView so the presenters created in the block's click handler and in
 * onScuess report back to onFaile and onScuess.
 */
public class YCourseCollQuesAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    public Activity mContext;
    private OnItemClickListener mListener;
    private boolean nonet;
    /**
     * Course rows use view type 0 from the superclass; FOOT_VIEW marks the trailing footer and
     * NETERROR the lone error row.
     */
    private static final int FOOT_VIEW = 1;
    private static final int NETERROR = 2;
    private static final int DATALIST = 2;
    private String courseTitle;
    private int s_year;
    /**
     * Year of the last entry in a video reply, passed to the player as "years".
     */
    private int s_year1;
    private RoundedBackgroundSpan span;
    private int s_typ1;
    private HashMap<String, Object> headmap;
    private HashMap<String, Object> paramap;
    private YCourseTabFragment yCourseTabFragment;
    private  ArrayList<HuodeVideoInfo> videoDatas;
    /**
     * nonet stays false and no fragment is set, so the error row's retry button does nothing for
     * an adapter built this way.
     */
    public YCourseCollQuesAdapter(List<YClassBean.DataBean.ListBean> list, Activity context, List<YClassBean.Data1Bean> data) {
        this.list = list;
        this.mContext = context;
        this.data = data;
    }

    /**
     * list stays null here until setData runs, and getItemCount reads list.size() whenever nonet
     * is false, so setData must come before the flag is cleared.
     */
    public YCourseCollQuesAdapter(boolean nonet, Activity context,YCourseTabFragment yCourseTabFragment) {
        this.mContext = context;
        this.nonet = nonet;
        this.yCourseTabFragment=yCourseTabFragment;
    }

    /**
     * True collapses the adapter to a single error row; false restores the course rows plus
     * footer.
     */
    public void setNeterror(boolean nonet) {
        this.nonet = nonet;
        Log.e("tag", "setNeterror: "+nonet);
        notifyDataSetChanged();
    }

    /**
     * Replaces only the row list; data, the source of the last-study block, is left as it is.
     */
    public void setData(List<YClassBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private List<YClassBean.DataBean.ListBean> list;
    private List<YClassBean.Data1Bean> data;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_VIEW) {
            Log.e("tag", "onCreateViewHolder:FOOT_VIEW ");
            View mView = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new FootHolder(mView);
        } else if (viewType==NETERROR){
            Log.e("tag", "onCreateViewHolder:else ");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nonet_height, parent, false);
           return new NetHolder(view);
        }else {
            Log.e("tag", "onCreateViewHolder: ");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_course_coll_ques , parent, false);
            return new HandViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HandViewHolder) {
            HandViewHolder holder1 = (HandViewHolder) holder;
        // position is below list.size() here, because position list.size() has type FOOT_VIEW and
        // binds a FootHolder, which this branch skips.
        final YClassBean.DataBean.ListBean listBean = list.get(position);

        String tNames = listBean.getTNames();
        listBean.getName();
        if (!TextUtils.isEmpty(tNames)){
            String tNames1 = tNames;
            // The names are comma-separated and empty pieces are dropped; the last character of
            // each of the first three goes into badges a, b and c, so "AB,CD" shows "B" and "D"
            // and hides badge c.
            String[] split = tNames1.split("\\,");
            List<String> strings=new ArrayList<>();
            for (int i=0;i<split.length;i++){
                if (!TextUtils.isEmpty(split[i])){
                    strings.add(split[i]);
                }
            }

            // Each pass sets the same three badges from the first three names, so any number of
            // passes gives the same result as one.
            for (int i = 0; i < strings.size(); i++) {
                if (strings.size()>=1){
                    int length = strings.get(0).length();
                    if (length>0){
                        String s = strings.get(0);

                        String substring = s.substring(length - 1);

                        holder1.course_headimg_text_a.setText(substring);
                        holder1.course_headimg_text_a.setVisibility(View.VISIBLE);
                    }
                }
                if (strings.size()>=2){
                    holder1.course_headimg_text_b.setVisibility(View.VISIBLE);
                    int length = strings.get(1).length();
                    if (length>0){
                        String s = strings.get(1);
                        String substring = s.substring(length - 1);
                        holder1.course_headimg_text_b.setText(substring);
                    }
                }else {
                    holder1.course_headimg_text_b.setVisibility(View.GONE);
                }

                if (strings.size()>=3){
                    int length = strings.get(2).length();
                    if (length>0){
                        String s = strings.get(2);
                        String substring = s.substring(length-1);
                        holder1.course_headimg_text_c.setVisibility(View.VISIBLE);
                        holder1.course_headimg_text_c.setText(substring);
                    }
                }else {
                    holder1.course_headimg_text_c.setVisibility(View.GONE);
                }
            }
        }else {
            // With no names all three badges are hidden, so a recycled row does not keep an
            // earlier row's badges.
            holder1.course_headimg_text_c.setVisibility(View.GONE);
            holder1.course_headimg_text_b.setVisibility(View.GONE);
            holder1.course_headimg_text_a.setVisibility(View.GONE);
        }

        if (listBean!=null){
            int count = listBean.getCount();
            // The lesson count is wrapped in fixed text, so 12 shows 共12课次.
            holder1.course_play_text.setText("共"+count+"课次");
        }


        if (data!=null){
            if (data.size()>0){
                // The last-study block is visible only on row 0 and only when data has entries.
                if (position == 0) {
                    holder1.course_rl.setVisibility(View.VISIBLE);
                } else {
                    holder1.course_rl.setVisibility(View.GONE);
                }
                // Every non-null entry overwrites the same views and the s_name1, cord_typ,
                // cord_s_id and posi fields, so the last non-null entry is the one shown and used
                // by the click handler.
                for (int i=0;i<data.size();i++){
                    YClassBean.Data1Bean data1Bean = data.get(i);

                    if (data1Bean!=null){
                        data1Bean.getCord_lecture_at();
                        data1Bean.getCord_total_at();
                        int watcheds = data1Bean.getWatched_percent();
                        // Both branches give the same format; a zero percent shows 已看0%.
                        if (watcheds != 0) {
                            holder1.course_study_plan.setText("已看" +watcheds+ "%");
                        } else {

                            holder1.course_study_plan.setText("已看0%");
                        }

                        String cord_name = data1Bean.getCord_name();
                        SpannableStringBuilder spanString = new SpannableStringBuilder();
                        // The label is 上次学习 followed by three spaces; the span over 0..5 covers
                        // the four label characters and one space, then one more space comes
                        // before the lesson name.
                        spanString.append("上次学习  " + " ");

                        // span is a field, but a new one is made for each entry.
                        span = new RoundedBackgroundSpan(ContextCompat.getColor(mContext,
                                R.color.dataBackgrounds), ContextCompat.getColor
                                (mContext, R.color.use_gray));
                        spanString.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.append(" ");
                        if (!TextUtils.isEmpty(cord_name)){
                            spanString.append(cord_name);
                        }
                        holder1.course_text.setText(spanString);
                        s_name1 = this.data.get(i).getSubject_list();
                        cord_typ = this.data.get(i).getCord_typ();
                        cord_s_id = this.data.get(i).getCord_s_id();
                        posi = i;
                    }
                }

            }else {
                holder1.course_rl.setVisibility(View.GONE);
            }
        }else {
            holder1.course_rl.setVisibility(View.GONE);
        }

        // The title is the year directly followed by the name when the year is non-zero, so year Y
        // and name N give "YN"; a zero year leaves just the name.
        String name1 = list.get(position).getName();

       s_year = list.get(position).getYear();
        int typ = list.get(position).getTyp();
        //如果有年份就拼上年份
        if (s_year != 0){
            courseTitle=s_year +name1;
        }else{
            courseTitle=name1;
        }
        if (typ == 2) {
        // typ 2 puts two spaces before the title; the first is covered by the live-lesson image,
        // set to 40 by 16 dp and drawn by CenterAlignImageSpan, and the second leaves a gap before
        // the text.
        String ss="  "+courseTitle;
            SpannableString spannableString = new SpannableString(ss);

            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.u_course_live_lesson);

            drawable.setBounds(0, 0, DensityUtil.dp2px(mContext, 40), DensityUtil.dp2px(mContext, 16));
            CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable);
            spannableString.setSpan(centerAlignImageSpan, 0, 1, 1);
            holder1.name.setLineSpacing(12, 1);
            holder1.name.setText(spannableString);
            int live_type = listBean.getLive_type();
            // live_type 1 and 2 each show a type badge; any other value hides it.
            if (live_type==1){
                holder1.course_headimg_text_type.setVisibility(View.VISIBLE);
                holder1.course_headimg_text_type.setText("客观课");
            }else if (live_type==2){
                holder1.course_headimg_text_type.setVisibility(View.VISIBLE);
                holder1.course_headimg_text_type.setText("主观课");
            }else {
                holder1.course_headimg_text_type.setVisibility(View.GONE);
            }
        } else {
            holder1.course_headimg_text_type.setVisibility(View.GONE);

            holder1.name.setText(courseTitle);
        }



        // The listener captures the position at bind time and passes it on to OnItemClickListener.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.OnItemClick(view,position);
                    }
                }
            });

        holder1.course_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入视频操作逻辑
                int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                Log.e("TAG", "onViewClicked: ==-=-="+netWorkStart );
                // NETWORK_NONE means no network. Only NETWORK_WIFI or NETWORK_MOBILE go on to the
                // request; any other value does nothing.
                if (netWorkStart == NetTwoUtil.NETWORK_NONE){
                    ToastUtil.showText(mContext,"网络不可用，请检查网络");
                }else if (netWorkStart == NetTwoUtil.NETWORK_WIFI || netWorkStart == NetTwoUtil.NETWORK_MOBILE){
                    // posi indexes data, not list. It was set during binding to the entry shown in
                    // the block, and startIntent later reads data.get(posi).
                    String cord_url = listBean.getCourse_url();
                    // One permission request is sent for the entry; the loop stops after its first
                    // pass, which sets headmap and paramap.
                    if (s_name1 != null && s_name1.size() > 0) {
                        for (int i = 0; i < s_name1.size(); i++) {
                            // The row's course URL is saved under class_url, and the saved token
                            // becomes the Authorization header.
                            SharePreferentionUtil.getInstance(mContext).putSP("class_url", cord_url);
                            token = SharePreferentionUtil.getInstance(mContext).getSP("token");
                            listBean.getName();
                            YCourseCollQuesAdapter.this.data.get(YCourseCollQuesAdapter.this.posi).getCord_id();
                            YCourseCollQuesAdapter.this.data.get(YCourseCollQuesAdapter.this.posi).getCord_s_id();
                            // headmap and paramap are fields because the ForbiddenBean branch of
                            // onScuess sends the same maps on to YCourseTabPresenter.
                            headmap = new HashMap<String, Object>();
                            headmap.put("Authorization", token);
                            paramap = new HashMap<String, Object>();
                            //courseId  课程ID
                            paramap.put("course_id", cord_s_id);
                            //课程类型
                            paramap.put("type", cord_typ);
                            paramap.put("rule", "1");
                            // This adapter is passed as the presenter's view; a ForbiddenBean
                            // reply is handled in onScuess.
                            YCourseHistoryPresenter tabPresenter = new YCourseHistoryPresenter(YCourseCollQuesAdapter.this);
                            tabPresenter.forbidden(headmap, paramap);
                            break;
                        }
                    }
                }
            }
        });

        }
    }

    /**
     * Opens the player for data entry posi with the videoDatas that onScuess built; nothing starts
     * when videoDatas is null or empty.
     */
    public void startIntent() {
        YClassBean.Data1Bean data1Bean = data.get(YCourseCollQuesAdapter.this.posi);

        data1Bean.getCord_id();
        String cord_url = data1Bean.getCord_url();
        int cord_s_id = data1Bean.getCord_s_id();
        String cord_name = data1Bean.getCord_name();
        data1Bean.getCord_dur();
        int cord_speed_at = data1Bean.getCord_lecture_at();
        int cord_cc_id = data1Bean.getCord_cc_id();
        int cord_total_at = data1Bean.getCord_total_at();

        // cord_s_id is stored under both courseId and Constants.SUBJECT; the second write goes
        // through the application context.
        SharePreferentionUtil.getInstance(mContext).putSP("courseId", "" + cord_s_id);
        // pronum takes the lecture and total positions; only its result compared with "100" is
        // used below.
        String values =XMathUtil.pronum(cord_speed_at, Integer.valueOf(cord_total_at));

        List<YClassBean.Data1Bean.SNameBean> subject_list = data1Bean.getSubject_list();
        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP(Constants.SUBJECT, "" + cord_s_id);

        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", cord_url);
        intent.putExtra("videoTitle", cord_name);
        intent.putExtra("tag", "1");
        // The title is the years plus the first subject name for a non-empty subject list, the
        // lesson name for a null list, and no title extra at all for an empty list.
        if (subject_list != null) {
            if (subject_list.size() > 0) {
                intent.putExtra("title", data1Bean.getCord_years() + subject_list.get(0).getSubject_name());
            }
        } else {
            intent.putExtra("title", cord_name);
        }
        intent.putExtra("cid", "" + cord_cc_id);

        intent.putExtra("sid", "" + cord_s_id);


        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        // A result of "100" starts playback at 0; any other result resumes at cord_lecture_at.
        if (values.equals("100")) {
            intent.putExtra("time", 0);
        } else {
            intent.putExtra("time", cord_speed_at);
        }

        // type comes from the field set during binding; years comes from the last video in the
        // reply.
        intent.putExtra("type", cord_typ);
        intent.putExtra("years", s_year1);
        if (videoDatas != null) {
            if (videoDatas.size() > 0) {
                mContext.startActivity(intent);
            }
        }

    }

    /**
     * Shared between binding, the block's click handler and the presenter replies; s_name1,
     * cord_typ, cord_s_id and posi hold the last non-null data entry bound, and token is read on
     * the click.
     */
    private String token;
    private List<YClassBean.Data1Bean.SNameBean> s_name1;
    private int cord_typ;
    private int cord_s_id;
    private int posi;
    @Override
    public void onFaile(String result) {
        ToastUtil.showText(mContext, result);
    }

    @Override
    public void onScuess(Object object) {
        // A video-list reply with code 0 and a non-empty list rebuilds videoDatas from scratch and
        // then calls startIntent; any other video reply is ignored.
        if (object instanceof YCourseTabBean){
            YCourseTabBean object1 = (YCourseTabBean) object;
            int code = object1.getCode();
            if (code==0){
                YCourseTabBean.DataBean data1 = object1.getData();
                if (data1!=null){

                    List<YCourseTabBean.DataBean.ListBean> list1 = data1.getList();
                    if (list1!=null){
                        if (list1.size()>0){
                            videoDatas = new ArrayList<>();
                            for (int i=0;i<list1.size();i++){
                                YCourseTabBean.DataBean.ListBean listBean = list1.get(i);
                                String title = listBean.getTitle();
                                int duration = listBean.getDuration();
                                String video_id = listBean.getVideo_id();
                                String teacher = listBean.getTeacher();
                                boolean Coll = listBean.getIs_coll();
                                int id = listBean.getId();
                                int subject_id = listBean.getSubject_id();
                                // Each entry overwrites s_year1, so the last entry's year is the
                                // one that reaches the player.
                                s_year1 = listBean.getYears();
                                HuodeVideoInfo huodeVideoInfo = new HuodeVideoInfo(title, video_id, duration + "", "", teacher);
                                huodeVideoInfo.setIs_coll(Coll);
                                huodeVideoInfo.setColId(id + "");
                                huodeVideoInfo.setSid(subject_id + "");
                                // The entry id is used both as the collection id and as cid.
                                huodeVideoInfo.setCid(id+"");
                                huodeVideoInfo.setYear(s_year1 + "");
                                // The type comes from the bound data entry, not from the reply.
                                huodeVideoInfo.setType(cord_typ);
                                huodeVideoInfo.setWatched_percent(listBean.getWatched_percent());
                                huodeVideoInfo.setVideoTime(String.valueOf(listBean.getDuration()));
                                huodeVideoInfo.setStrTime(listBean.getWatching_at());

                                //上次播放
                                Double percent = Double.valueOf((Double.valueOf(listBean.getWatching_at()) /  Double.valueOf(listBean.getDuration())) * 100);
                                // percent is watching_at divided by duration times 100 in doubles;
                                // a value strictly between 0 and 1 becomes "1", and any other
                                // value is truncated. So 30 of 6000 gives 0.5 and "1", and 3000 of
                                // 6000 gives "50". When both are zero the division is NaN, the
                                // test fails and intValue gives "0".
                                if (percent > 0 && percent < 1) {
                                    huodeVideoInfo.setStrTimes("1");
                                }else {
                                    huodeVideoInfo.setStrTimes(percent.intValue() + "");
                                }

                                huodeVideoInfo.setVideoTime(duration + "");
                                videoDatas.add(huodeVideoInfo);

                            }
                            startIntent();
                        }
                    }
                }
            }
        }

        // A permission reply with code 0 and data true requests the video list with the same
        // headmap and paramap. Code 0 with false, code 1 and code 2 each show msg, and other codes
        // do nothing.
        if (object instanceof  ForbiddenBean){
            ForbiddenBean object1=(ForbiddenBean) object;
            int code = object1.getCode();
            String msg = object1.getMsg();
            if (code==0){
                Log.e("TAG", "onScuess: 0" );
                boolean data = object1.isData();
                if (data){
                    YCourseTabPresenter tabPresenter=new YCourseTabPresenter(this);
                    tabPresenter.starts(headmap,paramap);
                }else {
                    Log.e("TAG", "onScuess: 3" );
                    ToastUtil.showText(mContext,msg);
                }
            }else if (code==1){
                Log.e("TAG", "onScuess: 1" );
                ToastUtil.showText(mContext,msg);
            }else if (code==2){
                Log.e("TAG", "onScuess: 2" );

                ToastUtil.showText(mContext,msg);
            }
        }


    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
    @Override
    public int getItemCount() {
        // The error state replaces every row, footer included, with one error row.
        if (nonet){
            return 1;
        }
        // One extra row for the footer, at position list.size().
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (nonet){
            return NETERROR;
        }
        if (list != null) {
            // position + 1 == list.size() + 1 holds only for position == list.size(), the last
            // row.
            if (position + 1 == list.size() + 1) {
                return FOOT_VIEW;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * The text and image are chosen once, when the holder is created, from
     * NetUtil.isNetworkAvailable: no network shows the no-network message, otherwise a
     * load-failure message.
     */
    class NetHolder extends RecyclerView.ViewHolder{
        private RelativeLayout foot_lin;
        private LinearLayout net_lin;
        private TextView text_one;
        private TextView text_two;
        private TextView retry;
        private ImageView imgNet;
        public NetHolder(View view) {
            super(view);
            net_lin = (LinearLayout) view. findViewById(R.id.net_lin);
            text_one = (TextView) view.findViewById(R.id.text_one);
            text_two = (TextView) view.findViewById(R.id.text_two);
            retry = (TextView) view.findViewById(R.id.retry);
            imgNet = (ImageView) view.findViewById(R.id.img_net);
            if (!NetUtil.isNetworkAvailable(mContext)) {
                text_one.setText("您的网络好像出现了点问题");
                text_two.setText("点击按钮再试一下吧!");
                Drawable drawable = view.getResources().getDrawable(R.mipmap.u_no_net);
                imgNet.setBackground(drawable);
            } else {
                Drawable drawable = view.getResources().getDrawable(R.mipmap.u_no_load_fail);
                imgNet.setBackground(drawable);
                text_one.setText("数据加载失败");
                text_two.setText("请点击重试");
            }
            retry.setVisibility(View.VISIBLE);
            // Retry asks the fragment to reload; when yCourseTabFragment is null the tap does
            // nothing.
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (yCourseTabFragment!=null){
                        yCourseTabFragment.refreshData();
                    }
                }
            });
        }
    }

    /**
     * The footer shows only the 没有更多了~ text; the progress bar and loading text are hidden when it
     * is built.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private RelativeLayout foot_lin;
        private ProgressBar mTvFoot;
        private TextView load_text,load_complete;

        public FootHolder(View view) {
            super(view);
            mTvFoot = (ProgressBar) view.findViewById(R.id.mtv_foot);
            load_text = (TextView) view.findViewById(R.id.load_text);
            load_complete = (TextView) view.findViewById(R.id.load_complete);
            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);
            foot_lin = (RelativeLayout) view.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");
        }
    }

    /**
     * Holds the course row views; course_rl is the last-study block whose click starts the video
     * flow.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
         TextView name,course_headimg_text_type,course_play_text;
         RelativeLayout course_rl;
         TextView course_text,course_study_plan,course_goon_study;
         ImageView course_headimg_a,course_headimg_b,course_headimg_c,course_play;
         TextView course_headimg_text_a,course_headimg_text_b,course_headimg_text_c;
         RelativeLayout course_item_left_img_rl,course_play_rl;
         ImageView course_item_left_img;

         public HandViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_course_coll_ques_name);
            course_headimg_text_type = view.findViewById(R.id.course_headimg_text_type);
            course_rl = (RelativeLayout) view.findViewById(R.id.course_coll_ques_rl);
            course_text = (TextView) view.findViewById(R.id.tv_course_coll_ques_null);
            course_study_plan = (TextView) view.findViewById(R.id.course_study_plan);
            course_goon_study = (TextView) view.findViewById(R.id.course_goon_study);

            course_headimg_a = view.findViewById(R.id.course_headimg_a);
            course_headimg_text_a = view.findViewById(R.id.course_headimg_text_a);
             course_headimg_b = view.findViewById(R.id.course_headimg_b);
             course_headimg_text_b = view.findViewById(R.id.course_headimg_text_b);
             course_headimg_c = view.findViewById(R.id.course_headimg_c);
             course_headimg_text_c = view.findViewById(R.id.course_headimg_text_c);

             course_play_rl = view.findViewById(R.id.course_play_rl);
             course_play = view.findViewById(R.id.course_play);
             course_play_text = view.findViewById(R.id.course_play_text);
             course_item_left_img_rl = view.findViewById(R.id.course_item_left_img_rl);
             course_item_left_img = view.findViewById(R.id.course_item_left_img);
        }
    }

    /**
     * Receives the clicked view and the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view , int position);
    }
    /**
     * 图文混排，居中对齐
     *
     */
    public class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        public CenterAlignImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2);
            canvas.save();
            canvas.translate(x, transY-3);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
