/*
 * Feeds a RecyclerView of courses: each entry of list becomes a row with a title, up to three
 * teacher badges and a lesson count, followed by one fixed footer row, while the whole list
 * shrinks to a single retry row when nonet is set. Row 0 also carries a strip for the most
 * recently studied course from nowData. Tapping that strip checks the network and sends an access
 * request; approval triggers a lesson-list request, and the adapter is the view for both
 * presenters, so both replies arrive in onScuess. The lesson-list reply is turned into videoDatas,
 * and startIntent then opens the player at the saved position. Binding, the strip click and the
 * replies share fields such as posi, cord_typ, cord_s_id, headmap and paramap, so the strip must
 * have been bound before it is tapped.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.livemodule.live.chat.util.DensityUtil;
import com.bokecc.vod.data.HuodeVideoInfo;

import io.dcloud.youxue.R;
import io.dcloud.youxue.activity.video.NewSpeedPlayActivity;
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
 * Implements Contract.BaseView so that the presenters created here with this adapter report back
 * through onScuess and onFaile.
 */
public class YCourseTabListAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    /**
     * Activity used to inflate the footer, read resources and shared preferences, show toasts and
     * start the player.
     */
    public Activity mContext;

    private OnItemClickListener mListener;

    private static final int DATALIST = 2;
    /**
     * View type of the footer row that follows the last data row.
     */
    private static final int FOOT_VIEW = 1;
    /**
     * Course rows; the footer takes index list.size(). Set by the first constructor or by setData,
     * and read by getItemCount and getItemViewType whenever nonet is false.
     */
    private List<YClassBean.DataBean.ListBean> list;

    private YCourseTabFragment yCourseTabFragment;
    private RoundedBackgroundSpan span;
    /**
     * Recently studied entries; read only for the row-0 strip, and by startIntent through posi.
     */
    private List<YClassBean.Data1Bean> nowData;

    /**
     * Copied from the last non-null nowData entry during binding; sent as "type" in the access
     * request and passed on to every video and to the player intent.
     */
    private int cord_typ;

    private int s_typ1;
    /**
     * Subject list of the last bound nowData entry; the strip click sends a request only when this
     * list is non-empty.
     */
    private List<YClassBean.Data1Bean.SNameBean> s_name1;
    /**
     * Years of the last lesson in the latest list reply, passed to the player as "years".
     */
    private int s_year1;
    /**
     * Rebuilt from each non-empty lesson-list reply and handed to the player; startIntent launches
     * only when it holds entries.
     */
    private ArrayList<HuodeVideoInfo> videoDatas;
    private String subjectName;
    /**
     * Course id of the last bound nowData entry, sent as "course_id" in the access request.
     */
    private int cord_s_id;
    private String token;
    /**
     * Built on the strip click and kept, so the approved branch of onScuess can send the
     * lesson-list request with the same header and parameters.
     */
    private HashMap<String, Object> headmap;
    private HashMap<String, Object> paramap;
    /**
     * Index into nowData that startIntent reads.
     */
    private int posi;


    /**
     * Data-mode constructor: nonet starts false, so list is read as soon as the RecyclerView asks
     * for items, and yCourseTabFragment stays null.
     */
    public YCourseTabListAdapter(List<YClassBean.DataBean.ListBean> list, Activity mContext, List<YClassBean.Data1Bean> nowData, String subjectName) {
        this.list = list;
        this.mContext = mContext;
        this.nowData = nowData;
        this.subjectName = subjectName;
    }

    /**
     * Error-mode constructor: list, nowData and subjectName stay null, so nonet must stay true
     * until setData supplies a list, because getItemCount reads list.size() once nonet is false.
     */
    public YCourseTabListAdapter(boolean nonet, Activity mContext, YCourseTabFragment yCourseTabFragment) {
        this.mContext = mContext;
        this.nonet = nonet;
        this.yCourseTabFragment = yCourseTabFragment;

    }

    /**
     * When true, the adapter shows exactly one NETERROR row in place of the data rows and footer.
     */
    private boolean nonet;
    /**
     * Error row type; data rows use RecyclerView's default type 0, so footer, error and data rows
     * get the distinct types 1, 2 and 0.
     */
    private static final int NETERROR = 2;

    /**
     * Switches between the single error row and the data rows; a full notifyDataSetChanged is used
     * because the item count and every view type change at once.
     */
    public void setNeterror(boolean nonet) {
        this.nonet = nonet;
        Log.e("tag", "setNeterror: " + nonet);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list reference rather than copying it, then rebinds all rows.
     */
    public void setData(List<YClassBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    //创建Viewholder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载底部布局
        //判断它的类型，如果是底部，加载底部的布局文件
        RecyclerView.ViewHolder viewHolder = null;
        // The type comes from getItemViewType: 1 gives the footer, 2 the error row, and anything
        // else (the default 0) a course row.
        if (viewType == FOOT_VIEW) {
            Log.e("tag", "onCreateViewHolder:FOOT_VIEW ");
            View view = View.inflate(mContext, R.layout.foot_item_layout, null);
            //初始化
            viewHolder = new FootHolder(view);
        } else if (viewType == NETERROR) {
            Log.e("tag", "onCreateViewHolder:else ");

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nonet_height, parent, false);
            viewHolder = new NetHolder(view);

        } else {

            Log.e("tag", "onCreateViewHolder: ");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_course_coll_ques, parent, false);
            viewHolder = new HandViewHolder(view);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof HandViewHolder) {
            HandViewHolder holder1 = (HandViewHolder) holder;

            // Footer and error rows never reach this branch, so position is always below
            // list.size() here.
            YClassBean.DataBean.ListBean listBean = list.get(position);
            String tNames = listBean.getTNames();
            String ime = listBean.getName();

            if (!TextUtils.isEmpty(tNames)) {
                // Teacher names arrive comma-separated, and empty pieces are dropped, so "AB,,CD"
                // yields two names. Each badge shows only the last character of its name, here "B"
                // and "D".
                String[] split = tNames.split("\\,");

                List<String> stringList = new ArrayList<>();

                for (int j = 0; j < split.length; j++) {
                    if (!TextUtils.isEmpty(split[j])) {
                        stringList.add(split[j]);

                    }
                }

                // The loop body ignores i and writes the same three badges on each pass, so the
                // outcome equals one pass: badge a comes from the first name, and b and c show
                // only when a second or third name exists.
                for (int i = 0; i < stringList.size(); i++) {
                    String ress = stringList.get(0);
                    if (stringList.size()>=1){
                        int length = ress.length();
                        if (length>0){
                            String substring = stringList.get(0).substring(length-1);

                            holder1.course_headimg_text_a.setText(substring);
                            holder1.course_headimg_text_a.setVisibility(View.VISIBLE);
                        }
                    }

                    if (stringList.size() >= 2) {
                        holder1.course_headimg_text_b.setVisibility(View.VISIBLE);
                        int length = stringList.get(1).length();
                        if (length>0){
                            String substring = stringList.get(1).substring(length-1);
                            holder1.course_headimg_text_b.setText(substring);
                        }
                    } else {
                        holder1.course_headimg_text_b.setVisibility(View.GONE);
                    }

                    if (stringList.size() >= 3) {
                        int length = stringList.get(2).length();
                        if (length>0){
                            String substring = stringList.get(2).substring(length-1);
                            holder1.course_headimg_text_c.setVisibility(View.VISIBLE);
                            holder1.course_headimg_text_c.setText(substring);
                        }

                    }else {
                        holder1.course_headimg_text_c.setVisibility(View.GONE);
                    }
                }


            } else {
                // With no teacher names, all three badges are hidden so a recycled view does not
                // keep an earlier row's badges.
                holder1.course_headimg_text_c.setVisibility(View.GONE);
                holder1.course_headimg_text_b.setVisibility(View.GONE);
                holder1.course_headimg_text_a.setVisibility(View.GONE);
            }

            if (listBean != null) {
                int count = listBean.getCount();
                // For example, a count of 12 is shown as "共12课次".
                holder1.course_play_text.setText("共" + count + "课次");

            }

            // The "last studied" strip is shown only on row 0. posi is set below to the index of
            // the nowData entry that fills the strip.
            if (nowData != null) {
                if (nowData.size() > 0) {
                    if (position == 0) {
                        holder1.course_rl.setVisibility(View.VISIBLE);
                    } else {
                        holder1.course_rl.setVisibility(View.GONE);
                    }
                    // Every non-null entry overwrites the strip text and the shared fields, so the
                    // last non-null entry decides what the strip shows and what a tap opens; with
                    // three non-null entries, posi ends at 2.
                    for (int j = 0; j < nowData.size(); j++) {
                        YClassBean.Data1Bean data1Bean = nowData.get(j);
                        if (data1Bean != null) {
                            int cord_lecture_at1 = data1Bean.getCord_lecture_at();
                            int cord_total_at1 = data1Bean.getCord_total_at();
                            int watched_percent = data1Bean.getWatched_percent();
                            if (watched_percent != 0) {
                                holder1.course_study_plan.setText("已看" + watched_percent + "%");
                            } else {
                                holder1.course_study_plan.setText("已看0%");
                            }
                            String cordname = data1Bean.getCord_name();
                            SpannableStringBuilder spannableString = new SpannableStringBuilder();
                            // The label plus three spaces is seven characters. The rounded
                            // background covers indexes 0 to 5, the four label characters and one
                            // space, and the space appended next keeps it apart from the course
                            // name.
                            spannableString.append("上次学习" + "  " + " ");
                            spannableString.setSpan(span = new RoundedBackgroundSpan(ContextCompat.getColor(mContext, R.color.dataBackgrounds), ContextCompat.getColor(mContext, R.color.use_gray)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.append(" ");
                            if (!TextUtils.isEmpty(cordname)){
                                spannableString.append(cordname);
                            }

                            holder1.course_text.setText(spannableString);
                            s_name1 = nowData.get(j).getSubject_list();
                             cord_typ = nowData.get(j).getCord_typ();
                             cord_s_id = nowData.get(j).getCord_s_id();
                             posi = j;


                        }
                    }
                } else {
                    holder1.course_rl.setVisibility(View.GONE);
                }
            } else {
                holder1.course_rl.setVisibility(View.GONE);
            }

            String name = list.get(position).getName();

            int years = list.get(position).getYear();
            int typ = list.get(position).getTyp();

            // A non-zero year is prefixed directly: year 3 and name "X" give "3X", while year 0
            // leaves the name unchanged.
            String strName = name;
            if(years!=0){
                 strName = (years+name);
            }
            // Type 2 rows get a badge image over the first of two leading spaces, sized 40 by 16
            // dp and vertically centred by CenterAlignImageSpan; the second space separates it
            // from the title.
            if (typ == 2) {
                String newName = "  " + strName;
                SpannableString spannableString = new SpannableString(newName);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.u_course_live_lesson);
                drawable.setBounds(0, 0, DensityUtil.dp2px(mContext, 40), DensityUtil.dp2px(mContext, 16));
                ImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, 1);
                holder1.name.setLineSpacing(12, 1);
                holder1.name.setText(spannableString);
                // live_type 1 and 2 choose the label text; any other value hides the label.
                if (listBean.getLive_type() == 1) {
                    holder1.course_headimg_text_type.setVisibility(View.VISIBLE);
                    holder1.course_headimg_text_type.setText("客观课");
                } else if (listBean.getLive_type() == 2) {
                    holder1.course_headimg_text_type.setVisibility(View.VISIBLE);
                    holder1.course_headimg_text_type.setText("主观课");
                } else {
                    holder1.course_headimg_text_type.setVisibility(View.GONE);
                }

            } else {
                // Rows that are not type 2 hide the label so a recycled view does not keep it.
                holder1.course_headimg_text_type.setVisibility(View.GONE);
                holder1.name.setText(strName);

            }


            // position is captured at bind time, so the listener reports the index this row had
            // when it was last bound.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnItemClick(v, position);
                    }
                }

            });


            holder1.course_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 1 only shows the no-network toast; 0 and 2 go on to the access check;
                    // any other value does nothing.
                    int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                    if (netWorkStart == 1) {

                        ToastUtil.showText(mContext, "网络不可用，请检查网络");

                    } else if (netWorkStart == 0 || netWorkStart == 2) {
                        // posi was stored during binding for startIntent, which runs later from
                        // the list response and indexes nowData with it.

                        // The access check is sent once when there is at least one subject entry.
                        // An approved response starts the list request and, in turn, startIntent.
                        if (s_name1 != null && s_name1.size() > 0) {
                            for (int j = 0; j < s_name1.size(); j++) {

                                // The token is read from preferences on each tap and sent as the
                                // Authorization header.
                                token = SharePreferentionUtil.getInstance(mContext).getSP("token");
                                headmap = new HashMap<>();
                                headmap.put("Authorization", token);

                                paramap = new HashMap<>();
                                paramap.put("course_id", cord_s_id);
                                paramap.put("type", cord_typ);
                                paramap.put("rule", "1");

                                // The presenter reports to this adapter, and its ForbiddenBean
                                // reply is handled in onScuess.
                                new YCourseHistoryPresenter(YCourseTabListAdapter.this).forbidden(headmap, paramap);
                                break;
                            }
                        }
                    }
                }


            });
        }


    }
    /**
     * Builds the player intent from the nowData entry at posi. cord_typ and s_year1 come from the
     * fields filled during binding and by the last reply, not from that entry.
     */
    public void startIntent() {

        YClassBean.Data1Bean Data1Bean = nowData.get(posi);
        Data1Bean.getCord_id();

        String cord_url = Data1Bean.getCord_url();
        int cord_s_id = Data1Bean.getCord_s_id();

        String cordName = Data1Bean.getCord_name();
        int course_dur = Data1Bean.getCord_dur();
        int course_lecture_at = Data1Bean.getCord_lecture_at();

        int course_cc_id = Data1Bean.getCord_cc_id();
        int Cord_total_at = Data1Bean.getCord_total_at();

        // The course id and subject name are stored in preferences before the player is launched.
        SharePreferentionUtil.getInstance(mContext).putSP("courseId", cord_s_id + "");
        SharePreferentionUtil.getInstance(DWApplication.getContext()).putSP("course", subjectName);

        //判断是否为百分之百
        String pronum = XMathUtil.pronum(course_lecture_at, Cord_total_at);

        List<YClassBean.Data1Bean.SNameBean> subject_list = Data1Bean.getSubject_list();

        Intent intent = new Intent(mContext, NewSpeedPlayActivity.class);
        intent.putExtra("videoId", cord_url);
        intent.putExtra("videoTitle", cordName);
        intent.putExtra("tag", "1");

        intent.putExtra("class_url", "");

        // The title is the years plus the first subject name when the list has entries, and the
        // course name when the list is null; an empty list adds no title extra.
        if (subject_list!=null){
            if(subject_list.size()>0){
                String subject_name = Data1Bean.getCord_years() + subject_list.get(0).getSubject_name();
                intent.putExtra("title", subject_name);
            }

        }else{
            intent.putExtra("title", cordName);
        }

        intent.putExtra("cid", course_cc_id + "");
        intent.putExtra("sid", cord_s_id + "");
        intent.putParcelableArrayListExtra("videoDatas", videoDatas);
        if (pronum.equals("100")) {
            intent.putExtra("time", 0);
        } else {
            intent.putExtra("time", course_lecture_at);
        }

        intent.putExtra("type", cord_typ);

        intent.putExtra("years", s_year1);
        // The player starts only with at least one video; onScuess calls this method only after
        // adding at least one, so the check passes on that path.
        if (videoDatas != null) {
            if (videoDatas.size() > 0) {

                YCourseTabListAdapter.this.mContext.startActivity(intent);

            }
        }
    }
    @Override
    public void onScuess(Object data) {
        // Both presenters report here, and the reply type tells which request answered. A lesson
        // list with code 0 and entries builds videoDatas and launches; an access reply either
        // starts that lesson-list request or shows its message.
        if (data instanceof YCourseTabBean) {

            YCourseTabBean yCourseTabBean = (YCourseTabBean) data;
            int code = yCourseTabBean.getCode();
            if (code == 0) {

                YCourseTabBean.DataBean yData2 = yCourseTabBean.getData();
                if (yData2 != null) {
                    List<YCourseTabBean.DataBean.ListBean> list1 = yData2.getList();

                    if (list1 != null) {
                        if (list1.size() > 0) {

                            // A new list is made for each reply, so videos from an earlier tap
                            // never mix in.
                            videoDatas = new ArrayList<HuodeVideoInfo>();
                            for (int i = 0; i < list1.size(); i++) {

                                YCourseTabBean.DataBean.ListBean listBean = list1.get(i);

                                String sin_title = listBean.getTitle();
                                int sin_duration = listBean.getDuration();
                                String sin_video_id = listBean.getVideo_id();
                                String teacher = listBean.getTeacher();

                                boolean is_coll = listBean.getIs_coll();

                                int id1 = listBean.getId();
                                int subject_id = listBean.getSubject_id();

                                int years = listBean.getYears();
                                // Overwritten for each lesson, so the last lesson's years reach
                                // the player.
                                s_year1 = years;
                                HuodeVideoInfo videoInfo = new HuodeVideoInfo(sin_title, sin_video_id, sin_duration + "", "", teacher);
                                videoInfo.setIs_coll(is_coll);

                                // The lesson id serves as both the collection id and the cid.
                                videoInfo.setColId(id1 + "");
                                videoInfo.setSid(subject_id + "");
                                videoInfo.setCid(id1 + "");
                                videoInfo.setYear(s_year1 + "");
                                videoInfo.setType(cord_typ);
                                //获取进度
                                int watched_percent = listBean.getWatched_percent();
                                videoInfo.setWatched_percent(watched_percent);


                                int duration = listBean.getDuration();
                                videoInfo.setVideoTime(String.valueOf(duration));
                                int watching_at = listBean.getWatching_at();
                                videoInfo.setStrTime(watching_at);

                                int watching_at1 = listBean.getWatching_at();
                                Double db = Double.valueOf(watching_at1);
                                int duration1 = listBean.getDuration();
                                Double dt = Double.valueOf(duration1);

                                // Progress percent is watching_at over duration: 3 of 600 gives
                                // 0.5, which is raised to "1" so any started lesson shows some
                                // progress; 150 of 600 gives 25, and fractions are truncated. With
                                // duration 0, the double division gives NaN or Infinity instead of
                                // throwing.
                                Double percent = db / dt * 100;
                                if (percent > 0 && percent < 1) {

                                    videoInfo.setStrTimes("1");
                                } else {

                                    videoInfo.setStrTimes(percent.intValue() + "");

                                }
                                videoInfo.setVideoTime(duration + "");
                                videoDatas.add(videoInfo);


                            }
                            // Reached only when the reply held at least one lesson.
                            startIntent();

                        }
                    }
                }
            }
        }

        if (data instanceof ForbiddenBean) {
            ForbiddenBean forbiddenBean = (ForbiddenBean) data;
            int code = forbiddenBean.getCode();
             String msg = forbiddenBean.getMsg();

            // Code 0 with data true is the only path to the lesson list. Code 0 with false, or
            // code 1 or 2, shows the server message; other codes do nothing.
            if (code == 0) {

                Log.e("TAG", "onScuess: 0" );

                boolean isData = forbiddenBean.isData();
                if (isData) {

                    // Reuses headmap and paramap from the tap, so the lesson-list request carries
                    // the same course_id, type and rule.
                    new YCourseTabPresenter(this).starts(headmap, paramap);


                } else {
                    Log.e("TAG", "onScuess: 3" );
                    ToastUtil.showText(mContext, msg);

                }
            } else if (code == 1) {
                Log.e("TAG", "onScuess: 1" );
                ToastUtil.showText(mContext, msg);

            } else if (code == 2) {

                Log.e("TAG", "onScuess: 2" );
                ToastUtil.showText(mContext, msg);

            }

        }


    }

    @Override
    public void onFaile(String data) {
        // A failure from either presenter shows the given text as a toast.
        ToastUtil.showText(mContext, data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickLister) {
        this.mListener = onItemClickLister;
    }


    /**
     * Single row shown while nonet is true, offering a retry.
     */
    class NetHolder extends RecyclerView.ViewHolder {

        private LinearLayout net_lin;
        private TextView text_one;
        private TextView text_two;
        private TextView retry;
        private ImageView imgNet;
        private RelativeLayout foot_lin;

        public NetHolder(View inflate) {
            super(inflate);
            net_lin = inflate.findViewById(R.id.net_lin);
            text_one = inflate.findViewById(R.id.text_one);
            text_two = inflate.findViewById(R.id.text_two);
            retry = inflate.findViewById(R.id.retry);
            imgNet = inflate.findViewById(R.id.img_net);
            // The network is checked once, when the holder is created: with a connection it shows
            // the load-failure message, without one the network message. Later binds do not
            // refresh this text.
            boolean networkAvailable = NetUtil.isNetworkAvailable(mContext);
            if (networkAvailable) {
                //重试
                imgNet.setBackground(inflate.getResources().getDrawable(R.mipmap.u_no_load_fail));
                text_one.setText("数据加载失败");
                text_two.setText("请点击重试");
            } else {
                //网络错误
                imgNet.setBackground(inflate.getResources().getDrawable(R.mipmap.u_no_net));
                text_one.setText("您的网络好像出现了点问题");
                text_two.setText("点击按钮再试一下吧!");
            }

            retry.setVisibility(View.VISIBLE);
            // Retry hands off to the fragment; with the data-mode constructor no fragment is set
            // and the tap does nothing.
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (yCourseTabFragment != null) {
                        yCourseTabFragment.refreshData();

                    }

                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // In error mode the count is exactly one, whatever list holds.
        if (nonet) {
            return 1;
        }

        // 列表末尾多出一个底部布局
        return list.size() + 1;
    }

    /**
     * Receives taps on a course row together with its bound position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    //判断当前item类型
    @Override
    public int getItemViewType(int position) {
        // The error check comes first, so list is not read while nonet is true.
        if (nonet) {
            return NETERROR;
        }

        // position + 1 == list.size() + 1 means position == list.size(), the slot after the last
        // course; with 3 courses, positions 0 to 2 are rows and 3 is the footer.
        if (list != null && position + 1 == list.size() + 1) {

            return FOOT_VIEW;
        }
        // RecyclerView's default is 0, which onCreateViewHolder treats as a course row.
        return super.getItemViewType(position);
    }


    /**
     * Looks up the row's views once, so onBindViewHolder only sets text, spans and visibility.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView course_headimg_text_type;
        RelativeLayout course_rl;
        TextView course_text;
        TextView course_study_plan; //完成进度
        TextView course_goon_study;//继续学习
        ImageView course_headimg_a, course_headimg_b, course_headimg_c;
        TextView course_headimg_text_a;
        TextView course_headimg_text_b;
        TextView course_headimg_text_c;
        RelativeLayout course_play_rl;
        ImageView course_play;
        TextView course_play_text;
        RelativeLayout course_item_left_img_rl;
        ImageView course_item_left_img;

        public HandViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_course_coll_ques_name);
            course_headimg_text_type = itemView.findViewById(R.id.course_headimg_text_type);
            course_rl = itemView.findViewById(R.id.course_coll_ques_rl);
            course_text = itemView.findViewById(R.id.tv_course_coll_ques_null);
            course_study_plan = itemView.findViewById(R.id.course_study_plan);
            course_goon_study = itemView.findViewById(R.id.course_goon_study);
            course_headimg_a = itemView.findViewById(R.id.course_headimg_a);
            course_headimg_text_a = itemView.findViewById(R.id.course_headimg_text_a);
            course_headimg_b = itemView.findViewById(R.id.course_headimg_b);
            course_headimg_text_b = itemView.findViewById(R.id.course_headimg_text_b);
            course_headimg_c = itemView.findViewById(R.id.course_headimg_c);
            course_headimg_text_c = itemView.findViewById(R.id.course_headimg_text_c);
            course_play_rl = itemView.findViewById(R.id.course_play_rl);
            course_play = itemView.findViewById(R.id.course_play);
            course_play_text = itemView.findViewById(R.id.course_play_text);
            course_item_left_img_rl = itemView.findViewById(R.id.course_item_left_img_rl);
            course_item_left_img = itemView.findViewById(R.id.course_item_left_img);
        }
    }

    /**
     * Always shows the "没有更多了~" text, with the progress bar and loading text hidden; being static,
     * it holds no reference to the adapter.
     */
    static class FootHolder extends RecyclerView.ViewHolder {
        private ProgressBar mTvFoot;
        private TextView load_text;
        private TextView load_complete;
        private RelativeLayout foot_lin;

        public FootHolder(View footView) {
            super(footView);
            mTvFoot = footView.findViewById(R.id.mtv_foot);
            load_text = footView.findViewById(R.id.load_text);
            load_complete = footView.findViewById(R.id.load_complete);

            mTvFoot.setVisibility(View.GONE);
            load_text.setVisibility(View.GONE);

            foot_lin = footView.findViewById(R.id.foot_lin);
            load_complete.setVisibility(View.VISIBLE);
            load_complete.setText("没有更多了~");

        }
    }

    /**
     * 处理图片与文字垂直居中对齐
     */
    public class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        /**
         * Draws the image centred on the text line instead of on the baseline that ImageSpan uses
         * by default.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The midpoint of the line is (y + descent + y + ascent) / 2, ascent being negative,
            // minus half the drawable height taken from bounds.bottom. With y 50, ascent -40,
            // descent 10 and bottom 48: (60 + 10) / 2 = 35, then 35 - 24 = 11.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
            canvas.save();
            // Shifted 3 px further up; save and restore keep this translation from affecting later
            // drawing on the canvas.
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
