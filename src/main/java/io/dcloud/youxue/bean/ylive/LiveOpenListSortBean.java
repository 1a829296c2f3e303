package io.dcloud.youxue.bean.ylive;

import java.util.List;

/**
 * A day section of the open-class lists (built on the device): time is the day text
 * (DateUtil.getYear, "yyyy年MM月dd日..."), list the classes of that day.
 */
public class LiveOpenListSortBean {

    private String time;
    private List<LiveOpenBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<LiveOpenBean.ListBean> getList() {
        return list;
    }

    public void setList(List<LiveOpenBean.ListBean> list) {
        this.list = list;
    }
}
