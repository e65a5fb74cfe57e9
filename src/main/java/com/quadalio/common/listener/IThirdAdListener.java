package com.quadalio.common.listener;

/**
 * Base of the listeners a third-party ad reports to; the post methods pick the events each
 * sub-interface takes.
 */
public interface IThirdAdListener {
}
