package com.zenbetra.social.been;

import java.io.Serializable;

/**
 * One community of an event or festival. The app only caches lists of them (UserInfoDataIo,
 * EventDataiIO, FestivalDatiIO, ManageEventCommunityIO), so it is Serializable and asks nothing
 * else of it.
 */
public class CommunityInfo implements Serializable {

    /**
     * Kept fixed so that a change in the class's computed id does not make cached lists
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
}
