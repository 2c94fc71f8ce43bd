/*
 * Checks that Translate maps host and pinpad codes to their texts and falls back to generic
 * messages for codes it has no text for.
 */
package com.mirivo.datecspaysdk.app;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    @Test
    public void codesMapToTheirStrings() {
        Translate t = new Translate(RuntimeEnvironment.getApplication());
        assertEquals("Insufficient funds", t.getHostError(51));
        // An unknown host code gives a fixed fallback text rather than the number.
        assertEquals("Unrecognized code", t.getHostError(120));
        assertEquals("No more records", t.getPinpadError(8, null));
        // Unknown pinpad codes fall back to a message carrying the number, and 10051 is worded as
        // a host error.
        assertEquals("Pinpad error 0", t.getPinpadError(0, null));
        assertEquals("Host error 10051", t.getPinpadError(10051, null));
    }
}
