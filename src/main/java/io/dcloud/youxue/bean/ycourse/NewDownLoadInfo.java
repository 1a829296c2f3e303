/*
 * Three-level grouping of downloaded videos, built on the device: a project holds CourseBeanList
 * courses, each course holds SubjectListData topics, and each topic holds its DownloadInfo items.
 * Ids at every level are strings. proId, courseId and subjectId reappear on the child levels, so a
 * child can be read without its parent, but nothing here keeps those copies in step.
 */
package io.dcloud.youxue.bean.ycourse;

import com.bokecc.vod.data.DownloadInfo;
import java.util.List;

/**
 * 已下载视频按项目 / 课程 / 专题分组后的结构（由 DownloadDataUtill 在本地组装）。
 */
public class NewDownLoadInfo {

    private String proId;
    private String proTitle;
    /**
     * A project-level courseId that sits beside the list of courses. Nothing here keeps it matched
     * to the ids inside courseBeanLists.
     */
    private String courseId;
    /**
     * Null until set, and returned as the same list, so adding to it changes this object.
     */
    private List<CourseBeanList> courseBeanLists;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public List<CourseBeanList> getCourseBeanLists() {
        return courseBeanLists;
    }

    public void setCourseBeanLists(List<CourseBeanList> courseBeanLists) {
        this.courseBeanLists = courseBeanLists;
    }

    public static class CourseBeanList {

        private String courseId;
        private String courseTitle;
        /**
         * A copy of the parent's proId. Keep it equal when building or moving a course, since
         * nothing here syncs the two.
         */
        private String proId;
        private String stuId;
        /**
         * A course-level subjectId that sits alongside the topic list, where each topic has its
         * own subjectId.
         */
        private String subjectId;
        private List<SubjectListData> subjectListData;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public List<SubjectListData> getSubjectListData() {
            return subjectListData;
        }

        public void setSubjectListData(List<SubjectListData> subjectListData) {
            this.subjectListData = subjectListData;
        }

        public static class SubjectListData {

            private String subjectId;
            private String subjecttitle;
            /**
             * courseTitle is repeated at the topic level, so a topic row can show its course
             * without walking up to the parent.
             */
            private String courseTitle;
            // 该专题下已下载的个数（= downloadInfos 的长度）
            private int num;
            /**
             * Adding or removing items here does not update num, so set num again after changing
             * this list; for example, removing one of 3 items means num must be set to 2.
             */
            private List<DownloadInfo> downloadInfos;

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public void setSubjecttitle(String subjecttitle) {
                this.subjecttitle = subjecttitle;
            }

            public String getCourseTitle() {
                return courseTitle;
            }

            public void setCourseTitle(String courseTitle) {
                this.courseTitle = courseTitle;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<DownloadInfo> getDownloadInfos() {
                return downloadInfos;
            }

            public void setDownloadInfos(List<DownloadInfo> downloadInfos) {
                this.downloadInfos = downloadInfos;
            }
        }
    }
}
