/*
 * Pairs the status code and message of a video record upload reply with the CourseRecord that
 * reply answers.
 */
package io.dcloud.youxue.bean.ycourse;

/**
 * record/video_add_v2 的返回。courseRecord 不来自 JSON：presenter 把所上传的那条记录挂在
 * 这里交回页面，以便对上是哪一条。
 */
public class VideoRecordingBean {

    private int code;
    private String msg;
    /**
     * transient keeps this field out of Java serialization, and it stays null until
     * setCourseRecord is called.
     */
    private transient CourseRecord courseRecord;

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

    public CourseRecord getCourseRecord() {
        return courseRecord;
    }

    public void setCourseRecord(CourseRecord courseRecord) {
        this.courseRecord = courseRecord;
    }
}
