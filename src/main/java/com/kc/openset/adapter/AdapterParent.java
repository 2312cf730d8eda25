/*
 * Empty type that the OD listener adapters take as their first constructor argument; it holds no
 * state.
 */
package com.kc.openset.adapter;

public class AdapterParent {
}
