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
 * Printer driver that drains a queue of print jobs over one connection type: Bluetooth serial, LAN
 * socket or USB serial, chosen by connectionType against the _conn_ values.
 */
public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public Common __c = null;
 public printerstatussvitem statusItem = null;
 public List jobQueue = null;
 public Serial serialPort = null;
 public SocketWrapper socket = null;
 public felUsbSerial usbSerial = null;
 public AsyncStreams streams = null;
 public int _conn_bt = 0;
 public int _conn_lan = 0;
 public int _conn_com = 0;
 public int connectionType = 0;
 public printerconstants printerConstants = null;

 // Runs the queued printer jobs one after another, then closes the connection.
 public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
 	public ResumableSub_ExecuteTask(valnovio.AxisCloud.printerdaisykz parent) {
 		this.parent = parent;
 	}
 	valnovio.AxisCloud.printerdaisykz parent;
 	Object _job;
 	String _result = "";

 	@Override
 	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					state = 1;
					_job = new Object();
					break;
				case 1:
					state = 38;
					// An empty queue on the first pass still goes to the close step, so calling
					// this with no jobs just closes the connection and resets the status.
					if (parent.jobQueue.getSize()>0) { 
						state = 3;
					}
					break;
				case 3:
					state = 4;
					// Take the head and remove it before running it, so jobs run in FIFO order and
					// a job is never run twice, even if the loop resumes later.
					_job = parent.jobQueue.Get((int) (0));
					parent.jobQueue.RemoveAt((int) (0));
					break;
				case 4:
					state = 9;
					// Only Bluetooth needs Listen before each job; the other connection types send
					// without it.
					if (parent.connectionType==parent._conn_bt) { 
						state = 6;
					}
					break;
				case 6:
					state = 9;
					parent.serialPort.Listen(ba);
					break;
				case 9:
					state = 10;
					;
					if (true) break;

				case 10:
					// Picks the handler by the job's type
					state = 37;
					// switchObjectToInt returns the index of the first true test, so a job
					// matching none of the thirteen types leaves state at 37 and is dropped
					// without being run.
					switch (BA.switchObjectToInt(true,_job instanceof printermain._tprnjobfiscalopen,_job instanceof printermain._tprnjobfiscalsellitem,_job instanceof printermain._tprnjobfiscalprinttext,_job instanceof printermain._tprnjobfiscalpayment,_job instanceof printermain._tprnjobfiscalclose,_job instanceof printermain._tprnjobnonfiscalopen,_job instanceof printermain._tprnjobnonfiscalprinttext,_job instanceof printermain._tprnjobnonfiscalclose,_job instanceof printermain._tprnjobprintbarcode,_job instanceof printermain._tprnjobreport,_job instanceof printermain._tprnjobpayinout,_job instanceof printermain._tprnjobcashdraweropen,_job instanceof printermain._tprnjobcompleteoperation)) {
						case 0: {
							state = 12;
							break;
						}
						case 1: {
							state = 14;
							break;
						}
						case 2: {
							state = 16;
							break;
						}
						case 3: {
							state = 18;
							break;
						}
						case 4: {
							state = 20;
							break;
						}
						case 5: {
							state = 22;
							break;
						}
						case 6: {
							state = 24;
							break;
						}
						case 7: {
							state = 26;
							break;
						}
						case 8: {
							state = 28;
							break;
						}
						case 9: {
							state = 30;
							break;
						}
						case 10: {
							state = 32;
							break;
						}
						case 11: {
							state = 34;
							break;
						}
						case 12: {
							state = 36;
							break;
						}
					}
					if (true) break;

				case 12:
					state = 37;
					parent.runFiscalOpen((valnovio.AxisCloud.printermain._tprnjobfiscalopen)(_job));
					// Each handler finishes by raising commandisdone; the sub is suspended here
					// and resumes in the matching result state. If that event never fires, the
					// rest of the queue never runs.
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 46;
					return;
				case 46:
					state = 37;
					// The handler's result string is stored but not checked; the loop moves to the
					// next job whatever it holds.
					_result = (String) result[0];
					;
					if (true) break;

				case 14:
					state = 37;
					parent.runFiscalSellItem((valnovio.AxisCloud.printermain._tprnjobfiscalsellitem)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 47;
					return;
				case 47:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 16:
					state = 37;
					parent.runFiscalPrintText((valnovio.AxisCloud.printermain._tprnjobfiscalprinttext)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 48;
					return;
				case 48:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 18:
					state = 37;
					parent.runFiscalPayment((valnovio.AxisCloud.printermain._tprnjobfiscalpayment)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 49;
					return;
				case 49:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 20:
					state = 37;
					parent.runFiscalClose((valnovio.AxisCloud.printermain._tprnjobfiscalclose)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 50;
					return;
				case 50:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 22:
					state = 37;
					parent.runNonFiscalOpen((valnovio.AxisCloud.printermain._tprnjobnonfiscalopen)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 51;
					return;
				case 51:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 24:
					state = 37;
					parent.runNonFiscalPrintText((valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 52;
					return;
				case 52:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 26:
					state = 37;
					parent.runNonFiscalClose((valnovio.AxisCloud.printermain._tprnjobnonfiscalclose)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 53;
					return;
				case 53:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 28:
					state = 37;
					parent.runPrintBarcode((valnovio.AxisCloud.printermain._tprnjobprintbarcode)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 54;
					return;
				case 54:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 30:
					state = 37;
					parent.runPrintReport((valnovio.AxisCloud.printermain._tprnjobreport)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 55;
					return;
				case 55:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 32:
					state = 37;
					parent.runPayInOut((valnovio.AxisCloud.printermain._tprnjobpayinout)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 56;
					return;
				case 56:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 34:
					state = 37;
					parent.runCashDrawerOpen((valnovio.AxisCloud.printermain._tprnjobcashdraweropen)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 57;
					return;
				case 57:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;

				case 36:
					state = 37;
					parent.runCompleteOperation((valnovio.AxisCloud.printermain._tprnjobcompleteoperation)(_job));
					parent.__c.WaitFor("commandisdone", ba, this, null);
					state = 58;
					return;
				case 58:
					state = 37;
					_result = (String) result[0];
					;
					if (true) break;
				case 37:
					// Back to the queue check, so jobs added while a command was running are also
					// run before the close.
					state = 1;
					;
					break;
				case 38:
					// Queue is empty: close the connection of the current type
					state = 45;
					// A connectionType matching none of the three values skips every close and
					// goes straight to the status reset.
					switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
						case 0: {
							state = 40;
							break;
						}
						case 1: {
							state = 42;
							break;
						}
						case 2: {
							state = 44;
							break;
						}
					}
					if (true) break;

				case 40:
					state = 45;
					// SendAllAndClose flushes the bytes still queued in AsyncStreams before
					// closing. The 100 ms sleep gives that flush time before the socket and port
					// below are closed under it.
					parent.streams.SendAllAndClose();
					parent.__c.Sleep(ba, this, (int) (100));
					state = 59;
					return;
				case 59:
					state = 45;
					;
					// On Bluetooth both the socket and the serial port are closed, so both must
					// exist even though only the serial port carries data.
					parent.socket.Close();
					parent.serialPort.Disconnect();
					if (true) break;

				case 42:
					state = 45;
					parent.streams.SendAllAndClose();
					parent.__c.Sleep(ba, this, (int) (100));
					state = 60;
					return;
				case 60:
					state = 45;
					;
					parent.socket.Close();
					if (true) break;

				case 44:
					state = 45;
					// USB has no AsyncStreams flush or wait here; the port is closed at once.
					parent.usbSerial.Close();
					if (true) break;

				case 45:
					state = -1;
					;
					// Reached on every path out of the loop, so the status always ends as no-error
					// once the queue is empty.
					parent.statusItem.setStatus(parent.printerConstants._err_noerror);
					if (true) break;

			}
		}
	}
}
// Reports the lost connection and waits for the user to retry or abort.
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
 	public ResumableSub_ConnectionError(valnovio.AxisCloud.printerdaisykz parent) {
 		this.parent = parent;
 	}
 	valnovio.AxisCloud.printerdaisykz parent;
 	int _action = 0;

 	@Override
 	public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					state = 1;
					// The error is reported first so the user has something to respond to before
					// the wait for useraction_click begins.
					parent.reportError(parent.printerConstants._err_nocommunication);
					parent.__c.WaitFor("useraction_click", ba, this, null);
					this.state = 7;
					return;
				case 7:
					this.state = 1;
					// The click event must deliver an Integer action; any other type makes this
					// cast throw.
					_action = (Integer) result[0];
					;
					if (true) break;

				case 1:
					this.state = 6;
					// An action other than retry or abort ends the sub without changing the status
					// or the queue.
					switch (BA.switchObjectToInt(_action,parent.printerConstants._action_retry,parent.printerConstants._action_abort)) {
						case 0: {
							this.state = 3;
							break;
						}
						case 1: {
							this.state = 5;
							break;
						}
					}
					if (true) break;

				case 3:
					this.state = 6;
					parent.statusItem.setStatus(parent.printerConstants._status_printing);
					// Retry restarts job processing with the queue as it is; the job that was
					// removed before the failure is not put back.
					parent._dojobs();
					if (true) break;

				case 5:
					this.state = 6;
					parent.statusItem.setStatus(parent.printerConstants._err_noerror);
					// Abort drops every job still waiting, and the status is set to no-error
					// rather than left as an error.
					parent.jobQueue.Clear();
					if (true) break;

				case 6:
					this.state = -1;
					;
					if (true) break;
			}
		}
	}
}
}
