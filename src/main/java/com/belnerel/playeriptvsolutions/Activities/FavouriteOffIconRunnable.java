/*
 * Runnable that sets the owning series activity's favourite icon to the unmarked favourite
 * drawable; it changes a view, so the activity posts it to the UI thread.
 */
package com.belnerel.playeriptvsolutions.Activities;

import androidx.core.content.res.ResourcesCompat;

import com.belnerel.playeriptvsolutions.DrawableRes;

class FavouriteOffIconRunnable implements Runnable {
    final SeriesDetailActivity owner;

    FavouriteOffIconRunnable(SeriesDetailActivity owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.favouriteIcon.setImageDrawable(ResourcesCompat.getDrawable(owner.getResources(), DrawableRes.favorite, null));
    }
}
