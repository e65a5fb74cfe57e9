package com.quadalio.common.proxy;

import com.quadalio.common.listener.IAppActiveObserver;

/**
 * Watches the app's foreground and background switches for the observers registered here.
 */
public interface IAppActiveMotioningProxy {

    void register(IAppActiveObserver observer);

    void unRegister(IAppActiveObserver observer);
}
