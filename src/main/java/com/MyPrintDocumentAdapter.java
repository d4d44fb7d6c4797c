/*
 * Lays out and writes a one-page PDF for the Android print framework. onLayout builds a fresh
 * PrintedPdfDocument for the chosen attributes and reports one page. onWrite draws on page 0,
 * writes the PDF to the destination and closes the document. onWrite depends on the document made
 * by the onLayout before it, and every write path sets it back to null, so each onWrite needs an
 * onLayout first.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import com.welvemex.social.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The one-page document that Printer sends to the print service: the app's name at the top of
 * the page.
 */
public class MyPrintDocumentAdapter extends PrintDocumentAdapter {

    private Context context;
    /**
     * Created by each onLayout and closed and nulled by onWrite; it is null between a finished
     * write and the next layout.
     */
    private PrintedPdfDocument pdfDocument;

    public MyPrintDocumentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // Built from the new attributes, so page size and margins follow the user's current print
        // settings.
        pdfDocument = new PrintedPdfDocument(context, newAttributes);
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo info = new PrintDocumentInfo.Builder("print_output.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(1)
                .build();
        // The second argument reports whether the layout changed; it is true whenever the
        // attributes differ from the previous ones, so the framework asks for fresh content.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // The requested page ranges are not consulted: page 0 is always drawn, and ALL_PAGES is
        // reported on success.
        PdfDocument.Page page = pdfDocument.startPage(0);
        if (cancellationSignal.isCanceled()) {
            callback.onWriteCancelled();
            pdfDocument.close();
            pdfDocument = null;
            return;
        }
        Canvas canvas = page.getCanvas();
        Paint paint = new Paint();
        paint.setTextSize(24);
        // PrintedPdfDocument pages are measured in points (1/72 inch), so the baseline sits one
        // inch down and three quarters of an inch in, at 24-point text.
        canvas.drawText(context.getString(R.string.app_name), 54, 72, paint);
        pdfDocument.finishPage(page);
        try {
            // The finally block closes the PDF document whether writing succeeds or throws.
            pdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
        } catch (IOException e) {
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            pdfDocument.close();
            pdfDocument = null;
        }
        // Reached only when writeTo succeeded, since the catch returns first.
        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
    }
}
