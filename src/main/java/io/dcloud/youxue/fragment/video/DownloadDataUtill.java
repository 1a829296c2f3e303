/*
 * Turns a flat list of download records into a list of courses, where each course carries its
 * subject groups and each subject group carries its records. getDonloadData runs its steps in a
 * fixed order. It first strips subject-less records from the caller's list and deletes them
 * through DownloadController, then builds project entries from finished records only. Next it
 * groups every remaining record by subject id, groups records by course title while attaching the
 * subjects whose course title matches, and attaches courses to projects by proId. It ends by
 * flattening the projects' courses, keeping the first course seen for each courseId. Each grouping
 * step is keyed by a HashMap, so the order of the returned lists follows hashing, not input order.
 */
package io.dcloud.youxue.fragment.video;

import android.text.TextUtils;

import com.bokecc.vod.data.DataSet;
import com.bokecc.vod.data.DownloadInfo;
import com.bokecc.vod.download.DownloadController;

import io.dcloud.youxue.bean.ycourse.NewDownLoadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * 处理下载数据模型转换
 */
public class DownloadDataUtill {

    /**
     * 将原始 DownloadInfo 列表转换为按项目/课程/专题分组的 NewDownLoadInfo 列表
     */
    public List<NewDownLoadInfo.CourseBeanList> getDonloadData(List<DownloadInfo> downloadInfoList) {
        // 1. 清理无效数据（subject 为空的项）
        cleanInvalidDownloadInfos(downloadInfoList);

        // 2. 构建基础数据结构：只保留下载状态为 400 的项
        List<NewDownLoadInfo> baseList = buildBaseDownloadList(downloadInfoList);

        // 3. 按 subjectId 聚合所有专题数据
        List<NewDownLoadInfo.CourseBeanList.SubjectListData> allSubjectData = groupBySubject(downloadInfoList);

        // 4. 按 courseTitle 聚合课程数据，并填入对应的专题列表
        List<NewDownLoadInfo.CourseBeanList> allCourses = groupByCourse(downloadInfoList, allSubjectData);

        // 5. 按 proId 聚合项目，并将课程列表赋值进去
        List<NewDownLoadInfo> loadInfoList = groupByProject(baseList, allCourses);

        // 6. 提取最终的课程列表（去重）
        return getFinalCourseList(loadInfoList);
    }


    // =================== 辅助方法区域 ===================

    /**
     * 判断列表是否为空
     */
    private boolean isEmpty(List<?> list) {
        // Treats null like an empty list, so getFinalCourseList can skip projects whose course
        // list was never set.
        return list == null || list.isEmpty();
    }

    /**
     * 清理 subject 为空的 DownloadInfo（直接删除无效数据）
     */
    private void cleanInvalidDownloadInfos(List<DownloadInfo> downloadInfoList) {
        // Removal goes through the list iterator so entries can be dropped while walking. This
        // shrinks the caller's own list, so later steps and the caller see only records that have
        // a subject; a null list throws NullPointerException here.
        ListIterator<DownloadInfo> iterator = downloadInfoList.listIterator();
        while (iterator.hasNext()) {
            DownloadInfo info = iterator.next();
            if (TextUtils.isEmpty(info.getSubject())) {
                // Each record with a null or empty subject is passed to
                // DownloadController.deleteDownloadingInfo before it is removed from the list.
                DownloadController.deleteDownloadingInfo(info, true);
                iterator.remove();
            }
        }
    }

    /**
     * 构建基础项目列表：只保留下载状态为 400 的项
     */
    private List<NewDownLoadInfo> buildBaseDownloadList(List<DownloadInfo> downloadInfoList) {
        List<NewDownLoadInfo> baseList = new ArrayList<>();
        for (DownloadInfo downloadInfo : downloadInfoList) {
            // Only finished records produce project entries, one entry per record. A project with
            // three finished videos gives three entries here, which groupByProject later merges by
            // proId.
            if (downloadInfo.getStatus() == DataSet.STATUS_FINISH) {
                NewDownLoadInfo newInfo = new NewDownLoadInfo();
                newInfo.setCourseId(downloadInfo.getCourseId());
                newInfo.setProId(downloadInfo.getProId());
                newInfo.setProTitle(downloadInfo.getProTitle());
                baseList.add(newInfo);
            }
        }
        return baseList;
    }

    /**
     * 按 subjectId 聚合所有专题数据，返回所有 SubjectListData 列表
     */
    private List<NewDownLoadInfo.CourseBeanList.SubjectListData> groupBySubject(List<DownloadInfo> downloadInfoList) {
        // Keyed by subjectId, and records with an empty subjectId are skipped. Subject title and
        // course title come from the first record seen for that id; later records with the same id
        // only join its list.
        Map<String, NewDownLoadInfo.CourseBeanList.SubjectListData> subjectMap = new HashMap<>();
        for (DownloadInfo downloadInfo : downloadInfoList) {
            String subjectId = downloadInfo.getSubjectId();
            if (TextUtils.isEmpty(subjectId)) continue;

            NewDownLoadInfo.CourseBeanList.SubjectListData subjectData = subjectMap.get(subjectId);
            if (subjectData == null) {
                subjectData = new NewDownLoadInfo.CourseBeanList.SubjectListData();
                subjectData.setSubjecttitle(downloadInfo.getSubject());
                subjectData.setSubjectId(subjectId);
                subjectData.setCourseTitle(downloadInfo.getCourse());
                subjectData.setDownloadInfos(new ArrayList<>());
                subjectMap.put(subjectId, subjectData);
            }

            List<DownloadInfo> infos = subjectData.getDownloadInfos();
            infos.add(downloadInfo);
            // num is reset after every add, so it always equals the list size; three records
            // sharing one subject id end with num 3. The counts cover records of every status,
            // because this step reads the whole cleaned list rather than only finished records.
            subjectData.setNum(infos.size());
        }
        // 返回所有的 SubjectListData
        return new ArrayList<>(subjectMap.values());
    }

