/*
 * Package-private string constants that name the columns of a badge count table.
 */
package com.zenbetra.social.helper;

interface BadgeColumns {

	String PACKAGE = "package";

	String CLASS = "class";

	String ID = "_id";

	String BADGE_COUNT = "badgecount";

	String ICON = "icon";

}
