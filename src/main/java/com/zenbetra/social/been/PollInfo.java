/*
 * Holds one poll: the question, its timing and vote strings, the author's profile strings and a
 * list of PollAnswerInfo options. It can travel as a Parcel or through Java serialization. The
 * answer list starts empty and either grows one item at a time through setPollAnsInfo or is
 * replaced whole through setPollAnsInfoArray. getPollAnsArray hands back that same list object
 * rather than a copy. writeToParcel and the Parcel constructor share one layout: 21 strings, then
 * the answer list, then poll_type and status.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class PollInfo implements Parcelable,Serializable
{
    private String status;
    private String poll_id;
    private String user_id;
    private String firstname;
    private String lastname;
    private String profile_img;
    private String aboutme;
    private String designation;
    private String organization;
    private String linkedin_public_url;
    private String fb_id;
    private String twitter_public_url;
    /**
     * create_time_mili, vote_count, start_time, end_time and totalAnswers are all strings. Nothing
     * here converts them to numbers or times, and totalAnswers is not tied to the size of the
     * answer list, so callers must parse them and keep them consistent.
     */
    private String create_time_mili;
    private String is_bookmark;
    private String question;
    private String instruction;
    private String answer;
    private String vote_count;
    private String start_time;
    private String end_time;
    private String did_vote;
    private String totalAnswers;
    private String poll_type;

    /**
     * Initialised to an empty list so setPollAnsInfo can append straight away on a new instance.
     * The Parcel constructor replaces it with whatever list it reads back from the parcel.
     */
    private ArrayList<PollAnswerInfo> pollAnsInfosArray=new ArrayList<>();




    /**
     * Leaves every string null and the answer list empty.
     */
    public PollInfo()
    {

    }

    /**
     * Rebuilds a poll from a Parcel written by writeToParcel. Values are read by position: the
     * strings from poll_id through totalAnswers, then the answer list, then poll_type, then status. This exact
     * order has to match writeToParcel.
     */
    public PollInfo(Parcel in) {
        poll_id=in.readString();
        user_id=in.readString();
        firstname=in.readString();
        lastname=in.readString();
        profile_img=in.readString();
        aboutme=in.readString();
        designation=in.readString();
        organization=in.readString();
        linkedin_public_url=in.readString();
        fb_id=in.readString();
        twitter_public_url=in.readString();

        create_time_mili=in.readString();
        is_bookmark=in.readString();
        question=in.readString();
        instruction=in.readString();
        answer=in.readString();
        vote_count=in.readString();
        start_time=in.readString();
        end_time=in.readString();
        did_vote=in.readString();
        totalAnswers=in.readString();
        // The list is read at the same point where it was written, between totalAnswers and
        // poll_type. If the list was null when written, it comes back null here, and
        // setPollAnsInfo then needs setPollAnsInfoArray to supply a list first.
        pollAnsInfosArray = in.readArrayList(SpeakerInfo.class.getClassLoader());
        poll_type=in.readString();
        status=in.readString();

    }

    /**
     * Returns the live list. Items a caller adds or removes show up in this poll and in whatever
     * writeToParcel sends next.
     */
    public ArrayList<PollAnswerInfo> getPollAnsArray() {
        return pollAnsInfosArray;
    }

    /**
     * Replaces the list reference itself, so later setPollAnsInfo calls append to the caller's
     * list. Passing null leaves no list to append to.
     */
    public void setPollAnsInfoArray(ArrayList<PollAnswerInfo> pollAnsInfosArray) {
        this.pollAnsInfosArray = pollAnsInfosArray;
    }

    /**
     * Appends one answer to the end of the current list. Duplicates are not checked: adding the
     * same object twice lists it twice, and a parcel round trip then carries two entries.
     */
    public void setPollAnsInfo(PollAnswerInfo pollAnsInfosArray) {
        this.pollAnsInfosArray.add(pollAnsInfosArray);
    }

    /**
     * Returns 0 because neither the strings nor the answer objects carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android uses to rebuild polls. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PollInfo> CREATOR = new Parcelable.Creator<PollInfo>() {
        public PollInfo createFromParcel(Parcel in) {
            return new PollInfo(in);
        }

        public PollInfo[] newArray(int size) {
            return new PollInfo[size];
        }
    };

    /**
     * flag is not used. The 21 strings are written first, then the list, then poll_type and
     * status. writeList writes each PollAnswerInfo through its own writeToParcel, so that class's
     * field order is also part of this poll's parcel layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(poll_id);
        dest.writeString(user_id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(profile_img);
        dest.writeString(aboutme);
        dest.writeString(designation);
        dest.writeString(organization);
        dest.writeString(linkedin_public_url);
        dest.writeString(fb_id);
        dest.writeString(twitter_public_url);
        dest.writeString(create_time_mili);
        dest.writeString( is_bookmark);
        dest.writeString(question);
        dest.writeString(instruction);
        dest.writeString(answer);
        dest.writeString(vote_count);
        dest.writeString(start_time);
        dest.writeString(end_time);
        dest.writeString(did_vote);
        dest.writeString(totalAnswers);
        // The list must stay between totalAnswers and poll_type in both methods. The constructor
        // reads back exactly the list written here before it reads poll_type, so moving it in only
        // one place misaligns every later string.
        dest.writeList(pollAnsInfosArray);
        dest.writeString( poll_type);
        dest.writeString(status);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPoll_id() {
        return poll_id;
    }

    public void setPoll_id(String poll_id) {
        this.poll_id = poll_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getLinkedin_public_url() {
        return linkedin_public_url;
    }

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    public String getCreate_time_mili() {
        return create_time_mili;
    }

    public void setCreate_time_mili(String create_time_mili) {
        this.create_time_mili = create_time_mili;
    }

    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getVote_count() {
        return vote_count;
    }

    public void setVote_count(String vote_count) {
        this.vote_count = vote_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDid_vote() {
        return did_vote;
    }

    public void setDid_vote(String did_vote) {
        this.did_vote = did_vote;
    }

    public String getTotalAnswers() {
        return totalAnswers;
    }

    public void setTotalAnswers(String totalAnswers) {
        this.totalAnswers = totalAnswers;
    }

    public String getPoll_type() {
        return poll_type;
    }

    public void setPoll_type(String poll_type) {
        this.poll_type = poll_type;
    }
}
