/*
 * Single callback, run after the user confirms a delete in DeleteFileDialog.
 */
package com.bokecc.vod.inter;

/**
 * 确认删除的回调
 */
public interface DeleteFile {
    void deleteFile();
}
