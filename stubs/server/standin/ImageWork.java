/*
 * Stand-in for the app's servers (partner API, CDN, IP info, image API), written for this
 * project's tests and start command: the plain image work behind the stand-in image API. Every
 * answer is computed from the uploaded pixels (border-colour difference masks, flood fill,
 * inward fill, bilinear upscale, posterise, contrast stretch); nothing here is a real model.
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

final class ImageWork {
    private ImageWork() {}

    /** Colour distance (RGB, Euclidean) beyond which a pixel counts as different. */
    static final int THRESHOLD = 60;

    static BufferedImage argb(BufferedImage src) {
        if (src.getType() == BufferedImage.TYPE_INT_ARGB) return src;
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
        out.getGraphics().drawImage(src, 0, 0, null);
        return out;
    }

    static BufferedImage solid(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, rgb);
        img.setRGB(0, 0, w, h, px, 0, w);
        return img;
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static int[] pixels(BufferedImage img) {
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    static BufferedImage fromPixels(int[] px, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        return img;
    }

    static int dist2(int a, int b) {
        int dr = ((a >> 16) & 255) - ((b >> 16) & 255), dg = ((a >> 8) & 255) - ((b >> 8) & 255), db = (a & 255) - (b & 255);
        return dr * dr + dg * dg + db * db;
    }

    /** The most common colour (4 bits a channel, then averaged) of the outer ring of the image. */
    static int borderColor(int[] px, int w, int h) {
        int ring = Math.max(1, Math.min(w, h) / 50);
        Map<Integer, long[]> buckets = new HashMap<>();
        long[] best = null;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x >= ring && y >= ring && x < w - ring && y < h - ring) continue;
                int c = px[y * w + x];
                int bucket = ((c >> 20) & 0xf) << 8 | ((c >> 12) & 0xf) << 4 | ((c >> 4) & 0xf);
                long[] s = buckets.computeIfAbsent(bucket, k -> new long[4]);
                s[0]++; s[1] += (c >> 16) & 255; s[2] += (c >> 8) & 255; s[3] += c & 255;
                if (best == null || s[0] > best[0]) best = s;
            }
        }
        return (int) (best[1] / best[0]) << 16 | (int) (best[2] / best[0]) << 8 | (int) (best[3] / best[0]);
    }

    /** The subject: pixels farther than THRESHOLD from the border colour. */
    static boolean[] subjectMask(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = pixels(img);
        int border = borderColor(px, w, h);
        boolean[] m = new boolean[px.length];
        for (int i = 0; i < px.length; i++) m[i] = dist2(px[i], border) > THRESHOLD * THRESHOLD;
        return m;
    }

    /** Sky: pixels connected to the top row whose colour is within THRESHOLD of the top row's mean. */
    static boolean[] skyMask(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = pixels(img);
        long r = 0, g = 0, b = 0;
        for (int x = 0; x < w; x++) { r += (px[x] >> 16) & 255; g += (px[x] >> 8) & 255; b += px[x] & 255; }
        int top = (int) (r / w) << 16 | (int) (g / w) << 8 | (int) (b / w);
        boolean[] sky = new boolean[px.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int x = 0; x < w; x++) if (dist2(px[x], top) <= THRESHOLD * THRESHOLD) { sky[x] = true; queue.add(x); }
        while (!queue.isEmpty()) {
            int p = queue.poll(), x = p % w, y = p / w;
            int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
            for (int q : next) {
                if (q >= 0 && !sky[q] && dist2(px[q], top) <= THRESHOLD * THRESHOLD) { sky[q] = true; queue.add(q); }
            }
        }
        return sky;
    }

    /** A mask as an image: opaque black where m == opaqueWhereSet, transparent elsewhere. */
    static BufferedImage maskImage(boolean[] m, int w, int h, boolean opaqueWhereSet) {
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) px[i] = m[i] == opaqueWhereSet ? 0xff000000 : 0x00000000;
        return fromPixels(px, w, h);
    }

    /** The image where the mask is set, transparent elsewhere. */
    static BufferedImage cutOut(BufferedImage img, boolean[] m) {
        int[] px = pixels(img);
        for (int i = 0; i < px.length; i++) if (!m[i]) px[i] = 0;
        return fromPixels(px, img.getWidth(), img.getHeight());
    }

    /**
     * The subject cut out at the picture's size, transparent around it (the app lays it on the
     * chosen colour in the picture's frame); null when it covers under 1% of the picture (no face).
     */
    static BufferedImage passport(BufferedImage img, boolean[] m) {
        int area = 0;
        for (boolean set : m) if (set) area++;
        // No face is looked for: only this 1% area test decides between a cut-out and null, so any
        // picture with enough pixels unlike its border passes as having a face.
        if (area * 100L < (long) img.getWidth() * img.getHeight()) return null;
        return cutOut(img, m);
    }

    /** A connected region of a mask: bounding box (inclusive), area, and its pixels. */
    record Region(int x0, int y0, int x1, int y1, int area, int label, int[] labels, int w) {
        int width() { return x1 - x0 + 1; }
        int height() { return y1 - y0 + 1; }

        /** The region's mask over its box: opaque white where set, transparent elsewhere. */
        BufferedImage maskImage() {
            BufferedImage out = new BufferedImage(width(), height(), BufferedImage.TYPE_INT_ARGB);
            for (int y = y0; y <= y1; y++) {
                for (int x = x0; x <= x1; x++) if (labels[y * w + x] == label) out.setRGB(x - x0, y - y0, 0xffffffff);
            }
            return out;
        }
    }

    /** 4-connected regions of m of at least max(16, 0.1% of the image) pixels, largest first. */
    static List<Region> regions(boolean[] m, int w, int h) {
        int min = Math.max(16, w * h / 1000);
        int[] labels = new int[m.length], stack = new int[m.length];
        List<Region> out = new ArrayList<>();
        int label = 0;
        for (int s = 0; s < m.length; s++) {
            if (!m[s] || labels[s] != 0) continue;
            int top = 0, area = 0, x0 = w, y0 = h, x1 = 0, y1 = 0;
            stack[top++] = s;
            labels[s] = ++label;
            while (top > 0) {
                int p = stack[--top], x = p % w, y = p / w;
                area++;
                x0 = Math.min(x0, x); y0 = Math.min(y0, y); x1 = Math.max(x1, x); y1 = Math.max(y1, y);
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : next) if (q >= 0 && m[q] && labels[q] == 0) { labels[q] = label; stack[top++] = q; }
            }
            if (area >= min) out.add(new Region(x0, y0, x1, y1, area, label, labels, w));
        }
        out.sort((a, b) -> Integer.compare(b.area(), a.area()));
        return out;
    }

    /** Reads an uploaded mask scaled to w x h: set where opaque (alpha > 127) and bright (max channel > 127). */
    static boolean[] readMask(BufferedImage mask, int w, int h) {
        boolean[] m = new boolean[w * h];
        int mw = mask.getWidth(), mh = mask.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = mask.getRGB(x * mw / w, y * mh / h);
                int max = Math.max((c >> 16) & 255, Math.max((c >> 8) & 255, c & 255));
                m[y * w + x] = (c >>> 24) > 127 && max > 127;
            }
        }
        return m;
    }

    /** Fills the masked pixels inwards from the mask's edge, each with the mean of its known 8-neighbours. */
    static BufferedImage fill(BufferedImage img, boolean[] m) {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = pixels(img);
        boolean[] known = new boolean[px.length], queued = new boolean[px.length];
        for (int i = 0; i < px.length; i++) known[i] = !m[i];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int i = 0; i < px.length; i++) {
            if (m[i] && hasNeighbour(known, i, w, h)) { queued[i] = true; queue.add(i); }
        }
        while (!queue.isEmpty()) {
            int p = queue.poll(), x = p % w, y = p / w, n = 0;
            long r = 0, g = 0, b = 0;
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int nx = x + dx, ny = y + dy;
                    if (nx < 0 || ny < 0 || nx >= w || ny >= h) continue;
                    int q = ny * w + nx;
                    if (known[q]) { n++; r += (px[q] >> 16) & 255; g += (px[q] >> 8) & 255; b += px[q] & 255; }
                    else if (!queued[q]) { queued[q] = true; queue.add(q); }
                }
            }
            if (n > 0) px[p] = 0xff000000 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            known[p] = true;
        }
        return fromPixels(px, w, h);
    }

    private static boolean hasNeighbour(boolean[] known, int p, int w, int h) {
        int x = p % w, y = p / w;
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int nx = x + dx, ny = y + dy;
                if (nx >= 0 && ny >= 0 && nx < w && ny < h && known[ny * w + nx]) return true;
            }
        }
        return false;
    }

    /** Bilinear resampling by factor (each channel, alpha included). */
    static BufferedImage scale(BufferedImage img, double factor) {
        int w = img.getWidth(), h = img.getHeight();
        int ow = Math.max(1, (int) Math.round(w * factor)), oh = Math.max(1, (int) Math.round(h * factor));
        int[] px = pixels(img), out = new int[ow * oh];
        for (int y = 0; y < oh; y++) {
            double sy = Math.max(0, Math.min(h - 1, (y + 0.5) * h / oh - 0.5));
            int y0 = (int) sy, y1 = Math.min(h - 1, y0 + 1);
            double fy = sy - y0;
            for (int x = 0; x < ow; x++) {
                double sx = Math.max(0, Math.min(w - 1, (x + 0.5) * w / ow - 0.5));
                int x0 = (int) sx, x1 = Math.min(w - 1, x0 + 1);
                double fx = sx - x0;
                int c00 = px[y0 * w + x0], c10 = px[y0 * w + x1], c01 = px[y1 * w + x0], c11 = px[y1 * w + x1], c = 0;
                for (int shift = 0; shift < 32; shift += 8) {
                    double top = ((c00 >>> shift) & 255) * (1 - fx) + ((c10 >>> shift) & 255) * fx;
                    double bottom = ((c01 >>> shift) & 255) * (1 - fx) + ((c11 >>> shift) & 255) * fx;
                    c |= (int) Math.round(top * (1 - fy) + bottom * fy) << shift;
                }
                out[y * ow + x] = c;
            }
        }
        return fromPixels(out, ow, oh);
    }

    /** Unsharp mask with a 3x3 box blur: p + amount * (p - blur). amount 0 returns the image. */
    static BufferedImage sharpen(BufferedImage img, double amount) {
        if (amount <= 0) return img;
        int w = img.getWidth(), h = img.getHeight();
        int[] px = pixels(img), out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = px[y * w + x], c = p & 0xff000000;
                for (int shift = 0; shift < 24; shift += 8) {
                    int sum = 0, n = 0;
                    for (int dy = -1; dy <= 1; dy++) {
                        for (int dx = -1; dx <= 1; dx++) {
                            int nx = x + dx, ny = y + dy;
                            if (nx >= 0 && ny >= 0 && nx < w && ny < h) { sum += (px[ny * w + nx] >> shift) & 255; n++; }
                        }
                    }
                    int v = (p >> shift) & 255;
                    c |= clamp((int) Math.round(v + amount * (v - (double) sum / n))) << shift;
                }
                out[y * w + x] = c;
            }
        }
        return fromPixels(out, w, h);
    }

    /** Posterise: 2..5 levels a channel and one of three channel orders, both chosen by the style's hash. */
    static BufferedImage posterize(BufferedImage img, String style) {
        // Any style string is accepted, and only its hash is used, so no named style is drawn. Two
        // styles whose hashes agree modulo 12 give the same levels and channel order, and so the
        // same picture.
        int hash = style.hashCode() & 0x7fffffff, levels = 2 + hash % 4, order = (hash / 4) % 3;
        int[] px = pixels(img);
        for (int i = 0; i < px.length; i++) {
            int a = px[i] & 0xff000000, r = q((px[i] >> 16) & 255, levels), g = q((px[i] >> 8) & 255, levels), b = q(px[i] & 255, levels);
            px[i] = a | switch (order) {
                case 0 -> r << 16 | g << 8 | b;
                case 1 -> g << 16 | b << 8 | r;
                default -> b << 16 | r << 8 | g;
            };
        }
        return fromPixels(px, img.getWidth(), img.getHeight());
    }

    private static int q(int v, int levels) {
        return (int) Math.round(Math.round(v * (levels - 1) / 255.0) * 255.0 / (levels - 1));
    }

    /** Contrast stretch: each channel's 1st..99th percentile mapped to 0..255. */
    static BufferedImage stretch(BufferedImage img) {
        int[] px = pixels(img);
        int[] lo = new int[3], hi = new int[3];
        for (int ch = 0; ch < 3; ch++) {
            int[] hist = new int[256];
            for (int p : px) hist[(p >> (16 - 8 * ch)) & 255]++;
            int cut = px.length / 100, acc = 0;
            lo[ch] = 0;
            while (lo[ch] < 255 && (acc += hist[lo[ch]]) <= cut) lo[ch]++;
            acc = 0;
            hi[ch] = 255;
            while (hi[ch] > 0 && (acc += hist[hi[ch]]) <= cut) hi[ch]--;
        }
        for (int i = 0; i < px.length; i++) {
            int c = px[i] & 0xff000000;
            for (int ch = 0; ch < 3; ch++) {
                int shift = 16 - 8 * ch, v = (px[i] >> shift) & 255;
                if (hi[ch] > lo[ch]) v = clamp((v - lo[ch]) * 255 / (hi[ch] - lo[ch]));
                c |= v << shift;
            }
            px[i] = c;
        }
        return fromPixels(px, img.getWidth(), img.getHeight());
    }

    private static int clamp(int v) { return Math.max(0, Math.min(255, v)); }

    /** An animated GIF (looping, 150 ms a frame, at most 256 px) cross-fading from a to b. */
    static byte[] crossFadeGif(BufferedImage a, BufferedImage b, int frames) throws IOException {
        double f = Math.min(1.0, 256.0 / Math.max(a.getWidth(), a.getHeight()));
        BufferedImage from = scale(a, f);
        BufferedImage to = scale(b, (double) from.getWidth() / b.getWidth());
        int w = from.getWidth(), h = Math.min(from.getHeight(), to.getHeight());
        int[] pa = pixels(from), pb = pixels(to);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int k = 0; k < frames; k++) {
                double t = frames == 1 ? 1 : (double) k / (frames - 1);
                BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int c1 = pa[y * w + x], c2 = pb[y * to.getWidth() + Math.min(x, to.getWidth() - 1)], c = 0;
                        for (int shift = 0; shift < 24; shift += 8) {
                            c |= (int) Math.round(((c1 >> shift) & 255) * (1 - t) + ((c2 >> shift) & 255) * t) << shift;
                        }
                        frame.setRGB(x, y, c);
                    }
                }
                IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(frame), null);
                String format = meta.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                IIOMetadataNode gce = new IIOMetadataNode("GraphicControlExtension");
                gce.setAttribute("disposalMethod", "none");
                gce.setAttribute("userInputFlag", "FALSE");
                gce.setAttribute("transparentColorFlag", "FALSE");
                gce.setAttribute("delayTime", "15");
                gce.setAttribute("transparentColorIndex", "0");
                root.appendChild(gce);
                if (k == 0) {
                    IIOMetadataNode apps = new IIOMetadataNode("ApplicationExtensions");
                    IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
                    loop.setAttribute("applicationID", "NETSCAPE");
                    loop.setAttribute("authenticationCode", "2.0");
                    loop.setUserObject(new byte[] {1, 0, 0});
                    apps.appendChild(loop);
                    root.appendChild(apps);
                }
                meta.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(frame, null, meta), null);
            }
            writer.endWriteSequence();
        } finally {
            writer.dispose();
        }
        return bytes.toByteArray();
    }
}
