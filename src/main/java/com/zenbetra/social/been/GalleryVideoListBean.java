package com.zenbetra.social.been;

/**
 * One video group of the gallery: its name, and comma-separated lists of the videos' preview
 * images and their addresses, entry for entry.
 */
public class GalleryVideoListBean {

    private String groupName;
    /**
     * Entry i of videoImg belongs to entry i of videoUrl, so both lists must keep the same count
     * and order.
     */
    private String videoImg;
    private String videoUrl;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
