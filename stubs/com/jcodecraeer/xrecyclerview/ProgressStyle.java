/*
 * Stand-in for XRecyclerView's spinner styles (com.jcodecraeer.xrecyclerview.ProgressStyle), which
 * no registry serves. Only the style the app names is kept; the stand-in draws every style as the
 * platform's spinner.
 */
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallBeat = 23;
}
