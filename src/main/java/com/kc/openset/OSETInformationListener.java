package com.kc.openset;

import android.view.View;

import java.util.List;

/**
 * The caller's listener for information feed ads: one view per ad, named again in each event.
 */
public interface OSETInformationListener {
    void loadSuccess(List<View> views);

    /**
     * onRenderSuess is spelled as it stands; an implementation must use the same name.
     */
    void onRenderSuess(View view);

    void onRenderFail(View view);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);

    void onError(String code, String message);
}
