package io.dcloud.youxue.bean.ycourse;

/**
 * Reply of the old live-notice request (newclass/live_notice); its receiver reads none of its
 * fields.
 */
public class CourseLiveBean {
}
