// Stand-in for the maker's com.galdarix.library (not served by any registry): trace log that writes through Logger.
package com.galdarix.library.common.trace;

import com.galdarix.library.common.log.Logger;

public class TraceLogger {
    public void trace(String format, Object... args) {
        Logger.debug(format, args);
    }
}
