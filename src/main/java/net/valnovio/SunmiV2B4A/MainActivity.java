/*
 * Drives an Android printer service from a BA host app. Connect starts and binds the service, and
 * onServiceConnected later stores the proxy in woyouService, so every print call needs that
 * callback to have fired first; until then woyouService is null and a call throws
 * NullPointerException, which is not caught. Each print method calls the proxy directly with one
 * shared callback and turns a RemoteException into a short toast and a stack trace. Initialize
 * must run first because most of those toasts use the stored BA's context.
 */
package net.valnovio.SunmiV2B4A;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

@BA.Version(0.5f)
@BA.ShortName("SunmiV2B4A")
public class MainActivity extends Activity {

    /**
     * Controls only the BA.Log output in Connect and in the two connection callbacks.
     */
    public Boolean DebugMode = false;
    private BA b4a;
/**
 * Set in onServiceConnected, reset to null in onServiceDisconnected, and null before the first
 * bind completes.
 */
private woyou.aidlservice.jiuiv5.IWoyouService woyouService;
    private String eventName;
    private ServiceConnection connService;

    /**
     * Stores the BA whose context every failure toast except the one in PrintContents uses.
     */
    public void Initialize(BA ba, String vEventName) {
        b4a = ba;
        eventName = vEventName.toLowerCase();
    }
    /**
     * Prints each list entry as its own line, after stripping one alignment tag, between entering
     * and exiting the service's printer buffer.
     */
    public void PrintContents(BA ba, java.util.ArrayList<String> List)
    {
        try {

            // The copy gives the loop a fixed snapshot of the caller's entries.
            java.util.ArrayList<String> ReceiptContents = new ArrayList<>(List);

            woyouService.printerInit(callback);
            woyouService.enterPrinterBuffer(true);

            // An empty list prints nothing, but the printer is still initialised and the buffer is
            // still entered and exited.
            if (ReceiptContents.size() > 0 ){
                for  (int i=0; i<= ReceiptContents.size()-1; i++)
                {
                    String temp1 =  ReceiptContents.get(i).toString();

                    // Alignment is reset to 0 for every entry so a tag does not carry over. For
                    // example, ["<center>Title", "Item"] prints Title centred and Item with
                    // alignment 0.
                    woyouService.setAlignment(0,callback); 
                    // Only the first matching tag is honoured and removed. "<left>" and "<center>"
                    // must be lower case to match. "<right>" and "<stretch>" are found and
                    // stripped in any case.
                    // "<stretch>" prints centred.
                    if (temp1.contains("<left>")) {temp1 = temp1.replace("<left>","");woyouService.setAlignment(0,callback);}
                    else if (temp1.contains("<center>")) {temp1 = temp1.replace("<center>","");woyouService.setAlignment(1,callback);}
                    else if (temp1.toLowerCase().contains("<right>")) {temp1 = temp1.replaceAll("(?i)<right>","");woyouService.setAlignment(2,callback);}
                    else if (temp1.toLowerCase().contains("<stretch>")) {temp1 = temp1.replaceAll("(?i)<stretch>","");woyouService.setAlignment(1,callback);}
                    // Every entry ends with exactly one line wrap, even if the text is empty after
                    // the tag is stripped.
                    woyouService.printText(temp1,callback);
                    woyouService.lineWrap(1,callback);
                }
            }
            woyouService.exitPrinterBuffer(true);
        } catch (RemoteException e) {
            // Uses the ba argument rather than the stored b4a, so this toast works without
            // Initialize.
            Toast.makeText(ba.context, "PrintContents EX: " + e.getMessage(), 0).show();
            e.printStackTrace();
        }

    }

    /**
     * Runs its own printer init and buffer, and enters the buffer with false where PrintContents
     * passes true.
     */
    public void PrintBitmap(Bitmap bitmap)
    {
        try {
            woyouService.printerInit(callback);
            woyouService.enterPrinterBuffer(false);
            woyouService.printBitmap(bitmap,callback);
            // Sends a newline after the image with no callback.
            woyouService.printText("\n",null);
            woyouService.exitPrinterBuffer(true);

        } catch (RemoteException e) {
            Toast.makeText(b4a.context, "PrintBMP EX: " + e.getMessage(), 0).show();
            BA.Log("BMP EX " + e.getMessage());
            e.printStackTrace();
        }

    }

