package com.hn.library.picker.address_picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the province/city/county list from the asset "province.json"
 * ([{"name":..,"city":[{"name":..,"area":[..]}]}]) off the main thread, finds the place the
 * given text view shows, and offers a bottom dialog to pick another.
 */
public class TxAddressPickerTask extends AsyncTask<Void, Void, List<Province>> {

    private static final String ASSET = "province.json";

    private final Activity mActivity;
    private final TextView mTextView;
    private List<Province> mProvinces = new ArrayList<>();
    private Province mSelectProvince;
    private City mSelectCity;

    public TxAddressPickerTask(Activity activity, TextView textView) {
        mActivity = activity;
        mTextView = textView;
    }

    @Override
    protected List<Province> doInBackground(Void... voids) {
        try (Reader reader = new InputStreamReader(mActivity.getAssets().open(ASSET), StandardCharsets.UTF_8)) {
            List<Province> list = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(List<Province> provinces) {
        mProvinces = provinces;
        String shown = mTextView == null || mTextView.getText() == null ? "" : mTextView.getText().toString();
        for (Province province : mProvinces) {
            if (province.getName() != null && !province.getName().isEmpty() && shown.startsWith(province.getName())) {
                mSelectProvince = province;
                for (City city : cities(province)) {
                    if (city.getName() != null && shown.contains(city.getName())) {
                        mSelectCity = city;
                    }
                }
            }
        }
    }

    public Province getSelectProvince() {
        return mSelectProvince;
    }

    public City getSelectCity() {
        return mSelectCity;
    }

    private static List<City> cities(Province province) {
        return province.getCity() == null ? new ArrayList<>() : province.getCity();
    }

    private static List<String> areas(City city) {
        return city == null || city.getArea() == null ? new ArrayList<>() : city.getArea();
    }

    private static void fill(NumberPicker picker, List<String> names) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.size() - 1));
        picker.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        picker.setValue(0);
    }

    /**
     * Opens on the given province and city (county names are matched to the third argument);
     * hideCounty leaves the county column out and reports "" for it.
     */
    public void showAddressDialog(Province province, City city, String county, boolean hideCounty, final onPickedListener listener) {
        if (mProvinces.isEmpty() || mActivity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(mActivity);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout row = new LinearLayout(mActivity);
        final NumberPicker provincePicker = new NumberPicker(mActivity);
        final NumberPicker cityPicker = new NumberPicker(mActivity);
        final NumberPicker countyPicker = new NumberPicker(mActivity);
        LinearLayout.LayoutParams column = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        row.addView(provincePicker, column);
        row.addView(cityPicker, new LinearLayout.LayoutParams(column));
        if (!hideCounty) {
            row.addView(countyPicker, new LinearLayout.LayoutParams(column));
        }
        root.addView(row);

        List<String> provinceNames = new ArrayList<>();
        int provinceIndex = 0;
        for (int i = 0; i < mProvinces.size(); i++) {
            provinceNames.add(mProvinces.get(i).getName());
            if (province != null && mProvinces.get(i).getName() != null && mProvinces.get(i).getName().equals(province.getName())) {
                provinceIndex = i;
            }
        }
        fill(provincePicker, provinceNames);
        provincePicker.setValue(provinceIndex);
        final Runnable[] refreshCounty = new Runnable[1];
        final Runnable refreshCity = () -> {
            List<String> names = new ArrayList<>();
            for (City c : cities(mProvinces.get(provincePicker.getValue()))) names.add(c.getName());
            fill(cityPicker, names);
            refreshCounty[0].run();
        };
        refreshCounty[0] = () -> {
            List<City> list = cities(mProvinces.get(provincePicker.getValue()));
            fill(countyPicker, list.isEmpty() ? new ArrayList<>() : areas(list.get(cityPicker.getValue())));
        };
        refreshCity.run();
        List<City> startCities = cities(mProvinces.get(provinceIndex));
        for (int i = 0; city != null && i < startCities.size(); i++) {
            if (startCities.get(i).getName() != null && startCities.get(i).getName().equals(city.getName())) {
                cityPicker.setValue(i);
                refreshCounty[0].run();
                List<String> startAreas = areas(startCities.get(i));
                if (county != null && startAreas.contains(county)) {
                    countyPicker.setValue(startAreas.indexOf(county));
                }
            }
        }
        provincePicker.setOnValueChangedListener((p, oldVal, newVal) -> refreshCity.run());
        cityPicker.setOnValueChangedListener((p, oldVal, newVal) -> refreshCounty[0].run());

        Button sure = new Button(mActivity);
        sure.setText(android.R.string.ok);
        sure.setOnClickListener(v -> {
            Province pickedProvince = mProvinces.get(provincePicker.getValue());
            List<City> pickedCities = cities(pickedProvince);
            City pickedCity = pickedCities.isEmpty() ? null : pickedCities.get(cityPicker.getValue());
            List<String> pickedAreas = areas(pickedCity);
            String pickedCounty = hideCounty || pickedAreas.isEmpty() ? "" : pickedAreas.get(countyPicker.getValue());
            mSelectProvince = pickedProvince;
            mSelectCity = pickedCity;
            dialog.dismiss();
            if (listener != null) {
                listener.onPicked(pickedProvince.getName(), pickedCity == null ? "" : pickedCity.getName(), pickedCounty);
            }
        });
        root.addView(sure, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public interface onPickedListener {
        void onPicked(String selectProvince, String selectCity, String selectCounty);
    }
}
