package io.dcloud.youxue.bean;

/**
 * Message an H5 page sends through the "jsInterface" bridge (nativeShare), e.g.
 * {"name":"back","type":2}: name is the action, type tells the screen how to treat the back key.
 */
public class Bridge {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
