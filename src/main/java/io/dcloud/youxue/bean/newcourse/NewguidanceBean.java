package io.dcloud.youxue.bean.newcourse;

/**
 * Reply of the older person/no_help request (whether to show the course guidance); its receiver
 * reads none of its fields.
 */
public class NewguidanceBean {
}
