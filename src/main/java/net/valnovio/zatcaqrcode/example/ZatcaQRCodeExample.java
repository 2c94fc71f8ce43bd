/*
 * Sets up a B4A activity by hand and runs its create sub, which builds the QR text once, logs it
 * and shows it in a label.
 */
package net.valnovio.zatcaqrcode.example;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

import net.valnovio.zatcaqrcode.ZatcaQRCodeWrapper;

/**
 * Example of ZatcaQRCode, written as B4A generates an activity module: one invoice's tags (seller, VAT number,
 * time, total, VAT) encoded into the text of its e-invoice QR code, which a label shows and the log prints.
 */
public class ZatcaQRCodeExample extends Activity {
    /**
     * Module globals are static, as in B4A generated code, so they outlive the activity instance
     * and are overwritten each time it is created.
     */
    public static BA processBA;
    public static BALayout _activity;
    public static LabelWrapper _label1;
    public static ZatcaQRCodeWrapper _zatca;
    public static String _qr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = new BALayout(this);
        setContentView(_activity);
        // The BA is made after setContentView with the same layout, and it has to exist before
        // _activity_create, which initializes the label against it.
        processBA = new BA(this, _activity, null, "net.valnovio.zatcaqrcode.example", ZatcaQRCodeExample.class.getName());
        // FirstTime is true only when there is no saved state; the sub ignores it and regenerates
        // everything on every creation.
        _activity_create(savedInstanceState == null);
    }

    // Sub Activity_Create(FirstTime As Boolean)
    public static String _activity_create(boolean _firsttime) {
        _zatca = new ZatcaQRCodeWrapper();
        _qr = _zatca.GenerateQRBarcode("Bobs Records", "310122393500003", "2022-04-25T15:30:00Z", "1150.00", "150.00");
        BA.Log("QR: " + _qr);
        _label1 = new LabelWrapper();
        _label1.Initialize(processBA, "");
        _label1.setText("Bobs Records, VAT no. 310122393500003, 2022-04-25T15:30:00Z, total 1150.00, VAT 150.00"
                + "\nQR: " + _qr);
        // The label sits 10 dip from the top left, spans 95% of the screen width and is 200 dip
        // tall.
        _activity.addView(_label1.getObject(), new BALayout.LayoutParams(Common.DipToCurrent(10), Common.DipToCurrent(10),
                Common.PerXToCurrent(95f, processBA), Common.DipToCurrent(200)));
        return "";
    }
}
