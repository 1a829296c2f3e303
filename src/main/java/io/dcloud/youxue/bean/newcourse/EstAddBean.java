package io.dcloud.youxue.bean.newcourse;

/**
 * Reply of the older newclass/est_add request (days of study in a row); its receiver reads none of
 * its fields.
 */
public class EstAddBean {
}
