package com.zenbetra.social.been;

/**
 * The generated order total: GetChangeTotalInfo under the name the totals task uses.
 */
public class TicketGenerateTotal extends GetChangeTotalInfo {
}
