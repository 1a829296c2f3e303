/*
 * Stores one section of listening history: a title and a list of
 * YCourseHistoryBean.DataBean.ListBean entries.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.List;

/**
 * 听课历史的一个分组：title 为分组标题，newCourseHistoryBeans 为组内的记录。
 */
public class YRecodeHistory {

    private String title;
    private List<YCourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<YCourseHistoryBean.DataBean.ListBean> getNewCourseHistoryBeans() {
        return newCourseHistoryBeans;
    }

    /**
     * Keeps the list reference as given, so later changes to that list show through this group.
     */
    public void setNewCourseHistoryBeans(List<YCourseHistoryBean.DataBean.ListBean> newCourseHistoryBeans) {
        this.newCourseHistoryBeans = newCourseHistoryBeans;
    }
}
