/*
 * Declares the GPSTracker type, which has no fields, methods or behaviour.
 */
package com.NorsaNo;

public class GPSTracker
{

}
