/*
 * Process-wide singleton that relays change notifications to registered listeners. Screens
 * register an OnEventFestivalChangeUpdateListioner and then receive every EventInfo or
 * FestivalInfo passed to the two setXxxChangeOnEveryWhere methods, in registration order. A second
 * list carries the outcome of a social-sync Facebook connect attempt to each of its listeners. The
 * private constructor creates both lists, so all access goes through getInstance, which builds the
 * instance lazily without locking.
 */
package com.zenbetra.social.helper;

import com.zenbetra.social.been.EventInfo;
import com.zenbetra.social.been.FestivalInfo;

import java.util.ArrayList;

public class CustomModel {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static CustomModel mInstance;

    private CustomModel() {
        // Both lists are only assigned here, so the null checks in the notify methods always pass
        // for the shared instance.
        onEventFestivalChangeUpdateListioners = new ArrayList<>();
        mOnSocialSyncFacebookConnectListener = new ArrayList<>();
    }

    public static CustomModel getInstance() {
        if (mInstance == null) {
            mInstance = new CustomModel();
        }
        return mInstance;
    }

    private ArrayList<OnEventFestivalChangeUpdateListioner> onEventFestivalChangeUpdateListioners;

    /**
     * If any event changes then simply call this and it will update every where
     */
    public void setEventInfoChangeOnEveryWhere(EventInfo eventInfo) {
        // When no listener is registered, nothing is sent; otherwise each listener's onEventChange
        // receives the same EventInfo object.
        if (onEventFestivalChangeUpdateListioners != null && onEventFestivalChangeUpdateListioners.size() > 0) {
            for (int i = 0; i < onEventFestivalChangeUpdateListioners.size(); i++) {
                onEventFestivalChangeUpdateListioners.get(i).onEventChange(eventInfo);
            }
        }
    }

    /**
     * If any festival changes then simply call this and it will update every where
     */
    public void setFestivalInfoChangeOnEveryWhere(FestivalInfo festivalInfo) {
        // Mirrors the event broadcast, calling onFestivalChange on each listener in the order it
        // was added.
        if (onEventFestivalChangeUpdateListioners != null && onEventFestivalChangeUpdateListioners.size() > 0) {
            for (int i = 0; i < onEventFestivalChangeUpdateListioners.size(); i++) {
                onEventFestivalChangeUpdateListioners.get(i).onFestivalChange(festivalInfo);
            }
        }
    }

    /**
     * Registers a listener for event and festival changes, unless it is already registered.
     */
    public void setEventFestivalChangeListioner(OnEventFestivalChangeUpdateListioner onEventFestivalChangeUpdateListioner) {
        // Duplicates are found by reference (==), not equals, so a distinct but equal listener
        // object is still added. On an empty list the scan is skipped and the listener is added
        // directly.
        if (onEventFestivalChangeUpdateListioners != null && onEventFestivalChangeUpdateListioners.size() > 0) {
            boolean isAvailable = false;
            for (int i = 0; i < onEventFestivalChangeUpdateListioners.size(); i++) {
                if (onEventFestivalChangeUpdateListioners.get(i) == onEventFestivalChangeUpdateListioner) {
                    isAvailable = true;
                    break;
                }
            }
            if (!isAvailable) onEventFestivalChangeUpdateListioners.add(onEventFestivalChangeUpdateListioner);
        } else {
            onEventFestivalChangeUpdateListioners.add(onEventFestivalChangeUpdateListioner);
        }
    }

    public interface OnEventFestivalChangeUpdateListioner {
        void onEventChange(EventInfo eventInfo);

        void onFestivalChange(FestivalInfo festivalInfo);

    }

    /**
     * Declares the same two callbacks as OnEventFestivalChangeUpdateListioner but is a separate
     * type, so implementing one does not satisfy the other.
     */
    public interface onEventFestJoin {
        void onEventChange(EventInfo eventInfo);

        void onFestivalChange(FestivalInfo festivalInfo);

    }

    //----------------------------------------------------- For social sync facebook connect-----------------------------------------

    private ArrayList<OnSocialSyncFacebookConnectListener> mOnSocialSyncFacebookConnectListener;

    /**
     * Like the event listener list, this adds a listener only once; remove it with
     * removeOnSocialSyncFacebookConnetListener when the screen is destroyed.
     */
    public void setOnSocialSyncFacebookConnetListener(OnSocialSyncFacebookConnectListener onSocialSyncFacebookConnectListener) {
        // Unlike the event list, contains compares with equals rather than ==.
        if (!mOnSocialSyncFacebookConnectListener.contains(onSocialSyncFacebookConnectListener))
            mOnSocialSyncFacebookConnectListener.add(onSocialSyncFacebookConnectListener);
    }

    public void removeOnSocialSyncFacebookConnetListener(OnSocialSyncFacebookConnectListener onSocialSyncFacebookConnectListener) {
        // ArrayList.remove drops the first equal entry and does nothing if the listener is absent.
        mOnSocialSyncFacebookConnectListener.remove(onSocialSyncFacebookConnectListener);
    }

    /**
     * Sends the connect result and message to each registered listener in list order; with none
     * registered, the call has no effect.
     */
    public void onSocialSyncFacebookConnectCall(boolean isConnectedSuccessFully, String message) {
        if (mOnSocialSyncFacebookConnectListener != null) {
            for (int i = 0; i < mOnSocialSyncFacebookConnectListener.size(); i++) {
                mOnSocialSyncFacebookConnectListener.get(i).onSocialSyncFacebookConnect(isConnectedSuccessFully, message);
            }
        }
    }

    public interface OnSocialSyncFacebookConnectListener {
        void onSocialSyncFacebookConnect(boolean isConnectedSuccessFully, String message);
    }
}
