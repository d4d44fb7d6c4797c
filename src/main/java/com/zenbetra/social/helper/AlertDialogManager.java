package com.zenbetra.social.helper;

/**
 * Held by the sign-in screens for their alert dialogs; they show their messages themselves.
 */
public class AlertDialogManager {

	/**
	 * Holds no state; creating one has no effect beyond the object itself.
	 */
	public AlertDialogManager() {
	}
}
