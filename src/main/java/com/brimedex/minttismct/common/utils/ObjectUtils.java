package com.brimedex.minttismct.common.utils;

public class ObjectUtils {

    /**
     * Static holder only. The constructor throws, so even reflective instantiation fails.
     */
    private ObjectUtils() {
        throw new AssertionError();
    }

    /**
     * Compare two objects
     *
     * @param actual actual object
     * @param expect expect object
     * @return {@code true}: equal<br>{@code false}: don't equal
     */
    public static boolean isEquals(Object actual, Object expect) {
        // Null-tolerant equality: two nulls are equal, a single null is not, and otherwise
        // actual.equals decides.
        return actual == expect || (actual == null ? expect == null : actual.equals(expect));
    }

    /**
     * Transform null object to empty string
     *
     * @param obj The object.
     * @return empty string if null, otherwise the object's string
     */
    public static String nullStrToEmpty(Object obj) {
        return (obj == null ? "" : obj instanceof String ? (String) obj : obj.toString());
    }

    /**
     * long[]转Long[]
     *
     * @param l
     * @return
     */
    public static Long[] transformLongArray(long l[]) {
        Long LongArray[] = new Long[l.length];
        for (int i = 0; i < l.length; i++) {
            LongArray[i] = l[i];
        }
        return LongArray;
    }

    /**
     * Unboxing a null element throws NullPointerException. The same holds for the Integer[]
     * overload.
     */
    public static long[] transformLongArray(Long[] l) {
        long longArray[] = new long[l.length];
        for (int i = 0; i < l.length; i++) {
            longArray[i] = l[i];
        }
        return longArray;
    }

    public static Integer[] transformIntArray(int[] intArray) {
        Integer[] i = new Integer[intArray.length];
        for (int j = 0; j < intArray.length; j++) {
            i[j] = intArray[j];
        }
        return i;
    }

    public static int[] transformIntArray(Integer[] integerArray) {
        int[] i = new int[integerArray.length];
        for (int j = 0; j < integerArray.length; j++) {
            i[j] = integerArray[j];
        }
        return i;
    }


    /**
     * Nulls sort first. A non-null a must implement Comparable, or the cast throws
     * ClassCastException.
     */
    public static <V> int compare(V a, V b) {
        if (a == null)
            return (b == null) ? 0 : -1;
        if (b == null)
            return 1;
        Comparable<V> ca = (Comparable<V>) a;
        return ca.compareTo(b);
    }
}
