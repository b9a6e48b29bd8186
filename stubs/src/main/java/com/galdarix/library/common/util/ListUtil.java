// Stand-in for the maker's com.galdarix.library (not served by any registry): list helpers.
package com.galdarix.library.common.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    public interface Filter<T> {
        boolean accept(T element);
    }

    public interface Action<T> {
        boolean apply(T input);
    }

    /** A null list converts to an empty one; a converter failing on an element throws. */
    public static <I, O> List<O> convert(List<I> list, Converter<I, O> converter) {
        List<O> result = new ArrayList<O>();
        if (list != null) {
            for (I item : list) {
                result.add(converter.convert(item));
            }
        }
        return result;
    }

    public static <T> List<T> filter(List<T> list, Filter<T> filter) {
        List<T> result = new ArrayList<T>();
        if (list != null) {
            for (T item : list) {
                if (filter.accept(item)) result.add(item);
            }
        }
        return result;
    }

    public static <I, O> List<O> filterConvert(List<I> list, Filter<I> filter, Converter<I, O> converter) {
        return convert(filter(list, filter), converter);
    }

    /** Applies the action to each element; returns how many applications reported true. */
    public static <T> int forEach(List<T> list, Action<T> action) {
        int done = 0;
        if (list != null) {
            for (T item : list) {
                if (action.apply(item)) done++;
            }
        }
        return done;
    }
}
