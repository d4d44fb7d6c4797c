/*
 * Stand-in for linkedin-j's com.google.code.linkedinapi.schema.Person, in front of the served
 * linkedin-j-core 1.0.416: that release has no email address on a profile, and the app's LinkedIn
 * sign-in reads it (getEmailAddress). Only the members the app calls, with the served library's
 * types for the parts of a profile; the LinkedIn service itself is not rebuilt here.
 */
package com.google.code.linkedinapi.schema;

public interface Person extends SchemaEntity {

    String getId();

    String getFirstName();

    String getLastName();

    String getHeadline();

    String getEmailAddress();

    Location getLocation();

    String getIndustry();

    Connections getConnections();

    Long getNumConnections();

    String getPublicProfileUrl();

    String getInterests();

    Skills getSkills();

    Languages getLanguages();

    Positions getPositions();

    Educations getEducations();

    String getPictureUrl();

    DateOfBirth getDateOfBirth();

    String getMainAddress();

    PhoneNumbers getPhoneNumbers();
}
