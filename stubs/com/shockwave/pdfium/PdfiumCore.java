/*
 * Stand-in for the served pdfium-android 1.9.2 PdfiumCore (the renderer behind
 * com.github.barteksc.pdfviewer.PDFView). The real class loads pdfium's native libraries in its
 * static initializer, which can't load under Robolectric (UnsatisfiedLinkError), so PDFView could
 * never open a file here. This plain stand-in has the same methods PDFView calls and loads no native
 * code: it reads the document (PDF header check), counts its page objects, gives every page a fixed
 * A4 size and "renders" a page as plain white. No table of contents, links or meta.
 * Its class replaces the AAR's in the build output (stubs/ is compiled after the AAR is unzipped).
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    /** A4 in points (1/72 inch) */
    private static final int A4_WIDTH = 595;
    private static final int A4_HEIGHT = 842;
    /** a page object: "/Type /Page", not "/Type /Pages" */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");

    private static final Map<PdfDocument, Integer> PAGE_COUNTS = Collections.synchronizedMap(new WeakHashMap<>());

    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfDocument document;
        try {
            document = open(read(fd));
        } catch (IOException e) {
            close(fd);
            throw e;
        }
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return open(data);
    }

    private static PdfDocument open(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        int pages = 0;
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            pages++;
        }
        PdfDocument document = new PdfDocument();
        PAGE_COUNTS.put(document, Math.max(1, pages));
        return document;
    }

    /** reads the whole file without moving or closing the descriptor (PdfDocument keeps it) */
    private static byte[] read(ParcelFileDescriptor fd) throws IOException {
        FileChannel channel = new FileInputStream(fd.getFileDescriptor()).getChannel();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer buffer = ByteBuffer.allocate(8192);
        long position = 0;
        int n;
        while ((n = channel.read(buffer, position)) > 0) {
            out.write(buffer.array(), 0, n);
            position += n;
            buffer.clear();
        }
        return out.toByteArray();
    }

    public int getPageCount(PdfDocument doc) {
        Integer pages = PAGE_COUNTS.get(doc);
        return pages == null ? 0 : pages;
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        doc.mNativePagesPtr.put(pageIndex, (long) pageIndex);
        return pageIndex;
    }

    /** A4 in pixels at the screen's dpi */
    public Size getPageSize(PdfDocument doc, int index) {
        return new Size(A4_WIDTH * mCurrentDpi / 72, A4_HEIGHT * mCurrentDpi / 72);
    }

    /** no renderer: the page is plain white */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex,
                                 int startX, int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        PAGE_COUNTS.remove(doc);
        doc.mNativePagesPtr.clear();
        if (doc.parcelFileDescriptor != null) {
            close(doc.parcelFileDescriptor);
            doc.parcelFileDescriptor = null;
        }
    }

    /** Robolectric closes the file, then may fail its own bookkeeping (java.io not opened on Java 17) */
    private static void close(ParcelFileDescriptor fd) {
        try {
            fd.close();
        } catch (IOException | RuntimeException ignored) {
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /** page points (origin bottom left) to the drawn area, as for an unrotated A4 page */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY,
                                 int sizeX, int sizeY, int rotate, RectF coords) {
        float sx = (float) sizeX / A4_WIDTH;
        float sy = (float) sizeY / A4_HEIGHT;
        return new RectF(startX + coords.left * sx, startY + (A4_HEIGHT - coords.top) * sy,
                startX + coords.right * sx, startY + (A4_HEIGHT - coords.bottom) * sy);
    }
}
