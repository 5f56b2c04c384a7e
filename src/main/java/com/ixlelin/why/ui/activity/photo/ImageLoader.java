package com.ixlelin.why.ui.activity.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures of the phone's storage into ImageViews: decoded, shrunk to the view, on a pool of
 * threads that take waiting pictures first-in-first-out or last-in-first-out.
 */
public class ImageLoader {

    /** The order in which waiting pictures are loaded. */
    public enum Type {
        FIFO, LIFO
    }

    /** Longest side a picture is decoded to when its view has no size yet. */
    private static final int DEFAULT_SIDE = 480;

    private static ImageLoader instance;

    private final ExecutorService pool;
    private final Type type;
    /**
     * Loads wait here rather than in the pool, so each pool task takes whichever load the order
     * picks, not the one queued with it.
     */
    private final LinkedList<Runnable> waiting = new LinkedList<>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(int threadCount, Type type) {
        this.pool = Executors.newFixedThreadPool(threadCount);
        this.type = type;
    }

    /**
     * The one loader of the app; the thread count and the order are those of the first call.
     */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoader(threadCount, type);
        }
        return instance;
    }

    /**
     * Shows the picture at path in the view. The view is tagged with the path, so a recycled view
     * only gets the picture it was last asked for.
     */
    public void loadImage(final String path, final ImageView imageView) {
        // The tag is set before queueing, so an older load still running for this view can see
        // that it is out of date.
        imageView.setTag(path);
        synchronized (waiting) {
            waiting.add(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(path, imageView);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This is checked on the main thread. A view reused for another path
                            // while decoding keeps its newer picture.
                            if (bitmap != null && path.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }
        // Each call adds one load and one pool task, so every load is taken. With LIFO the newest
        // requests, such as rows just scrolled in, go first.
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Runnable next;
                synchronized (waiting) {
                    next = type == Type.FIFO ? waiting.pollFirst() : waiting.pollLast();
                }
                if (next != null) {
                    next.run();
                }
            }
        });
    }

    private static Bitmap decode(String path, ImageView imageView) {
        // A view that is not laid out yet measures 0, so DEFAULT_SIDE is used.
        int side = Math.max(imageView.getWidth(), imageView.getHeight());
        if (side <= 0) {
            side = DEFAULT_SIDE;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The size doubles while the halved longer side still reaches side. For example, 4000 px
        // for side 480 gives 8, which decodes 500 px.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= side) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // This runs on a pool thread. A file that cannot be decoded gives null, which the loader
        // skips.
        return BitmapFactory.decodeFile(path, options);
    }
}
