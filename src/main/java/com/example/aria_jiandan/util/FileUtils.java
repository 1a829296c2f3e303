/*
 * Lists the names in a directory and deletes one handout file from the per-student folder layout
 * under the app's external files directory.
 */
package com.example.aria_jiandan.util;

import android.content.Context;

import com.bokecc.dwlivedemo.DWApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 讲义文件：存在 外部文件目录/JiangYi/学员id/班型/分组/文件名
 */
public class FileUtils {

    /**
     * 目录下所有文件和文件夹的名称；目录不存在时为 null
     */
    public static List<String> getFilesAllName(String path) {
        // listFiles returns null when the path is not a readable directory; an empty directory
        // gives an empty list.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        return names;
    }

    /**
     * 删除一个讲义文件
     */
    public static boolean delete(String studentId, String classType, String group, String fileName) {
        Context context = DWApplication.getContext();
        File dir = new File(context.getExternalFilesDir(""), "JiangYi/" + studentId + "/" + classType + "/" + group);
        // Returns false if the file does not exist or cannot be deleted. The folders stay in place
        // even when emptied.
        return new File(dir, fileName).delete();
    }
}
