// Stand-in for the maker's com.galdarix.library (not served by any registry): quiet close.
package com.galdarix.library.common.io;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
