package com.example.aria_jiandan.util;

import com.arialyy.aria.core.common.AbsEntity;

/**
 * Aria 任务工具
 */
public class AppUtil {

    /**
     * 任务实体是否有效（已存进 Aria 的数据库，有 id）
     */
    public static boolean chekEntityValid(AbsEntity entity) {
        return entity != null && entity.getId() != -1;
    }
}
