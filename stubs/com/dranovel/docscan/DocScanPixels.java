// Stand-in for the image processing inside the native "docscan" library (libdocscan.so) and the AI
// engine's native bridge, which are not part of this source tree. Plain Java over ARGB pixel arrays
// (Bitmap.getPixels / setPixels): filters, page-corner detection, perspective crop and adjustment.
// Used by ShadowDocScanNative and by the github.chrisbanes.photoview.ImageUtils stand-in.
package com.dranovel.docscan;

import android.graphics.Bitmap;
import android.graphics.PointF;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public final class DocScanPixels {
    private DocScanPixels() {}

    static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    static void put(Bitmap dst, int[] p, int w, int h) {
        if (dst.isMutable()) {
            dst.setPixels(p, 0, w, 0, 0, w, h);
            return;
        }
        // The native library writes the pixels of any bitmap, immutable (decoded) ones too: raw
        // RGBA bytes of an ARGB_8888 bitmap.
        ByteBuffer buffer = ByteBuffer.allocate(w * h * 4);
        for (int c : p) {
            buffer.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
        }
        buffer.rewind();
        dst.copyPixelsFromBuffer(buffer);
    }

    static int gray(int c) {
        return (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
    }

    static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    static int argb(int a, int r, int g, int b) {
        return (a << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }

    // ---- filters (src and dst have the same size; dst may be src) ----

    public static boolean grayFilter(Bitmap src, Bitmap dst) {
        int w = src.getWidth(), h = src.getHeight();
        int[] p = pixels(src);
        for (int i = 0; i < p.length; i++) {
            int g = gray(p[i]);
            p[i] = argb(p[i] >>> 24, g, g, g);
        }
        put(dst, p, w, h);
        return true;
    }

    /** Adaptive threshold: a pixel is black where it is clearly darker than its neighbourhood. */
    public static boolean bwFilter(Bitmap src, Bitmap dst) {
        int w = src.getWidth(), h = src.getHeight();
        int[] p = pixels(src);
        int[] g = new int[p.length];
        for (int i = 0; i < p.length; i++) g[i] = gray(p[i]);
        int[] mean = boxMean(g, w, h, Math.max(1, Math.min(w, h) / 16));
        for (int i = 0; i < p.length; i++) {
            int v = g[i] < mean[i] - 10 ? 0 : 255;
            p[i] = argb(0xff, v, v, v);
        }
        put(dst, p, w, h);
        return true;
    }

    /** Contrast stretch between the 1st and 99th percentile of brightness, colours kept. */
    public static boolean enhanceFilter(Bitmap src, Bitmap dst) {
        int w = src.getWidth(), h = src.getHeight();
        int[] p = pixels(src);
        int[] hist = new int[256];
        for (int c : p) hist[gray(c)]++;
        int lo = percentile(hist, p.length, 0.01), hi = percentile(hist, p.length, 0.99);
        if (hi <= lo) { lo = 0; hi = 255; }
        float s = 255f / (hi - lo);
        for (int i = 0; i < p.length; i++) {
            int c = p[i];
            p[i] = argb(c >>> 24, Math.round((((c >> 16) & 0xff) - lo) * s),
                    Math.round((((c >> 8) & 0xff) - lo) * s), Math.round(((c & 0xff) - lo) * s));
        }
        put(dst, p, w, h);
        return true;
    }

    /** Evens out the paper: each channel is divided by the local background brightness. */
    public static boolean documentFilter(Bitmap src, Bitmap dst) {
        int w = src.getWidth(), h = src.getHeight();
        int[] p = pixels(src);
        int[] g = new int[p.length];
        for (int i = 0; i < p.length; i++) g[i] = gray(p[i]);
        int[] bg = boxMean(g, w, h, Math.max(2, Math.min(w, h) / 8));
        for (int i = 0; i < p.length; i++) {
            float k = 255f / Math.max(1, bg[i]);
            int c = p[i];
            p[i] = argb(c >>> 24, Math.round(((c >> 16) & 0xff) * k), Math.round(((c >> 8) & 0xff) * k),
                    Math.round((c & 0xff) * k));
        }
        put(dst, p, w, h);
        return true;
    }

    /**
     * Brightness offset (-0.3..0.3 of full range), contrast factor around mid grey (0.2..1.8), then
     * sharpening of the given strength (0 = none) against a 3x3 mean.
     */
    public static boolean applyAdjustment(Bitmap src, Bitmap dst, float brightness, float contrast, float sharpness) {
        int w = src.getWidth(), h = src.getHeight();
        int[] p = pixels(src);
        int[][] ch = new int[3][p.length];
        for (int i = 0; i < p.length; i++) {
            ch[0][i] = (p[i] >> 16) & 0xff; ch[1][i] = (p[i] >> 8) & 0xff; ch[2][i] = p[i] & 0xff;
        }
        int[][] blur = new int[3][];
        if (sharpness > 0f) for (int k = 0; k < 3; k++) blur[k] = boxMean(ch[k], w, h, 1);
        for (int i = 0; i < p.length; i++) {
            int[] v = new int[3];
            for (int k = 0; k < 3; k++) {
                float x = ch[k][i];
                if (sharpness > 0f) x = x + sharpness * (x - blur[k][i]);
                x = (x - 127.5f) * contrast + 127.5f + brightness * 255f;
                v[k] = Math.round(x);
            }
            p[i] = argb(p[i] >>> 24, v[0], v[1], v[2]);
        }
        put(dst, p, w, h);
        return true;
    }

    static int percentile(int[] hist, int n, double q) {
        long target = (long) (n * q), acc = 0;
        for (int i = 0; i < 256; i++) { acc += hist[i]; if (acc > target) return i; }
        return 255;
    }

    /** Mean over a (2r+1)^2 window, through an integral image. */
    static int[] boxMean(int[] v, int w, int h, int r) {
        long[] in = new long[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                row += v[y * w + x];
                in[(y + 1) * (w + 1) + x + 1] = in[y * (w + 1) + x + 1] + row;
            }
        }
        int[] out = new int[v.length];
        for (int y = 0; y < h; y++) {
            int y0 = Math.max(0, y - r), y1 = Math.min(h, y + r + 1);
            for (int x = 0; x < w; x++) {
                int x0 = Math.max(0, x - r), x1 = Math.min(w, x + r + 1);
                long s = in[y1 * (w + 1) + x1] - in[y0 * (w + 1) + x1] - in[y1 * (w + 1) + x0] + in[y0 * (w + 1) + x0];
                out[y * w + x] = (int) (s / ((long) (x1 - x0) * (y1 - y0)));
            }
        }
        return out;
    }

    // ---- page corners ----

    /** Page corners of a bitmap, normalised to 0..1. */
    public static NativeCropPoints scanBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] p = pixels(bitmap);
        int[] g = new int[p.length];
        for (int i = 0; i < p.length; i++) g[i] = gray(p[i]);
        return findCorners(g, w, h);
    }

    /**
     * Corners of the largest region that differs from the background (the grey level seen along the
     * border), as the bounding quad of that region; null where no region stands out (no page found).
     */
    public static NativeCropPoints findCorners(int[] g, int w, int h) {
        int step = Math.max(1, Math.max(w, h) / 256);
        int sw = (w + step - 1) / step, sh = (h + step - 1) / step;
        int[] s = new int[sw * sh];
        for (int y = 0; y < sh; y++) for (int x = 0; x < sw; x++) s[y * sw + x] = g[Math.min(h - 1, y * step) * w + Math.min(w - 1, x * step)];
        int[] hist = new int[256];
        int n = 0;
        for (int x = 0; x < sw; x++) { hist[s[x]]++; hist[s[(sh - 1) * sw + x]]++; n += 2; }
        for (int y = 0; y < sh; y++) { hist[s[y * sw]]++; hist[s[y * sw + sw - 1]]++; n += 2; }
        int bg = percentile(hist, n, 0.5);
        boolean[] fg = new boolean[s.length];
        for (int i = 0; i < s.length; i++) fg[i] = Math.abs(s[i] - bg) > 40;
        // largest 4-connected region
        int[] label = new int[s.length];
        int best = -1, bestSize = 0, next = 0;
        ArrayDeque<Integer> q = new ArrayDeque<>();
        for (int i = 0; i < s.length; i++) {
            if (!fg[i] || label[i] != 0) continue;
            next++;
            int size = 0;
            label[i] = next; q.add(i);
            while (!q.isEmpty()) {
                int c = q.poll(); size++;
                int cx = c % sw, cy = c / sw;
                int[] nb = {cx > 0 ? c - 1 : -1, cx < sw - 1 ? c + 1 : -1, cy > 0 ? c - sw : -1, cy < sh - 1 ? c + sw : -1};
                for (int m : nb) if (m >= 0 && fg[m] && label[m] == 0) { label[m] = next; q.add(m); }
            }
            if (size > bestSize) { bestSize = size; best = next; }
        }
        if (best < 0 || bestSize < s.length / 20) return null;
        float minSum = Float.MAX_VALUE, maxSum = -Float.MAX_VALUE, minDiff = Float.MAX_VALUE, maxDiff = -Float.MAX_VALUE;
        PointF tl = null, br = null, tr = null, bl = null;
        for (int i = 0; i < s.length; i++) {
            if (label[i] != best) continue;
            float x = (i % sw) / (float) Math.max(1, sw - 1), y = (i / sw) / (float) Math.max(1, sh - 1);
            if (x + y < minSum) { minSum = x + y; tl = new PointF(x, y); }
            if (x + y > maxSum) { maxSum = x + y; br = new PointF(x, y); }
            if (x - y > maxDiff) { maxDiff = x - y; tr = new PointF(x, y); }
            if (x - y < minDiff) { minDiff = x - y; bl = new PointF(x, y); }
        }
        return new NativeCropPoints(tl, tr, bl, br);
    }

    /** Corners from the luma plane of a camera frame, turned by the frame's rotation to the view. */
    public static NativeCropPoints scanLuma(ByteBuffer y, int rowStride, int w, int h, int rotation) {
        int[] g = new int[w * h];
        for (int r = 0; r < h; r++) for (int c = 0; c < w; c++) g[r * w + c] = y.get(r * rowStride + c) & 0xff;
        NativeCropPoints p = findCorners(g, w, h);
        if (p == null) return null;
        PointF[] q = {rot(p.getTl(), rotation), rot(p.getTr(), rotation), rot(p.getBl(), rotation), rot(p.getBr(), rotation)};
        PointF[] o = order(q);
        return new NativeCropPoints(o[0], o[1], o[3], o[2]);
    }

    /** A normalised point of the frame as seen after turning the frame clockwise by degrees. */
    static PointF rot(PointF p, int degrees) {
        switch (((degrees % 360) + 360) % 360) {
            case 90: return new PointF(1f - p.y, p.x);
            case 180: return new PointF(1f - p.x, 1f - p.y);
            case 270: return new PointF(p.y, 1f - p.x);
            default: return new PointF(p.x, p.y);
        }
    }

    /** A camera frame (NV21, or Y/U/V planes) as an ARGB bitmap turned clockwise by rotation. */
    public static Bitmap frameToBitmap(ByteBuffer y, ByteBuffer u, ByteBuffer v, int strideY, int strideUV,
            int pixelStrideUV, int w, int h, int rotation) {
        boolean turn = rotation % 180 != 0;
        int ow = turn ? h : w, oh = turn ? w : h;
        int[] out = new int[ow * oh];
        for (int r = 0; r < h; r++) {
            for (int c = 0; c < w; c++) {
                int yy = y.get(r * strideY + c) & 0xff;
                int ci = (r / 2) * strideUV + (c / 2) * pixelStrideUV;
                int uu = (u.get(ci) & 0xff) - 128, vv = (v.get(ci) & 0xff) - 128;
                int px = argb(0xff, Math.round(yy + 1.402f * vv), Math.round(yy - 0.344f * uu - 0.714f * vv),
                        Math.round(yy + 1.772f * uu));
                int ox, oy;
                switch (((rotation % 360) + 360) % 360) {
                    case 90: ox = h - 1 - r; oy = c; break;
                    case 180: ox = w - 1 - c; oy = h - 1 - r; break;
                    case 270: ox = r; oy = w - 1 - c; break;
                    default: ox = c; oy = r;
                }
                out[oy * ow + ox] = px;
            }
        }
        Bitmap b = Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888);
        put(b, out, ow, oh);
        return b;
    }

    // ---- perspective crop ----

    /** The four points sorted as top-left, top-right, bottom-right, bottom-left. */
    static PointF[] order(PointF[] q) {
        PointF tl = q[0], tr = q[0], br = q[0], bl = q[0];
        for (PointF p : q) {
            if (p.x + p.y < tl.x + tl.y) tl = p;
            if (p.x + p.y > br.x + br.y) br = p;
            if (p.x - p.y > tr.x - tr.y) tr = p;
            if (p.x - p.y < bl.x - bl.y) bl = p;
        }
        return new PointF[] {tl, tr, br, bl};
    }

    static PointF[] toPixels(int w, int h, float[] c) {
        PointF[] q = new PointF[4];
        for (int i = 0; i < 4; i++) q[i] = new PointF(c[2 * i] * w, c[2 * i + 1] * h);
        return order(q);
    }

    static float dist(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** Output size of the crop of a quad given in 0..1 coordinates of a srcWidth x srcHeight image. */
    public static PointF croppedSize(int srcWidth, int srcHeight, float[] c) {
        PointF[] o = toPixels(srcWidth, srcHeight, c);
        float width = Math.max(dist(o[0], o[1]), dist(o[3], o[2]));
        float height = Math.max(dist(o[0], o[3]), dist(o[1], o[2]));
        return new PointF(Math.round(width), Math.round(height));
    }

    /** Perspective crop: the quad mapped onto a rectangle of croppedSize, bilinear sampling. */
    public static Bitmap crop(Bitmap bitmap, float[] c) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        PointF[] o = toPixels(w, h, c);
        PointF size = croppedSize(w, h, c);
        int ow = Math.max(1, (int) size.x), oh = Math.max(1, (int) size.y);
        int[] src = pixels(bitmap);
        int[] out = new int[ow * oh];
        double[] hm = squareToQuad(o);
        for (int yy = 0; yy < oh; yy++) {
            double v = (yy + 0.5) / oh;
            for (int xx = 0; xx < ow; xx++) {
                double u = (xx + 0.5) / ow;
                double z = hm[6] * u + hm[7] * v + 1;
                double sx = (hm[0] * u + hm[1] * v + hm[2]) / z - 0.5, sy = (hm[3] * u + hm[4] * v + hm[5]) / z - 0.5;
                out[yy * ow + xx] = sample(src, w, h, sx, sy);
            }
        }
        Bitmap b = Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888);
        put(b, out, ow, oh);
        return b;
    }

    static int sample(int[] p, int w, int h, double x, double y) {
        x = Math.max(0, Math.min(w - 1, x)); y = Math.max(0, Math.min(h - 1, y));
        int x0 = (int) x, y0 = (int) y, x1 = Math.min(w - 1, x0 + 1), y1 = Math.min(h - 1, y0 + 1);
        double fx = x - x0, fy = y - y0;
        int[] c = {p[y0 * w + x0], p[y0 * w + x1], p[y1 * w + x0], p[y1 * w + x1]};
        int res = 0;
        for (int sh = 0; sh <= 24; sh += 8) {
            double top = ((c[0] >>> sh) & 0xff) * (1 - fx) + ((c[1] >>> sh) & 0xff) * fx;
            double bot = ((c[2] >>> sh) & 0xff) * (1 - fx) + ((c[3] >>> sh) & 0xff) * fx;
            res |= clamp((int) Math.round(top * (1 - fy) + bot * fy)) << sh;
        }
        return res;
    }

    /** Homography taking (0,0),(1,0),(1,1),(0,1) to the quad tl, tr, br, bl (Heckbert). */
    static double[] squareToQuad(PointF[] q) {
        double x0 = q[0].x, y0 = q[0].y, x1 = q[1].x, y1 = q[1].y, x2 = q[2].x, y2 = q[2].y, x3 = q[3].x, y3 = q[3].y;
        double sx = x0 - x1 + x2 - x3, sy = y0 - y1 + y2 - y3;
        double a, b, c, d, e, f, g, hh;
        if (Math.abs(sx) < 1e-9 && Math.abs(sy) < 1e-9) {
            a = x1 - x0; b = x3 - x0; c = x0; d = y1 - y0; e = y3 - y0; f = y0; g = 0; hh = 0;
        } else {
            double dx1 = x1 - x2, dx2 = x3 - x2, dy1 = y1 - y2, dy2 = y3 - y2;
            double den = dx1 * dy2 - dx2 * dy1;
            g = (sx * dy2 - dx2 * sy) / den;
            hh = (dx1 * sy - sx * dy1) / den;
            a = x1 - x0 + g * x1; b = x3 - x0 + hh * x3; c = x0;
            d = y1 - y0 + g * y1; e = y3 - y0 + hh * y3; f = y0;
        }
        return new double[] {a, b, c, d, e, f, g, hh};
    }
}
