/*
 * Adds only error_code to the inherited fields. As an int it reads 0 when absent, which is not
 * negative, so a missing value never signals a lapsed login.
 */
package io.dcloud.youxue.bean.topic;

/**
 * 旧版题库章节列表：与 PreviousPastBean 同形（err、msg、data.total、data.tp_list），多一个 error_code（负数为登录失效）。
 */
public class YTopicBean extends PreviousPastBean {

    private int error_code;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }
}
