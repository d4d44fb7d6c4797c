/*
 * Holds one poll answer option as nine plain strings, including a separate group of others_*
 * fields, and can be moved as a Parcel or by Java serialization. writeToParcel and the Parcel
 * constructor handle the same nine fields in the same order. No value is parsed or checked; each
 * setter stores its argument as given.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PollAnswerInfo implements Parcelable,Serializable
{
    private String type;
    private String othersOption;
    private String others_results;
    private String others_responded;
    private String others_response;
    private String idAns;
    private String valAns;
    private String result;
    private String responded;

    /**
     * Leaves all nine fields null until the setters fill them.
     */
    public PollAnswerInfo()
    {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up CREATOR by name to rebuild instances. createFromParcel defers to the Parcel
     * constructor below, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PollAnswerInfo> CREATOR = new Parcelable.Creator<PollAnswerInfo>() {
        public PollAnswerInfo createFromParcel(Parcel in) {
            return new PollAnswerInfo(in);
        }

        public PollAnswerInfo[] newArray(int size) {
            return new PollAnswerInfo[size];
        }
    };

    /**
     * Reads type first and responded last, matching writeToParcel position for position. Changing
     * the order in one method but not the other puts every following value into the wrong field.
     */
    public PollAnswerInfo(Parcel in) {

        type=in.readString();
        othersOption =in.readString();
        others_results=in.readString();
        others_responded=in.readString();
        others_response=in.readString();
        idAns=in.readString();
        valAns=in.readString();
        result=in.readString();
        responded=in.readString();
    }

    /**
     * flags is ignored because every field is a plain string. A null field is written as null and
     * comes back as null in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(othersOption);
        dest.writeString(others_results);
        dest.writeString(others_responded);
        dest.writeString(others_response);
        dest.writeString(idAns);
        dest.writeString(valAns);
        dest.writeString(result);
        dest.writeString(responded);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOthersOption() {
        return othersOption;
    }

    public void setOthersOption(String othersOption) {
        this.othersOption = othersOption;
    }

    public String getOthers_results() {
        return others_results;
    }

    public void setOthers_results(String others_results) {
        this.others_results = others_results;
    }

    public String getOthers_responded() {
        return others_responded;
    }

    public void setOthers_responded(String others_responded) {
        this.others_responded = others_responded;
    }

    public String getOthers_response() {
        return others_response;
    }

    public void setOthers_response(String others_response) {
        this.others_response = others_response;
    }

    public String getIdAns() {
        return idAns;
    }

    public void setIdAns(String idAns) {
        this.idAns = idAns;
    }

    public String getValAns() {
        return valAns;
    }

    public void setValAns(String valAns) {
        this.valAns = valAns;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResponded() {
        return responded;
    }

    public void setResponded(String responded) {
        this.responded = responded;
    }
}
