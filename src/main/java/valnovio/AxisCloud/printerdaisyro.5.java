package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.util.Arrays;

public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public constants reportConstants = null;
        
  /**
   * Resumable state machine that sends a report's commands to the printer one at a time. Each
   * command waits for an "answerarrivedl0" event before the next one is sent. Every wait ends in
   * its own state, which stores the reply in _result before moving on, so _result only ever holds
   * the latest reply.
   */
  public static class ResumableSub_Reports extends BA.ResumableSub {
    valnovio.AxisCloud.printerdaisyro parent;
    valnovio.AxisCloud.printermain._tprnjobreport _job;
    String _result = "";
    String[] _taxgroups = null;
    String[] _measures = null;
    int _i = 0;
    int _j = 0;
    int _k = 0;
    int measureLimit;
    int taxGroupLimit;
    int measureStep;
    int taxGroupStep;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    // The printer is opened and its answer awaited before the report type is
                    // checked, whatever the report type.
                    this.parent.openPrinter();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 15;
                    return;
                case 15:
                    this.state = 1;
                    this._result = (String) result[0];
                case 1:
                    //select
                    this.state = 14;
                    // A Z report (index 0) runs the full programming sequence. An X report (index
                    // 1) sends one command. Any other type matches no case, leaves state 14 and so
                    // finishes without sending a report command.
                    switch (BA.switchObjectToInt(_job.ReportType,parent.reportConstants._rpt_zreport,parent.reportConstants._rpt_xreport)) {
                    case 0: {
                        this.state = 3;
                        break;
                    }
                    case 1: {
                        this.state = 13;
                        break;
                    }
                }
                continue;
                case 3:
                    this.state = 4;
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.deviceHandle,"0"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 16;
                    return;
                case 16:
                    this.state = 4;
                    this._result = (String) result[0];
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.deviceHandle,"Z"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 17;
                    return;
                case 17:
                    this.state = 4;
                    this._result = (String) result[0];
                    // Chr(9) is a tab inside the command text. Items P1 to P4 are sent in order,
                    // each waiting for its own reply.
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.lineHandle,"P1,buc"+BA.ObjectToString(Common.Chr((int) (9)))+"1"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 18;
                    return;
                case 18:
                    this.state = 4;
                    this._result = (String) result[0];
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.lineHandle,"P2,kg"+BA.ObjectToString(Common.Chr((int) (9)))+"3"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 19;
                    return;
                case 19:
                    this.state = 4;
                    this._result = (String) result[0];
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.lineHandle,"P3,lit"+BA.ObjectToString(Common.Chr((int) (9)))+"3"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 20;
                    return;
                case 20:
                    this.state = 4;
                    this._result = (String) result[0];
                    this.parent.sendCommand(this.parent.buildCommand(this.parent.lineHandle,"P4,met"+BA.ObjectToString(Common.Chr((int) (9)))+"3"),this.parent.port);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 21;
                    return;
                case 21:
                    this.state = 4;
                    this._result = (String) result[0];
                    _taxgroups = new String[(int) (0)];
                    Arrays.fill(_taxgroups,"");
                    // Four tax groups and four measures, so the nested loops below send 4 x 4 = 16
                    // commands.
                    _taxgroups = Common.Regex.Split(",","A,B,C,D");
                    _measures = new String[(int) (0)];
                    Arrays.fill(_measures,"");
                    _measures = Common.Regex.Split(",","1,2,3,4");
                    _i = 0;
                    _j = 0;
                    _k = 0;
                    if (true) break;

case 4:
//for
this.state = 11;
measureStep = 1;
// Limit is inclusive: with four measures, _i runs from 0 to 3. An empty array gives limit -1, and
// the loop body never runs.
measureLimit = (int) (_measures.length-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 22:
this.state = 11;
// The step-sign checks let one test serve both counting directions. With step 1, only the first
// clause can hold.
if ((measureStep > 0 && _i <= measureLimit) || (measureStep < 0 && _i >= measureLimit)) this.state = 6;
if (true) break;

case 23:
this.state = 22;
_i = _i + measureStep ;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//for
this.state = 10;
taxGroupStep = 1;
taxGroupLimit = (int) (_taxgroups.length-1);
_j = (int) (0) ;
this.state = 24;
if (true) break;

case 25:
this.state = 24;
_j = _j + taxGroupStep ;
if (true) break;

case 24:
this.state = 10;
// The inner loop restarts _j at 0 for each measure, giving all tax groups per measure.
if ((taxGroupStep > 0 && _j <= taxGroupLimit) || (taxGroupStep < 0 && _j >= taxGroupLimit)) this.state = 9;
if (true) break;

case 9:
this.state = 25;
// one entry per measure and tax group combination, numbered from 1
_k = (int) (_i*_taxgroups.length+_j+1);
// Chr(10) is a line feed, separating the "P<k>,D<k>" part from the tax group, fixed fields and
// measure.
this.parent.sendCommand(this.parent.buildCommand(this.parent.pageHandle,"P"+BA.NumberToString(_k)+",D"+BA.NumberToString(_k)+BA.ObjectToString(Common.Chr((int) (10)))+_taxgroups[_j]+",0,9,"+_measures[_i]),this.parent.port);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 26;
return;
case 26:
this.state = 25;
this._result = (String) result[0];
if (true) break;
case 10:
this.state = 23;
if (true) break;
case 11:
this.state = 14;
if (true) break;
case 13:
this.state = 14;
this.parent.sendCommand(this.parent.buildCommand(this.parent.deviceHandle,"2"),this.parent.port);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 14;
this._result = (String) result[0];
if (true) break;
case 14:
this.state = -1;
// Runs for every report type, including unmatched ones, and signals completion with an empty
// string.
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");

            }
        }
    }
  }
}
