/*
 * Builds its whole layout in code: a bar with cancel, title and confirm, above three NumberPickers
 * whose values are indexes into the province list, the picked province's cities and the picked
 * city's counties. Every picker is filled through fill, and the chain only runs rightward:
 * fillCities refills the city wheel and then calls fillCounties. Each selected* getter reads the
 * picker to its left first, so it needs the wheels to its left to be filled for the current
 * choice. Start areas are matched by area name; a name that is missing from the lists starts that
 * wheel at its first row.
 */
package io.dcloud.youxue.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import io.dcloud.youxue.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with three linked wheels: province, city, county. Turning a wheel refills the
 * wheels to its right; "确定" hands the three picked areas to the listener (city or county is null
 * where the picked area has none) and closes the dialog.
 */
public class CityPickerDialog extends Dialog {

    /**
     * Any of the three arguments may be null when the list it would come from is empty.
     */
    public interface onCityPickedListener {
        void onPicked(Province selectProvince, City selectCity, County selectCounty);
    }

    /**
     * Never null: the constructor puts an empty list in place of null.
     */
    private final List<Province> provinces;
    private final onCityPickedListener listener;
    private final Province initProvince;
    private final City initCity;
    private final County initCounty;

    /**
     * Created in onCreate, so the fill and selected* methods work only after the dialog has been
     * created.
     */
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker countyPicker;

    /**
     * province, city and county are the areas shown first; null starts at the first entry.
     */
    public CityPickerDialog(Context context, ArrayList<Province> provinces, Province province, City city,
                            County county, onCityPickedListener listener) {
        super(context);
        this.provinces = provinces != null ? provinces : new ArrayList<Province>();
        this.initProvince = province;
        this.initCity = city;
        this.initCounty = county;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", R.color.use_gray);
        TextView title = barText(context, "选择地区", R.color.use_black);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(context, "确定", R.color.dataApp);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        provincePicker = newPicker(context);
        cityPicker = newPicker(context);
        countyPicker = newPicker(context);
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(countyPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // Shows the dialog at the bottom of the screen at full width, with a transparent window
        // background so only the white root shows.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        List<String> provinceNames = new ArrayList<>();
        for (Province p : provinces) {
            provinceNames.add(p.getAreaName());
        }
        // The province wheel has to be filled first, because fillCities reads its value to choose
        // the city list.
        fill(provincePicker, provinceNames, indexOf(provinceNames, initProvince != null ? initProvince.getAreaName() : null));
        // The city and county to start on are found by name among the picked province's lists, so
        // a city from another province falls back to the first row.
        fillCities(initCity != null ? initCity.getAreaName() : null, initCounty != null ? initCounty.getAreaName() : null);

        // Listeners are added after the first fill; a new province resets the city and county
        // wheels to their first rows.
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choices are read before dismiss, while the pickers still hold them.
                Province province = selectedProvince();
                City city = selectedCity();
                County county = selectedCounty();
                dismiss();
                if (listener != null) {
                    listener.onPicked(province, city, county);
                }
            }
        });
    }

    private TextView barText(Context context, String text, int colorRes) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        // Turns 14 dp into pixels, e.g. 28 px at density 2.
        int padding = Math.round(14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private NumberPicker newPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so rows are picked by scrolling
        // and not by typing; with wrapping off, scrolling stops at the first and last row.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    private Province selectedProvince() {
        // The value is a valid index here because fill set the range to the list size.
        return provinces.isEmpty() ? null : provinces.get(provincePicker.getValue());
    }

    private City selectedCity() {
        Province province = selectedProvince();
        List<City> cities = province != null ? province.getCities() : null;
        // Gives null for an empty list even though the picker then shows one blank row at value 0.
        return cities == null || cities.isEmpty() ? null : cities.get(cityPicker.getValue());
    }

    private County selectedCounty() {
        City city = selectedCity();
        List<County> counties = city != null ? city.getCounties() : null;
        return counties == null || counties.isEmpty() ? null : counties.get(countyPicker.getValue());
    }

    /**
     * Lists the picked province's cities, selects cityName or the first row, then refills the
     * counties for the city now shown.
     */
    private void fillCities(String cityName, String countyName) {
        Province province = selectedProvince();
        List<String> names = new ArrayList<>();
        if (province != null && province.getCities() != null) {
            for (City c : province.getCities()) {
                names.add(c.getAreaName());
            }
        }
        fill(cityPicker, names, indexOf(names, cityName));
        fillCounties(countyName);
    }

    private void fillCounties(String countyName) {
        City city = selectedCity();
        List<String> names = new ArrayList<>();
        if (city != null && city.getCounties() != null) {
            for (County c : city.getCounties()) {
                names.add(c.getAreaName());
            }
        }
        fill(countyPicker, names, indexOf(names, countyName));
    }

    /**
     * An empty list shows one blank row.
     */
    private void fill(NumberPicker picker, List<String> names, int selection) {
        // The range can't go below 0..0, so an empty list still needs one entry.
        String[] values = names.isEmpty() ? new String[]{""} : names.toArray(new String[0]);
        // The old labels must go before the range shrinks, or the picker reads past them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Clamps to the range, e.g. selection 5 with 3 names selects index 2.
        picker.setValue(Math.max(0, Math.min(selection, values.length - 1)));
    }

    /**
     * Null or an unknown name gives 0; with duplicate names the first match wins.
     */
    private int indexOf(List<String> names, String name) {
        if (name == null) {
            return 0;
        }
        int index = names.indexOf(name);
        return index < 0 ? 0 : index;
    }
}
