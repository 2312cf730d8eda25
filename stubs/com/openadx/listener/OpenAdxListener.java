/*
 * Stand-in for the OpenADX ad network SDK (com.openadx): an ad service, not rebuilt.
 */
package com.openadx.listener;

/** What a splash or dialog ad reports, on the main thread. */
public interface OpenAdxListener {
    void onLoad();

    void onShow();

    void onClick();

    void onClose();

    void onError(int code, String message);
}
