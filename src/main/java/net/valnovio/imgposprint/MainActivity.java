/*
 * Converts an Android Bitmap to printer bytes for B4A code. PrintPhoto passes the image to
 * Utils.decodeBitmap and returns the resulting array. The Align methods return fixed command
 * arrays from PrinterCommands.
 */
package net.valnovio.imgposprint;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

@BA.ShortName("ImgPOSPrint")
@BA.Version(0.9f)
public class MainActivity extends AbsObjectWrapper<MainActivity>{
	
	private BA b4a;
	private String eventName;
	IOnActivityResult activityResultListener;	
	public boolean EnableDebug;
	
 	public MainActivity() {
    }
	public void Initialize(BA ba, final String eventname){
		this.b4a = ba;
		eventName = eventname.toLowerCase();
		if (EnableDebug) {BA.Log("IMG POS Print Initialized");}
				
	}
	public byte[] PrintPhoto(Bitmap bt){
		// A single zero byte is the fallback result. It is returned unchanged when the bitmap is
		// null or decodeBitmap throws, so the caller learns of those failures only through the
		// optional debug log.
		byte[] bPrint = {0}; 
		try
        {
            if (bt != null)
            {
                bPrint = Utils.decodeBitmap(bt);            
            }
	        else
		    {	
	        	if (EnableDebug){BA.Log("Print Photo error - no file exists");}                  
		    }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (EnableDebug){BA.Log("PrintTools - no file");}  
        }
		return bPrint;
	}
	public byte[] AlignCenter(){
		return PrinterCommands.ESC_ALIGN_CENTER;
	}
	public byte[] AlignLeft(){
		return PrinterCommands.ESC_ALIGN_LEFT;
	}
	public byte[] AlignRight(){
		return PrinterCommands.ESC_ALIGN_RIGHT;
	}
}
