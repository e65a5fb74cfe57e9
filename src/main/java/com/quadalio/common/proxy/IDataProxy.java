package com.quadalio.common.proxy;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.InternalBehavior;

/**
 * Gives goods the data the core keeps: the behaviour that matches an ad now, or null.
 */
public interface IDataProxy {

    InternalBehavior queryBehavior(AdEntity entity);
}
