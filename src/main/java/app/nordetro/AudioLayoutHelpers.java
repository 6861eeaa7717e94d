/*
 * Thin static wrappers over Android APIs: one checks whether the caller holds the audio-recording
 * permission, and two start and configure a StaticLayout builder.
 */
package app.nordetro;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class AudioLayoutHelpers {

    public static int checkAudioPermission(Context context) {
        return context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO);
    }

    public static StaticLayout.Builder obtainStaticLayout(int end, int width, TextPaint paint,
            CharSequence text) {
        // The builder lays out characters from index 0 up to, but not including, end, so end must
        // lie between 0 and the text's length.
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt value) {
        builder.setEllipsize(value);
    }
}
