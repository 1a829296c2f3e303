/*
 * Binds each LiveItemBean to a row of the second-level live list, showing the lecturer's last
 * character, the time range, a subject title with an icon, and a state button chosen from is_live,
 * the time to start and the days to start. Tapping the "live now" button runs parseUrl, then
 * initEditTextInfo, then doLiveLogin; these three share the map, roomid, userId and passward
 * fields, so they must run in that order. Tapping "预约" sends a booking through LiveDirePresenter,
 * which reports back to onScuess or onFaile because the adapter is its Contract.BaseView. Login
 * errors are shown through toastOnUiThread so they reach the main thread.
 */
package io.dcloud.youxue.adapter.ylive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import io.dcloud.youxue.R;
import io.dcloud.youxue.base.Constants;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.ylive.LiveItemBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.live.LiveDirePresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.LogUtils;
import io.dcloud.youxue.util.NetUtil;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*直播列表的第二层*/
public class YLiveTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    /**
     * 30 × 60 × 1000 = 1,800,000 milliseconds, which is thirty minutes.
     */
    public static final long THIRTY_MINUTES = 1800000L;
    /**
     * 3 × 24 × 3600 × 1000 = 259,200,000 milliseconds, which is three days.
     */
    public static final long THREE_DAY = 259200000L;

    /**
     * A callback that receives the whole list together with the tapped position.
     */
    public interface EventT {
        void joinClass(List<LiveItemBean> listBean, int position);
    }
    private String names;
    private Activity activity;
    private List<LiveItemBean> listBean;
    private String stu_name;
    private String stu_file;
    private String stu_phones;
    private SpannableString spannedNames;
    private OnItemClickListener mListener;
    private int live_states;
    private int cord_lecture_at;
    private int cord_total_at;
    private String cord_name;
    private String live_instructor;
    private EventT event;
    private int positions;
    private String s_name;
    private String s_name1;
    private Drawable placeholderDrawable;
    private String live_courseware;
    private String cla_url;
    String passwardStr = "密码";
    String userIdStr = "userid";
    String roomIdStr = "roomid";
    String viewNameStr = "viewername";
    private View mRoot;
    private String passward;

    /**
     * Filled by the live-button click from the row's client_url, then read by initEditTextInfo. It
     * is null until the first click.
     */
    private Map<String, String> map;
    private String roomid;
    private String userId;
    private String viewname;
    private String live_bao_app_id;
    private String live_bao_app_secret;
    private String live_bao_user_id;
    private RoundedBackgroundSpan span;

    /**
     * The student's name and avatar path are read from preferences once, here. Later changes to
     * those preferences are not seen by this adapter.
     */
    public YLiveTwoAdapter(List<LiveItemBean> listBean, Activity activity) {
        stu_name = SharePreferentionUtil.getInstance(activity).getSP("stu_name");
        stu_file = SharePreferentionUtil.getInstance(activity).getSP("stu_file");
        this.listBean = listBean;
        this.activity = activity;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public YLiveTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_live_two, viewGroup, false);
        return new HandViewHolder(view);
    }

    /**
     * Each row's state comes from is_live. A value of 0 means live now and the button logs into
     * the room. A value of 1 means not started and leads to one of three branches: starting soon,
     * stay tuned, or booking. Other values set no state styling.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        HandViewHolder handViewHolder = (HandViewHolder) holder;
        final LiveItemBean liveItemBean = listBean.get(pos);
        // 复用的行先清掉上一行留下的点击（进直播间、预约）
        handViewHolder.state.setOnClickListener(null);
        handViewHolder.state_text.setOnClickListener(null);
        handViewHolder.state_text.setClickable(false);
        s_name = liveItemBean.getCourse_name();
        final String subject_name = liveItemBean.getSubject_name();
        live_states = liveItemBean.getIs_live();
        final int years = liveItemBean.getYears();
        live_instructor = liveItemBean.getLive_lecturer();
        final int length = live_instructor.length();

        // An empty lecturer name hides the initial badge. Otherwise the badge shows only the final
        // character of the name.
        if (live_instructor.length() > 0) {
            String substring = live_instructor.substring(length - 1);
            handViewHolder.hand_text.setText(substring);
            handViewHolder.hand_text.setVisibility(View.VISIBLE);
        } else {
            handViewHolder.hand_text.setVisibility(View.GONE);
        }


        // Live type 1 appends 客观课 after three spaces and type 2 appends 主观课. Any other type shows
        // the lecturer name alone.
        if (liveItemBean.getLive_type() == 1) {
            handViewHolder.hand_name.setText(live_instructor + "   " + "客观课");
        } else if (liveItemBean.getLive_type() == 2) {
            handViewHolder.hand_name.setText(live_instructor + "   " + "主观课");
        } else {
            handViewHolder.hand_name.setText(live_instructor);

        }


        // Start and end are epoch seconds held as ints. They are formatted by
        // DateUtil.getStringEnd for the "start-end" text.
        cord_lecture_at = liveItemBean.getLive_at_start();
        cord_total_at = liveItemBean.getLive_at_end();
        final String strLecture_at1 = DateUtil.getStringEnd(cord_lecture_at);
        final String strTotal_at2 = DateUtil.getStringEnd(cord_total_at);
        final int is_mark = liveItemBean.getIs_mark();
        handViewHolder.history_schedule.setText(strLecture_at1 + "-" + strTotal_at2);

        cord_name = liveItemBean.getLive_name();
        handViewHolder.history_text.setText(cord_name);

        // The current time is reduced to int seconds so it matches the int start and end values
        // passed to the same DateUtil formatters.
        long time7 = System.currentTimeMillis() / 1000;//(系统当前的秒级10位数字)long类型
        Long longTimes = new Long(time7); // long 转换成 Long 类型
        int times = longTimes.intValue();// 使用Integer类中的方法,实现类型的转换
        String StringTimeSystem = DateUtil.getStringTimes(times); //系统当前时间戳
        final String StringTime = DateUtil.getStringTimes(cord_lecture_at);//课程开始时间
        String StringTime2 = DateUtil.getStringTimes(cord_total_at);//课程结束时间
        long timeComparesDay = DateUtil.timeComparesDay(StringTimeSystem, StringTime2);
        int is_live = liveItemBean.getIs_live();

        if (is_live == 0) {
            //直播中
            handViewHolder.state.setBackgroundResource(R.drawable.loginpopbuttona);
            handViewHolder.state_img.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(activity).load(R.drawable.live_dong_img).apply(requestOptions).into(handViewHolder.state_img);
            handViewHolder.state_img.setVisibility(View.VISIBLE);

            handViewHolder.state_text.setText("正在直播");
            handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.datanumbe));
            // The title row is hidden only when both the subject and the course name are empty.
            if ((TextUtils.isEmpty(subject_name) && TextUtils.isEmpty(s_name))) {
                handViewHolder.histoey_course_name.setVisibility(View.GONE);


            } else {
                // A non-zero years value goes between the separator and the course name. For
                // example, subject "A", years 2 and course "B" give "A | 2B", and years 0 gives "A
                // | B".
                if (years != 0) {
                    names = subject_name + " | " + years + s_name;
                } else {
                    names = subject_name + " | " + s_name;
                }
                handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);
                SpannableString spannableString = OtherUtils.textSpanner(activity, names, R.mipmap.u_collect_course_list_);
                handViewHolder.histoey_course_name.setLineSpacing(12, 1);
                handViewHolder.histoey_course_name.setText(spannableString);


            }

            // This stores whatever roomid and userId the fields hold at bind time. Those fields
            // are only set by initEditTextInfo during an earlier live-button click.
            writeSharePreference();
            handViewHolder.re_history_schedule.setBackgroundResource(R.drawable.bg_live_kaibo_time);
            handViewHolder.test_history_schedule.setBackgroundResource(R.drawable.bg_live_kaibo);
            handViewHolder.history_schedule.setTextColor(activity.getResources().getColor(R.color.datanumbe));
            //正在直播按钮的点击事件
            handViewHolder.state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lecturer, courseware name and client URL are copied into fields here
                    // because the login callback in doLiveLogin reads them later when it builds
                    // the LivePlayActivity intent.
                    live_instructor = liveItemBean.getLive_lecturer();
                    live_courseware = liveItemBean.getLive_name();
                    cla_url = liveItemBean.getClient_url();
                    String client_url = liveItemBean.getClient_url();
                    // parseUrl returns null when the query has fewer than two &-separated items.
                    // In that case the click does nothing and no login starts.
                    map = parseUrl(client_url);
                    if (map == null) {
                        return;
                    }
                    initEditTextInfo();
                    doLiveLogin();
                }
            });


        } else if (is_live == 1) {
            // In the not-started case the title row is always made visible, because a recycled
            // live row may have hidden it.
            handViewHolder.histoey_course_name.setVisibility(View.VISIBLE);
            try {
                // time is the gap that DateUtil.getTime reports between now and the start, and
                // main is the calendar-day difference between the two dates. The branches below
                // test time first and then main.
                long time = DateUtil.getTime(StringTimeSystem, StringTime);//课程距离开始的相差时间
                String nowDate = DateUtil.getStringTimesss(times);
                String startDate = DateUtil.getStringTimesss(cord_lecture_at);//课程开始时间
                int main = DateUtil.getDaysBetween(nowDate, startDate);//相差天数
                // The "starting soon" branch needs time+1 in 1..30. For example, time 29 gives 30
                // and takes this branch, while time 30 gives 31 and falls through to the day
                // checks.
                if (time + 1 <= 30&& time+1>0) {

                    //即将开播
                    handViewHolder.state.setBackgroundResource(R.drawable.loginpopbuttona);
                    handViewHolder.state_img.setVisibility(View.GONE);
                    handViewHolder.state_text.setText("即将开播");
                    handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.datanumbe));
                    if (years != 0) {
                        names = subject_name + " | " + years + s_name;
                    } else {
                        names = subject_name + " | " + s_name;
                    }
                    SpannableString spannableString = OtherUtils.textSpanner(activity, names, R.mipmap.u_live_yiyuyue_img);
                    handViewHolder.histoey_course_name.setLineSpacing(12, 1);
                    handViewHolder.histoey_course_name.setText(spannableString);
                    handViewHolder.re_history_schedule.setBackgroundResource(R.drawable.bg_live_kaibo_time);
                    handViewHolder.test_history_schedule.setBackgroundResource(R.drawable.bg_live_kaibo);
                    handViewHolder.history_schedule.setTextColor(activity.getResources().getColor(R.color.datanumbe));

                } else if (main>=3) {
                    //敬请期待
                    handViewHolder.state.setBackground(null);
                    // This branch is tested before booking, so a start three or more calendar days
                    // away shows "stay tuned" whatever the time value is.
                    handViewHolder.state_img.setVisibility(View.GONE);
                    handViewHolder.state_text.setText("敬请期待");
                    handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.lan));
                    if (years != 0) {
                        names = subject_name + " | " + years + s_name;
                    } else {
                        names = subject_name + " | " + s_name;
                    }
                    SpannableString spannableString = OtherUtils.textSpanner(activity, names, R.mipmap.iv_open_two_qidai_img);
                    handViewHolder.histoey_course_name.setLineSpacing(12, 1);
                    handViewHolder.histoey_course_name.setText(spannableString);
                    handViewHolder.re_history_schedule.setBackgroundResource(R.drawable.bg_live_qidai_time);
                    handViewHolder.test_history_schedule.setBackgroundResource(R.drawable.bg_live_qidai);
                    handViewHolder.history_schedule.setTextColor(activity.getResources().getColor(R.color.lan));
                } else if (time + 1 > 30 && main<3) {
                    //预约
                    handViewHolder.state.setBackgroundResource(R.drawable.loginpopbuttonb);
                    // The booking branch needs time+1 > 30 and fewer than three calendar days to
                    // go. An is_mark of 1 shows the booked look with no click handler, and any
                    // other value shows a "预约" button.
                    handViewHolder.state_img.setVisibility(View.GONE);
                    if (years != 0) {
                        names = subject_name + " | " + years + s_name;
                    } else {
                        names = subject_name + " | " + s_name;
                    }

                    handViewHolder.re_history_schedule.setBackgroundResource(R.drawable.bg_live_yuyue_time);
                    handViewHolder.test_history_schedule.setBackgroundResource(R.drawable.bg_live_yuyue);
                    handViewHolder.history_schedule.setTextColor(activity.getResources().getColor(R.color.yuyue));

                    if (is_mark == 1) {
                        handViewHolder.state.setBackgroundResource(R.drawable.loginpopbuttonc);
                        handViewHolder.state_img.setVisibility(View.GONE);
                        handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.yuyue));
                        spannedNames = OtherUtils.textSpanner(activity, names, R.mipmap.yiyu_img);
                        handViewHolder.state_text.setText("已预约");
                    } else {
                        spannedNames = OtherUtils.textSpanner(activity, names, R.mipmap.u_live_yuyue_img);
                        handViewHolder.state_text.setText("预约");
                        handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.yuyue));
                        // The booking listener is attached only when the item is not yet marked,
                        // so is_mark is never 1 inside this handler.
                        handViewHolder.state_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Nothing is sent when there is no network; a toast is shown
                                // instead.
                                if (NetUtil.isNetworkAvailable(activity)) {
                                    int id1 = liveItemBean.getLive_id();
                                    if (is_mark != 1) {
                                        to_order(id1);
                                        // Removing the listener right after sending means a second
                                        // tap on the same row cannot send the booking again.
                                        handViewHolder.state_text.setOnClickListener(null);

                                        handViewHolder.state.setBackgroundResource(R.drawable.loginpopbuttonc);
                                        handViewHolder.state_img.setVisibility(View.GONE);
                                        handViewHolder.state_text.setText("已预约");
                                        handViewHolder.state_text.setTextColor(activity.getResources().getColor(R.color.yuyue));
                                        SpannableString spannableString = OtherUtils.textSpanner(activity, names, R.mipmap.yiyu_img);
                                        // Marking the bean means a later rebind of this position
                                        // takes the already-booked path, even before the server
                                        // replies.
                                        liveItemBean.setIs_mark(1);
                                        handViewHolder.histoey_course_name.setLineSpacing(12, 1);
                                        handViewHolder.histoey_course_name.setText(spannableString);

                                    } else {

                                        to_order(id1);
                                    }
                                } else {
                                    ToastUtil.showText(activity, "网络不可用，请检查网络");
                                }
                            }
                        });
                    }
                    // spannedNames is set in both the booked and unbooked paths above, so it
                    // always holds this row's title at this point.
                    handViewHolder.histoey_course_name.setLineSpacing(12, 1);
                    handViewHolder.histoey_course_name.setText(spannedNames);


                }
            } catch (ParseException e) {
                // A date that DateUtil cannot parse leaves the row with only the styling applied
                // before the failure.
                e.printStackTrace();
            }

        }

        handViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, so that list must not change
        // without the adapter being notified.
        return listBean.size();
    }


    /**
     * The username and password written here are the fixed strings "s" and "1". Only the user and
     * room ids vary.
     */
    private void writeSharePreference() {
        SharePreferentionUtil.getInstance(activity).putSP("liveuid", userId);
        SharePreferentionUtil.getInstance(activity).putSP("liveroomid", roomid);
        SharePreferentionUtil.getInstance(activity).putSP("liveusername", "s");
        SharePreferentionUtil.getInstance(activity).putSP("livepassword", "1");
    }

    /**
     * A new presenter is made for each booking, with this adapter as its view. The stored token is
     * sent as the Authorization header and live_id as the query.
     */
    public void to_order(final int live_id) {
        //這里進行預約
        LiveDirePresenter liveDirePresenter = new LiveDirePresenter(this);
        String token = SharePreferentionUtil.getInstance(activity).getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> querys = new HashMap<>();
        querys.put("live_id", live_id);
        liveDirePresenter.to_Order(headers, querys);
    }
    /**
     * 预约请求的结果
     */
    @Override

    public void onScuess(Object object) {


        // Results that are not GlobalBean are ignored. A code of 0 shows the reminder toast, and
        // any other code shows the server's message.
        if (object instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) object;
            int code = globalBean.getCode();
            String msg = globalBean.getMsg();
            if (code == 0) {
                ToastUtil.showText(activity, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.showText(activity, msg);
            }
        }
    }

    @Override
    public void onFaile(String massage) {
        netError(massage);
    }
    /**
     * A message that contains Constants.hostError is replaced with a network toast; any other
     * message is shown as it is.
     */
    public void netError(String msg) {
        if (msg.contains(Constants.hostError)) {
            ToastUtil.showText(activity, "网络不可用,请检查网络");
        } else {
            ToastUtil.showText(activity, msg);
        }
    }
    /**
     * Looks up each row view once, when the holder is created, so onBindViewHolder only sets
     * content.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView hand_img;
        TextView hand_text;
        TextView hand_name;
        TextView history_schedule;
        TextView history_text;
        TextView histoey_course_name;
        RelativeLayout state;
        ImageView state_img;
        TextView state_text;
        RelativeLayout live_rl;
        RelativeLayout re_history_schedule;
        TextView test_history_schedule;

        public HandViewHolder(View itemView) {
            super(itemView);

            histoey_course_name = (TextView) itemView.findViewById(R.id.tv_live_two_names);

            history_text = (TextView) itemView.findViewById(R.id.tv_live_two_text);
            history_schedule = (TextView) itemView.findViewById(R.id.tv_live_two_schedule);
            hand_img = (ImageView) itemView.findViewById(R.id.iv_live_two_head);
            hand_text = (TextView) itemView.findViewById(R.id.tv_live_two_hand);
            hand_name = (TextView) itemView.findViewById(R.id.tv_live_two_name);
            state = (RelativeLayout) itemView.findViewById(R.id.rl_live_two_state);
            state_img = itemView.findViewById(R.id.state_img);
            state_text = itemView.findViewById(R.id.tv_live_two_state_text);
            live_rl = (RelativeLayout) itemView.findViewById(R.id.live_rl);
            re_history_schedule = itemView.findViewById(R.id.re_history_schedule);
            test_history_schedule = itemView.findViewById(R.id.test_history_schedule);
        }


    }

    /**
     * The room and user come from the fields that initEditTextInfo set. startLogin runs only after
     * the listener and LoginInfo are registered, because onLogin is the step that opens the
     * player.
     */
    private void doLiveLogin() {
        mRoot = activity.getWindow().getDecorView().findViewById(R.id.content);
        LoginInfo info = new LoginInfo();
        info.setRoomId(roomid);
        info.setUserId(userId);
        String phone = SharePreferentionUtil.getInstance(activity).getSP("phone");

        // An 11-character name keeps its first 3 and last 4 characters with "****" in between, so
        // characters 4 to 7 are hidden. Other non-empty names are used unchanged.
        if (!TextUtils.isEmpty(stu_name)) {
            if (stu_name.length() == 11) {
                stu_phones = stu_name.substring(0, 3) + "****" + stu_name.substring(7, 11);
            } else {
                stu_phones = stu_name;
            }

        } else {
            // When stu_name is empty and the stored phone is not 11 characters long, stu_phones
            // keeps the value it already had, which is null before any masking.
            if (phone.length() == 11) {
                stu_phones = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
        }
        info.setViewerName(stu_phones);
        info.setViewerToken(passward);
        // stu_id must be stored as a decimal integer, because Integer.parseInt throws
        // NumberFormatException otherwise and the login is never started.
        String stu_id = SharePreferentionUtil.getInstance(activity).getSP("stu_id");
        JsonObject viewCustomUa = new JsonObject();
        viewCustomUa.addProperty("stu_id", Integer.parseInt(stu_id));
        viewCustomUa.addProperty("phone", phone);
        viewCustomUa.addProperty("cid", Integer.parseInt("1043"));
        viewCustomUa.addProperty("device", "android");
        info.setViewerCustomUa(viewCustomUa.toString());

        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // The preferences are written again here with the ids from this login, before
                // LivePlayActivity is started.
                writeSharePreference();
                Intent intent = new Intent(activity, LivePlayActivity.class);
                intent.putExtra("headurl", "http://" + stu_file);
                intent.putExtra("name", live_instructor);
                intent.putExtra("class_type", live_courseware);
                intent.putExtra("class_url", cla_url);
                activity.startActivity(intent);

            }

            @Override
            public void onException(DWLiveException e) {

                // An SDK message containing 登录失败 is shown as a network error, and any other
                // message is shown as it is.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    toastOnUiThread("网络不可用,请检查网络");
                } else {
                    toastOnUiThread(e.getLocalizedMessage());
                }
            }
        }, info);
        DWLive.getInstance().startLogin();


    }

    /**
     * Looper.myLooper() returns null on a thread without a looper, which also fails this
     * comparison and gives false.
     */
    protected boolean checkOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }
        return true;
    }

    /**
     * Off the main thread the toast is posted to a Handler on the main looper. On the main thread
     * it is shown at once.
     */
    public void toastOnUiThread(final String msg) {
        if (!checkOnMainThread()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    ToastUtil.showText(activity, msg);
                    Log.d("TAG", "onScuess: 2222222" + msg);
                }
            });
        } else {
            ToastUtil.showText(activity, msg);
            Log.d("TAG", "onScuess: 3333333" + msg);
        }
    }

    private void initEditTextInfo() {
        // A missing key leaves the earlier value in roomid, userId, viewname or passward, so
        // values from a previous click can carry over.
        if (map.containsKey(roomIdStr)) {
            roomid = map.get(roomIdStr);
        }

        // userId is the part of the userid value before " 密码". For example, "U 密码:P" splits into
        // ["U", ":P"] and gives "U".
        if (map.containsKey(userIdStr)) {
            String[] strings = map.get(userIdStr).split(" 密码");
            for (int i = 0; i < strings.length; i++) {
                if (strings.length > 0) {
                    userId = strings[0];
                }
            }
        }

        if (map.containsKey(viewNameStr)) {
            viewname = map.get(viewNameStr);

        }

        // passward takes the last piece after splitting on "密码:". For example, "U 密码:P" gives "P",
        // while a value without "密码:" yields the whole value.
        if (map.containsKey(userIdStr)) {
            String[] strings = map.get(userIdStr).split("密码:");
            for (int i = 0; i < strings.length; i++) {
                passward = strings[i];
            }
        }
    }

    /**
     * Returns null when the query has fewer than two items. Otherwise every item is stored as a
     * key-value pair, and also under its own text as a key with an empty value.
     */
    private Map<String, String> parseUrl(String url) {

        Map<String, String> params = new HashMap<String, String>();
        // With no '?' in the URL, indexOf returns -1, so the whole string is treated as the query.
        String data = url.substring(url.indexOf("?") + 1, url.length());
        String[] items = data.split("&");
        if (items.length < 2) {
            return null;
        }
        for (String item : items) {
            // Only the first two '=' pieces are used. A key with no '=' is stored with an empty
            // value; for example, "a?roomid=R&userid=U" maps roomid to R and userid to U.
            String[] keyValue = item.split("=");
            if (keyValue.length < 2) {
                params.put(keyValue[0], "");
                LogUtils.e(keyValue[0]);
            } else {
                LogUtils.e(keyValue[0] + "=======" + keyValue[1]);
                params.put(keyValue[0], keyValue[1]);
            }
            // Each piece split on "密码" becomes a key with an empty value. An item without "密码"
            // stays whole, such as "roomid=R", so it does not overwrite the parsed roomid key.
            String[] strings = item.split("密码");
            for (int i = 0; i < strings.length; i++) {
                params.put(strings[i], "");
            }
        }
        return params;
    }


    /**
     * A row-click callback that is stored by setOnItemClickListener.
     */
    public interface OnItemClickListener {
        public void OnItemClick(View view, int pos);

    }

    /**
     * 此类解决ImageSpan的垂直居中问题
     */
    public class CenterAlignImageSpan extends ImageSpan {

        /**
         * Both constructors hand the image to ImageSpan unchanged; only the drawing position
         * differs from ImageSpan.
         */
        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        public CenterAlignImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start,
                         int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The image is centred on the midpoint between ascent and descent around the baseline,
            // then shifted up 3 pixels. For example, with y=50, ascent -20, descent 5 and bounds
            // bottom 20: (100+5-20)/2 = 42, then 42-10 = 32, and the draw happens at 29.
            int transY = (y + y + fm.descent + fm.ascent) / 2
                    - b.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }


}
