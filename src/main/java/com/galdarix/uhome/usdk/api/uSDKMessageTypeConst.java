package com.galdarix.uhome.usdk.api;

/**
 * Kind of a transparent message.
 */
public enum uSDKMessageTypeConst {
    MESSAGE_INFRARED_DATA
}
