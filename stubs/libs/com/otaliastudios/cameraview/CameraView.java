package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.ImageFormat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for CameraView (cameraview 2.7.2 API): the phone's camera is a device that can't run
 * here. It keeps the frame processors and, while its lifecycle owner is resumed (the camera open),
 * hands them each frame that {@link #capture} takes, through the library's own frame manager, as
 * the preview would. A frame is a small NV21 picture; a label in front of the lens shows as its
 * characters at the start of the luminance plane, ended by a 0 (what the barcode reader stand-in,
 * com.google.mlkit.vision.barcode.BarcodeScanning, reads).
 */
public class CameraView extends FrameLayout {

    private static final Size FRAME_SIZE = new Size(64, 48);

    private final List<FrameProcessor> processors = new CopyOnWriteArrayList<>();
    private Audio audio = Audio.ON;
    private Mode mode = Mode.PICTURE;
    private LifecycleOwner owner;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void addFrameProcessor(FrameProcessor processor) {
        if (processor != null) processors.add(processor);
    }

    /** Takes one frame of what the lens sees (a label, or null for none) and hands it to the processors. */
    public void capture(String label) {
        if (owner == null || !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        frames.setUp(ImageFormat.NV21, FRAME_SIZE, new Angles());
        byte[] data = frames.getBuffer();
        if (label != null) {
            byte[] text = label.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(text, 0, data, 0, Math.min(text.length, data.length - 1));
        }
        Frame frame = frames.getFrame(data, System.currentTimeMillis());
        for (FrameProcessor processor : processors) processor.process(frame);
        frame.release();
    }
}
