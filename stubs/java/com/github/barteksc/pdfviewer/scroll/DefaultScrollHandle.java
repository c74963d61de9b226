/*
 * Plain stand-in for AndroidPdfViewer's DefaultScrollHandle: the stand-in PDFView draws no pages,
 * so there is nothing to scroll; it is only accepted by PDFView's builder.
 */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context) {
    }
}
