/*
 * Stand-in for the Sigmob ad network SDK (com.sigmob.windad): an ad service, not rebuilt.
 */
package com.sigmob.windad.rewardedVideo;

/** Given when a reward video closes. */
public class WindRewardInfo {
    WindRewardInfo() {
    }
}
