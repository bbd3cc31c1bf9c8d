/*
 * Wraps Android's PdfRenderer behind the ReadDoc interface so a PDF can report its page count and
 * page sizes and render pages into bitmaps. The constructor opens only paths ending in ".pdf";
 * open clears earlier state, opens a PDFFileStream, then hands a read-only descriptor to
 * PdfRenderer and allocates a small template bitmap. Reads and renders run under one static lock
 * shared by every instance. releaseResource frees the renderer, stream and template, after which
 * counts and sizes return 0 and rendering returns null.
 */
package com.huawei.reader.radaee;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.huawei.reader.ReadDoc;
import com.huawei.utils.PDFFileStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * ReadDoc implementation backed by PdfRenderer
 */
public class RadaeeDoc implements ReadDoc {
    private static final String TAG = "RadaeeDoc";

    /**
     * Static, so renderer access is serialized across all RadaeeDoc instances, not just within
     * one; PdfRenderer permits only one open page at a time.
     */
    private static final Object documentLock = new Object();

    /**
     * close waits while this holds a value from 1 to 100, then resets it to 0.
     */
    private static int closeLock = 0;

    /**
     * Size of the template bitmap that renderPage scales to each requested region; its pixels are
     * erased before drawing, so only its size and config matter.
     */
    private static final int MIN_W = 176;

    private static final int MIN_H = 144;
    private PdfRenderer mPdfRenderer;
    private Bitmap minBibmap;
    private PDFFileStream fileStream = null;

    /**
     * Constructor with specified file path
     *
     * @param path : file path for PDF
     */
    public RadaeeDoc(String path) {
        // The check is case-sensitive, so "a.PDF" is not opened and the document behaves as empty.
        if (path != null && path.endsWith(".pdf")) {
            open(path);
        }
    }

    @Override
    public void releaseResource() {
        this.close();
    }


    @Override
    public int countPages() {
        synchronized (documentLock) {
            if (mPdfRenderer == null) {
                return 0;
            }
            return mPdfRenderer.getPageCount();
        }
    }

    @Override
    public float getPageWidth(int pageIndex) {
        synchronized (documentLock) {
            if (mPdfRenderer == null) {
                return 0.0f;
            }
            // Indices at or past the page count return 0 instead of reaching openPage, which
            // throws on out-of-range indices.
            if (mPdfRenderer.getPageCount() <= pageIndex) {
                return 0.0f;
            }
            // The page is closed before the lock is released so the next call can open another
            // page.
            PdfRenderer.Page page = mPdfRenderer.openPage(pageIndex);
            float width = page.getWidth();
            page.close();
            return width;
        }

    }

    @Override
    public float getPageHeight(int pageIndex) {
        synchronized (documentLock) {
            if (mPdfRenderer == null) {
                return 0.0f;
            }
            if (mPdfRenderer.getPageCount() <= pageIndex) {
                return 0.0f;
            }
            PdfRenderer.Page page = mPdfRenderer.openPage(pageIndex);
            float height = page.getHeight();
            page.close();
            return height;
        }

    }

    @Override
    public Bitmap getPageBitmap(int pageIndex, int width, int height) {
        return getPageBitmap(pageIndex, width, height, null);
    }

    @Override
    public Bitmap getPageBitmap(int pageIndex, int width, int height, Rect rect) {
        return renderPage(pageIndex, width, height, rect);
    }

    private Bitmap renderPage(int pageIndex, int width, int height, Rect rect) {
        synchronized (documentLock) {
            if (mPdfRenderer == null) {
                return null;
            }
            PdfRenderer.Page page = mPdfRenderer.openPage(pageIndex);
            if (page == null) {
                return null;
            }
            // With no region, the whole page is drawn at width by height.
            if (rect == null) {
                rect = new Rect(0, 0, width, height);
            }
            Log.e(TAG, "PDF Bitmap create Scaled rect: " + rect.toString());
            if (minBibmap == null) {
                return null;
            }
            // The result takes the region's size, e.g. a 1224x792 bitmap for the lower half of a
            // 1224x1584 page.
            Bitmap bitmap = Bitmap.createScaledBitmap(minBibmap, rect.width(), rect.height(), true);
            if (bitmap == null) {
                return null;
            }
            // PdfRenderer does not paint a page background, so the bitmap is filled white first.
            bitmap.eraseColor(Color.WHITE); // 白底

            Matrix matrix = new Matrix();
            // Scales the page to width by height, then shifts so the region's corner lands at 0,0;
            // a 612x792 page at 1224x1584 scales 2x, and rect (0,792,1224,1584) translates y by
            // -792.
            matrix.postScale((float) width / page.getWidth(), (float) height / page.getHeight());
            matrix.postTranslate(-rect.left, -rect.top);
            page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            return bitmap;
        }
    }


    /**
     * private utility, open the PDF file.
     *
     * @param path Specified PDF file path
     */
    private void open(String path) {
        // Releases any earlier renderer, stream and template before reopening.
        close();
        fileStream = new PDFFileStream();
        if (!fileStream.open(path)) {
            Log.e(TAG, "PDF file stream open failed");
            return;
        }

        try {
            File file = new File(path);
            if (!file.exists()) {
                InputStream in = new FileInputStream(path);
                FileOutputStream out = new FileOutputStream(file);
                byte[] buff = new byte[1024];
                int len = 0;
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len); //将读取的内容，写入到输出流当中
                }
                in.close();
                out.close();
            }
            // On IOException the renderer stays null, but the template bitmap below is still
            // allocated.
            ParcelFileDescriptor mFileDescriptor = ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.MODE_READ_ONLY);
            if (mFileDescriptor != null) {
                mPdfRenderer = new PdfRenderer(mFileDescriptor);
            }
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }

        if (minBibmap == null) {
            minBibmap = Bitmap.createBitmap(MIN_W, MIN_H, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * private utility, close the PDF file and release its resources.
     */
    private void close() {
        // Polls at most 50 times at 100 ms, about 5 seconds, then closes regardless.
        for (int i = 0; closeLock > 0 && closeLock <= 100 && i <= 49; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                Log.e(TAG, "Threed sleep error.");
            }
        }
        synchronized (documentLock) {
            if (mPdfRenderer != null) {
                mPdfRenderer.close();
                mPdfRenderer = null;
            }

            if (fileStream != null) {
                fileStream.close();
                fileStream = null;
            }

            if (minBibmap != null) {
                minBibmap.recycle();
                minBibmap = null;
            }
        }

        // Reset outside the lock so the next close does not wait.
        closeLock = 0;
    }
}
