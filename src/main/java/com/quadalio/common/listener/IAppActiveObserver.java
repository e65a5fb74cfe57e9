package com.quadalio.common.listener;

/**
 * Told when the app comes to the foreground or goes to the background.
 */
public interface IAppActiveObserver {

    void onBackToFront();

    void onFrontToBack();
}
