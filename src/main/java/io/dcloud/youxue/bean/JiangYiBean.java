/*
 * Describes one local handout folder with its name, file count and file list. Both classes are
 * Serializable, so the whole object can be put into an Intent extra or a Bundle.
 */
package io.dcloud.youxue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of downloaded handouts on the device (not a server reply): its name, its files and their count.
 */
public class JiangYiBean implements Serializable {

    private String name;
    /**
     * Nothing here keeps num equal to the size of detailBeans, so callers must set the two
     * separately.
     */
    private int num;
    private List<DetailBean> detailBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<DetailBean> getDetailBeans() {
        return detailBeans;
    }

    public void setDetailBeans(List<DetailBean> detailBeans) {
        this.detailBeans = detailBeans;
    }

    public static class DetailBean implements Serializable {

        private String filename;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }
    }
}
