package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Holds the currently selected printer link and the default connection settings that
 * _setselected_printer fills in for it.
 */
public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public int counter = 0;
    public int linkState = 0;
    public boolean ready = false;
    public anywheresoftware.b4a.objects.collections.Map params = null;
    public String text = "";
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connectionType = 0;

    // Each printer model maps to a default link (Bluetooth, COM or LAN) and its default settings
    public String _setselected_printer(int _link) throws Exception {
        // linkState is recorded before the switch, so it changes even when _link matches none of
        // the eight cases.
        linkState = _link;

        // BA.switchObjectToInt returns the index of _link in the list that follows, so case 0 is
        // modeBtA and case 7 is modeLanB; a value not in the list matches no case and leaves every
        // field as it was, apart from linkState.
        switch (BA.switchObjectToInt(_link, modeBtA, modeComA, modeLanA, modeBtB, modeComB, modeBtC, modeComC, modeLanB)) {

            case 0:
                // BT_A
                setLineWidths(32, 48);
                ready = true;
                text = utilities.readText(ba, "windows-1251");
                connectionType = _conn_bt;
                // Clearing first means keys left over from an earlier link, such as an IP address
                // after switching to Bluetooth, never stay in params; params must be non-null
                // before this method runs.
                params.Clear();
                // The MAC starts empty for every Bluetooth link, so a device still has to be
                // chosen before connecting.
                params.Put(main._ps_devicemac, "");
                params.Put(main._ps_userid, "1");
                params.Put(main._ps_password, "0000");
                counter = printerconstants._esc_pos_0;
                break;

            case 1:
                // COM_A
                setLineWidths(32, 48);
                ready = true;
                text = utilities.readText(ba, "windows-1251");
                connectionType = _conn_com;
                params.Clear();
                params.Put(main._ps_baudrate, "115200");
                params.Put(main._ps_userid, "1");
                params.Put(main._ps_password, "0000");
                counter = printerconstants._esc_pos_0;
                break;

            case 2:
                // LAN_A
                setLineWidths(32, 48);
                ready = true;
                text = utilities.readText(ba, "windows-1251");
                connectionType = _conn_lan;
                params.Clear();
                params.Put(main._ps_ipaddress, "192.168.0.1");
                params.Put(main._ps_ipport, "4999");
                params.Put(main._ps_userid, "1");
                params.Put(main._ps_password, "0000");
                counter = printerconstants._esc_pos_0;
                break;

            case 3:
                // BT_B
                setLineWidths(32, 48);
                ready = true;
                text = utilities.readText(ba, "windows-1251");
                connectionType = _conn_bt;
                params.Clear();
                params.Put(main._ps_devicemac, "");
                params.Put(main._ps_userid, "1");
                params.Put(main._ps_password, "0000");
                counter = printerconstants._esc_pos_0;
                break;

            case 4:
                // COM_B
                setLineWidths(32, 48);
                ready = true;
                text = utilities.readText(ba, "windows-1251");
                connectionType = _conn_com;
                params.Clear();
                params.Put(main._ps_baudrate, "115200");
                params.Put(main._ps_userid, "1");
                params.Put(main._ps_password, "0000");
                counter = printerconstants._esc_pos_0;
                break;

            case 5:
                // BT_C
                setLineWidths(32, 48);
                ready = true;
                text = utilities.readText(ba, "windows-1251");
                connectionType = _conn_bt;
                params.Clear();
                params.Put(main._ps_devicemac, "");
                params.Put(main._ps_userid, "1");
                params.Put(main._ps_password, "0000");
                counter = printerconstants._esc_pos_0;
                break;

            case 6:
                // COM_C
                setLineWidths(32, 48);
                ready = true;
                text = utilities.readText(ba, "windows-1251");
                connectionType = _conn_com;
                params.Clear();
                params.Put(main._ps_baudrate, "115200");
                params.Put(main._ps_userid, "1");
                params.Put(main._ps_password, "0000");
                counter = printerconstants._esc_pos_0;
                break;

            case 7:
                // LAN_B
                setLineWidths(32, 48);
                ready = true;
                text = utilities.readText(ba, "windows-1251");
                connectionType = _conn_lan;
                params.Clear();
                params.Put(main._ps_ipaddress, "192.168.0.1");
                params.Put(main._ps_ipport, "4999");
                params.Put(main._ps_userid, "1");
                params.Put(main._ps_password, "0000");
                counter = printerconstants._esc_pos_0;
                break;
        }
        // Always returns an empty string; the outcome is only visible through the fields set
        // above.
        return "";
    }
}
