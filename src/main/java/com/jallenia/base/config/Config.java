package com.jallenia.base.config;

/** What the base layer asks of the application (the app implements it). */
public interface Config {
    /** Marks the ad SDK initialised. */
    void setIsInitialized();

    boolean adIsInitialized();

    /** True when the user is not a member, so ads are shown. */
    boolean isNotMember();

    boolean isDevelop();

    boolean isShowDivination();
}
