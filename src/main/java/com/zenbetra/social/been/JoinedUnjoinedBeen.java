/*
 * Carries one join record as six strings that link a community to an organizer, festival, event
 * and user, with is_join holding the join state as text. There is no constructor logic or
 * validation, so each field stays null until its setter runs and any value is stored as given.
 */
package com.zenbetra.social.been;

public class JoinedUnjoinedBeen {

    private String community_id, community_organizer_id, community_festival_id, community_event_id, community_user_id, is_join;

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_organizer_id() {
        return community_organizer_id;
    }

    public void setCommunity_organizer_id(String community_organizer_id) {
        this.community_organizer_id = community_organizer_id;
    }

    public String getCommunity_festival_id() {
        return community_festival_id;
    }

    public void setCommunity_festival_id(String community_festival_id) {
        this.community_festival_id = community_festival_id;
    }

    public String getCommunity_event_id() {
        return community_event_id;
    }

    public void setCommunity_event_id(String community_event_id) {
        this.community_event_id = community_event_id;
    }

    public String getCommunity_user_id() {
        return community_user_id;
    }

    public void setCommunity_user_id(String community_user_id) {
        this.community_user_id = community_user_id;
    }

    /**
     * Returned exactly as stored; no conversion to a boolean happens here.
     */
    public String getIs_join() {
        return is_join;
    }

    public void setIs_join(String is_join) {
        this.is_join = is_join;
    }
}
