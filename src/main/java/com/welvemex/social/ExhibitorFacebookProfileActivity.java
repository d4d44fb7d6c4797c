package com.welvemex.social;

/**
 * Shows an exhibitor's Facebook page in the app; the exhibitor screen hands the link over under
 * the same extra key as the sponsor screens.
 */
public class ExhibitorFacebookProfileActivity extends SponsorFacebookProfileActivity {
}
