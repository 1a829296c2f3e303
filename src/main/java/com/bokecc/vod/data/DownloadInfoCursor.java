/*
 * Writes DownloadInfo objects into an ObjectBox store through the native cursor it wraps. put
 * reads each persisted field from the entity and looks up that field's property id in the static
 * table copied from DownloadInfo_. It then hands the values to the native side in chained batches
 * grouped by value type, and the last batch returns the stored id. The nested Factory is what
 * DownloadInfo_ exposes so ObjectBox can build this cursor for a transaction.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * 下载信息Cursor通用于数据库
 */
public final class DownloadInfoCursor extends Cursor<DownloadInfo> {
    /**
     * Shared id reader taken from DownloadInfo_; getId delegates to it, so the cursor and the
     * entity info read the id the same way.
     */
    private static final DownloadInfo_.DownloadInfoIdGetter ID_GETTER = DownloadInfo_.__ID_GETTER;

    /**
     * Model property ids, not array positions, read once when the class loads. put passes these to
     * the native collect calls, so each id here must stay the id declared for that field in
     * DownloadInfo_.
     */
    private static final int __ID_videoId = DownloadInfo_.videoId.id;
    private static final int __ID_title = DownloadInfo_.title.id;
    private static final int __ID_format = DownloadInfo_.format.id;
    private static final int __ID_downloadMode = DownloadInfo_.downloadMode.id;
    private static final int __ID_videoCover = DownloadInfo_.videoCover.id;
    private static final int __ID_start = DownloadInfo_.start.id;
    private static final int __ID_end = DownloadInfo_.end.id;
    private static final int __ID_status = DownloadInfo_.status.id;
    private static final int __ID_createTime = DownloadInfo_.createTime.id;
    private static final int __ID_definition = DownloadInfo_.definition.id;
    private static final int __ID_proTitle = DownloadInfo_.proTitle.id;
    private static final int __ID_stuId = DownloadInfo_.stuId.id;
    private static final int __ID_proId = DownloadInfo_.proId.id;
    private static final int __ID_subject = DownloadInfo_.subject.id;
    private static final int __ID_subjectId = DownloadInfo_.subjectId.id;
    private static final int __ID_videoTime = DownloadInfo_.videoTime.id;
    private static final int __ID_course = DownloadInfo_.course.id;
    private static final int __ID_courseId = DownloadInfo_.courseId.id;
    private static final int __ID_courseNewId = DownloadInfo_.courseNewId.id;
    private static final int __ID_schedule = DownloadInfo_.schedule.id;
    private static final int __ID_currentTime = DownloadInfo_.currentTime.id;
    private static final int __ID_downloadPath = DownloadInfo_.downloadPath.id;
    private static final int __ID_firstSubtitleStatus = DownloadInfo_.firstSubtitleStatus.id;
    private static final int __ID_secondSubtitleStatus = DownloadInfo_.secondSubtitleStatus.id;
    private static final int __ID_subtitleNum = DownloadInfo_.subtitleNum.id;
    private static final int __ID_subtitleModel = DownloadInfo_.subtitleModel.id;
    private static final int __ID_marqueeData = DownloadInfo_.marqueeData.id;
    private static final int __ID_type = DownloadInfo_.type.id;
    private static final int __ID_years = DownloadInfo_.years.id;
    private static final int __ID_invisibleMarquee = DownloadInfo_.invisibleMarquee.id;

