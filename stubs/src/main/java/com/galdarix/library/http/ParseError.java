// Stand-in for the maker's com.galdarix.library.http (not served by any registry): ParseError.
package com.galdarix.library.http;

public class ParseError extends RequestError {
    public ParseError() {
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
