/*
 * Switches which fragment is visible in one container by hiding the others there and adding or
 * showing the target, all in a single transaction.
 */
package io.dcloud.youxue.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment 切换
 */
public class ActivityUtils {

    /**
     * 在容器 frameId 里显示 fragment：没添加过就添加，已添加就显示；同一容器里的其他 fragment 隐藏
     */
    public static void addOrShowFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment other : fragmentManager.getFragments()) {
            if (other != null && other != fragment && other.isAdded() && !other.isHidden() && other.getId() == frameId) {
                transaction.hide(other);
            }
        }
        if (!fragment.isAdded()) {
            transaction.add(frameId, fragment);
        } else {
            transaction.show(fragment);
        }
        // Committing with state loss allowed avoids an exception after the activity has saved its
        // state, at the cost of the switch being lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
