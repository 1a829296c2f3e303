/*
 * Stand-in for cn.addapp.pickers.entity.County (the AndroidPicker library), which no registry
 * serves: a county (district) of a City.
 */
package cn.addapp.pickers.entity;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
