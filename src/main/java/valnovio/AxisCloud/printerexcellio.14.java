package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public melodymaster melody = null;

    /**
     * Runs the fiscal close as a resumable sequence: prepare, send the base command, switch the
     * tune to fiscal close, then signal completion. Each step resumes only after an
     * "answerarrivedl0" event.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        public ResumableSub_FiscalClose(valnovio.AxisCloud.printerexcellio parent,printermain._tprnjobfiscalclose job) {
            this.parent = parent;
            this._job = job;
        }
        valnovio.AxisCloud.printerexcellio parent;
        printermain._tprnjobfiscalclose _job;
        String _result = "";

        // Each step waits for the printer's answer before going on to the next one.
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // The state is reset to -1 before waiting, so a resume arriving outside
                        // the expected sequence simply returns.
                        this.state = -1;
                        parent.prepare();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        // Each answer is stored in _result but overwritten by the next step; only
                        // the step order matters here.
                        _result = (String)result[0];
                        parent.dispatch(parent.buildCommand(parent.commandBase,("")),parent.tuneTarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        _result = (String)result[0];
                        parent.setTuneMode(melodymaster._tune_fclose,parent.tuneTarget);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 3;
                        return;
                    case 3:
                        state = -1;
                        _result = (String)result[0];
                        // Completion is posted with an empty string whatever the printer answered,
                        // then state -1 ends the loop.
                        Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
                        break;
                }
            }
        }
    }
}
