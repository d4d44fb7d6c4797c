/*
 * Collects every server address the app uses as string constants derived from one base, along with
 * a few shared preference keys, a font file name and one mutable flag. Because BASE_URL is read
 * from a system property at run time, none of these addresses are compile-time constants. The JVM
 * builds them all once, top to bottom, when the class is first initialised. The property must
 * therefore be set before any field here is first touched, and later changes to it are never seen.
 */
package com.zenbetra.social.helper;

/**
 * Addresses of the event web service and the preference keys shared by the screens. Every address
 * is built from one base, read from the system property "eventapp.backend" so that a run can point
 * the app at the service it uses. A web service address ends in "?json=" and is followed by the
 * url-encoded JSON request; the few that the callers follow with their own "?Xyz_Request=" end at
 * the service name. Image and file addresses are folders that the callers append a file name to.
 */
public class UtilityEventApp {

    /**
     * System.getProperty returns the fallback only when the property is unset. The value must end
     * with a slash, because WS_URL and the folder constants append their paths directly: a base
     * ending in "api" gives "apiws/" instead of "api/ws/".
     */
    public static final String BASE_URL = System.getProperty("eventapp.backend", "http://localhost:18080/");

    /**
     * This must stay below BASE_URL. Static fields initialise in declaration order, and the
     * compiler rejects a plain forward reference to BASE_URL.
     */
    public static final String WS_URL = BASE_URL + "ws/";

