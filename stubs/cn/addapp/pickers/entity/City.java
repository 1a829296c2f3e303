/*
 * Stand-in for cn.addapp.pickers.entity.City (the AndroidPicker library), which no registry
 * serves: a city of a Province, with its counties.
 */
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties;
    }
}
