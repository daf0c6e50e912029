package com.hn.library.picker.address_picker;

import java.util.ArrayList;
import java.util.List;

/**
 * A city and its counties.
 */
public class City {

    private String name;
    private List<String> area = new ArrayList<>();

    public City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getArea() {
        return area;
    }
}