    // Web services that take the request as "?json=" + url-encoded JSON (or as a posted form).
    public static final String URL_VERSION_CHECKER                       = WS_URL + "version_check?json=";
    /**
     * Callers append the request JSON url-encoded. For example, {"a":1} encoded as UTF-8 becomes
     * %7B%22a%22%3A1%7D, which gives WS_URL + "login_email?json=%7B%22a%22%3A1%7D". Raw braces and
     * quotes are not valid in a URL query.
     */
    public static final String URL_FOR_LOGIN_EMAIL                       = WS_URL + "login_email?json=";
    public static final String URL_LOGIN_GES                             = WS_URL + "login_ges?json=";
    public static final String URL_FOR_SOCIAL_LOGIN_EVENTAPP             = WS_URL + "social_login?json=";
    public static final String URL_FOR_FORGOT_PASSWORD_EVENTAPP          = WS_URL + "forgot_password?json=";
    public static final String URL_FOR_GET_ALL_USER_INFO_EVENTAPP        = WS_URL + "get_all_user_info?json=";
    public static final String URL_FOR_EDIT_PROFILE                      = WS_URL + "edit_profile?json=";
    public static final String URL_FOR_VIEW_PROFILE_DATA                 = WS_URL + "view_profile_data?json=";
    public static final String URL_FOR_UPLOAD_IMAGE_EVENTAPP             = WS_URL + "upload_image?json=";
    public static final String URL_FOR_INDUSTRY_LIST                     = WS_URL + "industry_list?json=";
    public static final String URL_INTEREST                              = WS_URL + "interest_list?json=";
    public static final String URL_FOR_PUSH_NEW_USER                     = WS_URL + "push_new_user?json=";
    public static final String URL_FOR_UPDATE_USER_LOCATION              = WS_URL + "update_user_location?json=";
    public static final String URL_FOR_FETCH_NEAR_BY_LIST                = WS_URL + "fetch_near_by_list?json=";
    public static final String URL_FOR_USER_COMMUNITY_ACCESS             = WS_URL + "user_community_access?json=";
    public static final String URL_FOR_SEND_JOIN_COMMUNITY_EMAIL         = WS_URL + "send_join_community_email?json=";
    public static final String URL_FOR_SEND_JOIN_COMMUNITY_OTP           = WS_URL + "send_join_community_otp?json=";
    /**
     * The constant's name and its path differ; the path is community_list, and only the path
     * decides which service is reached.
     */
    public static final String URL_FOR_COMMUNITEE_LIST_CHEIF_ASYNC       = WS_URL + "community_list?json=";
    public static final String URL_FOR_EVENT_DETAIL                      = WS_URL + "event_detail?json=";
    public static final String URL_FOR_GET_UP_COMING_EVENT_FESTIVAL_LIST = WS_URL + "up_coming_event_festival_list?json=";
    public static final String URL_NOTIFICATION_FESTIVAL_EVENT_LIST      = WS_URL + "notification_festival_event_list?json=";
    public static final String URL_FOR_SIDE_BAR_DATA                     = WS_URL + "side_bar_data?json=";
    public static final String URL_FOR_STATIC_LINK                       = WS_URL + "static_link?json=";
    public static final String URL_FOR_QRCODE                            = WS_URL + "qrcode?json=";
    public static final String URL_FOR_SCHEDULE_LIST                     = WS_URL + "schedule_list?json=";
    public static final String URL_FOR_MY_SCHEDULE_LIST                  = WS_URL + "my_schedule_list?json=";
    public static final String URL_FOR_SCHEDULE_LIKE                     = WS_URL + "schedule_like?json=";
    public static final String URL_FOR_SCHEDULE_QUESTION_LIST            = WS_URL + "schedule_question_list?json=";
    public static final String URL_FOR_SCHEDULE_ASK_QUESTION             = WS_URL + "schedule_ask_question?json=";
    public static final String URL_FOR_SCHEDULE_QUESTION_LIKE            = WS_URL + "schedule_question_like?json=";
    public static final String URL_FOR_SPEAKER_LIST                      = WS_URL + "speaker_list?json=";
    public static final String URL_FOR_SPEAKER_AGENDA                    = WS_URL + "speaker_agenda?json=";
    public static final String URL_FOR_SPEAKER_RATING                    = WS_URL + "speaker_rating?json=";
    /**
     * This is a separate service path from URL_FOR_SPEAKER_RATING, even though both take the same
     * ?json= form, so swapping the two constants reaches a different service without any error.
     */
    public static final String URL_FOR_SPEAKER_RATING_UPDATE             = WS_URL + "speaker_rating_update?json=";
    public static final String URL_FOR_SET_BOOKMARK                      = WS_URL + "set_bookmark?json=";
    public static final String URL_FOR_SET_BOOKMARK_SPEAKER              = WS_URL + "set_bookmark_speaker?json=";
    /**
     * Each bookmark constant is its own path, so choosing among the three decides which service is
     * called.
     */
    public static final String URL_FOR_SET_BOOKMARK_SPEAKER_EXHIBITOR    = WS_URL + "set_bookmark_speaker_exhibitor?json=";
    public static final String URL_FOR_FAVORITE_LIST                     = WS_URL + "favorite_list?json=";
    public static final String URL_FOR_SAVE_USER_NOTE                    = WS_URL + "save_user_note?json=";
    public static final String URL_FOR_GET_USER_NOTE                     = WS_URL + "get_user_note?json=";
    public static final String URL_FOR_FETCH_USER_NOTE                   = WS_URL + "fetch_user_note?json=";
    public static final String URL_FOR_ATTENDEE_LIST_PAGINATION          = WS_URL + "attendee_list_pagination?json=";
    public static final String URL_FOR_ATTENDEE_LIST_SEARCH_PAGINATION   = WS_URL + "attendee_list_search_pagination?json=";
    public static final String URL_FOR_CONTACT_LIST                      = WS_URL + "contact_list?json=";
    /**
     * The path is get_vcard_list, spelled differently from the constant name.
     */
    public static final String URL_TO_GET_VCARDLIST                      = WS_URL + "get_vcard_list?json=";
    public static final String URL_TO_REQUEST_VCARD                      = WS_URL + "request_vcard?json=";
    public static final String URL_MYAPPOINTMENT                         = WS_URL + "my_appointment?json=";
    public static final String URL_MYAPPOINTMENT_SPECIFIC_DATA           = WS_URL + "my_appointment_specific_data?json=";
    public static final String URL_MYAPPOINTMENT_APPROVE_MEETING         = WS_URL + "my_appointment_approve_meeting?json=";
    public static final String URL_MYAPPOINTMENT_DECLINE_MEETING         = WS_URL + "my_appointment_decline_meeting?json=";
    public static final String URL_MYAPPOINTMENT_CANCEL_MEETING          = WS_URL + "my_appointment_cancel_meeting?json=";
    public static final String URL_MYAPPOINTMENT_OPEN_SLOT               = WS_URL + "my_appointment_open_slot?json=";
    public static final String URL_MYAPPOINTMENT_CANCEL_SLOT             = WS_URL + "my_appointment_cancel_slot?json=";
    public static final String URL_FOR_SET_APPOINTMENT                   = WS_URL + "set_appointment?json=";
    public static final String URL_FOR_GET_FAQ                           = WS_URL + "get_faq";
    public static final String URL_FOR_SPONSOR_LIST                      = WS_URL + "sponsor_list?json=";
    public static final String URL_FOR_EXHIBITOR_LIST                    = WS_URL + "exhibitor_list?json=";
    public static final String URL_FOR_GET_GALLERY                       = WS_URL + "get_gallery?json=";
    public static final String URL_FOR_GET_VIDEO                         = WS_URL + "get_video?json=";
    public static final String URL_FOR_PRESS_CLIPPING                    = WS_URL + "press_clipping?json=";
    public static final String URL_FOR_DISCUSSION_FORUM_LIST             = WS_URL + "discussion_forum_list?json=";
    public static final String URL_FOR_CREATE_DISCUSSION_FORUM           = WS_URL + "create_discussion_forum?json=";
    public static final String URL_FOR__DISCUSSION_FORUM_LIKE            = WS_URL + "discussion_forum_like?json=";
    public static final String URL_FOR__DISCUSSION_FORUM_VIEW            = WS_URL + "discussion_forum_view?json=";
    public static final String URL_FOR_DISCUSSION_FORUM_COMMENT_LIST     = WS_URL + "discussion_forum_comment_list?json=";
    public static final String URL_FOR_POST_COMMENT_DISCUSSION_FORUM     = WS_URL + "post_comment_discussion_forum?json=";
    public static final String URL_FOR_POLLS_LIST                        = WS_URL + "polls_list?json=";
    public static final String URL_FOR_CONDUCT_POLL                      = WS_URL + "conduct_poll?json=";
    public static final String URL_FOR_VOTE_POLL                         = WS_URL + "vote_poll?json=";
    public static final String URL_FOR_RECORD_POLL_RESPONSE              = WS_URL + "record_poll_response?json=";
    public static final String URL_FOR_VIRTUAL_ASSISTANT_GET_DATA        = WS_URL + "virtual_assistant_get_data?json=";
    public static final String URL_FOR_REGISTRATION_FORM                 = WS_URL + "registration_form?json=";
    public static final String URL_FOR_SAVE_REGISTRATION_FORM            = WS_URL + "save_registration_form?json=";
    public static final String URL_FOR_TICKET_TYPE                       = WS_URL + "ticket_type?json=";
    public static final String URL_FOR_TICKET_TYPE_PROCEED               = WS_URL + "ticket_type_proceed?json=";
    public static final String URL_FOR_GENERATE_TOTAL                    = WS_URL + "generate_total?json=";
    public static final String URL_FOR_TICKET_SAVE_BUYER_DETAIL          = WS_URL + "ticket_save_buyer_detail?json=";
    public static final String URL_FOR_RAZORPAY_VERIFICATION             = WS_URL + "razorpay_verification?json=";
    public static final String URL_GET_FEED                              = WS_URL + "get_feed?json=";
    public static final String URL_GET_COMMENT_FEED                      = WS_URL + "get_comment_feed?json=";
    public static final String URL_POST_COMMENT_FEED                     = WS_URL + "post_comment_feed?json=";
    public static final String URL_POST_LIKE_FEED                        = WS_URL + "post_like_feed?json=";
    public static final String URL_GET_LIKE_LIST_FEED                    = WS_URL + "get_like_list_feed?json=";
    public static final String URL_DELETE_FEED                           = WS_URL + "delete_feed?json=";
    /**
     * Despite its name, this points to feed_vote_poll, not to the vote_poll path of
     * URL_FOR_VOTE_POLL, so the two constants reach different services.
     */
    public static final String URL_TO_VOTE_POLL                          = WS_URL + "feed_vote_poll?json=";
    public static final String URL_TO_VOTE_POLL_OTHER                    = WS_URL + "feed_vote_poll_other?json=";

