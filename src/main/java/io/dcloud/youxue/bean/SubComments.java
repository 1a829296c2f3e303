/*
 * Wraps a list of RepsBean replies in a private copy and offers a count, indexed access and
 * iteration over it.
 */
package io.dcloud.youxue.bean;

import io.dcloud.youxue.bean.mine.QuestListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubComments {
    /**
     * A shallow copy: the list object is new, but the RepsBean elements are shared with the
     * caller's list; null when the constructor got null.
     */
    private  List<? extends QuestListBean.DataBean.QuesBean.RepsBean> list;

    public SubComments(List<QuestListBean.DataBean.QuesBean.RepsBean> list) {
        if (list != null) {
            this.list = new ArrayList<>(list);
        } else {
            this.list = null;
        }
    }

    /**
     * Returns 0 when built from null.
     */
    public int size(){
        return list == null ? 0 : list.size();
    }

    /**
     * Reads the list directly, so unlike size() it throws NullPointerException when built from
     * null; otherwise it returns the same number.
     */
    public int getFloorNum() {
        return list.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size()-1, and
     * NullPointerException when built from null.
     */
    public QuestListBean.DataBean.QuesBean.RepsBean get(int position) {
        return this.list.get(position);
    }

    /**
     * Returns null, not an empty iterator, when built from null, so callers must check before
     * looping.
     */
    public Iterator<? extends QuestListBean.DataBean.QuesBean.RepsBean> iterator(){
        return list == null ? null : list.iterator();
    }
}
