/*
 * Single-method callback taking no arguments and returning nothing.
 */
package com.zenbetra.social.async.apibeen;

public interface GoToFestivalListioner {
    public void goToFestival();
}
