// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.PdfDocumentWrapper): builds a PDF page by page.
// Each page is drawn on a real android.graphics.Bitmap of the page's size (in points); FinishPage puts
// that bitmap as the page's image into a PDFBox (org.apache.pdfbox) document, which WriteToStream writes.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class PdfDocumentWrapper extends AbsObjectWrapper<PDDocument> {
    private Bitmap page;
    private Canvas canvas;

    public void Initialize() {
        setObject(new PDDocument());
    }

    /** Starts a new page of the size (in points); draw on it with getCanvas. */
    public void StartPage(int width, int height) {
        page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        canvas = new Canvas(page);
    }

    /** A canvas over the current page. */
    public CanvasWrapper getCanvas() {
        CanvasWrapper c = new CanvasWrapper();
        c.canvas = canvas;
        return c;
    }

    /** Adds the current page, its bitmap drawn over the whole page, to the document. */
    public void FinishPage() throws IOException {
        int w = page.getWidth(), h = page.getHeight();
        int[] pixels = new int[w * h];
        page.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        PDPage pdfPage = new PDPage(new PDRectangle(w, h));
        getObject().addPage(pdfPage);
        try (PDPageContentStream content = new PDPageContentStream(getObject(), pdfPage)) {
            content.drawImage(LosslessFactory.createFromImage(getObject(), image), 0, 0, w, h);
        }
        page = null;
        canvas = null;
    }

    public void WriteToStream(OutputStream out) throws IOException {
        getObject().save(out);
    }

    public void Close() throws IOException {
        getObject().close();
    }
}
