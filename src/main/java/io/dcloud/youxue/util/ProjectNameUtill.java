/*
 * Both public lookups re-read and re-parse the saved pro_list JSON on every call through find,
 * then use the first entry whose id matches.
 */
package io.dcloud.youxue.util;

import android.content.Context;

import io.dcloud.youxue.bean.ProjListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据项目id从登录时保存的项目列表（SP pro_list）查项目信息
 */
public class ProjectNameUtill {

    /** 项目名称，找不到时为空串 */
    public static String getProjectName(Context context, int projectId) {
        ProjListBean bean = find(context, projectId);
        return bean != null && bean.getName() != null ? bean.getName() : "";
    }

    /** [项目id, 项目名称]，找不到时为空列表 */
    public static List<Object> getProjectInfo(Context context, int projectId) {
        List<Object> info = new ArrayList<>();
        ProjListBean bean = find(context, projectId);
        if (bean != null) {
            info.add(bean.getId());
            // A null name becomes an empty string, so a found project always yields two elements.
            info.add(bean.getName() != null ? bean.getName() : "");
        }
        return info;
    }

    private static ProjListBean find(Context context, int projectId) {
        String proList = SharePreferentionUtil.getInstance(context).getSP("pro_list");
        List<ProjListBean> list;
        // A parse failure is caught here so callers get the not-found result instead of an
        // exception.
        try {
            list = GsonUtil.toList(proList, ProjListBean.class);
        } catch (RuntimeException e) {
            // 保存的内容不是项目列表
            return null;
        }
        if (list != null) {
            for (ProjListBean bean : list) {
                // Null entries are skipped; with duplicate ids the earliest one is returned.
                if (bean != null && bean.getId() == projectId) {
                    return bean;
                }
            }
        }
        return null;
    }
}
