package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

// Connection-retry and connected-state handling of a remote printer device.
// Members used below but declared elsewhere in this class:
//   public String _dojobs() throws Exception
//   public void finishConnect() throws Exception
//   public void showError(int i) throws Exception
public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator {

  /**
   * Resumable continuation of a connect result: on success, waits per link type, wraps the link in
   * "PrinterTX" streams and finishes the connect; on failure, closes the link and retries until
   * connectAttempts reaches 0, then asks the user.
   */
  public static class ResumableSub_RemoteDevice_Connected extends
      BA.ResumableSub {
    @Override
    public void resume(BA ba, Object[] result) throws Exception {
      while (true) {
        switch (state) {
          case -1: {
            return;
          }
          case 0: {
            state = 1;
            continue;
          }
          case 1: {
            state = 33;

            // Both branches end at state 33, which sets state -1 and stops the loop.
            if (_successful) {
              state = 3;
            } else {
              state = 13;
            }
            continue;
          }
          case 3: {
            state = 4;
            continue;
          }
          case 4: {
            state = 11;
            // The link constant is matched in the order bt, lan, com, giving 0, 1 and 2; any other
            // value skips the wait and goes straight to state 11.
            switch (BA.switchObjectToInt(parent.connectionType,
                parent._conn_bt, parent._conn_lan, parent._conn_com)) {
              case 0: {
                state = 6;
                continue;
              }
              case 1: {
                state = 8;
                continue;
              }
              case 2: {
                state = 10;
                continue;
              }
            }
            continue;
          }
          case 6: {
            state = 11;
            // The serial link waits 999 ms, the LAN and COM links 100 ms, before any stream setup.
            Common.Sleep(ba, this, 999);
            state = 34;
            return;
          }
          case 8: {
            state = 11;
            Common.Sleep(ba, this, 100);
            state = 35;
            return;
          }
          case 10: {
            state = 11;
            Common.Sleep(ba, this, 100);
            state = 36;
            return;
          }
          // Reached from every success branch, so a good connection always resets the retry budget
          // to 3 before finishConnect runs.
          case 11: {
            state = 33;
            parent.connectAttempts = 3;
            parent.finishConnect();
            continue;
          }
          case 13: {
            state = 14;
            continue;
          }
          case 14: {
            state = 21;
            switch (BA.switchObjectToInt(parent.connectionType,
                parent._conn_bt, parent._conn_lan, parent._conn_com)) {
              case 0: {
                state = 16;
                continue;
              }
              case 1: {
                state = 18;
                continue;
              }
              case 2: {
                state = 20;
                continue;
              }
            }
            continue;
          }
          case 16: {
            state = 21;
            // The link is closed before the next attempt so the retry through _dojobs starts from
            // a closed link.
            parent.serialPort.Disconnect();
            continue;
          }
          case 18: {
            state = 21;
            parent.socket.Close();
            continue;
          }
          case 20: {
            state = 21;
            parent.usbSerial.Close();
            continue;
          }
          case 21: {
            state = 32;
            // With the budget at 3, three retries run (showing 3, 2, 1) before the fourth failure
            // reaches the user prompt.
            if (parent.connectAttempts > 0) {
              state = 23;
            } else {
              state = 25;
            }
            continue;
          }
          case 23: {
            state = 32;
            // Shows the attempts left before the decrement, then pauses 300 ms before retrying.
            utilities.showMessage(
                    ba,
                    "Connection atempt N:"
                        + BA.NumberToString(parent.connectAttempts));
            Common.Sleep(ba, this, 300);
            state = 37;
            return;
          }
          case 25: {
            state = 26;
            // The budget is reset before the prompt, so a user retry starts with three attempts
            // again.
            parent.connectAttempts = 3;
            utilities.showMessage(
                    ba, "No connection to the printer");
            parent.showError(printerconstants._err_nocommunication);
            // Suspends until the useraction_click event; its first argument becomes _action in
            // state 38.
            Common.WaitFor("useraction_click", ba, this, null);
            state = 38;
            return;
          }
          case 26: {
            state = 31;
            // Retry resubmits the queued jobs; abort drops them; any other action just ends.
            switch (BA.switchObjectToInt(_action, printerconstants._action_retry,
                printerconstants._action_abort)) {
              case 0: {
                state = 28;
                continue;
              }
              case 1: {
                state = 30;
                continue;
              }
            }
            continue;
          }
          case 28: {
            state = 31;
            parent._dojobs();
            continue;
          }
          case 30: {
            state = 31;
            parent.jobs.Clear();
            continue;
          }
          case 31: {
            state = 32;
            continue;
          }
          case 32: {
            state = 33;
            continue;
          }
          case 33: {
            state = -1;
            continue;
          }
          case 34: {
            state = 11;
            parent.streams.Initialize(ba,
                parent.serialPort.getInputStream(),
                parent.serialPort.getOutputStream(), "PrinterTX");
            continue;
          }
          case 35: {
            state = 11;
            parent.streams.Initialize(ba, parent.socket.getInputStream(),
                parent.socket.getOutputStream(), "PrinterTX");
            continue;
          }
          // The COM link gets no streams here, only the wait.
          case 36: {
            state = 11;
            continue;
          }
          case 37: {
            state = 32;
            // Decrement comes after the pause, so the shown count matches the attempt about to
            // run.
            parent.connectAttempts = parent.connectAttempts - 1;
            parent._dojobs();
            continue;
          }
          case 38: {
            state = 26;
            _action = (Integer) result[0];
            continue;
          }
          default:
            continue;
        }
      }
    }

    printerexcellio parent;
    boolean _successful;
    int _action = 0;

    public ResumableSub_RemoteDevice_Connected(printerexcellio parent,
        boolean _successful) {
      this.parent = parent;
      this._successful = _successful;
    }
  }

  public Common __c = null;
  public List jobs = null;
  public Serial serialPort = null;
  public SocketWrapper socket = null;
  public felUsbSerial usbSerial = null;
  public AsyncStreams streams = null;
  public int connectAttempts = 0;
  public int _conn_bt = 0;
  public int _conn_lan = 0;
  public int _conn_com = 0;
  public int connectionType = 0;
  public printerconstants constants = null;
  public utilities mainModule = null;
}
