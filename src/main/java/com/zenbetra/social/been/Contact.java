package com.zenbetra.social.been;

import java.io.Serializable;

/**
 * A contact of an event, kept in EventInfo's contact list. It is Serializable because EventInfo is
 * written to the offline files with its lists.
 */
public class Contact implements Serializable {
}
