/*
 * Holds one option of a feed poll as strings, filled through setters and read back through
 * getters; it is Serializable so it serializes inside its Poll's option list.
 */
package com.zenbetra.activityStreamModels;

import java.io.Serializable;

/**
 * One option of a feed poll, with its vote count, share and whether the user voted for it.
 */
public class PollAnswerNewsFeed implements Serializable {

    /**
     * count and percent are kept as text exactly as set; nothing here keeps them consistent with
     * each other or with the other options.
     */
    private String count = "";
    private String isVoted = "";
    private String option = "";
    private String percent = "";
    private String _id = "";

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIsVoted() {
        return isVoted;
    }

    public void setIsVoted(String isVoted) {
        this.isVoted = isVoted;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
