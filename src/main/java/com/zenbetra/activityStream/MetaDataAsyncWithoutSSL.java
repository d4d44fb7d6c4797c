/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.zenbetra.activityStream;

public class MetaDataAsyncWithoutSSL {
}
