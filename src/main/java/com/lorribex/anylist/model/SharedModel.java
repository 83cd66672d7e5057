package com.lorribex.anylist.model;

/**
 * The one model object shared by the app's screens, made on first use (TagSearchHelper.getSharedModel).
 */
public final class SharedModel {
    public static SharedModel instance;
}
