/*
 * Holds a ZXing IntentResult in a final field, stored as given; the class does not check or unpack
 * the scan contents, so the reader gets whatever was passed in.
 */
package se.tormerio.feeder.events;

import com.google.zxing.integration.android.IntentResult;

public class ScanResultEvent {
    private final IntentResult scanResult;

    public ScanResultEvent(IntentResult scanResult) {
        this.scanResult = scanResult;
    }

    public IntentResult getScanResult() {
        return scanResult;
    }
}
