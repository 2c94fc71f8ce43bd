/*
 * Registers four Daisy models under the Georgian country index. All job handling is inherited
 * unchanged from printerdaisybg.
 */
package valnovio.AxisCloud;

/**
 * Daisy fiscal printers sold in Georgia. They speak the same Datecs-classic frame
 * (01 LEN SEQ CMD DATA 05 BCC 03) as the Bulgarian Daisy models, so this driver is printerdaisybg
 * under its own name: printerSetup registers it as one more driver with its own id range, and it
 * answers the same by-name interface (see printermain).
 */
public class printerdaisyge extends printerdaisybg {
// The same models as the Bulgarian driver, registered for Georgia.
public String _initialize(anywheresoftware.b4a.BA _ba, printermain _printer, int _startindex) throws Exception {
// The inherited setup runs before any model id is allocated. The four fields are declared by
// printerdaisybg, so its job code picks up the Georgian ids.
_setup(_ba, _printer, _startindex);
_daisyexpertsx_com = _allocatejobid("Daisy eXpert SX Serial", countries._georgiaindex);
_daisycompactm_com = _allocatejobid("Daisy Compact M Serial", countries._georgiaindex);
_daisycompacts_com = _allocatejobid("Daisy Compact S Serial", countries._georgiaindex);
_daisyperfect_bt = _allocatejobid("Daisy Perfect Bluetooth", countries._georgiaindex);
return "";
}
}
