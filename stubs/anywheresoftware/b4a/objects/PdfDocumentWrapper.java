// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.PdfDocumentWrapper): builds a PDF page by page
// on a real android.graphics.pdf.PdfDocument.
package anywheresoftware.b4a.objects;

import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class PdfDocumentWrapper extends AbsObjectWrapper<PdfDocument> {
    private PdfDocument.Page page;
    private int pageNumber;

    public void Initialize() {
        setObject(new PdfDocument());
        pageNumber = 0;
    }

    /** Starts a new page of the size (in points); draw on it with getCanvas. */
    public void StartPage(int width, int height) {
        page = getObject().startPage(new PdfDocument.PageInfo.Builder(width, height, ++pageNumber).create());
    }

    /** A canvas over the current page. */
    public CanvasWrapper getCanvas() {
        CanvasWrapper c = new CanvasWrapper();
        c.canvas = page.getCanvas();
        return c;
    }

    public void FinishPage() {
        getObject().finishPage(page);
        page = null;
    }

    public void WriteToStream(OutputStream out) throws IOException {
        getObject().writeTo(out);
    }

    public void Close() {
        getObject().close();
    }
}
