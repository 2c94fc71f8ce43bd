// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.drawable.CanvasWrapper): draws with a real Canvas
// on a bitmap (which can be a view's background) or on a PDF page; BitmapWrapper holds a real Bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    public Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Draws on a new bitmap of the view's size, which replaces the view's background (the old one is drawn first). */
    public void Initialize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = lp != null && lp.width >= 0 ? lp.width : view.getWidth();
        int h = lp != null && lp.height >= 0 ? lp.height : view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (view.getBackground() != null) {
            view.getBackground().setBounds(0, 0, w, h);
            view.getBackground().draw(canvas);
        }
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
    }

    /** Draws on the bitmap, which must be mutable. */
    public void Initialize2(Bitmap bitmap) {
        canvas = new Canvas(bitmap);
    }

    private void textPaint(Typeface typeface, float textSize) {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    /** Draws the text with its baseline at y; the size is in the same units as a label's text size. */
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
        textPaint(typeface, textSize);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        textPaint(typeface, textSize);
        return paint.measureText(text);
    }

    public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
        textPaint(typeface, textSize);
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    /** A wrapper over a real Bitmap. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Loads the image file; dir may be the assets folder (File.getDirAssets()). */
        public void Initialize(String dir, String fileName) throws IOException {
            InputStream in = open(dir, fileName);
            try {
                setObject(loaded(BitmapFactory.decodeStream(in), dir, fileName));
            } finally {
                in.close();
            }
        }

        /** Loads the image scaled to the size, or to fit inside it when keeping the aspect ratio. */
        public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
            Initialize(dir, fileName);
            setObject(Resize(width, height, keepAspectRatio).getObject());
        }

        /** Loads the image subsampled by a power of two so that it is not much bigger than the size. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            InputStream in = open(dir, fileName);
            try {
                BitmapFactory.decodeStream(in, null, o);
            } finally {
                in.close();
            }
            int sample = 1;
            while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
                sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            in = open(dir, fileName);
            try {
                setObject(loaded(BitmapFactory.decodeStream(in, null, o), dir, fileName));
            } finally {
                in.close();
            }
        }

        /** A new mutable, transparent bitmap. */
        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        private static InputStream open(String dir, String fileName) throws IOException {
            if (File.getDirAssets().equals(dir)) {
                Context c = BA.applicationContext;
                return c.getAssets().open(fileName);
            }
            return new FileInputStream(new java.io.File(dir, fileName));
        }

        private static Bitmap loaded(Bitmap b, String dir, String fileName) throws IOException {
            if (b == null)
                throw new IOException("Error loading bitmap: " + dir + "/" + fileName);
            return b;
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        /** A scaled copy; with keepAspectRatio it fits inside width x height. */
        public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
            Bitmap b = getObject();
            if (keepAspectRatio) {
                float r = Math.min(width / b.getWidth(), height / b.getHeight());
                width = b.getWidth() * r;
                height = b.getHeight() * r;
            }
            BitmapWrapper w = new BitmapWrapper();
            w.setObject(Bitmap.createScaledBitmap(b, Math.round(width), Math.round(height), true));
            return w;
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }
}
