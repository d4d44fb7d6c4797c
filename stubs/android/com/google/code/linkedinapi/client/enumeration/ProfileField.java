/*
 * Stand-in for linkedin-j's com.google.code.linkedinapi.client.enumeration.ProfileField, in front
 * of the served linkedin-j-core 1.0.416: that release cannot ask for a profile's email address
 * (EMAIL_ADDRESS), which the app's LinkedIn profile request asks for. Only the fields the app asks
 * for, each with its LinkedIn profile field name; the LinkedIn service itself is not rebuilt here.
 */
package com.google.code.linkedinapi.client.enumeration;

public enum ProfileField implements CompositeEnum<ProfileField> {
    FIRST_NAME("first-name"),
    LAST_NAME("last-name"),
    HEADLINE("headline"),
    INDUSTRY("industry"),
    MAIN_ADDRESS("main-address"),
    SUMMARY("summary"),
    POSITIONS("positions"),
    EDUCATIONS("educations"),
    LANGUAGES("languages"),
    SKILLS("skills"),
    INTERESTS("interests"),
    PHONE_NUMBERS("phone-numbers"),
    EMAIL_ADDRESS("email-address"),
    CONNECTIONS("connections"),
    DATE_OF_BIRTH("date-of-birth"),
    PUBLIC_PROFILE_URL("public-profile-url"),
    PICTURE_URL("picture-url");

    private final String fieldName;

    ProfileField(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String fieldName() {
        return fieldName;
    }

    @Override
    public ProfileField parent() {
        return null;
    }

    @Override
    public String toString() {
        return fieldName;
    }
}
