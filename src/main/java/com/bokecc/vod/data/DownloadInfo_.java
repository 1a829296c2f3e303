/*
 * Describes the DownloadInfo entity to ObjectBox: its names, entity id, property table, id reader
 * and cursor factory. Each Property pairs a position in __ALL_PROPERTIES with a model property id.
 * DownloadInfoCursor reads those ids when it writes an object. The EntityInfo methods only return
 * these static constants, so ObjectBox and the cursor share one description of the entity.
 */
package com.bokecc.vod.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * 数据库下载信息表
 */
public final class DownloadInfo_ implements EntityInfo<DownloadInfo> {

    /**
     * Name used for the entity in the database; here it is the same as the Java entity name.
     */
    public static final String __DB_NAME = "DownloadInfo";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "DownloadInfo";
    public static final Class<DownloadInfo> __ENTITY_CLASS = DownloadInfo.class;
    /**
     * Builds DownloadInfoCursor instances and is handed out by getCursorFactory.
     */
    public static final CursorFactory<DownloadInfo> __CURSOR_FACTORY = new DownloadInfoCursor.Factory();

    /**
     * This must stay declared before the Property fields. Static fields initialize in source
     * order, so moving it lower would pass null as the entity info to every Property constructor.
     */
    public static final DownloadInfo_ __INSTANCE = new DownloadInfo_();

    /**
     * The arguments are entity info, position, model property id, Java type and name. For id, they
     * also pass true to mark it as the id property and "id" as its database name. Position and id
     * differ for several fields. For example, videoTime is at position 16 with id 19, and
     * invisibleMarquee is at 30 with id 28. Code that needs the stored id must therefore read .id,
     * as DownloadInfoCursor does.
     */
    public static final Property<DownloadInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<DownloadInfo> videoId = new Property<>(__INSTANCE, 1, 2, String.class, "videoId");
    public static final Property<DownloadInfo> title = new Property<>(__INSTANCE, 2, 3, String.class, "title");
    public static final Property<DownloadInfo> format = new Property<>(__INSTANCE, 3, 4, String.class, "format");
    public static final Property<DownloadInfo> downloadMode = new Property<>(__INSTANCE, 4, 5, int.class, "downloadMode");
    public static final Property<DownloadInfo> videoCover = new Property<>(__INSTANCE, 5, 6, String.class, "videoCover");
    public static final Property<DownloadInfo> start = new Property<>(__INSTANCE, 6, 7, long.class, "start");
    public static final Property<DownloadInfo> end = new Property<>(__INSTANCE, 7, 8, long.class, "end");
    public static final Property<DownloadInfo> status = new Property<>(__INSTANCE, 8, 9, int.class, "status");
    /**
     * A Date property; DownloadInfoCursor stores it as its getTime() milliseconds and skips it
     * when null.
     */
    public static final Property<DownloadInfo> createTime = new Property<>(__INSTANCE, 9, 10, Date.class, "createTime");
    public static final Property<DownloadInfo> definition = new Property<>(__INSTANCE, 10, 11, int.class, "definition");
    public static final Property<DownloadInfo> proTitle = new Property<>(__INSTANCE, 11, 12, String.class, "proTitle");
    public static final Property<DownloadInfo> stuId = new Property<>(__INSTANCE, 12, 13, String.class, "stuId");
    public static final Property<DownloadInfo> proId = new Property<>(__INSTANCE, 13, 14, String.class, "proId");
    public static final Property<DownloadInfo> subject = new Property<>(__INSTANCE, 14, 15, String.class, "subject");
    public static final Property<DownloadInfo> subjectId = new Property<>(__INSTANCE, 15, 16, String.class, "subjectId");
    public static final Property<DownloadInfo> videoTime = new Property<>(__INSTANCE, 16, 19, String.class, "videoTime");
    public static final Property<DownloadInfo> course = new Property<>(__INSTANCE, 17, 17, String.class, "course");
    public static final Property<DownloadInfo> courseId = new Property<>(__INSTANCE, 18, 18, String.class, "courseId");
    public static final Property<DownloadInfo> courseNewId = new Property<>(__INSTANCE, 19, 29, String.class, "courseNewId");
    public static final Property<DownloadInfo> schedule = new Property<>(__INSTANCE, 20, 20, String.class, "schedule");
    public static final Property<DownloadInfo> currentTime = new Property<>(__INSTANCE, 21, 21, int.class, "currentTime");
    public static final Property<DownloadInfo> downloadPath = new Property<>(__INSTANCE, 22, 22, String.class, "downloadPath");
    public static final Property<DownloadInfo> firstSubtitleStatus = new Property<>(__INSTANCE, 23, 23, int.class, "firstSubtitleStatus");
    public static final Property<DownloadInfo> secondSubtitleStatus = new Property<>(__INSTANCE, 24, 24, int.class, "secondSubtitleStatus");
    public static final Property<DownloadInfo> subtitleNum = new Property<>(__INSTANCE, 25, 25, int.class, "subtitleNum");
    public static final Property<DownloadInfo> subtitleModel = new Property<>(__INSTANCE, 26, 26, int.class, "subtitleModel");
    public static final Property<DownloadInfo> marqueeData = new Property<>(__INSTANCE, 27, 27, String.class, "marqueeData");
    public static final Property<DownloadInfo> type = new Property<>(__INSTANCE, 28, 30, int.class, "type");
    public static final Property<DownloadInfo> years = new Property<>(__INSTANCE, 29, 31, int.class, "years");
    public static final Property<DownloadInfo> invisibleMarquee = new Property<>(__INSTANCE, 30, 28, boolean.class, "invisibleMarquee");

    /**
     * Listed in position order: each Property's second constructor argument equals its index here,
     * from id at 0 to invisibleMarquee at 30.
     */
    @SuppressWarnings("unchecked") public static final Property<DownloadInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            videoId,
            title,
            format,
            downloadMode,
            videoCover,
            start,
            end,
            status,
            createTime,
            definition,
            proTitle,
            stuId,
            proId,
            subject,
            subjectId,
            videoTime,
            course,
            courseId,
            courseNewId,
            schedule,
            currentTime,
            downloadPath,
            firstSubtitleStatus,
            secondSubtitleStatus,
            subtitleNum,
            subtitleModel,
            marqueeData,
            type,
            years,
            invisibleMarquee
    };

    /**
     * The same object as id, returned by getIdProperty.
     */
    @SuppressWarnings("unchecked") public static final Property<DownloadInfo> __ID_PROPERTY = id;

    /**
     * Reads the id through the entity's own getter; DownloadInfoCursor.getId reaches this through
     * __ID_GETTER.
     */
    static final class DownloadInfoIdGetter implements IdGetter<DownloadInfo> {
        @Override
        public long getId(DownloadInfo object) {
            return object.getId();
        }
    }

    /**
     * Single shared reader returned by getIdGetter and copied into DownloadInfoCursor.ID_GETTER.
     */
    static final DownloadInfoIdGetter __ID_GETTER = new DownloadInfoIdGetter();

    @Override // io.objectbox.EntityInfo
    public Class<DownloadInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override // io.objectbox.EntityInfo
    public Property<DownloadInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public Property<DownloadInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override // io.objectbox.EntityInfo
    public IdGetter<DownloadInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override // io.objectbox.EntityInfo
    public CursorFactory<DownloadInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the literal 1, which matches __ENTITY_ID; the two must stay equal if either changes.
     */
    @Override // io.objectbox.EntityInfo
    public int getEntityId() {
        return 1;
    }
}
