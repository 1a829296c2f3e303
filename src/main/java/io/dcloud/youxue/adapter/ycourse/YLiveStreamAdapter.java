/*
 * Shows live lessons in a RecyclerView with one footer row after the items, and drives booking and
 * joining from each row's button. onBindViewHolder fills a row from a LiveItemBean and picks the
 * button state from is_live and DateUtil time comparisons. A booking tap calls to_order; the
 * presenter's reply comes back through onScuess or onFaile, because the adapter is its own
 * Contract.BaseView. A join tap parses the item's client URL with parseUrl, pulls room, user and
 * password out of it in initEditTextInfo, then doLiveLogin logs in through DWLive and opens
 * LivePlayActivity on success. The room and login values are adapter fields, overwritten on each
 * tap and read later by the login callback.
 */
package io.dcloud.youxue.adapter.ycourse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.gson.JsonObject;

import io.dcloud.youxue.R;
import io.dcloud.youxue.bean.GlobalBean;
import io.dcloud.youxue.bean.ylive.LiveItemBean;
import io.dcloud.youxue.presenter.Contract;
import io.dcloud.youxue.presenter.live.LiveDirePresenter;
import io.dcloud.youxue.util.DateUtil;
import io.dcloud.youxue.util.LogUtils;
import io.dcloud.youxue.util.NetTwoUtil;
import io.dcloud.youxue.util.SharePreferentionUtil;
import io.dcloud.youxue.util.ToastUtil;
import io.dcloud.youxue.view.RoundedBackgroundSpan;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//直播
public class YLiveStreamAdapter extends RecyclerView.Adapter
        implements Contract.BaseView {
    /**
     * View type for the extra last position; every other row gets the base class default of 0.
     */
    private static final int FOOT_VIEW = 1;
    private OnItemClickListener mListener;
    public Context mContext;
    private List<LiveItemBean> list;
    private Drawable drawable;
    private String live_courseware;
    /**
     * live_eat and live_lat are overwritten on every bind, so outside onBindViewHolder they hold
     * the last bound row's times, not the tapped row's.
     */
    private int live_eat;
    private int live_lat;
    private String live_instructor;
    private String live_clienturl;
    private String cla_url;
    private String live_courseware1;
    private View mRoot;
    private RoundedBackgroundSpan span;
    private SpannableString spannableString;

    /**
     * Filled by initEditTextInfo from the tapped row's URL; a key missing from that URL leaves the
     * value from an earlier tap in place.
     */
    private String roomid;
    private String userId;
    private String viewname;
    private String passward;
    private String live_bao_user_id;
    private String live_bao_app_id;
    private String live_bao_app_secret;
    private String stu_name;
    private String stu_file;
    private String stu_phones;
    /**
     * Parsed query of the last joined row; initEditTextInfo reads it, so it must be assigned
     * first.
     */
    private Map<String, String> map;
    private final Activity activity;

    /**
     * stu_name and stu_file are read from preferences once, here, so later changes to them are not
     * seen by this adapter.
     */
    public YLiveStreamAdapter(List<LiveItemBean> list, Context context, Activity activity) {
        stu_name = SharePreferentionUtil.getInstance(activity).getSP("stu_name");
        stu_file = SharePreferentionUtil.getInstance(activity).getSP("stu_file");
        this.list = list;
        this.mContext = context;
        this.activity = activity;
    }


    /**
     * Only the list reference is swapped; the footer stays last because the item count is always
     * size plus one.
     */
    public void setData(List<LiveItemBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Footer rows reuse the footer holder from YCourseTabListAdapter and bind nothing in
        // onBindViewHolder.
        if (viewType == FOOT_VIEW) {
            View inflate = View.inflate(mContext, R.layout.foot_item_layout, null);
            return new YCourseTabListAdapter.FootHolder(inflate);
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_u_live_stream, viewGroup, false);
        return new HandViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HandViewHolder) {
            HandViewHolder hand = (HandViewHolder) viewHolder;
            // Only item rows reach here, and those sit at positions below list.size(), so this get
            // stays in range.
            LiveItemBean liveItemBean = list.get(position);
            live_lat = liveItemBean.getLive_at_start();
            live_eat = liveItemBean.getLive_at_end();
            String stringTime = DateUtil.getStringTime(live_lat);
            String stringEnd = DateUtil.getStringEnd(live_eat);
            int live_id = liveItemBean.getLive_id();
            int is_mark = liveItemBean.getIs_mark();
            // Current time in seconds, narrowed to int so it can go to the same DateUtil helpers
            // as the int start and end values.
            long l = System.currentTimeMillis() / 1000;
            int inty = new Long(l).intValue();
            cla_url = liveItemBean.getClient_url();
            String stringTimes = DateUtil.getStringTimes(inty);
            String stringTimes1 = DateUtil.getStringTimes(live_lat);
            live_courseware = liveItemBean.getLive_name();
            hand.course_live_text.setText("直播时间:" + stringTime + "-" + stringEnd);
            live_instructor = liveItemBean.getLive_lecturer();
            live_clienturl = liveItemBean.getClient_url();
            // A lecturer value starting with "http" is not shown as a name, and the name view is
            // then left as it is.
            if (live_instructor != null && !live_instructor.startsWith("http")) {
                hand.course_live_name_text.setText(live_instructor);
            }
            if (!TextUtils.isEmpty(live_instructor)) {
                if (live_instructor.length() > 0) {
                    // The badge shows only the last character of the lecturer, so "abc" shows "c".
                    String substring = live_instructor.substring(live_instructor.length() - 1);
                    hand.course_live_hand_img.setText(substring);
                    hand.course_live_hand_img.setBackgroundResource(R.drawable.yuan_hands_background);
                } else {
                    hand.course_live_hand_img.setVisibility(View.GONE);
                }
            }

            int curTimeLong = Integer.parseInt(String.valueOf(DateUtil.getCurTimeLong()));
            if (DateUtil.compareNowTime(live_lat, "yyyy-MM-dd HH:mm")) {
                long daysss = DateUtil.getTimeDefence(live_lat, curTimeLong);
            } else {
                long daysss = DateUtil.getTimeDefence(curTimeLong, live_lat);
            }
            // Only 1 (not yet live) and 0 (live now) are handled. The button first gets back the
            // look of the inflated layout and no click handler, so any other value shows that.
            int is_live = liveItemBean.getIs_live();
            hand.course_live_btn.setOnClickListener(null);
            hand.course_live_btn.setText("");
            hand.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.white));
            hand.course_live_btn.setBackgroundResource(R.drawable.loginpopbuttona);
            if (is_live == 1) {
                try {
                    // Both values come from DateUtil string parsing; a ParseException skips the
                    // rest and leaves the reset button look set above.
                    long day = DateUtil.getTime(stringTimes, stringTimes1);
                    String stringTimesss = DateUtil.getStringTimesss(inty);
                    String stringTimesss1 = DateUtil.getStringTimesss(live_lat);
                    int main = DateUtil.getDaysBetween(stringTimesss, stringTimesss1);
                    // With the raised value, a getTime result of 29 becomes 30 and shows starting
                    // soon, while 30 becomes 31 and moves on to the later checks.
                    day += 1;
                    // Checked in order: a value from 1 to 30 wins first, then main of 3 or more,
                    // then booking for a value over 30 with main under 3. A value of 0 or below
                    // with main under 3 matches none and keeps the reset look.
                    if (day <= 30 && day > 0L) {
                        hand.course_live_btn.setText("即将开播");
                        hand.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.datanumbe));
                        hand.course_live_btn.setBackgroundResource(R.drawable.live_buttona);
                        hand.course_live_img.setImageResource(R.mipmap.u_course_start_soon_img);
                    } else if (main >= 3) {
                        hand.course_live_btn.setText("敬请期待");
                        hand.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                        hand.course_live_btn.setBackgroundResource(R.drawable.live_buttonb);
                        hand.course_live_img.setImageResource(R.mipmap.u_course_order_img);
                    } else if (day > 30 && main < 3) {
                        // A booked row only shows the booked look; the booking tap handler is
                        // attached only when is_mark is not 1.
                        if (is_mark == 1) {
                            hand.course_live_btn.setText("已预约");
                            hand.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                            hand.course_live_btn.setBackgroundResource(R.drawable.live_buttonb);
                        } else {
                            hand.course_live_btn.setText("预约");
                            hand.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.white));
                            hand.course_live_btn.setBackgroundResource(R.drawable.live_buttonc);
                            hand.course_live_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The toast treats 1 as no network; only 0 and 2 go on to
                                    // book, and any other code does nothing.
                                    int netWorkStart = NetTwoUtil.getNetWorkStart(mContext);
                                    Log.e("TAG", "onViewClicked: ==-=-=" + netWorkStart);
                                    if (netWorkStart == 1) {
                                        ToastUtil.showText(mContext, "网络不可用，请检查网络");
                                    } else if (netWorkStart == 0 || netWorkStart == 2) {
                                        // is_mark was captured at bind time. The button switches to
                                        // the booked look right away, without waiting for the
                                        // server reply in onScuess.
                                        if (is_mark == 0) {
                                            // Sends the request with this row's live_id; the
                                            // success or error toast comes later from onScuess or
                                            // onFaile.
                                            to_order(live_id);
                                            hand.course_live_btn.setBackgroundResource(R.drawable.live_buttonb);
                                            hand.course_live_btn.setText("已预约");
                                            hand.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.databule));
                                        }
                                    }
                                }
                            });
                        }
                        hand.course_live_img.setImageResource(R.mipmap.u_course_order_img);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (is_live == 0) {
                // A row that is live now gets the join handler instead of a booking one.
                hand.course_live_btn.setText("直播中");
                hand.course_live_btn.setTextColor(mContext.getResources().getColor(R.color.datanumbe));
                hand.course_live_btn.setBackgroundResource(R.drawable.live_buttona);
                hand.course_live_img.setImageResource(R.mipmap.iv_item_live_state);
                hand.course_live_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Values are read again from the tapped item, because the shared fields
                        // hold whichever row was bound last.
                        cla_url = list.get(position).getClient_url();
                        live_courseware1 = liveItemBean.getLive_name();
                        live_instructor = liveItemBean.getLive_lecturer();
                        String live_url = liveItemBean.getClient_url();
                        map = parseUrl(live_url);
                        // parseUrl returns null when the query has fewer than two '&' parts; the
                        // tap then does nothing.
                        if (map == null) {
                            return;
                        }
                        // Order matters: initEditTextInfo reads map, and doLiveLogin reads the
                        // roomid, userId and passward it sets.
                        initEditTextInfo();
                        doLiveLogin();
                    }
                });
            }

            hand.course_live_title.setText(live_courseware);
            // The whole row reports its bound position to the outside listener, and does nothing
            // when none is set.
            hand.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Builds a LoginInfo from the fields set by initEditTextInfo plus values saved in preferences.
     * It registers success and failure callbacks with DWLive and then starts the login.
     */
    private void doLiveLogin() {

        mRoot = activity.getWindow().getDecorView().findViewById(R.id.content);
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomid);
        loginInfo.setUserId(userId);
        String phone = SharePreferentionUtil.getInstance(mContext).getSP("phone");
        if (!TextUtils.isEmpty(stu_name)) {
            // An 11-character name is masked, so "13812345678" becomes "138****5678"; any other
            // non-empty name is shown unchanged.
            if (stu_name.length() == 11) {
                stu_phones = stu_name.substring(0, 3) + "****" + stu_name.substring(7, 11);
            } else {
                stu_phones = stu_name;
            }
        } else {
            // If stu_name is empty and phone is not 11 characters, stu_phones keeps its value from
            // an earlier login, which is null the first time.
            if (phone.length() == 11) {
                stu_phones = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            }
        }
        Log.e("tag", "doLiveLogin: " + stu_name);
        loginInfo.setViewerName(stu_phones);
        loginInfo.setViewerToken(passward);

        String stu_id = SharePreferentionUtil.getInstance(activity).getSP("stu_id");
        JsonObject jsonObject = new JsonObject();
        // stu_id must hold a decimal integer, or parseInt throws NumberFormatException before the
        // login starts.
        jsonObject.addProperty("stu_id", Integer.parseInt(stu_id));
        jsonObject.addProperty("phone", phone);
        jsonObject.addProperty("cid", Integer.parseInt("1043"));
        jsonObject.addProperty("device", "android");


        // The student id, phone, the fixed cid and the device name go to the SDK as a JSON custom
        // UA string.
        loginInfo.setViewerCustomUa(jsonObject.toString());

        // The listener and loginInfo must be registered before startLogin below, since that call
        // runs the login they describe.
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo2, PublishInfo publishInfo) {
                // The user and room ids are saved before the play screen opens.
                writeSharePreference();
                Intent intent = new Intent(mContext, LivePlayActivity.class);
                intent.putExtra("headurl", "http://" + stu_file);
                intent.putExtra("name", live_instructor);
                // 直播地址中带有密码，不写入日志
                Log.e("tag", "onLogin");
                intent.putExtra("class_url", cla_url);
                intent.putExtra("class_type", live_courseware1);
                String curDate = DateUtil.getCurDate();
                mContext.startActivity(intent);


            }

            @Override
            public void onException(DWLiveException e) {
                // A message containing the login-failure text is shown as the network message; any
                // other message is shown as it is.
                if (e.getLocalizedMessage().contains("登录失败")) {
                    toastOnUiThread("网络不可用，请检查网络");
                } else {
                    toastOnUiThread(e.getLocalizedMessage());
                }

            }
        }, loginInfo);

        DWLive.getInstance().startLogin();
    }

    /**
     * True only when the calling thread's Looper is the main Looper.
     */
    protected boolean checkOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Lets SDK and presenter callbacks show a toast from any thread by posting it to the main
     * Looper when needed.
     */
    public void toastOnUiThread(final String msg) {
        if (!checkOnMainThread()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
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
     * Exact, case-sensitive parameter names that initEditTextInfo looks up in the parsed URL map.
     */
    String userIdStr = "userid";
    String roomIdStr = "roomid";
    String viewNameStr = "viewername";


    // 将数据写入到sp中
    private void writeSharePreference() {
        // Only the user and room ids vary; the name and password stored here are fixed literals.
        SharePreferentionUtil.getInstance(mContext).putSP("liveuid", userId);
        SharePreferentionUtil.getInstance(mContext).putSP("liveroomid", roomid);
        SharePreferentionUtil.getInstance(mContext).putSP("liveusername", "s");
        SharePreferentionUtil.getInstance(mContext).putSP("livepassword", "1");
    }

    /**
     * A new presenter is made on each call with this adapter as its view, and the saved token is
     * sent as the Authorization header.
     */
    public void to_order(int live_id) {
        LiveDirePresenter presenter = new LiveDirePresenter(this);
        String token = SharePreferentionUtil.getInstance(mContext).getSP("token");
        Map<String, Object> headers = new HashMap<>();
        headers.put("Authorization", token);
        Map<String, Object> params = new HashMap<>();
        params.put("live_id", live_id);
        presenter.to_Order(headers, params);
    }

    @Override
    public void onScuess(Object o) {
        // Results that are not a GlobalBean are ignored; code 0 means the booking went through,
        // otherwise the server message is shown.
        if (o instanceof GlobalBean) {
            GlobalBean globalBean = (GlobalBean) o;
            int code = globalBean.getCode();
            String msg = globalBean.getMsg();
            if (code == 0) {
                ToastUtil.showText(mContext, "预约成功,请注意开播提醒");
            } else {
                ToastUtil.showText(mContext, msg);
            }
        }
    }

    /**
     * For a userid value "u1 密码:p9" this sets userId to "u1" and passward to "p9".
     */
    private void initEditTextInfo() {
        if (map.containsKey(roomIdStr)) {
            roomid = map.get(roomIdStr);
        }

        if (map.containsKey(userIdStr)) {
            // Every pass of the loop sets userId to split[0], so it ends as the text before the
            // first " 密码".
            String[] split = map.get(userIdStr).split(" 密码");

            for (int i = 0; i < split.length; i++) {
                if (split.length > 0) {
                    userId = split[0];

                }
            }
        }

        if (map.containsKey(viewNameStr)) {
            viewname = map.get(viewNameStr);

        }
        if (map.containsKey(userIdStr)) {
            // passward ends as the last piece; if "密码:" is absent it is the whole userid value.
            String[] ps = map.get(userIdStr).split("密码:");
            for (int i = 0; i < ps.length; i++) {
                passward = ps[i];
            }
        }

    }

    /**
     * Splits the query into a key to value map. It returns null when there are fewer than two
     * '&'-separated parts, and a key with no '=' maps to "".
     */
    private Map<String, String> parseUrl(String url) {
        Map<String, String> map = new HashMap<String, String>();
        // With no '?', indexOf gives -1, so the whole string is treated as the query.
        String str = url.substring(url.indexOf("?") + 1, url.length());

        String[] pairs = str.split("&");// 以&分隔参数

        if (pairs.length < 2) { // 至少要有两个参数

            return null;

        }

        for (String element : pairs) {

            // Only the first two pieces are used, so "a=b=c" stores "b" under "a".
            String keyValue[] = element.split("=");


            if (keyValue.length < 2) {


                map.put(keyValue[0], "");
                LogUtils.e(keyValue[0]);

            } else {
                // 参数值可能带有密码，只记录参数名
                LogUtils.e(keyValue[0] + "=======");
                map.put(keyValue[0], keyValue[1]);
            }

            // Each piece of the raw pair, split on "密码", is also added as a key with an empty
            // value; "roomid=1" thus also adds the key "roomid=1".
            String[] ps = element.split("密码");
            for (int i = 0; i < ps.length; i++) {
                map.put(ps[i], "");
            }

        }

        return map;


    }

    @Override
    public void onFaile(String msg) {
        // Presenter errors may arrive off the main thread, hence the thread-aware toast.
        toastOnUiThread(msg);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still shows the footer alone.
        return list.size() + 1;
    }

    /**
     * 设置布局样式，最后一项为底部布局
     */
    @Override
    public int getItemViewType(int position) {
        // True only for position == list.size(), the slot after the last item.
        if (position + 1 == list.size() + 1) {
            return FOOT_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Holds the views of one lesson row; course_live_btn's text, look and tap handler change with
     * the row's live state.
     */
    final class HandViewHolder extends RecyclerView.ViewHolder {
        ImageView course_live_img;
        TextView course_live_title;
        TextView course_live_text;
        TextView course_live_hand_img;
        TextView course_live_name_text;
        TextView course_live_btn;

        public HandViewHolder(View itemView) {
            super(itemView);
            course_live_img = itemView.findViewById(R.id.course_live_img);
            course_live_title = itemView.findViewById(R.id.course_live_title);
            course_live_text = itemView.findViewById(R.id.course_live_text);
            course_live_hand_img = itemView.findViewById(R.id.course_live_hand_img);
            course_live_name_text = itemView.findViewById(R.id.course_live_name_text);
            course_live_btn = itemView.findViewById(R.id.course_live_btn);
        }

    }

    /**
     * 定義接口 寫方法
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

}
