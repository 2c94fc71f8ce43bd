package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/*
 * Runs the Z and X report commands on the device inside a resumable subroutine,
 * waiting for the device's answer after each request. Several members used here
 * (connect, sendTune, exchange, handleResponse, deviceCode, channelId, sessionKey)
 * are declared elsewhere in this class.
 */
public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    public Common __c = null;
    public printermain._tconnectionparameters connectionParams = null;
    public constants appConstants = null;
    public melodymaster melodyMaster = null;

    /**
     * Resumable state machine for one report job: each WaitFor saves the next state and returns,
     * and resume is called again with the device answer in result[0].
     */
    public static class ResumableSub_Reports extends BA.ResumableSub {
        public ResumableSub_Reports(valnovio.AxisCloud.printerexcellio parent, printermain._tprnjobreport job) {
            this.parent = parent;
            this._job = job;
        }
        valnovio.AxisCloud.printerexcellio parent;
        printermain._tprnjobreport _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    // Connects first and waits for the device to answer before choosing a report
                    // branch; that answer is kept only in _result.
                    case 0:
                        state = 1;
                        parent.connect();
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        state = 1;
                        _result = (String) result[0];
                        break;

                    case 1:
                        // State 6 is preset so a ReportType matching neither Z nor X skips
                        // straight to finishing.
                        state = 6;
                        // switchObjectToInt gives 0 for the Z report constant, 1 for the X report
                        // constant, and -1 for anything else.
                        switch (BA.switchObjectToInt(_job.ReportType,
                            parent.appConstants._rpt_zreport,
                            parent.appConstants._rpt_xreport)) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 5;
                                break;
                        }
                        break;

                    // Z report takes three round trips: the tune, a command ending in "0", then a
                    // second exchange on sessionKey.
                    case 3:
                        state = 6;
                        parent.sendTune(parent.melodyMaster._tune_zreport, parent.deviceCode);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;
                    case 8:
                        state = 6;
                        _result = (String) result[0];
                        // Payload is Password, then deviceCode, then "0"; the X branch sends the
                        // same layout ending in "2".
                        parent.handleResponse(parent.exchange(parent.channelId, parent.connectionParams.Password + parent.deviceCode + "0"), parent.deviceCode);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        state = 6;
                        _result = (String) result[0];
                        // This second Z step uses sessionKey rather than channelId and puts "DA"
                        // before deviceCode and Password.
                        parent.handleResponse(parent.exchange(parent.sessionKey, "DA" + parent.deviceCode + parent.connectionParams.Password), parent.deviceCode);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 10:
                        state = 6;
                        _result = (String) result[0];
                        break;

                    // X report takes two round trips: the tune, then the "2" command on channelId.
                    case 5:
                        state = 6;
                        parent.sendTune(parent.melodyMaster._tune_xreport, parent.deviceCode);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        state = 6;
                        _result = (String) result[0];
                        parent.handleResponse(parent.exchange(parent.channelId, parent.connectionParams.Password + parent.deviceCode + "2"), parent.deviceCode);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 12;
                        return;
                    case 12:
                        state = 6;
                        _result = (String) result[0];
                        break;

                    // Every path ends here, so CommandIsDone is raised exactly once per job, even
                    // for an unknown report type; _result is not passed on.
                    case 6:
                        state = -1;
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }

}
