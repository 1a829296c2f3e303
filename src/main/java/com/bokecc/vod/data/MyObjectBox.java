/*
 * Builds the ObjectBox store builder for the app's local tables. builder() gets a serialized model
 * from getModel() that describes two entities, DownloadInfo and VideoPosition. It then registers
 * the generated entity info objects DownloadInfo_ and VideoPosition_ so the store can map rows to
 * those classes. The model and the registrations name the same two entities, and each builder()
 * call builds the model afresh.
 */
package com.bokecc.vod.data;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * 生成本地数据表
 */

public class MyObjectBox {

  /**
   * Each call creates a new builder around a newly built model byte array; the caller builds the
   * store from the returned builder.
   */
  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(DownloadInfo_.__INSTANCE);
    builder.entity(VideoPosition_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // The last entity id 3 and its uid equal those of VideoPosition below, the highest entity id
    // in this model; id 2 is used by neither entity.
    modelBuilder.lastEntityId(3, 3612295460369021516L);
    // No index or relation is declared anywhere in this model, so both last ids are left at zero.
    modelBuilder.lastIndexId(0, 0L);
    modelBuilder.lastRelationId(0, 0L);

    ModelBuilder.EntityBuilder entityBuilder0 = modelBuilder.entity("DownloadInfo");
    // Property ids go up to 31 but are not in declaration order (videoTime is 19, course 17,
    // courseNewId 29), and lastPropertyId repeats the id and uid of years, the highest one; each
    // id/uid pair identifies a stored property, not its place in this list.
    entityBuilder0.id(1, 2666283604920315668L).lastPropertyId(31, 3433127629303010480L);
    entityBuilder0.flags(1);
    entityBuilder0.property("id", 6).id(1, 2926175952810089944L).flags(5); // id,unique
    entityBuilder0.property("videoId", 9).id(2, 5412120264456362392L);
    entityBuilder0.property("title", 9).id(3, 7149770670478741622L);
    entityBuilder0.property("format", 9).id(4, 3429866339228758010L);
    entityBuilder0.property("downloadMode", 5).id(5, 7410919123792329603L).flags(4);
    entityBuilder0.property("videoCover", 9).id(6, 8082451262764636467L);
    entityBuilder0.property("start", 6).id(7, 6673089536908258612L).flags(4);
    entityBuilder0.property("end", 6).id(8, 3304050707916363428L).flags(4);
    entityBuilder0.property("status", 5).id(9, 3544290198828776567L).flags(4);
    entityBuilder0.property("createTime", 10).id(10, 12782054943650801L);
    entityBuilder0.property("definition", 5).id(11, 7583590631347975999L).flags(4);
    entityBuilder0.property("proTitle", 9).id(12, 1444573715192781482L);   //班级名
    entityBuilder0.property("stuId", 9).id(13, 5818344859368912599L);
    entityBuilder0.property("proId", 9).id(14, 3701466994005728737L);
    entityBuilder0.property("subject", 9).id(15, 2849892344334782156L);
    entityBuilder0.property("subjectId", 9).id(16, 144398059943862659L);
    entityBuilder0.property("videoTime", 9).id(19, 833311717515376058L);  //时长
    entityBuilder0.property("course", 9).id(17, 226673902723908613L);  //课程
    entityBuilder0.property("courseId", 9).id(18, 4340334386208035139L);
    entityBuilder0.property("courseNewId", 9).id(29, 6599999838031794909L);  //课程
    entityBuilder0.property("schedule", 9).id(20, 8469756300013437009L);  //课时
    entityBuilder0.property("currentTime", 5).id(21, 4892651951482199958L).flags(4); //当前播放的位置
    entityBuilder0.property("downloadPath", 9).id(22, 2756531432464637219L);
    entityBuilder0.property("firstSubtitleStatus", 5).id(23, 5852821934742900296L).flags(4);
    entityBuilder0.property("secondSubtitleStatus", 5).id(24, 5993917761436092373L).flags(4);
    entityBuilder0.property("subtitleNum", 5).id(25, 3210754148581918322L).flags(4);
    entityBuilder0.property("subtitleModel", 5).id(26, 5725715351175233420L).flags(4);
    entityBuilder0.property("marqueeData", 9).id(27, 4162914906246713063L);
    entityBuilder0.property("type", 5).id(30, 5738778485533356385L).flags(4); //课时类型
    entityBuilder0.property("years", 5).id(31, 3433127629303010480L).flags(4); //所属年级
    entityBuilder0.property("invisibleMarquee", 1).id(28, 8509108509560192571L).flags(4);
    entityBuilder0.entityDone();

    ModelBuilder.EntityBuilder entityBuilder1 = modelBuilder.entity("VideoPosition");
    // VideoPosition has entity id 3 and three properties; its lastPropertyId repeats the id and
    // uid of position, the highest of them.
    entityBuilder1.id(3, 3612295460369021516L).lastPropertyId(3, 5774246315364051490L);
    entityBuilder1.flags(1);
    entityBuilder1.property("id", 6).id(1, 5249908440576938268L).flags(5); // id,unique
    entityBuilder1.property("videoId", 9).id(2, 1708525015114702645L);
    entityBuilder1.property("position", 5).id(3, 5774246315364051490L).flags(4);
    entityBuilder1.entityDone();

    // Serializes the whole model into the byte array that builder() passes to the BoxStoreBuilder
    // constructor.
    return modelBuilder.build();
  }
}
