/*
 * Stands in for Umeng's com.umeng.commonsdk.listener.OnGetOaidListener (com.umeng.umsdk:common), which no
 * registry serves.
 */
package com.umeng.commonsdk.listener;

/** Told the device's OAID once it has been read. */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
