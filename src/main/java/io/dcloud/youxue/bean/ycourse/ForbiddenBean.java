/*
 * Reply carrying a boolean in data. An absent value reads false, so an incomplete reply leaves
 * playback blocked under the rule above.
 */
package io.dcloud.youxue.bean.ycourse;

/**
 * 课程是否可看（public/course_disables）：code 0 且 data 为 true 时可播放。
 */
public class ForbiddenBean {

    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
