package vip.lskdb.www.utils.cache;

public class CacheKeys {

    /**
     * A file-name-safe key for a cache path.
     */
    public static String toFileName(String path) {
        return String.valueOf(path.hashCode());
    }
}