    public void LineFeed()
    {
        try {
            woyouService.lineWrap(1,callback);

        } catch (RemoteException e) {
            Toast.makeText(b4a.context, "CutPaper EX: " + e.getMessage(), 0).show();
            e.printStackTrace();
        }
    }
    /**
     * Forces alignment 1 before the code, passes size through unchanged and always sends 0 as the
     * third argument.
     */
    public void PrintQRCode (String data, int size)
    {
        try {
            woyouService.setAlignment(1,callback);
            woyouService.printQRCode(data,size,0,callback);

        } catch (RemoteException e) {
            Toast.makeText(b4a.context, "CutPaper EX: " + e.getMessage(), 0).show();
            e.printStackTrace();
        }
    }

    /**
     * The value is passed through unchecked. PrintContents uses 0, 1 and 2 for left, centre and
     * right.
     */
    public void Alignment (int align)
    {
        try {
            woyouService.setAlignment(align,callback);

        } catch (RemoteException e) {
            Toast.makeText(b4a.context, "CutPaper EX: " + e.getMessage(), 0).show();
            e.printStackTrace();
        }
    }

    /**
     * Sends a fixed two-byte raw sequence straight to the printer. CutPaper2 sends a different
     * four-byte sequence.
     */
    public void CutPaper1()
    {
        try {
            woyouService.sendRAWData(new byte[]{27,105},callback);
        } catch (RemoteException e) {
            Toast.makeText(b4a.context, "CutPaper EX: " + e.getMessage(), 0).show();
            e.printStackTrace();
        }
    }
    public void CutPaper2()
    {
        try {
            woyouService.sendRAWData(new byte[]{29,86,66,0},callback);
        } catch (RemoteException e) {
            Toast.makeText(b4a.context, "CutPaper EX: " + e.getMessage(), 0).show();
            e.printStackTrace();
        }
    }
    /**
     * The bytes reach the service unchanged.
     */
    public void ExecuteRawBytes (byte[] bytes)
    {
        try {
            woyouService.sendRAWData(bytes,callback);
        } catch (RemoteException e) {
            Toast.makeText(b4a.context, "Raw Bytes EX: " + e.getMessage(), 0).show();
            e.printStackTrace();
        }
    }

    /**
     * One instance is shared by every call. All three handlers are empty, so success flags,
     * returned strings and error codes from the service are ignored, and only a RemoteException
     * reaches these methods.
     */
    ICallback callback = new ICallback.Stub(){
        @Override
        public void onRunResult(boolean success) throws RemoteException {
        }

        @Override
        public void onReturnString(String value) throws RemoteException {
        }
        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
        }
    };
    /**
     * Returns a fixed fallback string while no service is bound. A RemoteException propagates to
     * the caller here instead of becoming a toast.
     */
    public String GetPrinterSerialNA()   throws RemoteException {
        String sn="00000000";
        if (woyouService !=null){sn = woyouService.getPrinterSerialNo();}
        return sn;
    }
    /**
     * Each call makes a new ServiceConnection. Binding is asynchronous, so woyouService is usually
     * still null when this method returns.
     */
    public void Connect(BA ba) {
        connService = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                if (DebugMode) {BA.Log("woyouService connection: Failed");}
                // After this, GetPrinterSerialNA returns its fallback and the print methods throw
                // NullPointerException until a reconnect.
                woyouService = null;
            }
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (DebugMode) { BA.Log("woyouService connection: Connected");}
                // Converts the binder into the typed proxy that all print calls use.
                woyouService = IWoyouService.Stub.asInterface(service);
                if (DebugMode) { BA.Log("woyouService= " + woyouService);}
            }
        };

        try {
            Intent intent = new Intent();

            intent.setPackage("woyou.aidlservice.jiuiv5");

            intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");

            // The service is started as well as bound, so its lifetime does not rest only on this
            // binding. Any exception from either step is only logged.
            ba.context.startService(intent);
            ba.context.bindService(intent, connService, Context.BIND_AUTO_CREATE);

            if (DebugMode){ BA.Log("Started Sunmi Connect Service Intent"); }

        }catch(Exception ex) {BA.Log("Connect EX: "+ex.getMessage());}
        if (DebugMode) { BA.Log("connService= " + connService); }
    }

}
