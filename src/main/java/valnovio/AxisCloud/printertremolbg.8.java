package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

/**
 * Printer link that keeps a job queue and talks to the device over one of three transports, chosen
 * by conntype and compared against conn_bt, conn_lan and conn_com.
 */
public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public List _queue = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public felUsbSerial _usb = null;
    public AsyncStreams _streams = null;
    public int _attempts = 0;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _conntype = 0;
    public printerconstants _constants = null;
    public utilities _utilities = null;

    /**
     * Resumable state machine for the connect callback. Each Sleep or WaitFor stores the state to
     * resume at and returns, so code placed after such a call in the same case never runs on
     * resume.
     */
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
        public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printertremolbg parent,boolean _successful) {
            this.parent = parent;
            this._successful = _successful;
        }
        valnovio.AxisCloud.printertremolbg parent;
        boolean _successful;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
//C  Sub RemoteDevice_Connected (successful As Boolean)
                        this.state = 1;
                        if (true) break;

                    case 1:
//C  If successful Then
                        this.state = 33;
                        if (_successful) {
                            this.state = 3;
                        }
                        else {
                            this.state = 13;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        break;
                    case 4:
//C   			Select Case conntype
                        this.state = 11;
                        // Case order matches the argument order: conn_bt is 0, conn_lan is 1,
                        // conn_com is 2. A conntype that equals none of them skips straight to
                        // state 11, leaving streams as they were.
                        switch (BA.switchObjectToInt(parent._conntype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
                            case 0: {
                                this.state = 6;
                            }
                            break;
                            case 1: {
                                this.state = 8;
                            }
                            break;
                            case 2: {
                                this.state = 10;
                            }
                            break;
                        }
                        
                        break;
                    case 6:
//C   					Sleep(999)
                        this.state = 11;
                        // The serial branch waits longest, 999 ms against 100 ms for the others,
                        // before its streams are opened.
                        parent.__c.Sleep(ba,this,(int) (999));
                        this.state = 34;
                        return;
                    case 34:
//C   					streams.Initialize(serial.InputStream, serial.OutputStream)
                        this.state = 11;
                        // Every branch raises the same "PrinterTX" event prefix, so handlers of
                        // streams do not depend on the transport.
                        parent._streams.Initialize(ba,parent._serial.getInputStream(),parent._serial.getOutputStream(),"PrinterTX");
                        if (true) break;

                    case 8:
//C   					Sleep(100)
                        this.state = 11;
                        parent.__c.Sleep(ba,this,(int) (100));
                        this.state = 35;
                        return;
                    case 35:
//C   					streams.Initialize(socket.InputStream, socket.OutputStream)
                        this.state = 11;
                        parent._streams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
                        if (true) break;

                    case 10:
//C   					Sleep(100)
                        this.state = 11;
                        // The conn_com branch only waits and then opens no streams, so nothing is
                        // bound to usb here.
                        parent.__c.Sleep(ba,this,(int) (100));
                        this.state = 36;
                        return;
                    case 36:
//C   				End Select
                        this.state = 11;
                        if (true) break;
                    case 11:
//C   				attempts = 3
                        this.state = 33;
                        // A successful connection resets the retry budget to 3 before connect
                        // runs, so later failures again get three automatic retries.
                        parent._attempts = (int) (3);
//C   				connect
                        parent._connect();
                        if (true) break;

                    case 13:
//C   			Else
                        this.state = 14;
                        break;
                    case 14:
//C   				Select conntype
                        this.state = 21;
                        switch (BA.switchObjectToInt(parent._conntype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
                            case 0: {
                                this.state = 16;
                            }
                            break;
                            case 1: {
                                this.state = 18;
                            }
                            break;
                            case 2: {
                                this.state = 20;
                            }
                            break;
                        }
                        
                        break;
                    case 16:
//C   					serial.Disconnect
                        this.state = 21;
                        // On failure the handle for the current transport is released before any
                        // retry, so the next attempt starts from a closed port.
                        parent._serial.Disconnect();
                        if (true) break;

                    case 18:
//C   					socket.Close
                        this.state = 21;
                        parent._socket.Close();
                        if (true) break;

                    case 20:
//C   					usb.Close
                        this.state = 21;
                        parent._usb.Close();
                        if (true) break;
                    case 21:
//C   		    If attempts > 0 Then
                        this.state = 32;
                        // While the budget lasts, each failure uses one automatic retry. With
                        // attempts = 3 the messages show N:3, N:2 and N:1, then the user prompt
                        // comes.
                        if (parent._attempts>0) {
                            this.state = 23;
                        }
                        else {
                            this.state = 25;
                        }if (true) break;

                    case 23:
                        this.state = 32;
                        parent._utilities._showmessage(ba,
                                "Connection atempt N:"+BA.NumberToString(parent._attempts));
//C   			        Sleep(300)
                        parent.__c.Sleep(ba,this,(int) (300));
                        this.state = 37;
                        return;
                    case 37:
//C   			        attempts = attempts-1
                        this.state = 32;
                        parent._attempts = (int) (parent._attempts-1);
//C   			        DoJobs
                        parent._dojobs();
                        if (true) break;

                    case 25:
//C   		    Else
                        this.state = 26;
//C   				attempts = 3
                        parent._attempts = (int) (3);
                        parent._utilities._showmessage(ba,"No connection to the printer");
                        parent._reporterror(parent._constants._err_nocommunication);
                        // wait for the user's choice (retry or abort)
                        parent.__c.WaitFor("useraction_click", ba, this, null);
                        this.state = 38;
                        return;
                    case 38:
                        this.state = 26;
                        _action = (Integer) result[0];
                        if (true) break;
                    case 26:
//C   				Select action
                        this.state = 31;
                        // An action that matches neither retry nor abort falls through to state 31
                        // and does nothing, so the queue stays as it is with no retry.
                        switch (BA.switchObjectToInt(_action,parent._constants._action_retry,parent._constants._action_abort)) {
                            case 0: {
                                this.state = 28;
                            }
                            break;
                            case 1: {
                                this.state = 30;
                            }
                            break;
                        }
                        
                        break;
                    case 28:
//C   					DoJobs
                        this.state = 31;
                        parent._dojobs();
                        if (true) break;

                    case 30:
//C   					queue.Clear
                        this.state = 31;
                        // On abort every pending job is dropped, not only the one that failed.
                        parent._queue.Clear();
                        if (true) break;
                    case 31:
//C   				End Select
                        this.state = 32;
                        if (true) break;
                    case 32:
//C   			End If
                        this.state = 33;
                        if (true) break;
                    case 33:
//C   		End If
                        this.state = -1;
//C   End Sub
                        if (true) break;
                }
            }
        }
    }
    /**
     * Sends a barcode print command and waits for the printer's reply before CommandIsDone is
     * posted.
     */
    public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
        public ResumableSub_PrintBarcode(valnovio.AxisCloud.printertremolbg parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printertremolbg parent;
        valnovio.AxisCloud.printermain._tprnjobprintbarcode _job;
        String _barcodetype = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
//C  Sub PrintBarcode (job As tPrnJobPrintBarcode)
//C   	Dim barcodetype As String
//C   	Dim result As String
//C   	barcodetype=""
                        this.state = 1;
                        _barcodetype = "";
                        if (true) break;

                    case 1:
//C   	If job.Barcode Matches "^[0-9]*$" And job.Barcode.Length >= 3 And job.Barcode.Length<=31 Then
                        this.state = 14;
                        // Takes the numeric path only for 3 to 31 digits. Anything else, including
                        // an empty or non-digit barcode, goes to the type "4" branch.
                        if (parent.__c.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) {
                            this.state = 3;
                        }
                        else {
                            this.state = 13;
                        }if (true) break;

                    case 3:
//C   		Select job.Barcode.Length
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 11;
                        // The type follows from the digit count: 8 digits gives "1", 13 gives "2",
                        // and any other length from 3 to 31 gives "3". For example, "12345678"
                        // becomes type "1".
                        switch (BA.switchObjectToInt(_job.Barcode.length(),(int) (8),(int) (13))) {
                            case 0: {
                                this.state = 6;
                            }
                            break;
                            case 1: {
                                this.state = 8;
                            }
                            break;
                            default: {
                                this.state = 10;
                            }
                            break;
                        }
                        
                        break;
                    case 6:
//C   			barcodetype="1"
                        this.state = 11;
                        _barcodetype = "1";
                        if (true) break;

                    case 8:
//C   			barcodetype="2"
                        this.state = 11;
                        _barcodetype = "2";
                        if (true) break;

                    case 10:
                        this.state = 11;
//C   			barcodetype="3"
                        _barcodetype = "3";
//C   		End Select
                        if (true) break;
                    case 11:
                        this.state = 14;
                        // The payload is type, prefix, barcode, prefix. With barcode 590123412345
                        // (12 digits) it is "3" + prefix + "590123412345" + prefix.
                        parent._send(parent._buildcommand(parent._barcodecommand,_barcodetype+parent._prefix+_job.Barcode+parent._prefix),parent._prefix);
//C   		WaitFor (result) answerarrivedl0 (result As String)
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 14;
                        _result = (String) result[0];
                        if (true) break;
                    case 13:
//C   	Else
                        this.state = 14;
                        _barcodetype = "4";
                        // This branch adds a fixed "4" field and a trailing prefix after the
                        // barcode that the numeric path does not have.
                        parent._send(parent._buildcommand(parent._barcodecommand,_barcodetype+parent._prefix+_job.Barcode+parent._prefix+"4"+parent._prefix),parent._prefix);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 16;
                        // Resumes at state 16, which stores the reply and then joins the shared
                        // completion in state 14.
                        return;

                    case 14:
//C   	End If
//C   	CallSubDelayed2(Me,"CommandIsDone","")
                        this.state = -1;
                        // CommandIsDone is posted through the message queue, not called directly,
                        // and only after a reply has been received on either path. This keeps the
                        // next job from starting while a barcode answer is still pending.
                        parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
                        if (true) break;
                    case 16:
                        this.state = 14;
                        _result = (String) result[0];
                        if (true) break;
                }
            }
        }
    }
}
