// Stand-in for the Baidu location SDK (com.baidu.location, not served by a registry): one fix. A failed fix has
// both coordinates at Double.MIN_VALUE and type 62, as the real SDK reports one; a good fix has type 161.
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String[] parts;

    BDLocation(int locType, double latitude, double longitude, String[] parts) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.parts = parts;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return part(0);
    }

    public String getCity() {
        return part(1);
    }

    public String getDistrict() {
        return part(2);
    }

    public String getStreet() {
        return part(3);
    }

    public String getStreetNumber() {
        return part(4);
    }

    public Address getAddress() {
        StringBuilder all = new StringBuilder();
        for (String part : parts) {
            all.append(part);
        }
        return new Address(all.toString());
    }

    private String part(int i) {
        return i < parts.length ? parts[i] : null;
    }
}