    /**
     * Only the Factory below calls this. ObjectBox supplies tx and the native cursor handle for
     * one transaction, and DownloadInfo_.__INSTANCE gives the base class the entity's property
     * layout.
     */
    public DownloadInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DownloadInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DownloadInfo entity) {
        // Will hold the property id for createTime, or 0 when the date is null. A 0 id makes the
        // native side skip that slot, the same rule the string fields follow.
        int __id2;
        String videoId = entity.getVideoId();
        // Each String field gets its property id only when it is non-null, otherwise 0, so a null
        // string is left out of the stored object instead of being written as a value.
        int videoId1 = videoId != null ? __ID_videoId : 0;
        String format = entity.getFormat();
        int format1 = format != null ? __ID_format : 0;
        String videoCover = entity.getVideoCover();
        int videoCover1 = videoCover != null ? __ID_videoCover : 0;
        String title = entity.getTitle();
        // Flag 1 marks the first of the chained collect calls for this object. Each call carries
        // four string slots, so the 16 string fields take four calls.
        collect400000(this.cursor, 0, 1, videoId1, videoId, title != null ? __ID_title : 0, title, format1, format, videoCover1, videoCover);
        String subject = entity.getSubject();
        int subject1 = subject != null ? __ID_subject : 0;
        String proId = entity.getProId();
        int proId1 = proId != null ? __ID_proId : 0;
        String stuId = entity.getStuId();
        int stuId1 = stuId != null ? __ID_stuId : 0;
        String proTitle = entity.getProTitle();
        // Middle calls pass key 0 and flag 0; the object is still being assembled until the final
        // call.
        collect400000(this.cursor, 0, 0, subject1, subject, proId1, proId, stuId1, stuId, proTitle != null ? __ID_proTitle : 0, proTitle);
        String courseNewId = entity.getCourseNewId();
        int courseNewId1 = courseNewId != null ? __ID_courseNewId : 0;
        String downloadPath = entity.getDownloadPath();
        int downloadPath1 = downloadPath != null ? __ID_downloadPath : 0;
        String marqueeData = entity.getMarqueeData();
        int marqueeData1 = marqueeData != null ? __ID_marqueeData : 0;
        String schedule = entity.getSchedule();
        collect400000(this.cursor, 0, 0, courseNewId1, courseNewId, downloadPath1, downloadPath, marqueeData1, marqueeData, schedule != null ? __ID_schedule : 0, schedule);
        String subjectId = entity.getSubjectId();
        int subjectId1 = subjectId != null ? __ID_subjectId : 0;
        String videoTime = entity.getVideoTime();
        int videoTime1 = videoTime != null ? __ID_videoTime : 0;
        String course = entity.getCourse();
        int course1 = course != null ? __ID_course : 0;
        String courseId = entity.getCourseId();
        collect400000(this.cursor, 0, 0, subjectId1, subjectId, videoTime1, videoTime, course1, course, courseId != null ? __ID_courseId : 0, courseId);
        Date createTime = entity.getCreateTime();
        if (createTime != null) {
            __id2 = __ID_createTime;
        } else {
            __id2 = 0;
        }
        // The string and byte-array slots are unused here and carry id 0. start, end and
        // createTime fill the long slots, and the int fields fill the int slots.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_start, entity.getStart(), __ID_end, entity.getEnd(), __id2, __id2 != 0 ? createTime.getTime() : 0, __ID_downloadMode, entity.getDownloadMode(), __ID_status, entity.getStatus(), __ID_definition, entity.getDefinition(), 0, 0.0f, 0, 0.0d);
        // The int fields are widened to long because collect004000 takes four long slots.
        collect004000(this.cursor, 0, 0, __ID_currentTime, (long) entity.getCurrentTime(), __ID_firstSubtitleStatus, (long) entity.getFirstSubtitleStatus(), __ID_secondSubtitleStatus, (long) entity.getSecondSubtitleStatus(), __ID_subtitleNum, (long) entity.getSubtitleNum());
        // Final call: flag 2 completes the object and passes entity.getId(). The result is the id
        // it was stored under, which is newly assigned when the entity's id was 0.
        // invisibleMarquee travels as 1 or 0.
        long put = collect004000(this.cursor, entity.getId(), 2, __ID_subtitleModel, (long) entity.getSubtitleModel(), __ID_type, (long) entity.getType(), __ID_years, (long) entity.getYears(), __ID_invisibleMarquee, entity.isInvisibleMarquee() ? 1 : 0);
        // Writing the id back means a later put of the same instance updates that object instead
        // of adding another.
        entity.setId(put);
        return put;
    }

    /**
     * Returned by DownloadInfo_.getCursorFactory(); ObjectBox calls createCursor to get a fresh
     * cursor bound to one transaction.
     */
    static final class Factory implements CursorFactory<DownloadInfo> {
        @Override
        public Cursor<DownloadInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownloadInfoCursor(tx, cursor, boxStore);
        }
    }
}
