package com.taldedex.zxx.ble.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PressureCommandTest {

    @Test
    public void commandFrameCarriesHeaderPackAndChecksum() {
        byte[] frame = HexUtils.fromHex(PressureCommand.buildCommand(1));

        assertEquals(10, frame.length);
        assertEquals((byte) 0x5A, frame[0]);
        assertEquals((byte) 0x0A, frame[1]);
        assertEquals(1, frame[2]);
        // The expected checksum is 100 + 2 plus bytes 2..8. Any sum over 255 is taken modulo 255,
        // not 256.
        int sum = 100 + 2;
        for (int i = 2; i < 9; i++) {
            sum += frame[i];
        }
        // The checksum byte is compared unsigned.
        assertEquals(sum > 255 ? sum % 255 : sum, frame[9] & 0xFF);
    }

    @Test
    public void readingBytesDecodeAsUnsignedHex() {
        // As a signed byte 0x8C is -116. The hex round trip reads it unsigned, so 0x008C gives
        // 140.
        byte[] systolic = {0x00, (byte) 0x8C};
        assertEquals(140, Integer.parseInt(HexUtils.toLowerHex(systolic), 16));
        // Passing false gives uppercase hex.
        assertEquals("008C", HexUtils.toHex(HexUtils.fromHex("008c"), false));
    }
}
