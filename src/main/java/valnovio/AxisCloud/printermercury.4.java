package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;

public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public printerstatussvitem statusItem = null;
    public printermain._tconnectionparameters connParams = null;
    public Serial.BluetoothAdmin btAdmin = null;
    public Serial serial = null;
    public SocketWrapper socket = null;
    public UsbManagerWrapper usbManager = null;
    public felUsbSerial usbSerial = null;
    public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int connectionType = 0;
public String saveOperation(printermain._tprnjobcompleteoperation operation) throws Exception
    { printermain._tecrinfo item = new printermain._tecrinfo();
        item.Initialize();
        item.ECRID = BA.NumberToString(123);
        item.LastReceipt = 505L;
        item.RealTime = BA.NumberToString(DateTime.getNow());

        // Известяваме със закъснение, че командата е изпълнена
        Common.CallSubDelayed2(ba,this,"CommandIsDone","");

        // Ако екрана има нужния метод, го изпълняваме
        if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
            Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile",item);
        }

        return "";
    }
/***
     * Starts the ConnectionError resumable sub
     */
    public void showConnectionError() throws Exception {
        new ResumableSub_ConnectionError(this).resume(ba, null);
    }
    public String dispatchAnswer() throws Exception
    {
        if (answerLevels.getSize()>0) {
            switch (BA.switchObjectToInt(answerLevels.Get(0),0,1,2)) {
                case 0:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL0",answerData);
                    break;
                case 1:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL1",answerData);
                    break;
                case 2:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL2",answerData);
                    break;
            }
            // Only the level just dispatched is removed, so the next answer uses the following
            // queued level; an unmatched level still consumes its entry without raising an event.
            answerLevels.RemoveAt(0); // remove the first pending answer level
        }
        else
            Common.CallSubDelayed2(ba, this, "AnswerArrivedL0",answerData);

        return "";
    }

    public byte[] buildCommand(byte command, byte[] payload) throws Exception {
        // Backup the last command/bytes
        lastCommand = command;
        lastPayload = payload;

        byte[] listCommand = new byte[]{startByte};
        // The length field counts the payload plus one command byte and two more bytes, e.g. a
        // 10-byte payload gives 13.
        byte[] listLength = newBuffer(payload.length+1+2);
        byte[] listNumber = new byte[]{command};

        // The checksum part is built from length, command and payload
        return joinBytes(
	  Common.ArrayToList(new Object[]{listCommand, listLength
            , listNumber, payload,
            escapeBytes(addChecksum(mergeBytes(
	      Common.ArrayToList(new Object[]{listLength, listNumber,payload}))))})
        );
    }

    public String _dojobs() throws Exception{
  statusItem.setStatus(printerconstants.printingStatus);

  // Cases map to Bluetooth, LAN and COM in that order; any other connection type does nothing,
  // leaving the printing status set.
  switch (BA.switchObjectToInt(connectionType, _conn_bt, _conn_lan, _conn_com)) {
    case 0:
         {
          // start connection
          if (Common.Not(btAdmin.IsInitialized()))
            btAdmin.Initialize(ba,"BluetoothAdmin");


          if (Common.Not(serial.IsInitialized())) {
           serial.Initialize("RemoteDevice");
          }

          // Connect is only tried when Bluetooth is switched on; otherwise the error is shown
          // immediately.
          if (serial.IsEnabled()) {
           serial.Connect(ba, connParams.DeviceMAC);
          } else
            showConnectionError();

          break;
        }
    case 1:
        {
          if (Common.Not(socket.IsInitialized()))
            socket.Initialize("RemoteDevice");
          // The LAN connect gives up after 1500 ms.
          socket.Connect(ba,connParams.IPAddress,(int) (connParams.IPPort),1500);

          break;
        }
    case 2:
        {

          // Only the first attached USB device is used.
          if (usbManager.GetDevices().length>0) {

            UsbManagerWrapper.UsbDeviceWrapper device = usbManager.GetDevices()[0];
            if (Common.Not(usbManager.HasPermission(device.getObject()))) {
               // Първо трябва да се разреши на Android достъпът до USB устройството
               Common.ToastMessageShow(BA.ObjectToCharSequence(main.messages.get("msgAllowUsbConnection")), true);
               // Permission is granted asynchronously, so this attempt is reported as failed and
               // the job must be started again.
               usbManager.RequestPermission(device.getObject());
               showConnectionError();
            } else {
              usbSerial.Initialize("USBSerial",device.getObject(),-1);
              usbSerial.setBaudRate((int) (connParams.BaudRate));
              usbSerial.setDataBits(8);
              usbSerial.setParity(0);
              usbSerial.setStopBits(1);
              try {
               usbSerial.StartReading(ba);
              } catch (Exception e) {
                ba.setLastException(e);
                usbSerial.Close();
                showConnectionError();
                return "";
              }
              onConnected();

             }
            } else {
              Common.ToastMessageShow(BA.ObjectToCharSequence(main.messages.get("msgNoDevice")), false);
              showConnectionError();
            }

          break;
        }
    }
        return "";
    }
}
