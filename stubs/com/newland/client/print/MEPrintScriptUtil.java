// Stand-in for the Newland print client (com.newland.client.print.MEPrintScriptUtil): builds the print
// script (one line per item) and the image set that the Newland print service is started with.
package com.newland.client.print;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Script lines, in the order added:
 * "*text align=.. font=.. scale=.. space=.. linefeed=..\t<text>",
 * "*image offset=.. width=.. height=..\t<image name>", "*code align=.. encode=.. level=.. height=.. offset=..\t<data>",
 * "*feed <n>" and "*cut". The images are PNG bytes by name (img0, img1...) in getPrintIMG().
 */
public class MEPrintScriptUtil {
    private static MEPrintScriptUtil instance;
    private final StringBuilder script = new StringBuilder();
    private final LinkedHashMap<String, byte[]> images = new LinkedHashMap<String, byte[]>();

    private MEPrintScriptUtil() {
    }

    /** The one builder of the process. */
    public static synchronized MEPrintScriptUtil getInstance(Context context) {
        if (instance == null)
            instance = new MEPrintScriptUtil();
        return instance;
    }

    public void addText(TextFormat f, String text) {
        script.append("*text align=").append(f.alignment).append(" font=").append(f.enFontSize)
                .append(" scale=").append(f.fontScale).append(" space=").append(f.spaceScale)
                .append(" linefeed=").append(f.linefeed).append('\t').append(text).append('\n');
    }

    public void addImage(ImageFormat f, Bitmap bitmap) {
        String name = "img" + images.size();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        images.put(name, png.toByteArray());
        script.append("*image offset=").append(f.offset).append(" width=").append(f.width)
                .append(" height=").append(f.height).append('\t').append(name).append('\n');
    }

    public void addTwoDimensionCode(TwoDimensionCodeFormat f, String data) {
        script.append("*code align=").append(f.alignment).append(" encode=").append(f.encode)
                .append(" level=").append(f.level).append(" height=").append(f.height)
                .append(" offset=").append(f.offset).append('\t').append(data).append('\n');
    }

    public void addPaperFeed(int lines) {
        script.append("*feed ").append(lines).append('\n');
    }

    public void addPaperCut() {
        script.append("*cut\n");
    }

    /** Empties the script and the images. */
    public void clean() {
        script.setLength(0);
        images.clear();
    }

    public String getPrint() {
        return script.toString();
    }

    /** A copy of the added images, PNG bytes by the name the script refers to. */
    public Serializable getPrintIMG() {
        return new LinkedHashMap<String, byte[]>(images);
    }
}
