/*
 * Stand-in for cn.addapp.pickers.entity.Province (the AndroidPicker library), which no registry
 * serves: a province of the area picker, read by Gson from assets/addresses.txt, e.g.
 * {"areaName":"北京市","cities":[{"areaName":"北京市","counties":[{"areaName":"东城区"}]}]}.
 */
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