    /**
     * 按 courseTitle 聚合课程数据，并从 allSubjectData 中筛选出属于该课程的 SubjectListData
     */
    private List<NewDownLoadInfo.CourseBeanList> groupByCourse(List<DownloadInfo> downloadInfoList, List<NewDownLoadInfo.CourseBeanList.SubjectListData> allSubjectData) {
        // Keyed by course title, not courseId, so two records with the same title land in one
        // course whose ids come from the first record seen.
        Map<String, NewDownLoadInfo.CourseBeanList> courseMap = new HashMap<>();

        for (DownloadInfo downloadInfo : downloadInfoList) {
            String courseTitle = downloadInfo.getCourse();
            if (TextUtils.isEmpty(courseTitle)) continue;

            NewDownLoadInfo.CourseBeanList courseBean = courseMap.get(courseTitle);
            if (courseBean == null) {
                courseBean = new NewDownLoadInfo.CourseBeanList();
                courseBean.setCourseId(downloadInfo.getCourseId());
                courseBean.setCourseTitle(courseTitle);
                courseBean.setProId(downloadInfo.getProId());
                courseBean.setStuId(downloadInfo.getStuId());
                courseBean.setSubjectId(downloadInfo.getSubjectId());
                courseBean.setSubjectListData(new ArrayList<>());
                courseMap.put(courseTitle, courseBean);
            }

            // 从 allSubjectData 中筛选出属于当前课程的 SubjectListData
            List<NewDownLoadInfo.CourseBeanList.SubjectListData> subjectList = new ArrayList<>();
            // The subject list is rebuilt for every record of the course and replaces the previous
            // one. It holds each subject whose stored course title equals this title; subjects A
            // and B recorded under "Math" and C under "Art" give the Math course [A, B].
            for (NewDownLoadInfo.CourseBeanList.SubjectListData subjectData : allSubjectData) {
                if (courseTitle.equals(subjectData.getCourseTitle())) {
                    subjectList.add(subjectData);
                }
            }

            // 设置课程下的 SubjectListData 列表
            courseBean.setSubjectListData(subjectList);
        }

        return new ArrayList<>(courseMap.values());
    }

    /**
     * 按 proId 聚合项目，并将课程列表赋值给对应的 NewDownLoadInfo
     */
    private List<NewDownLoadInfo> groupByProject(List<NewDownLoadInfo> baseList, List<NewDownLoadInfo.CourseBeanList> allCourses) {
        // Keyed by proId, and entries with an empty proId are dropped. The first finished entry
        // for a project becomes the project object; later entries with the same proId only
        // recompute its course list.
        Map<String, NewDownLoadInfo> loadMap = new HashMap<>();
        for (NewDownLoadInfo loadInfo : baseList) {
            String proId = loadInfo.getProId();
            if (TextUtils.isEmpty(proId)) continue;
            NewDownLoadInfo existInfo = loadMap.get(proId);
            if (existInfo == null) {
                existInfo = loadInfo;
                loadMap.put(proId, existInfo);
            }
            List<NewDownLoadInfo.CourseBeanList> projectCourses = new ArrayList<>();
            for (NewDownLoadInfo.CourseBeanList courseBean : allCourses) {
                // Matching compares proId strings, so a course whose proId is null is never
                // attached to any project.
                if (proId.equals(courseBean.getProId())) projectCourses.add(courseBean);
            }
            existInfo.setCourseBeanLists(projectCourses);
        }
        // A course reaches the final result only if its project has at least one finished record
        // in baseList.
        return new ArrayList<>(loadMap.values());
    }

    /**
     * 从 NewDownLoadInfo 列表中提取去重后的 CourseBeanList 列表
     */
    private List<NewDownLoadInfo.CourseBeanList> getFinalCourseList(List<NewDownLoadInfo> loadInfoList) {
        // courseIdSet.add returns false for an id already kept, so the first course seen for each
        // courseId wins, and courses with an empty courseId are dropped. Two course entries with
        // different titles but the same courseId "c1" yield only the first one met.
        Set<String> courseIdSet = new HashSet<>();
        List<NewDownLoadInfo.CourseBeanList> finalCourseList = new ArrayList<>();

        for (NewDownLoadInfo item : loadInfoList) {
            List<NewDownLoadInfo.CourseBeanList> tempCourseList = item.getCourseBeanLists();
            if (isEmpty(tempCourseList)) continue;

            for (NewDownLoadInfo.CourseBeanList courseBean : tempCourseList) {
                String courseId = courseBean.getCourseId();
                if (TextUtils.isEmpty(courseId)) continue;
                if (courseIdSet.add(courseId)) {
                    finalCourseList.add(courseBean);
                }
            }
        }

        return finalCourseList;
    }
}
