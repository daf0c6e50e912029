// Stand-in for the AWS Android S3 SDK: a region by name; null for an empty name.
package com.amazonaws.regions;

public class Region {
    private final String name;

    private Region(String name) {
        this.name = name;
    }

    public static Region getRegion(String name) {
        return name == null || name.isEmpty() ? null : new Region(name);
    }
}
