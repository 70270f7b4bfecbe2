/*
 * Builds a ten-byte command from the current clock and returns it as uppercase hex: header bytes
 * 0x5A and 0x0A, the send-pack value, two-digit year, month, day, hour, minute and second, then a
 * checksum byte.
 */
package com.taldedex.zxx.ble.util;

/**
 * 格式：5A 0A [SEND_PACK] [YY] [MM] [DD] [HH] [mm] [ss] [校验和]
 */
public class PressureCommand {
    public static String buildCommand(int sendPack) {
        String nowtime = DateUtils2.formatNow("yy-MM-dd-HH-mm-ss");
        String[] dateParts = nowtime.split("-");
        // Returns an empty string if the formatted time does not split into six fields.
        if (dateParts.length != 6) {
            return "";
        }

        int year = Integer.parseInt(dateParts[0]);
        int month = Integer.parseInt(dateParts[1]);
        int day = Integer.parseInt(dateParts[2]);
        int hour = Integer.parseInt(dateParts[3]);
        int minute = Integer.parseInt(dateParts[4]);
        int second = Integer.parseInt(dateParts[5]);
        int data1 = 2;

        // 100 equals 0x5A + 0x0A, and data1 is added though it is not one of the sent bytes. A
        // total above 255 is taken mod 255, so 300 becomes 45, while 255 itself stays.
        int sum = 100 + sendPack + year + month + day + hour + minute + second + data1;
        if (sum > 255) {
            sum = sum % 255;
        }

        byte[] sendbyte = new byte[]{
                (byte) 0x5A,
                (byte) 0x0A,
                (byte) sendPack,
                (byte) year,
                (byte) month,
                (byte) day,
                (byte) hour,
                (byte) minute,
                (byte) second,
                (byte) sum
        };
        return HexUtils.toLowerHex(sendbyte).toUpperCase();
    }
}
