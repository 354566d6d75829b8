// Stand-in for com.ly.adpoymer.interfaces.SpreadListener of the "adpoymer" ad SDK, which no registry
// serves: the callbacks of a splash ad request.
package com.ly.adpoymer.interfaces;

public interface SpreadListener {
    void onAdReceived(String message);

    void onAdDisplay(String message);

    void onAdFailed(String message);

    void onAdClose(String message);

    void onAdClick();
}
