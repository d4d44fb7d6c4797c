/*
 * Plain mutable holder for one card's description, image path, user name, like count and image
 * count.
 */
package com.calrovio;

public class CardDataItem {
    public String descr;
    public String imagePath;
    public String userName;
    public int likeNum;
    public int imageNum;
}
