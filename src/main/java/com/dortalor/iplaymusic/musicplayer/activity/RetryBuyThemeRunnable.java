/*
 * Resends the purchase report to StoreActivity using the failed callback's theme id and
 * transaction details.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

class RetryBuyThemeRunnable implements Runnable {
    final BuyThemeCallback owner;

    RetryBuyThemeRunnable(BuyThemeCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        owner.activity.reportPurchase(owner.themeId, owner.details);
    }
}
