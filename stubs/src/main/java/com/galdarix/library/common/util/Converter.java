// Stand-in for the maker's com.galdarix.library (not served by any registry): one-way element converter.
package com.galdarix.library.common.util;

public interface Converter<I, O> {
    O convert(I input);
}
