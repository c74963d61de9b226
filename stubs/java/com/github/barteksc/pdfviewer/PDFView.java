/*
 * Plain stand-in for AndroidPdfViewer's PDFView, whose native renderer can't load here: load()
 * opens the file, checks it is a PDF, counts its pages ("/Type /Page" objects, else the largest
 * "/Count") and shows the file name with its page count as text; a failure goes to onError.
 * Rendering options (swipe, annotations, antialiasing) have nothing to act on.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends TextView and shows one line of text, where the library's PDFView extends RelativeLayout
 * and renders the pages.
 */
public class PDFView extends TextView {

    public interface OnErrorListener {
        void onError(Throwable t);
    }

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnErrorListener onErrorListener;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        /**
         * Reads the file and reports failure synchronously on the calling thread, and defaultPage
         * only appears in the text; the library decodes in a background task and opens at that
         * page.
         */
        public void load() {
            try {
                byte[] data = new byte[(int) file.length()];
                try (InputStream in = new FileInputStream(file)) {
                    int off = 0;
                    for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                        off += n;
                    }
                }
                String text = new String(data, StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) {
                    throw new IOException("not a PDF file: " + file.getName());
                }
                int pages = 0;
                for (Matcher m = PAGE.matcher(text); m.find(); ) {
                    pages++;
                }
                if (pages == 0) {
                    for (Matcher m = COUNT.matcher(text); m.find(); ) {
                        pages = Math.max(pages, Integer.parseInt(m.group(1)));
                    }
                }
                if (pages == 0) {
                    throw new IOException("no pages in " + file.getName());
                }
                setText(String.format(Locale.US, "PDF loaded: %s\n%d pages, page %d shown first",
                        file.getName(), pages, Math.min(defaultPage, pages - 1) + 1));
            } catch (IOException | RuntimeException e) {
                setText("PDF could not be loaded: " + file.getName());
                Log.w("PDFView", "load failed", e);
                if (onErrorListener != null) {
                    onErrorListener.onError(e);
                }
            }
        }
    }
}