    // Web services that the callers follow with their own "?Xyz_Request=" parameter.
    public static final String URL_HIT_ON_APP_WEB_SERVICES               = WS_URL + "hit_on_app";
    /**
     * These constants end at the service name with no '?'. The caller supplies both the '?' and
     * its parameter, e.g. URL_SYNC_SOCIAL + "?Xyz_Request=" + encoded JSON. Using one of these
     * where a "?json=" address is expected produces a URL with no query name at all.
     */
    public static final String URL_SYNC_SOCIAL                           = WS_URL + "sync_social";
    public static final String URL_BLOCK_UNBLOCK_USER                    = WS_URL + "block_unblock_user";
    public static final String URL_LINKED_IN_CONNECTION_REQUEST          = WS_URL + "linkedin_connection_request";
    public static final String URL_LINKED_IN_CONNECTION_REQUEST_LIST     = WS_URL + "linkedin_connection_request_list";
    public static final String URL_LINKED_IN_CONNECTION_DELETE           = WS_URL + "linkedin_connection_delete";
    public static final String URL_GET_MESSAGE_CHAT_HISTORY_LIST         = WS_URL + "message_chat_history_list";
    public static final String URL_GET_USER_CHAT_HISTORY_LIST            = WS_URL + "user_chat_history_list";
    public static final String URL_FOR_MESSGE_CHAT_SEND                  = WS_URL + "message_chat_send";
    /**
     * Because this has no '?', a caller that appends "?json=" would still produce one query;
     * mixing this group with the one above changes the parameter name the server receives.
     */
    public static final String URL_NOTIFICATION_MESSAGE_LIST             = WS_URL + "notification_message_list";

