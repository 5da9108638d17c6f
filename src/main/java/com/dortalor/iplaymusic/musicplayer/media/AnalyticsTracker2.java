/*
 * Turns a category, action, label and optional value into one analytics event and passes it to
 * AnalyticsTracker's shared instance. Each public event method calls sendCategoryEvent, which
 * names the event with toEventName, shortens the texts with clip and builds the parameter Bundle.
 * The class keeps no state except its lazily created single instance, so the Context given to each
 * call is the one handed on to AnalyticsTracker.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.os.Bundle;

import java.util.Locale;

/**
 * Category/action/label[/value] events, sent through AnalyticsTracker. Every public event method
 * is the same event under another name: the category becomes the event name (lower case, words
 * joined by "_"), and action, label and value go in its parameters.
 */
public final class AnalyticsTracker2 {

    /** Firebase keeps at most 40 characters of an event name and 100 of a parameter value. */
    private static final int MAX_NAME_LENGTH = 40;
    private static final int MAX_VALUE_LENGTH = 100;

    /**
     * Created on the first getInstance call and kept for the life of the process; it holds no
     * fields of its own.
     */
    private static AnalyticsTracker2 instance;

    private AnalyticsTracker2() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The context is not
     * used here, so any Context will do.
     */
    public static synchronized AnalyticsTracker2 getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker2();
        }
        return instance;
    }

    public static AnalyticsTracker2 getTracker(Context context) {
        return getInstance(context);
    }

    /**
     * The one event all the names below send. A null value leaves the "value" parameter out.
     */
    private void sendCategoryEvent(Context context, String category, String action, String label, String value) {
        // action and label are always put, as "" when null, so every event carries both keys; only
        // "value" can be absent.
        Bundle params = new Bundle();
        params.putString("action", clip(action));
        params.putString("label", clip(label));
        if (value != null) {
            params.putString("value", clip(value));
        }
        AnalyticsTracker.getInstance(context).logEvent(toEventName(category), params);
    }

    /**
     * "Main Screen" becomes "main_screen". A name must start with a letter, so anything else gets
     * an "event_" prefix.
     */
    private static String toEventName(String category) {
        // Each run of characters outside a-z and 0-9 becomes one "_": "Top Hits!" gives
        // "top_hits_", and "Música" gives "m_sica" because the accented letter falls outside that
        // range. A null category becomes "".
        String name = category == null ? "" : category.trim().toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_");
        // Catches "", a leading digit and a leading "_": "3 Songs" becomes "event_3_songs", "#Top"
        // becomes "event__top", and a null category becomes "event_".
        if (name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            name = "event_" + name;
        }
        // The cut comes after the prefix is added, so "event_" counts toward the 40 characters,
        // and two long categories that share their first 40 characters end up with the same event
        // name.
        return name.length() > MAX_NAME_LENGTH ? name.substring(0, MAX_NAME_LENGTH) : name;
    }

    private static String clip(String text) {
        // A null text is sent as an empty string rather than left out.
        if (text == null) {
            return "";
        }
        // Counts Java chars, so a 150-character label keeps its first 100.
        return text.length() > MAX_VALUE_LENGTH ? text.substring(0, MAX_VALUE_LENGTH) : text;
    }

    /**
     * Every four-argument method in this class passes a null value, so its events have no "value"
     * parameter. The five-argument ones put "value" unless the caller's value is null.
     */
    public void trackEvent(Context context, String category, String action, String label) {
        sendCategoryEvent(context, category, action, label, null);
    }

    public void trackEvent(Context context, String category, String action, String label, String value) {
        sendCategoryEvent(context, category, action, label, value);
    }

    public void logEvent(Context context, String category, String action, String label) {
        sendCategoryEvent(context, category, action, label, null);
    }

    public void logEvent(Context context, String category, String action, String label, String value) {
        sendCategoryEvent(context, category, action, label, value);
    }

    public void sendEvent(Context context, String category, String action, String label) {
        sendCategoryEvent(context, category, action, label, null);
    }

    public void sendEvent(Context context, String category, String action, String label, String value) {
        sendCategoryEvent(context, category, action, label, value);
    }

    public void track(Context context, String category, String action, String label) {
        sendCategoryEvent(context, category, action, label, null);
    }

    public void track(Context context, String category, String action, String label, String value) {
        sendCategoryEvent(context, category, action, label, value);
    }

    public void logScreenEvent(Context context, String category, String action, String label) {
        sendCategoryEvent(context, category, action, label, null);
    }

    public void logScreenEvent(Context context, String category, String action, String label, String value) {
        sendCategoryEvent(context, category, action, label, value);
    }

    /**
     * Apart from its name, this method behaves exactly like the five-argument trackEvent.
     */
    public void trackScreenEvent(Context context, String category, String action, String label, String value) {
        sendCategoryEvent(context, category, action, label, value);
    }

    public void trackScreen(Context context, String category, String action, String label) {
        sendCategoryEvent(context, category, action, label, null);
    }

    public void trackScreenAction(Context context, String category, String action, String label) {
        sendCategoryEvent(context, category, action, label, null);
    }

    public void trackDetailedEvent(Context context, String category, String action, String label, String value) {
        sendCategoryEvent(context, category, action, label, value);
    }

    public void sendEventWithLabel(Context context, String category, String action, String label, String value) {
        sendCategoryEvent(context, category, action, label, value);
    }

    public void trackEventWithLabel(Context context, String category, String action, String label, String value) {
        sendCategoryEvent(context, category, action, label, value);
    }

    public void logEventWithLabel(Context context, String category, String action, String label, String value) {
        sendCategoryEvent(context, category, action, label, value);
    }

    public void sendLabeledEvent(Context context, String category, String action, String label, String value) {
        sendCategoryEvent(context, category, action, label, value);
    }

    public void logCustomEvent(Context context, String category, String action, String label) {
        sendCategoryEvent(context, category, action, label, null);
    }

    /**
     * Failure and error events take the same path as every other event; only the category, action
     * and label the caller gives set them apart.
     */
    public void trackFailure(Context context, String category, String action, String label) {
        sendCategoryEvent(context, category, action, label, null);
    }

    public void trackError(Context context, String category, String action, String label) {
        sendCategoryEvent(context, category, action, label, null);
    }

    public void logFailEvent(Context context, String category, String action, String label) {
        sendCategoryEvent(context, category, action, label, null);
    }
}
