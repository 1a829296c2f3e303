package io.dcloud.youxue.bean.ylive;

import java.util.List;

/**
 * A day section of the older live lists (built on the device): time "yyyy年MM月dd日...", its lives.
 */
public class YLiveStreamListBean {

    private String time;
    private int position;
    private List<YLiveStreamBean.DataBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<YLiveStreamBean.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<YLiveStreamBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
