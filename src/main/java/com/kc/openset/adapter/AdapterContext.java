/*
 * Empty type that the WindAd-based adapters take as their first constructor argument; it holds no
 * state.
 */
package com.kc.openset.adapter;

public class AdapterContext {
}
