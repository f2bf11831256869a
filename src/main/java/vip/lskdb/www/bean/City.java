package vip.lskdb.www.bean;

/**
 * A city of the city list; id is its section letter, by which the list is sorted.
 */
public class City implements Comparable<City> {
    private String id;
    private String name;
    private String zone_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    @Override
    public int compareTo(City other) {
        return id.compareTo(other.id);
    }
}
