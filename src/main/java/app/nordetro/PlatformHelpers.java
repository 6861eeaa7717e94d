/*
 * Static wrappers that check the camera permission, set an AudioTrack builder's transfer mode, and
 * cap a StaticLayout builder's line count.
 */
package app.nordetro;

import android.content.Context;
import android.media.AudioTrack;
import android.text.StaticLayout;

public final class PlatformHelpers {

    public static int checkCameraPermission(Context context) {
        return context.checkSelfPermission(android.Manifest.permission.CAMERA);
    }

    public static AudioTrack.Builder setTransferMode(AudioTrack.Builder builder) {
        // Streaming mode means audio data is written to the track piece by piece while it plays.
        return builder.setTransferMode(AudioTrack.MODE_STREAM);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }
}
