/*
 * On the first call, builds one shared holder of two per-slot device identifiers read from
 * TelephonyManager through reflection. Vendor dual-SIM methods named with a Gemini suffix are
 * tried first. The standard per-slot methods are tried only when a Gemini call fails. SIM state is
 * then probed in the same order. Later calls return the same holder and ignore their context.
 */
package com.fentedex.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public final class DeviceIdHelper {
    public static DeviceIdHelper instance = null;
    public String imei;
    public String imei2;

    /**
     * Looks up a public method of that name that takes one int on the runtime class of the
     * telephony manager, calls it with the slot index and returns its text or null; any failure,
     * such as a missing method, is rethrown as ReflectiveCallException carrying the method name.
     */
    public static String callPhoneMethod(Context context, int index, final String methodName) throws ReflectiveCallException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Method method = null;
        try {
            method = Class.forName(tm.getClass().getName()).getMethod(methodName, int.class);
            Object obj = method.invoke(tm, index);
            return (obj == null) ? null : obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            throw new ReflectiveCallException(methodName);
        }
    }

    public static final class ReflectiveCallException extends Exception {
        private static final long serialVersionUID = -996812356902545308L;

        public ReflectiveCallException(String detailMessage) {
            super(detailMessage);
        }
    }

    @SuppressLint("MissingPermission")
    public static DeviceIdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdHelper();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // This is only a starting value: each later successful call overwrites imei or imei2.
            instance.imei = telephonyManager.getDeviceId();
            instance.imei2 = null;
            // Dual-SIM vendor methods first, then the standard ones
            try {
                // If slot 0 succeeds and slot 1 throws, imei already holds the Gemini result and
                // the fallback then replaces both; if the fallback also fails part way, each field
                // keeps the last value assigned to it.
                instance.imei = callPhoneMethod(context, 0, "getDeviceIdGemini");
                instance.imei2 = callPhoneMethod(context, 1, "getDeviceIdGemini");
            } catch (ReflectiveCallException e) {
                e.printStackTrace();
                try {
                    instance.imei = callPhoneMethod(context, 0, "getDeviceId");
                    instance.imei2 = callPhoneMethod(context, 1, "getDeviceId");
                } catch (ReflectiveCallException e1) {
                    e1.printStackTrace();
                }
            }
            telephonyManager.getSimState();
            try {
                checkSimState(context, 0, "getSimStateGemini");
                checkSimState(context, 1, "getSimStateGemini");
            } catch (ReflectiveCallException e) {
                e.printStackTrace();
                try {
                    checkSimState(context, 0, "getSimState");
                    checkSimState(context, 1, "getSimState");
                } catch (ReflectiveCallException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return instance;
    }

    public static void checkSimState(Context context, int index, String methodName) throws ReflectiveCallException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Method m = null;
        try {
            m = Class.forName(tm.getClass().getName()).getMethod(methodName, int.class);
            Object obj = m.invoke(tm, index);
            // A non-numeric result makes parseInt throw, which is caught and turned into
            // ReflectiveCallException, so the caller moves on to the standard method.
            if (obj != null) {
                int simState = Integer.parseInt(obj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new ReflectiveCallException(methodName);
        }
    }
}
