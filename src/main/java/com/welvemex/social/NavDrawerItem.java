package com.welvemex.social;

/**
 * One row of the navigation drawer: its title and its icon's drawable resource. The drawer
 * adapters read the title from one list and the icon from a parallel list of these items.
 */
public class NavDrawerItem {

    private String title;
    /**
     * Drawable resource id of the row's icon.
     */
    private int icons;

    /**
     * The title and icon id are fixed once the item is built; there are no setters.
     */
    public NavDrawerItem(String title, int icons) {
        this.title = title;
        this.icons = icons;
    }

    public String getTitle() {
        return title;
    }

    public int getIcons() {
        return icons;
    }
}
