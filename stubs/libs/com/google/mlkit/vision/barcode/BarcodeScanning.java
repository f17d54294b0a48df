/*
 * Unlike ML Kit, which runs a model over the picture, this reader finds no drawn barcode: it reads
 * the UTF-8 bytes at the start of an image's byte buffer up to the first 0 and answers them as one
 * barcode's text, or an empty list, while MlImage, Bitmap and media Image input throw instead of
 * being read.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's BarcodeScanning (play-services-mlkit-barcode-scanning 18.3.1 API): the real
 * reader runs a model inside Google Play services, a device part that can't run here. This reader
 * takes the label that the camera stand-in (com.otaliastudios.cameraview.CameraView) puts into an
 * NV21 frame, its characters at the start of the luminance plane ended by a 0, and answers it as the
 * one barcode found; a frame without one gives no barcode.
 */
public class BarcodeScanning {

    private BarcodeScanning() {
    }

    /**
     * The options are ignored here, unlike ML Kit, which detects only the barcode formats they
     * name.
     */
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new Reader();
    }

    private static final class Reader implements BarcodeScanner {

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            List<Barcode> found = new ArrayList<>();
            ByteBuffer data = image.getByteBuffer();
            if (data != null) {
                data = data.duplicate();
                data.rewind();
                int length = 0;
                while (length < image.getWidth() * image.getHeight() && data.get(length) != 0) length++;
                if (length > 0) {
                    byte[] text = new byte[length];
                    data.get(text);
                    found.add(new Barcode(new Label(new String(text, StandardCharsets.UTF_8))));
                }
            }
            return Tasks.forResult(found);
        }

        @Override
        public Task<List<Barcode>> process(MlImage image) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotation) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotation) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotation, Matrix matrix) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotation, int format) {
            return process(InputImage.fromByteBuffer(buffer, width, height, rotation, format));
        }

        @Override
        public int getDetectorType() {
            return TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
        }
    }

    /** One barcode read from a frame: its text, nothing parsed from it. */
    private static final class Label implements BarcodeSource {
        private final String value;

        Label(String value) {
            this.value = value;
        }

        @Override public int getFormat() { return Barcode.FORMAT_UNKNOWN; }
        @Override public int getValueType() { return Barcode.TYPE_TEXT; }
        @Override public Rect getBoundingBox() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return value; }
        @Override public String getRawValue() { return value; }
        @Override public byte[] getRawBytes() { return value.getBytes(StandardCharsets.UTF_8); }
        @Override public Point[] getCornerPoints() { return null; }
    }
}
