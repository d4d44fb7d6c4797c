package com.welvemex.social;

/**
 * Shows an exhibitor's Twitter profile in the app; the exhibitor screen hands the link over under
 * the same extra key as the sponsor screens.
 */
public class ExhibitorTwitterProfileActivity extends SponsorTwitterProfileActivity {
}
