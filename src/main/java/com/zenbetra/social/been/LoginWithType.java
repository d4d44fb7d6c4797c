/*
 * Lists six login sources; reordering or inserting constants changes their ordinal values.
 */
package com.zenbetra.social.been;

public enum LoginWithType {
    update, custom, linkedIn, twitter, direct, facebook;
}
