package com.kc.openset.adapter;

/**
 * Has no members; the openadx adapters take it only as a constructor argument.
 */
public class OpenadxRewardHolder {
}
