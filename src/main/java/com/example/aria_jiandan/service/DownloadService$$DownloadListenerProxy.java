/*
 * Passes Aria download-task callbacks on to a DownloadService. setListener must run first and
 * store the service that every callback method then calls. Until it runs, the service field is
 * null and any callback fails. onTaskFail passes only the task, not the exception.
 */
package com.example.aria_jiandan.service;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask>
{
  /**
   * Set only through setListener; every callback dereferences it.
   */
  private DownloadService service;

  public void onTaskRunning(DownloadTask paramDownloadTask) {
    this.service.onTaskRunning(paramDownloadTask);
  }

  public void onTaskCancel(DownloadTask paramDownloadTask) {
    this.service.onTaskCancel(paramDownloadTask);
  }

  public void onTaskComplete(DownloadTask paramDownloadTask) {
    this.service.onTaskComplete(paramDownloadTask);
  }

  public void onTaskFail(DownloadTask paramDownloadTask, Exception paramException) {
    this.service.onTaskFail(paramDownloadTask);
  }

  public void onTaskStop(DownloadTask paramDownloadTask) {
    this.service.onTaskStop(paramDownloadTask);
  }

  public void onNoSupportBreakPoint(DownloadTask paramDownloadTask) {
    this.service.onNoSupportBreakPoint(paramDownloadTask);
  }

  public void onTaskStart(DownloadTask paramDownloadTask) {
    this.service.onTaskStart(paramDownloadTask);
  }

  public void setListener(Object paramObject) {
    // The cast throws ClassCastException if the object passed in is not a DownloadService.
    this.service = ((DownloadService)paramObject);
  }
}
