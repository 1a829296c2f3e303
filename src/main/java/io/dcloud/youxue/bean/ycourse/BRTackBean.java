/*
 * A local grouping holder, not a reply, since it has no code or msg. It bundles a month label, a
 * seconds stamp and the BRCourseTrackNewBean ListBean records that belong to that group.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 学习轨迹的一个分组：time 为分组标题（"yyyy年MM月"），times 为组内首条的时间戳（秒），
 * listBeans 为组内的记录。
 */
public class BRTackBean {

    private String time;
    /**
     * An int in seconds, so widen it to long before multiplying it into milliseconds.
     */
    private int times;
    private List<BRCourseTrackNewBean.DataBean.ListBean> listBeans;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public List<BRCourseTrackNewBean.DataBean.ListBean> getListBeans() {
        return listBeans;
    }

    public void setListBeans(List<BRCourseTrackNewBean.DataBean.ListBean> listBeans) {
        this.listBeans = listBeans;
    }
}
