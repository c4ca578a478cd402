/*
 * Holds a list of EPG listings in one public field, epg_listings.
 */
package com.belnerel.playeriptvsolutions.Models.EpgDetails;

import java.util.ArrayList;

public class EpgData {

    public ArrayList<EpgListing> epg_listings;
}
