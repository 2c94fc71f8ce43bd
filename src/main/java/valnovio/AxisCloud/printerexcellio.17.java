package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    // Resumable sub that sends the cash drawer open command and then waits for the printer's answer.
    public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
        String _result = "";
        printerexcellio parent;
        valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;

        public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerexcellio parent, valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job) {
            this.parent = parent;
            this._job = _job;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        // Build the "500" command packet and send it to the printer
                        parent._sendpacket(parent._buildpacket(parent._packetprefix, "500" + parent._commandparam), parent._commandparam);
                        // WaitFor registers this object for the "answerarrivedl0" event and
                        // returns at once; resume is later called with the event's arguments in
                        // result.
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        // The state must be set to 1 after WaitFor so the next resume reads the
                        // answer instead of resending the packet.
                        this.state = 1;
                        return;

                    case 1:
                        // The printer's answer has arrived
                        this.state = -1;
                        _result = (String) result[0];
                        // CommandIsDone is called delayed with an empty string, so it runs after
                        // this resume returns, not inside it.
                        parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                    }
                }
            }
        }
    /**
     * Set by the framework before any sub runs; every WaitFor and CallSubDelayed2 above goes
     * through it.
     */
    public Common __c = null;

}
