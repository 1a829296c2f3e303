/*
 * Holds one download record as plain fields, each with a getter and setter, and has no logic of
 * its own. DataSet copies every field to and from a table row; it uses id to tell stored records
 * from new ones and videoId to look records up. DownloadService fills format, start, end and
 * status from the download SDK as a task progresses and finishes.
 */
package com.bokecc.vod.data;

import java.io.Serializable;
import java.util.Date;

/**
 * 下载的视频（字段与 DownloadInfo_ 一致），由 DataSet 存在应用的数据库里
 */
public class DownloadInfo implements Serializable {
    /**
     * Row id from the table. It is 0 until DataSet inserts the record, and DataSet updates instead
     * of inserting only when the id is above 0.
     */
    private long id;
    /**
     * Key used to find the record for a download task. DataSet.getDownloadInfo returns nothing for
     * null, and several records may share one value.
     */
    private String videoId;
    private String title;
    /** 文件扩展名，如 .mp4；文件为 downloadPath/title+format */
    private String format;
    /** 下载类型（视频/音频） */
    private int downloadMode;
    private String videoCover;
    /** 已下载字节数 */
    private long start;
    /** 文件大小（字节） */
    private long end;
    /** 100 等待下载，200 下载中，300 暂停，400 已下载 */
    private int status;
    /**
     * Null until DataSet.addDownloadInfo stamps the current time. It is stored as epoch
     * milliseconds and read back as null when the stored value is 0.
     */
    private Date createTime;
    /** 清晰度 */
    private int definition;
    private String proTitle;
    private String stuId;
    private String proId;
    private String subject;
    private String subjectId;
    private String videoTime;
    private String course;
    private String courseId;
    private String courseNewId;
    private String schedule;
    /** 播放位置（毫秒） */
    private int currentTime;
    private String downloadPath;
    private int firstSubtitleStatus;
    private int secondSubtitleStatus;
    private int subtitleNum;
    private int subtitleModel;
    private String marqueeData;
    /** 直播/录播类型 */
    private int type;
    private int years;
    /**
     * Stored in the table as 1 or 0.
     */
    private boolean invisibleMarquee;

    /**
     * Used by DataSet.fromCursor, which fills every field through the setters.
     */
    public DownloadInfo() {
    }

    /**
     * Sets 18 of the 31 fields. id stays 0, so DataSet.addDownloadInfo inserts the record as a new
     * row. format, downloadMode, videoCover, definition, schedule, currentTime, the four subtitle
     * fields, marqueeData and invisibleMarquee keep their defaults of null, 0 or false.
     */
    public DownloadInfo(String videoId, String title, int status, long start, long end, Date createTime,
                        String proTitle, String stuId, String proId, String subject, String subjectId,
                        String course, String courseId, String videoTime, String downloadPath, int type,
                        int years, String courseNewId) {
        this.videoId = videoId;
        this.title = title;
        this.status = status;
        this.start = start;
        this.end = end;
        // createTime may be null here; DataSet fills it in on insert.
        this.createTime = createTime;
        this.proTitle = proTitle;
        this.stuId = stuId;
        this.proId = proId;
        this.subject = subject;
        this.subjectId = subjectId;
        this.course = course;
        this.courseId = courseId;
        this.videoTime = videoTime;
        this.downloadPath = downloadPath;
        this.type = type;
        this.years = years;
        this.courseNewId = courseNewId;
    }

    public long getId() {
        return id;
    }

    /**
     * DataSet sets the id after insert and when reading a row. Changing it makes the next update
     * target a different row.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getDownloadMode() {
        return downloadMode;
    }

    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    /**
     * Stored in the column end_size.
     */
    public void setEnd(long end) {
        this.end = end;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only this object; the table changes on the next DataSet.updateDownloadInfo.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseNewId() {
        return courseNewId;
    }

    public void setCourseNewId(String courseNewId) {
        this.courseNewId = courseNewId;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public int getFirstSubtitleStatus() {
        return firstSubtitleStatus;
    }

    public void setFirstSubtitleStatus(int firstSubtitleStatus) {
        this.firstSubtitleStatus = firstSubtitleStatus;
    }

    public int getSecondSubtitleStatus() {
        return secondSubtitleStatus;
    }

    public void setSecondSubtitleStatus(int secondSubtitleStatus) {
        this.secondSubtitleStatus = secondSubtitleStatus;
    }

    public int getSubtitleNum() {
        return subtitleNum;
    }

    public void setSubtitleNum(int subtitleNum) {
        this.subtitleNum = subtitleNum;
    }

    public int getSubtitleModel() {
        return subtitleModel;
    }

    public void setSubtitleModel(int subtitleModel) {
        this.subtitleModel = subtitleModel;
    }

    public String getMarqueeData() {
        return marqueeData;
    }

    public void setMarqueeData(String marqueeData) {
        this.marqueeData = marqueeData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public boolean isInvisibleMarquee() {
        return invisibleMarquee;
    }

    public void setInvisibleMarquee(boolean invisibleMarquee) {
        this.invisibleMarquee = invisibleMarquee;
    }
}
