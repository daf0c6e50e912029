package com.hn.library.picker.address_picker;

import java.util.ArrayList;
import java.util.List;

/**
 * A province and its cities.
 */
public class Province {

    private String name;
    private List<City> city = new ArrayList<>();

    public Province(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<City> getCity() {
        return city;
    }
}
