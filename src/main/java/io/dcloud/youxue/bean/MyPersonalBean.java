package io.dcloud.youxue.bean;

/**
 * Reply of the older /blem/u_list API (the student's own data); its receivers read none of its
 * fields.
 */
public class MyPersonalBean {
}