    // Folders of images and files.
    public static final String URL_FOR_DOWNLOAD_PROFILE_IMAGE            = BASE_URL + "images/profile/";
    /**
     * A caller appends a file name to a folder constant. Since every folder ends in '/', the name
     * must not start with one: "p.jpg" here gives BASE_URL + "images/speaker/p.jpg".
     */
    public static final String URL_SPEAKER_PFORILE_IMAGE_MAIN            = BASE_URL + "images/speaker/";
    /**
     * This thumb folder sits under the main speaker folder, so the same file name appended to
     * either constant points to a different file.
     */
    public static final String URL_SPEAKER_PFORILE_IMAGE_THUMB           = BASE_URL + "images/speaker/thumb/";
    public static final String URL_EXHIBITOR_PFORILE_IMAGE_MAIN          = BASE_URL + "images/exhibitor/";
    public static final String URL_SPONCER_PFORILE_IMAGE_THUMB           = BASE_URL + "images/sponsor/thumb/";
    public static final String URL_SUPPORTER_PFORILE_IMAGE_THUMB         = BASE_URL + "images/supporter/thumb/";
    public static final String URL_COMMITTEE_MEMBER                      = BASE_URL + "images/committee/";
    public static final String URL_LOGOIMAGE_EVENT_THUMB                 = BASE_URL + "images/event/logo/thumb/";
    public static final String URL_LOGOIMAGE_FESTIVAL_THUMB              = BASE_URL + "images/festival/logo/thumb/";
    public static final String URL_COVERIMAGE_EVENT_THUMB                = BASE_URL + "images/event/cover/thumb/";
    /**
     * Full-size gallery images are here; the thumb folder below nests inside it, matching the
     * layout of the speaker pair.
     */
    public static final String URL_GALLERY_IMAGE_FULL                    = BASE_URL + "images/gallery/";
    public static final String URL_GALLERY_IMAGE_THUMB                   = BASE_URL + "images/gallery/thumb/";
    public static final String URL_MAJOR_HIGHLIGHTS                      = BASE_URL + "images/highlights/";
    public static final String URL_MAJOR_HIGHLIGHTS_THUMB                = BASE_URL + "images/highlights/thumb/";
    public static final String URL_PRESS_CLIPPING_THUMB                  = BASE_URL + "images/press_clipping/thumb/";
    /**
     * Document folders sit under files/ rather than images/. Appending "a.pdf" gives BASE_URL +
     * "files/agenda/a.pdf".
     */
    public static final String AGENDA_PDF_PATH                           = BASE_URL + "files/agenda/";
    public static final String SPONSOR_BROCHURE_PATH                     = BASE_URL + "files/sponsor/";
    public static final String SUPPORTER_BROCHURE_PATH                   = BASE_URL + "files/supporter/";
    public static final String EXHIBITOR_BROCHURE_PATH                   = BASE_URL + "files/exhibitor/";

    // Preference keys.
    public static final String EVENT_ID_CUSTOM      = "event_id_custom";
    /**
     * Preference values are looked up by this exact text, so renaming a key string makes values
     * saved under the old one unreadable after an update.
     */
    public static final String EVENT_ID_CUSTOM_MAIN = "event_id_custom_main";
    /**
     * These keys name stored entries only; the values live in whichever preferences the callers
     * read and write with them.
     */
    public static final String USER_KEY             = "user_key";
    /**
     * The same key must be used for both saving and loading the token, or a later read finds
     * nothing.
     */
    public static final String GCM_TOKEN            = "gcm_token";
    public static final String EMAIL_ID_LOGIN       = "email_id_login";
    /**
     * This is a key like the others; whether the flag is true depends on what a caller last saved
     * under it.
     */
    public static final String IS_VOLUNTEER         = "is_volunteer";

    /**
     * File name of the text font under assets/fonts/.
     */
    public static final String Roboto = "Roboto-Regular.ttf";

    /**
     * True while a meeting notification should open the appointment screen.
     */
    public static boolean appointmentScreen = false;
}
