package com.lorvelia.social.share;

/**
 * Result of a share; the platforms report their own outcome to the user, so callers may pass null.
 */
public interface ShareCallBack {
}
