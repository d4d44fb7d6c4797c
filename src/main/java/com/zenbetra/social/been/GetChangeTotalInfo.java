/*
 * Declares an empty class with no fields or methods.
 */
package com.zenbetra.social.been;

public class GetChangeTotalInfo {
}
