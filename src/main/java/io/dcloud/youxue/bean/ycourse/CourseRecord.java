/*
 * One listening-time record, uploaded through toMap and kept as a row in the local record store.
 * toMap puts fourteen fields into a fresh HashMap on each call. The public fields also have
 * getters and setters, and both paths read and write the same storage.
 */
package io.dcloud.youxue.bean.ycourse;

import java.util.HashMap;
import java.util.Map;

/**
 * 一条听课时长记录：既是上传 record/video_add_v2 的内容（toMap），也是本地记录库
 * （util/record）的一行。字段为 public，记录库直接读写。
 */
public class CourseRecord {

    /** 本地库的行号，不上传 */
    public long rowid;
    public String name;
    public long total_at;
    public int typ;
    public int project_id;
    public int cc_id;
    public String url;
    public int years;
    public int course_id;
    /**
     * A String, unlike the int ids around it, so any leading zeros or letters are kept as given.
     */
    public String record_id;
    public int version;
    public long study_at;
    public int lecture_at;
    public float rate;
    public int rate_dur;
    /** 本地上传状态（online / offline / abnormal ...），不上传 */
    public String status;

    /**
     * The no-argument constructor leaves every field at its default: 0 for numbers, and null for
     * name, url, record_id and status.
     */
    public CourseRecord() {
    }

    /**
     * 上传的参数（不含 rowid、status）。返回 Map，postDatas 以 JSON 发出。
     */
    public Map<String, Object> toMap() {
        // A new HashMap is made on each call, so editing the returned map does not change this
        // record, and key order is not fixed.
        Map<String, Object> map = new HashMap<>();
        // A null string goes in as a null value, which HashMap accepts, so the map can hold a name
        // key with no value.
        map.put("name", name);
        // Primitives are boxed as they go in: total_at and study_at become Long, rate becomes
        // Float, and the rest become Integer.
        map.put("total_at", total_at);
        map.put("typ", typ);
        map.put("project_id", project_id);
        map.put("cc_id", cc_id);
        map.put("url", url);
        map.put("years", years);
        map.put("course_id", course_id);
        map.put("record_id", record_id);
        map.put("version", version);
        map.put("study_at", study_at);
        map.put("lecture_at", lecture_at);
        map.put("rate", rate);
        map.put("rate_dur", rate_dur);
        return map;
    }

    public long getRowid() {
        return rowid;
    }

    public void setRowid(long rowid) {
        this.rowid = rowid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTotal_at() {
        return total_at;
    }

    public void setTotal_at(long total_at) {
        this.total_at = total_at;
    }

    public int getTyp() {
        return typ;
    }

    public void setTyp(int typ) {
        this.typ = typ;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getCc_id() {
        return cc_id;
    }

    public void setCc_id(int cc_id) {
        this.cc_id = cc_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getStudy_at() {
        return study_at;
    }

    public void setStudy_at(long study_at) {
        this.study_at = study_at;
    }

    public int getLecture_at() {
        return lecture_at;
    }

    public void setLecture_at(int lecture_at) {
        this.lecture_at = lecture_at;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getRate_dur() {
        return rate_dur;
    }

    public void setRate_dur(int rate_dur) {
        this.rate_dur = rate_dur;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
