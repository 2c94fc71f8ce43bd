package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
	public List jobQueue = null;
	public Serial serial = null;
	public SocketWrapper socket = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams streams = null;
	public int connectionAttempts = 0;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int connectionType = 0;
	public printerconstants constants = null;
	public utilities utils = null;
	
  /**
   * Resumable form of the connection callback: each Sleep or WaitFor saves the next state and
   * returns, and resume() continues from that state when the wait ends.
   */
  public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
      
      printermercury parent;
      boolean _successful;
      @Override
              public void resume(BA ba, Object[] result) throws Exception {
                  while (state != -1) {
                      switch (state) {
                          case 0:
                              state = 1;
                              break;
  
                  			case 1:
  			state = 33;
  			if (_successful) { 
  				state = 3;
  			}
  			else {
  
  				state = 13;
  			}
  			break;
  						case 3:
  			state = 4;
  			break;
  
  			case 4:
  			// Connected: pick the stream setup for the connection type
  			state = 11;
  			// The three types are matched by value, so if two of the _conn_* fields hold the same
  			// value the first match wins.
  			switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
  			case 0:
  				state = 6;
  				break;
  			case 1:
  				state = 8;
  				break;
  			case 2:
  				state = 10;
  				break;
  			}
  			break;
  
  						case 6:
  			state = 11;
  			// Bluetooth serial waits 999 ms before its streams are opened, against 100 ms for LAN
  			// and COM.
  			parent.__c.Sleep(ba,this,999);
  			this.state = 34;
  			return;
  
  						case 8:
  			state = 11;
  			parent.__c.Sleep(ba,this,100);
  			this.state = 35;
  			return;
  
  						case 10:
  			state = 11;
  			parent.__c.Sleep(ba,this,100);
  			this.state = 36;
  			return;
  						case 11:
  			state = 33;
  			// A successful connect resets the attempt budget to 3 before reconnect() is called.
  			parent.connectionAttempts = 3;
  			parent.reconnect();
  			break;
  			case 13:
  			state = 14;
  			break;
  
  			case 14:
  			// Connection failed: close the link of the current type
  			state = 21;
  			switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
  			case 0:
  				state = 16;
  				break;
  			case 1:
  				state = 18;
  				break;
  			case 2:
  				state = 20;
  				break;
  			}
  			break;
  
  			case 16:
  			state = 21;
  			parent.serial.Disconnect();
  			break;
  
  			case 18:
  			state = 21;
  			parent.socket.Close();
  			break;
  
  			case 20:
  			state = 21;
  			parent.usbSerial.Close();
  			break;
  
  			case 21:
  			state = 32;
  			// Retries happen only while attempts remain; each retry shows the current count, waits
  			// 300 ms and then decrements it (state 37).
  			if (parent.connectionAttempts>0) { 
  				state = 23;
  			}
  			else {
  
  				state = 25;
  			}
  			break;
  
  			case 23:
  			state = 32;
  			parent.utils.showMessage(ba,"Connection atempt N:"+BA.NumberToString(parent.connectionAttempts));
  			parent.__c.Sleep(ba,this,300);
  			this.state = 37;
  			return;
  			case 25:
  			// Out of attempts: report the error and wait for the user's choice
  			state = 26;
  			// The budget is reset to 3 here, so a Retry chosen by the user gets three fresh
  			// attempts.
  			parent.connectionAttempts = 3;
  			parent.utils.showMessage(ba,"No connection to the printer");
  			parent.showError(parent.constants._err_nocommunication);
  			// Suspends until a useraction_click event arrives; its first argument becomes _action
  			// in state 38.
  			parent.__c.WaitFor("useraction_click", ba, this, null);
  			this.state = 38;
  			return;
  			case 26:
  			state = 31;
  			// Any action other than retry or abort leaves the queue untouched and ends the sub.
  			switch (BA.switchObjectToInt((Integer) _action,parent.constants._action_retry,parent.constants._action_abort)) {
  			case 0:
  				state = 28;
  				break;
  			case 1:
  				state = 30;
  				break;
  			}
  			break;
  
  			case 28:
  			state = 31;
  			parent._dojobs();
  			break;
  		case 30: {
  			state = 31;
  			// Abort drops every pending job, so nothing is printed once the link comes back.
  			parent.jobQueue.Clear();
  			break;
  		}

			case 31:
			state = 32;
			break;

			case 32:
			state = 33;
			break;

			case 33:
			state = -1;
			break;
			case 34:
			state = 11;
			parent.streams.Initialize(ba,parent.serial.getInputStream(),parent.serial.getOutputStream(),"PrinterTX");
			break;
			case 35:
			state = 11;
			parent.streams.Initialize(ba,parent.socket.getInputStream(),parent.socket.getOutputStream(),"PrinterTX");
			break;
			// COM only waits here; no AsyncStreams are set up for the USB serial link in this sub.
			case 36:
			state = 11;
			break;
			case 37:
			state = 32;
			parent.connectionAttempts = parent.connectionAttempts-1;
			parent._dojobs();
			break;
			case 38:
			state = 26;
			_action = (Integer) result[0];
			break;

                      }
                  }
              }
      public ResumableSub_RemoteDevice_Connected(printermercury parent, boolean _successful) {
          this.parent = parent;
          this._successful = _successful;
      }
      int _action = 0;

          }

}
