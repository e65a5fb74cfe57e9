package com.quadalio.core.api;

/**
 * Host-supplied extension carried by Config; the SDK calls nothing on it.
 */
public interface IExtendedAction {
}
