/*
 * Callbacks that AliActivity sends to the listener given to AliActivity.start.
 */
package anythink.alimama.sdk;

/**
 * What the link screen reports while it is shown.
 */
public interface RewardAdInteractionListener {
    void onAdShow();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();
}
