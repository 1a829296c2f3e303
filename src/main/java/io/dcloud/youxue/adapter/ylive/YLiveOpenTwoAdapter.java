/*
 * Binds a list of live-course rows to cards showing the teacher, time range, title and a state
 * badge, and turns a tap on a live row into a live-room login. A tap parses the row's client URL
 * query into a map. initEditTextInfo pulls the room id, user id and password from that map into
 * fields. doLiveLogin then sends them, with a masked viewer name, to the DWLive SDK and opens
 * LivePlayActivity on success. Rows that have not started get a 'starting soon' or 'stay tuned'
 * badge from DateUtil's gap between now and the start time. to_order sends a reservation through a
 * presenter that answers via onScuess or onFaile.
 */
package io.dcloud.youxue.adapter.ylive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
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
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.ylive.LiveOpenBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.live.LiveDirePresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.LogUtils;
import io.dcloud.youxue.util.OtherUtils;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.util.XMathUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Contract.BaseView so to_order can hand the adapter itself to LiveDirePresenter and
 * get the reply back in onScuess or onFaile.
 */
public class YLiveOpenTwoAdapter extends RecyclerView.Adapter implements Contract.BaseView {
    /**
     * 30 × 60 × 1000 = 1,800,000 milliseconds.
     */
    public static final long THIRTY_MINUTES = 1800000L;
    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 milliseconds.
     */
    public static final long THREE_DAY = 259200000L;
    public Context mContext;
    private YLiveOpenTwoAdapter.OnItemClickListener mListener;
    private View mRoot;
    private String live_courseware;
    private String live_instructor;
    private int live_states;
    /**
     * Query parameters of the clicked row's client URL, filled by parseUrl and read by
     * initEditTextInfo; null when the URL had fewer than two parameters.
     */
    private Map<String, String> map;
    /**
     * roomid, userId and passward are set by initEditTextInfo and read by doLiveLogin and
     * writeSharePreference; a key missing from the URL leaves the value from an earlier join in
     * place.
     */
    private String roomid;
    private String live_bao_user_id;
    private String live_bao_app_id;
    private String live_bao_app_secret;
    private String cla_url;
    private Activity activity;
    private String userId;
    private String viewname;
    private String passward;
    String passwardStr = "密码";
    /**
     * These three strings are the exact keys initEditTextInfo looks up in the parsed URL map, so
     * the URL must use these lowercase names.
     */
    String userIdStr = "userid";
    String roomIdStr = "roomid";
    String viewNameStr = "viewername";
    private List<LiveOpenBean.ListBean> listBean;

    /**
     * Returns the adapter so the call can be chained onto construction.
     */
    public YLiveOpenTwoAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    private EventT event;
    private String s_name1;
    private String cord_name;
    private int cord_lecture_at;
    private int cord_total_at;
    private RoundedBackgroundSpan span;
    private SpannableString spannableText;
    private Drawable drawable;
    public interface EventT{
        void joinClass(List list,int type);
    }
    private String stu_name;
    private String stu_file;
    private String stu_phones;

