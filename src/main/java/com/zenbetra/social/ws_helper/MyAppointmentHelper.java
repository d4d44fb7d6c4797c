/*
 * Builds a MyAppointmentInfoBeen from one flat JSON appointment record, in which meeting details,
 * the sender's profile and the receiver's profile all sit side by side at the top level and are
 * told apart by sender_ and receiver_ key prefixes. Each key is copied as a string only when
 * present, so the same parser accepts records that carry only part of the data. The GeneralHelper
 * base is built from the given activity, and the parse method uses none of its members. Any
 * exception prints its stack trace and turns the result into null.
 */
package com.zenbetra.social.ws_helper;

import android.app.Activity;

import com.zenbetra.social.been.MyAppointmentInfoBeen;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

public class MyAppointmentHelper extends GeneralHelper{


    public MyAppointmentHelper(Activity activity){

        super(activity);
    }


    /**
     * Key order does not matter to the result, since each key maps to its own setter and no value
     * depends on another; for example a record with only "id" and "date" gives a bean with just
     * those two set.
     */
    public MyAppointmentInfoBeen parseAppointmentInfo(JSONObject jsonAppointment){

        MyAppointmentInfoBeen myAppointnmentUnit;

        try{

            myAppointnmentUnit = new MyAppointmentInfoBeen();


            // user_id and receiver_user_id are both kept, so the bean holds both parties' ids
            // alongside the appointment's own id.
            if(jsonAppointment.has("user_id")){

                myAppointnmentUnit.setUser_id(jsonAppointment.getString("user_id"));
            }


            if(jsonAppointment.has("id")){

                myAppointnmentUnit.setId(jsonAppointment.getString("id"));
            }


            if(jsonAppointment.has("receiver_user_id")){

                myAppointnmentUnit.setRecevier_id(jsonAppointment.getString("receiver_user_id"));
            }


            if(jsonAppointment.has("meeting_title")){

                myAppointnmentUnit.setMeeting_title(jsonAppointment.getString("meeting_title"));
            }

            if(jsonAppointment.has("date")){

                myAppointnmentUnit.setDate(jsonAppointment.getString("date"));
            }


            if(jsonAppointment.has("time")){

                myAppointnmentUnit.setTime(jsonAppointment.getString("time"));
            }


            // All time and date values, including request_time and accept_time, are stored as the
            // server's strings; no parsing or time-zone handling happens here.
            if(jsonAppointment.has("request_time")){

                myAppointnmentUnit.setRequest_time(jsonAppointment.getString("request_time"));
            }


            // is_approved is copied verbatim as a string, so callers compare against the server's
            // text rather than a boolean.
            if(jsonAppointment.has("is_approved")){

                myAppointnmentUnit.setIs_approved(jsonAppointment.getString("is_approved"));
            }


            if(jsonAppointment.has("accept_time")){

                myAppointnmentUnit.setAccept_time(jsonAppointment.getString("accept_time"));
            }




            /// sender info
            if(jsonAppointment.has("sender_firstname")){

                myAppointnmentUnit.setSender_firstname(jsonAppointment.getString("sender_firstname"));
            }

            if(jsonAppointment.has("sender_lastname")){

                myAppointnmentUnit.setSender_lastname(jsonAppointment.getString("sender_lastname"));
            }


            if(jsonAppointment.has("sender_profile_img")){

                myAppointnmentUnit.setSender_profile_img(jsonAppointment.getString("sender_profile_img"));
            }


            if(jsonAppointment.has("sender_designation")){

                myAppointnmentUnit.setSender_designation(jsonAppointment.getString("sender_designation"));
            }


            if(jsonAppointment.has("sender_organization")){

                myAppointnmentUnit.setSender_organization(jsonAppointment.getString("sender_organization"));
            }


            if(jsonAppointment.has("sender_aboutme")){

                myAppointnmentUnit.setSender_about_me(jsonAppointment.getString("sender_aboutme"));
            }


            // Key names and setter names differ here: sender_linkedin_public_url goes to
            // setSender_linkedin_pref and sender_twitter_public_url to setSender_twitter_id, so
            // renaming either side means updating this mapping.
            if(jsonAppointment.has("sender_linkedin_public_url")){

                myAppointnmentUnit.setSender_linkedin_pref(jsonAppointment.getString("sender_linkedin_public_url"));
            }

            if(jsonAppointment.has("sender_fb_id")){

                myAppointnmentUnit.setSender_fb_id(jsonAppointment.getString("sender_fb_id"));
            }


            if(jsonAppointment.has("sender_twitter_public_url")){

                myAppointnmentUnit.setSender_twitter_id(jsonAppointment.getString("sender_twitter_public_url"));
            }

        // receiver info


            if(jsonAppointment.has("receiver_firstname")){

                // The receiver block mirrors the sender block key for key with the receiver_
                // prefix and lands in the matching receiver setters, including the same LinkedIn
                // and Twitter name mapping.
                myAppointnmentUnit.setReceiver_firstname(jsonAppointment.getString("receiver_firstname"));
            }

            if(jsonAppointment.has("receiver_lastname")){

                myAppointnmentUnit.setReceiver_lastname(jsonAppointment.getString("receiver_lastname"));
            }


            if(jsonAppointment.has("receiver_profile_img")){

                myAppointnmentUnit.setReceiver_profile_img(jsonAppointment.getString("receiver_profile_img"));
            }


            if(jsonAppointment.has("receiver_designation")){

                myAppointnmentUnit.setReceiver_designation(jsonAppointment.getString("receiver_designation"));
            }


            if(jsonAppointment.has("receiver_organization")){

                myAppointnmentUnit.setReceiver_organization(jsonAppointment.getString("receiver_organization"));
            }


            if(jsonAppointment.has("receiver_aboutme")){

                myAppointnmentUnit.setReceiver_about_me(jsonAppointment.getString("receiver_aboutme"));
            }


            if(jsonAppointment.has("receiver_linkedin_public_url")){

                myAppointnmentUnit.setReceiver_linkedin_pref(jsonAppointment.getString("receiver_linkedin_public_url"));
            }

            if(jsonAppointment.has("receiver_fb_id")){

                myAppointnmentUnit.setReceiver_fb_id(jsonAppointment.getString("receiver_fb_id"));
            }


            if(jsonAppointment.has("receiver_twitter_public_url")){

                myAppointnmentUnit.setReceiver_twitter_id(jsonAppointment.getString("receiver_twitter_public_url"));
            }
            // Bookmarked Status
            if(jsonAppointment.has("is_bookmark")){
                myAppointnmentUnit.setIs_bookmark(jsonAppointment.getString("is_bookmark"));
            }

            if(jsonAppointment.has("table_name")){
                myAppointnmentUnit.setTable_name(jsonAppointment.getString("table_name"));
            }


            if(jsonAppointment.has("meeting_description")){
                myAppointnmentUnit.setMeeting_description(jsonAppointment.getString("meeting_description"));
            }

            // The preformatted date and time are stored next to the raw date and time, so both
            // forms are available and neither is derived from the other here.
            if(jsonAppointment.has("formatted_date")){
                myAppointnmentUnit.setFormatted_date(jsonAppointment.getString("formatted_date"));
            }

            if(jsonAppointment.has("formatted_time")){
                myAppointnmentUnit.setFormatted_time(jsonAppointment.getString("formatted_time"));
            }
        }

        catch (Exception e){

            // The stack trace is printed before the partial bean is dropped, so the cause of a
            // null result shows in the log.
            e.printStackTrace();

            myAppointnmentUnit = null;
        }

        return  myAppointnmentUnit;
    }



}
