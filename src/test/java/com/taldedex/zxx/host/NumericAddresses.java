package com.taldedex.zxx.host;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own shadow of libcore's InetAddressUtils takes every host name it can resolve for a
 * numeric address (it asks InetAddress.getByName), where the platform takes IP literals only. The
 * OSS SDK refuses an https endpoint it takes for an IP, so once stubs/hosts maps the upload hosts,
 * every OSSClient would throw. This shadow (named in robolectric.properties) takes literals only.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class NumericAddresses {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        // A string with no colon that is not all digits and dots is a host name, so it returns
        // null without a lookup. Any string with a colon is tried as IPv6.
        if (address.indexOf(':') < 0 && !address.matches("[0-9.]+")) return null;
        try {
            // For a numeric literal, getByName parses the string and does no DNS lookup.
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            // A malformed literal such as "1.2.3.4.5" returns null, as the NoThrow name requires.
            return null;
        }
    }
}