    /**
     * stu_name and stu_file are read from preferences once here, so doLiveLogin sees later
     * preference changes only after a new adapter is built; the list is kept by reference, not
     * copied.
     */
    public YLiveOpenTwoAdapter(List<LiveOpenBean.ListBean> listBean, Context mContext, Activity activity) {
        stu_name = SharePreferentionUtil.getInstance(activity).getSP("stu_name");
        stu_file = SharePreferentionUtil.getInstance(activity).getSP("stu_file");
        this.listBean = listBean;
        this.mContext = mContext;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same item_u_live_two layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_u_live_two, parent, false);
        HandViewHolder handCollectionViewHolder = new HandViewHolder(view);
        return handCollectionViewHolder;
    }

    /**
     * Fills one row from listBean[position] and picks the badge from is_live: 0 gives the live
     * badge and a join handler, 1 gives 'starting soon' or 'stay tuned' from the time gap, and any
     * other value leaves the state views as the recycled holder last had them.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final YLiveOpenTwoAdapter.HandViewHolder holder1 = (HandViewHolder) holder;
        String course_name = listBean.get(position).getCourse_name();
        String subject_name = listBean.get(position).getSubject_name();
        // These fields are overwritten on every bind, so they hold the last bound row; the join
        // click sets live_instructor again from the clicked row.
        live_states = listBean.get(position).getIs_live();
        live_instructor = listBean.get(position).getTeacher_name();
        int length = live_instructor.length();

        // The avatar circle shows only the last character of the teacher name; an empty name hides
        // it instead of showing blank text.
        if (length > 0){
            String lastChar = live_instructor.substring(length - 1);
            holder1.hand_text.setText(lastChar);
            holder1.hand_text.setVisibility(View.VISIBLE);
        }else {
            holder1.hand_text.setVisibility(View.GONE);

        }

        holder1.hand_name.setText(live_instructor);
        cord_lecture_at = listBean.get(position).getStart_at();  // 直播开始时间
        cord_total_at = listBean.get(position).getEnd_at();
        int dateOne=cord_lecture_at;
        int dateTwo=cord_total_at;
        String dateDef=XMathUtil.pronum(dateOne,dateTwo);
        String stringEnd = DateUtil.getStringEnd(cord_lecture_at);
        String stringEnd2 = DateUtil.getStringEnd(cord_total_at);
        // Start and end are formatted separately by DateUtil.getStringEnd and joined with a dash.
        holder1.history_schedule.setText(stringEnd+"-"+stringEnd2);
        cord_name = listBean.get(position).getVideo_name();
        holder1.history_text.setText(cord_name);
        int timep;
        long time = System.currentTimeMillis();
        // Current time in whole seconds as an int, so it goes through the same DateUtil formatters
        // as the row's start_at and end_at values.
        timep = new Long(time / 1000).intValue();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date date = new Date();
        System.out.println("当前时间："+df.format(date));
        // Now, start and end are turned into strings by the same formatter so DateUtil can compare
        // them; the 'not started' branch uses the now and start strings.
        String stringTimes = DateUtil.getStringTimes(timep);
        String stringTimes1 = DateUtil.getStringTimes(cord_lecture_at);
        String stringTimes2 = DateUtil.getStringTimes(cord_total_at);
        long i = DateUtil.timeComparesDay(stringTimes1,stringTimes);
        long j = DateUtil.timeComparesDay(stringTimes,stringTimes2);
        int is_live = listBean.get(position).getIs_live();   // 0直播中 1未开始
        int timed = timep - cord_lecture_at;
        int finalTimes = Math.abs(timed);

        if (is_live == 0) {
            holder1.live_rl.setBackgroundResource(R.mipmap.iv_item_live_img);
            holder1.state.setBackgroundResource(R.drawable.loginpopbuttona);
            holder1.state_img.setVisibility(View.VISIBLE);
            // RESOURCE disk caching keeps the decoded animation on disk, so rebinding the row does
            // not decode it again.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(mContext)
                    .load(R.drawable.live_dong_img)
                    .apply(options)
                    .into(holder1.state_img);
            holder1.state_img.setVisibility(View.VISIBLE);
            holder1.state_text.setText("正在直播");
            holder1.state_text.setTextColor(mContext.getResources().getColor(R.color.datanumbe));
            // The row is hidden only when both names are empty, but the span text is built from
            // subject_name alone; course_name only affects visibility.
            if (TextUtils.isEmpty(subject_name) && TextUtils.isEmpty(course_name)) {
                holder1.histoey_course_name.setVisibility(View.GONE);
            } else {
                holder1.histoey_course_name.setVisibility(View.VISIBLE);
                SpannableString string = OtherUtils.textSpanner(mContext, subject_name, R.mipmap.u_collect_course_list_);
                holder1.histoey_course_name.setLineSpacing(12, 1);    //第一个参数是加宽度，第二个参数是加倍数
                holder1.histoey_course_name.setText(string);
            }
            // At bind time userId and roomid still hold whatever the most recent join click
            // parsed, or nothing before the first join.
            writeSharePreference();
            // The handler re-reads the row at click time and fills the shared fields in a fixed
            // order: parseUrl, then initEditTextInfo, then doLiveLogin, each using what the step
            // before set. A URL with fewer than two query parameters stops here with no login and
            // no message.
            holder1.state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveOpenBean.ListBean listBeans = listBean.get(position);
                    live_instructor = listBeans.getTeacher_name();
                    live_courseware = listBeans.getVideo_name();
                    cla_url = listBeans.getClient_url();
                    map = parseUrl(listBeans.getClient_url());
                    if (map == null) {
                        return;
                    }
                    initEditTextInfo();
                    doLiveLogin();
                }
            });

        } else if (is_live == 1) {  // 1 没直播
            // A recycled holder may still carry the join listener from a live row, so it is
            // cleared before a not-started row is bound.
            holder1.state.setOnClickListener(null);
            try {
                // The gap is shifted by one before the checks: l = 29 gives l1 = 30 and 'starting
                // soon', l = 30 gives 31 and 'stay tuned', and l = -1 gives 0, so neither branch
                // runs.
                long l = DateUtil.getTime(stringTimes,stringTimes1);
                long l1 = l+1;
                if (l1 <= 30 && l1 > 0) {
                    holder1.live_rl.setBackgroundResource(R.mipmap.iv_item_live_imgb);
                    holder1.state.setBackgroundResource(R.drawable.loginpopbuttona);
                    holder1.state_img.setVisibility(View.GONE);
                    holder1.state_text.setText("即将开播");
                    holder1.state_text.setTextColor(mContext.getResources().getColor(R.color.datanumbe));
                    SpannableString string = OtherUtils.textSpanner(mContext, subject_name, R.mipmap.u_live_yiyuyue_img);
                    holder1.histoey_course_name.setLineSpacing(12, 1);    //第一个参数是加宽度，第二个参数是加倍数
                    holder1.histoey_course_name.setText(string);
                } else if (l1 > 30){
                    holder1.live_rl.setBackgroundResource(R.mipmap.livee_img);
                    holder1.state.setBackgroundResource(R.drawable.loginpopbuttonc);
                    holder1.state_img.setVisibility(View.GONE);
                    holder1.state_text.setText("敬请期待");
                    holder1.state_text.setTextColor(mContext.getResources().getColor(R.color.lan));
                    SpannableString string = OtherUtils.textSpanner(mContext, subject_name, R.mipmap.iv_open_two_qidai_img);
                    holder1.histoey_course_name.setLineSpacing(12, 1);    //第一个参数是加宽度，第二个参数是加倍数
                    holder1.histoey_course_name.setText(string);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }




    /**
     * Builds the SDK login from the fields initEditTextInfo set, so it must run after that method;
     * the result arrives later on the listener, not as a return value.
     */
    private void doLiveLogin() {

        //直播登录
        mRoot = activity.getWindow().getDecorView().findViewById(R.id.content);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomid);
        loginInfo.setUserId(userId);
        String phone = SharePreferentionUtil.getInstance(mContext).getSP("phone");

        // An 11-character student name is masked to its first three and last four characters, e.g.
        // 13812345678 becomes 138****5678; any other non-empty name is sent as is.
        if(!TextUtils.isEmpty(stu_name)){
            if(stu_name.length() == 11){
                stu_phones = stu_name.substring(0,3)+"****"+stu_name.substring(7,11);
            }else{
                stu_phones = stu_name;
            }

        }else {
            // With no student name and a phone that is not 11 characters, stu_phones is not set
            // here and keeps the value from an earlier login, or null.
            if (phone.length() == 11){
                stu_phones = phone.substring(0,3)+"****"+phone.substring(7,11);
            }
        }

        loginInfo.setViewerName(stu_phones);
        // The viewer token is the password parsed from the URL, not a stored credential.
        loginInfo.setViewerToken(passward);
        String stu_id = SharePreferentionUtil.getInstance(activity).getSP("stu_id");
        JsonObject jsonObject = new JsonObject();
        // An empty or non-numeric stu_id makes Integer.parseInt throw NumberFormatException before
        // the login starts.
        jsonObject.addProperty("stu_id",Integer.parseInt(stu_id));
        jsonObject.addProperty("phone",phone);
        jsonObject.addProperty("cid",Integer.parseInt("1043"));
        jsonObject.addProperty("device","android");
        // The custom UA is the JSON text of student id, phone, a fixed cid and the device name.
        loginInfo.setViewerCustomUa(jsonObject.toString());
        // The listener and LoginInfo are handed to the SDK first, and startLogin at the end of
        // this method then uses them.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // On success the room id and user id are saved to preferences again, then the play
                // screen opens with the teacher name, the video name as class_type and the client
                // URL.
                writeSharePreference();

                String type = SharePreferentionUtil.getInstance(mContext).getSP("class_type");
                //学生端直接进
                Intent intent;
                intent = new Intent(mContext, LivePlayActivity.class);
                // stu_file is the value read in the constructor with an http scheme prefixed.
                intent.putExtra("headurl","http://"+stu_file);
                intent.putExtra("name",live_instructor);
                intent.putExtra("class_type",live_courseware);
                intent.putExtra("class_url",cla_url);
                String curDate = DateUtil.getCurDate();
                String stringEnd = DateUtil.timedate(cord_lecture_at + "");
                String stringEnd2 = DateUtil.timedate(cord_total_at + "");
                long s = DateUtil.timeCompare(curDate,stringEnd);
                long s1 = DateUtil.timeCompare(curDate,stringEnd2);
                mContext.startActivity(intent);

            }

            @Override
            public void onException(DWLiveException e) {
                // A message containing the SDK's login-failed text is shown as a
                // network-unavailable toast; any other message is shown unchanged.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    Log.e("tag", "onException: " + e.getLocalizedMessage());
                    toastOnUiThread("网络不可用，请检查网络");
                } else {
                    toastOnUiThread(e.getLocalizedMessage());
                }
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();

    }

    public void setOnItemClickListener(YLiveOpenTwoAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }
    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }
    @Override
    public int getItemCount() {
        return listBean.size() ;
    }
    final class HandViewHolder extends RecyclerView.ViewHolder{
        TextView histoey_course_name ,history_text,hand_text,hand_name,history_schedule,state_text;
        ImageView hand_img,state_img;
        RelativeLayout state;
        RelativeLayout live_rl;

        public HandViewHolder(View view) {
            super(view);
            histoey_course_name = view.findViewById(R.id.tv_live_two_names);
            history_text = view.findViewById(R.id.tv_live_two_text);
            history_schedule = view.findViewById(R.id.tv_live_two_schedule);
            hand_img = view.findViewById(R.id.iv_live_two_head);
            hand_text = view.findViewById(R.id.tv_live_two_hand);
            hand_name = view.findViewById(R.id.tv_live_two_name);
            state = view.findViewById(R.id.rl_live_two_state);
            state_img = view.findViewById(R.id.state_img);
            state_text = view.findViewById(R.id.tv_live_two_state_text);
            live_rl = view.findViewById(R.id.live_rl);
        }
    }
    /**
     * 写入到preference
     */
    private void writeSharePreference() {
        // Saves the current live user id and room id; the username and password keys always get
        // the fixed values below, not the parsed ones.
        SharePreferentionUtil.getInstance(mContext).putSP("liveuid",userId);
        SharePreferentionUtil.getInstance(mContext).putSP("liveroomid",roomid);
        SharePreferentionUtil.getInstance(mContext).putSP("liveusername", "s");
        SharePreferentionUtil.getInstance(mContext).putSP("livepassword", "1");
    }
    /**
     * Sends a reservation for liveId with the stored token as the Authorization header; the
     * presenter reports back through onScuess or onFaile.
     */
    public void to_order(int liveId){
        LiveDirePresenter presenter = new LiveDirePresenter(this);
        String sp = SharePreferentionUtil.getInstance(mContext).getSP("token");
        Map<String,Object> header = new HashMap<>();
        header.put("Authorization",sp);
        Map<String,Object> order = new HashMap<>();
        order.put("live_id",liveId);
        Log.e("tag", "to_order: "+order.toString() );
        presenter.to_Order(header,order);
    }

    @Override
    public void onScuess(Object result) {
        // Only a GlobalBean result is handled: code 0 shows the reservation-success toast, and any
        // other code shows the server's message.
        if (result instanceof GlobalBean){
            GlobalBean globalBean = ( GlobalBean)result;
            int code = globalBean.getCode();
            String msg = globalBean.getMsg();
            if (code == 0){
                ToastUtil.showText(mContext,"预约成功,请注意开播提醒");
            }else {
                ToastUtil.showText(mContext,msg);
            }

        }
    }

    @Override
    public void onFaile(String e) {
        // Routed through toastOnUiThread because the presenter's failure callback thread is not
        // known here.
        toastOnUiThread(e);
    }
    protected boolean checkOnMainThread() {
        // True only when called on the main looper's thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /*
       *开启toast
       * */
    public void toastOnUiThread(final String msg) {
        // Toasts are shown on the main thread; from any other thread the call is posted to the
        // main looper, so it runs after this method returns.
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showText(mContext, msg);
                    Log.d("TAG", "onScuess: 2222222" + msg);
                }
            });
        } else {
            ToastUtil.showText(mContext, msg);
            Log.d("TAG", "onScuess: 3333333" + msg);
        }
    }
    /**
     * 解析参数
     */
    private void initEditTextInfo() {
        // Reads the room id, user id, viewer name and password from the map parseUrl built; a key
        // that is missing leaves the matching field unchanged.
        if (map.containsKey(roomIdStr)) {
            roomid = map.get(roomIdStr);
        }
        if (map.containsKey(userIdStr)) {
            String userid = map.get(userIdStr);
            // The user id is the text before " 密码": a value of U1 密码:P1 splits into U1 and :P1,
            // and the loop only ever keeps element 0, U1.
            String[] useId = userid.split(" 密码");
            for (int i=0;i<useId.length;i++){
                if (useId.length > 0){
                    userId = useId[0];
                }
            }
        }
        if (map.containsKey(viewNameStr)) {
            viewname = map.get(viewNameStr);
        }
        if (map.containsKey(userIdStr)) {
            String userid = map.get(userIdStr);
            // The password is the last piece after splitting on "密码:": U1 密码:P1 gives U1 and P1,
            // so passward is P1; a value without that marker makes the whole value the password.
            String[] useId = userid.split("密码:");
            for (int k=0;k<useId.length;k++){
                passward = useId[k];
            }

        }
    }
    private Map<String, String> parseUrl(String httpUrl) {
        Map<String, String> map = new HashMap<String, String>();
        String paramString = "";
        // With no "?" indexOf returns -1, so the substring starts at 0 and the whole string is
        // treated as the query.
        paramString = httpUrl.substring(httpUrl.indexOf("?") + 1, httpUrl.length());
        String[] params = paramString.split("&");

        // Returning null here makes the click handler stop before any field is changed.
        if (params.length < 2) return null;
        for (String s : params) {
            // A value containing another "=" is cut at it: a=b=c stores b under a; a= splits to
            // just a, which stores an empty value.
            String[] kv = s.split("=");
            if (kv.length < 2) {
                map.put(kv[0], "");
                LogUtils.e(kv[0]);
            } else {
                // only the key is logged, values may carry the viewer password
                LogUtils.e(kv[0]);
                map.put(kv[0], kv[1]);
            }
            // Each parameter is also split on 密码 and every piece is added as an extra key with an
            // empty value; for roomid=R1 that adds the key roomid=R1, which does not replace the
            // roomid entry.
            String[] kb = s.split("密码");
            for (int i = 0; i < kb.length; i++) {
                map.put(kb[i], "");
            }

        }
        return map;
    }
    /**
     * Draws an image span centred on the text line instead of sitting on the baseline, shifted 3
     * pixels upward.
     */
    public class CenterAlignImageSpan extends ImageSpan {


        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the drawable on the middle of ascent and descent: y = 100, ascent = -40 and
            // descent = 10 give (110 + 60) / 2 = 85; a drawable 30 high moves up 15 to 70, and 3
            // more to 67.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;

            // save and restore keep the translation from moving whatever is drawn on the canvas
            // after this span.
            canvas.save();
            canvas.translate(x, transY - 3);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
