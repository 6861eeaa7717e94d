/*
 * Holds what a camera device supports, plus a few live fields for focus, open, zoom, exposure,
 * recording, preview aspect and maximum zoom. The sets start empty and only change through outside
 * code adding to them. isSupported answers whether one control value is available. For some
 * control kinds it checks one of these sets. For the rest it checks the control's full list of
 * enum values.
 */
package app.nordetro;

import androidx.annotation.NonNull;

import controls.Audio;
import controls.AudioCodec;
import controls.Control;
import controls.Engine;
import controls.Facing;
import controls.Flash;
import controls.Grid;
import controls.Hdr;
import controls.Mode;
import controls.PictureFormat;
import controls.Preview;
import controls.VideoCodec;
import controls.WhiteBalance;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public abstract class CameraCapabilities {

    /**
     * Each set starts empty, so isSupported reports false for facings, flash, HDR, white balance
     * and picture formats until entries are added.
     */
    public final HashSet<WhiteBalance> whiteBalanceModes = new HashSet<>(5);

    public final HashSet<Facing> facings = new HashSet<>(2);

    public final HashSet<Flash> flashModes = new HashSet<>(4);

    public final HashSet<Hdr> hdrModes = new HashSet<>(2);

    public final HashSet pictureSizes = new HashSet<>(15);

    public final HashSet videoSizes = new HashSet<>(5);

    public final HashSet pictureAspectRatios = new HashSet<>(4);

    public final HashSet videoAspectRatios = new HashSet<>(3);

    public final HashSet<PictureFormat> pictureFormats = new HashSet<>(2);

    public final HashSet frameProcessingFormats = new HashSet<>(2);

    public boolean isFocusing, isOpen;
    public float zoomLevel, exposureLevel;
    public boolean isRecording;
    public float previewAspect, maxZoom;

    /**
     * The branch is chosen by the control's exact runtime class. Kinds with no branch, and values
     * absent from their set, give false.
     */
    public final boolean isSupported(@NonNull Control feature) {
        Class<? extends Control> clazz = feature.getClass();
        Collection<?> values;
        // For Audio, Grid, Mode, VideoCodec, AudioCodec, Engine and Preview, the list holds every
        // constant of the enum, so any value of those kinds is reported as supported.
        if (clazz.equals(Audio.class)) values = Arrays.asList(Audio.values());
        else if (clazz.equals(Facing.class)) values = Collections.unmodifiableSet(facings);
        else if (clazz.equals(Flash.class)) values = Collections.unmodifiableSet(flashModes);
        else if (clazz.equals(Grid.class)) values = Arrays.asList(Grid.values());
        else if (clazz.equals(Hdr.class)) values = Collections.unmodifiableSet(hdrModes);
        else if (clazz.equals(Mode.class)) values = Arrays.asList(Mode.values());
        else if (clazz.equals(VideoCodec.class)) values = Arrays.asList(VideoCodec.values());
        else if (clazz.equals(AudioCodec.class)) values = Arrays.asList(AudioCodec.values());
        else if (clazz.equals(WhiteBalance.class)) values = Collections.unmodifiableSet(whiteBalanceModes);
        else if (clazz.equals(Engine.class)) values = Arrays.asList(Engine.values());
        else if (clazz.equals(Preview.class)) values = Arrays.asList(Preview.values());
        else if (clazz.equals(PictureFormat.class)) values = Collections.unmodifiableSet(pictureFormats);
        else values = Collections.emptyList();
        // For set-backed kinds this is a plain membership test. For example, Flash.ON counts only
        // if flashModes holds it.
        return values.contains(feature);
    }
}
