/*
 * Holds one past live: its ids, course and subject names, the live's own name and lecturer, its
 * start and end, and a replay state in is_live. It is the item type that LiveTimeListBean's page
 * holds.
 */
package io.dcloud.youxue.bean.ylive;

/**
 * One past live of live_stream/with_time. Times are epoch seconds, duration in seconds;
 * is_live 2 replay being made, 3 replay ready.
 */
public class LiveTimeItemBean {

    private int live_id;
    private int course_id;
    private String course_name;
    private String subject_name;
    private String live_name;
    private String live_lecturer;
    private int live_type;
    /**
     * Epoch seconds held as int; multiply by 1000L for milliseconds, e.g. 1600000000 becomes
     * 1600000000000, because int arithmetic would overflow.
     */
    private int live_at_start;
    private int live_at_end;
    /**
     * Seconds, e.g. 3600 is one hour; it is stored apart from live_at_end minus live_at_start, and
     * nothing here keeps the two equal.
     */
    private int duration;
    /**
     * Only 2 and 3 are named for this reply. An unset value stays 0 and matches neither, so
     * testing for 3 alone tells whether the replay is ready.
     */
    private int is_live;
    private int years;

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_lecturer() {
        return live_lecturer;
    }

    public void setLive_lecturer(String live_lecturer) {
        this.live_lecturer = live_lecturer;
    }

    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public int getLive_at_start() {
        return live_at_start;
    }

    public void setLive_at_start(int live_at_start) {
        this.live_at_start = live_at_start;
    }

    public int getLive_at_end() {
        return live_at_end;
    }

    public void setLive_at_end(int live_at_end) {
        this.live_at_end = live_at_end;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }
}
