/*
 * Walks network interfaces and their addresses in the order the system lists them and returns the
 * first IPv4 address that is not loopback; any exception, or no such address, gives "".
 */
package com.tallalia.webview.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class ChannelUtils {

    /** The device's first non-loopback IPv4 address, "" when offline. */
    public static String getClientIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped, so a device with only IPv6 connectivity also
                    // gives "".
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
