package com.galdarix.uhome.usdk.api;

/**
 * Result of an attribute read: the error constant and the value read.
 */
class ReadResult {
    uSDKErrorConst result;
    String value;
}
