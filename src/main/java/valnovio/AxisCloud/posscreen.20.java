package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain _pnlheader = null;
public valnovio.AxisCloud.main _mainactivity = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservice = null;
public valnovio.AxisCloud.programdata _programdata = null;

  public static class ResumableSub_MBGPrinterCounters extends BA.ResumableSub {
      BA.IterableList printers;
      int printersLen;
      int index;
      int attempts = 0;
      String xmlCounters = "";
      valnovio.AxisCloud.printermain._tactiveprinter activePrinter = null;
      valnovio.AxisCloud.httpjob jobPrinterCounters = null;
      valnovio.AxisCloud.httpjob job = null;
      valnovio.AxisCloud.printercountersparser prtParser = null;
      valnovio.AxisCloud.posscreen parent;

      public ResumableSub_MBGPrinterCounters(valnovio.AxisCloud.posscreen parent) {
          this.parent = parent;
      }

        // State machine: each step sets the next state; WaitFor suspends until JobDone resumes it.
        @Override
 public void resume(BA ba, Object[] result) throws Exception{

while (true) {
  try {
    switch (state) {
        case -1:
            return;

        case 0:
            state = 1;

    case 1:
        this.state = 6;
        // On the login screen the sub ends here without contacting the server, so nothing is
        // fetched or finished.
        if (parent._mainactivity._screen_id==parent._mainactivity._screen_login) { 
            this.state = 3;
        };
        if (true) break;

    case 3:
        this.state = 6;
        if (true) return;
        if (true) break;

    case 6:
        this.state = 7;
        attempts = (int) (0);
        if (true) break;

    case 7:
        this.state = 66;
        // Any exception from this point on jumps to state 65, which logs it and ends the sub
        // without calling _finishcounters.
        this.catchState = 65;
        this.state = 9;
        if (true) break;

    case 9:
        this.state = 10;
        this.catchState = 65;
        if (true) break;

    case 10:
        this.state = 63;
        if (parent._programdata.ConfirmState==parent._programdata._n18_yes) { 
            this.state = 12;
        };
        if (true) break;

    case 12:
        this.state = 13;
        xmlCounters = "";
        parent.__c.LogImpl("51900551","HTTP Get/Sync Printer Counters. Get Last operations numbers.",0);
        if (true) break;

    case 13:
        this.state = 62;
        printers = parent._pnlheader.ActivePrinters;
        index = 0;
        printersLen = printers.getSize();
        // The loop runs once per active printer; with no printers it goes straight to state 62 and
        // _finishcounters runs once.
        this.state = 67;
        if (true) break;

    case 15:
        this.state = 16;
        // attempts is never reset inside the loop, so it counts requests across all printers and
        // only the first printer matches attempts==1.
        attempts = (int) (attempts+1);
        jobPrinterCounters = new valnovio.AxisCloud.httpjob();
        jobPrinterCounters._initialize(ba,"getLastNumberForFiscalDevice",parent);
        jobPrinterCounters._postrequest(parent._programdata.baseUrl+parent._programdata.actionPath,"Action=getLastNumberForFiscalDevice&key="+parent._programdata.accessKey+"&Id="+parent._programdata.DeviceId+"&FiscalDeviceSn="+activePrinter.SerialNumber);
        if (true) break;

    case 16:
        this.state = 21;
        if (attempts==1) { 
            this.state = 18;
        };
        if (true) break;

    case 18:
        this.state = 21;
        // Only the first printer's serial number is stored in programdata.serialNumber.
        parent._programdata.serialNumber = activePrinter.SerialNumber;
         if (true) break;

    case 21:
        this.state = 22;
        // Suspends until a jobdone event arrives; result[0] carries the finished httpjob when the
        // sub resumes at state 69.
        parent.__c.WaitFor("jobdone", ba, this, null);
        this.state = 69;
        return;
    case 69:
        this.state = 22;
        job = (valnovio.AxisCloud.httpjob) result[0];
        if (true) break;

    case 22:
        this.state = 61;
        if (job._success) { 
            this.state = 24;
        }else {
            this.state = 44;
        };
        if (true) break;

    case 24:
        this.state = 25;
        xmlCounters = job._getstring();
        if (true) break;

    case 25:
        this.state = 42;
        // A body not starting with "<" is taken as an expired token: a new key is requested and
        // the loop ends at state 62, skipping the remaining printers and the release of this job.
        if (xmlCounters.startsWith("<")) { 
            this.state = 27;
        }else {
            this.state = 41;
        };
        if (true) break;

    case 27:
        this.state = 28;
        if (true) break;

    case 28:
        this.state = 33;
        if (parent._programdata._connection_type==parent._programdata._connection_neo) { 
            this.state = 30;
        };
        if (true) break;

    case 30:
        this.state = 33;
        // For NEO connections the raw XML is written to NEO_Counters.xml, so a later failed
        // request can read the last good copy.
        parent.__c.File.WriteString(parent._mainactivity.folderPath,"NEO_Counters.xml",xmlCounters);
         if (true) break;

    case 33:
        this.state = 34;
        prtParser = new valnovio.AxisCloud.printercountersparser();
        prtParser._initialize(ba,job._getstring());
        if (true) break;

    case 34:
        this.state = 39;
        // Counters are stored only when the parser did not report an error.
        if (parent.__c.Not(prtParser._result==prtParser._response_error)) { 
            this.state = 36;
        };
        if (true) break;

    case 36:
        this.state = 39;
        parent._programdata.countersStore.UpdateCounters(prtParser.countersData,prtParser.countersKey);
         if (true) break;

    case 39:
        this.state = 42;
         if (true) break;

    case 41:
        this.state = 42;
        parent.__c.LogImpl("51900574","Token expired (expected). Get a new one!",0);
        parent.__c.CallSubNew2(ba,valnovio.AxisCloud.dataloadservicemicrobg.getObject(),"Generate_MD5Key",parent);
        this.state = 62;
         if (true) break;

    case 42:
        this.state = 61;
         if (true) break;

    case 44:
        this.state = 45;
        if (true) break;

    case 45:
        this.state = 60;
        if (parent._programdata._connection_type==parent._programdata._connection_neo) { 
            this.state = 47;
        };
        if (true) break;

    case 47:
        this.state = 48;
        // A failed request on a NEO connection still marks NEO as ready so work can go on with the
        // cached counters.
        parent._programdata.neoReady = parent.__c.True;
        if (true) break;

    case 48:
        this.state = 53;
        if (parent.__c.File.Exists(parent._mainactivity.folderPath,"NEO_Counters.xml")) { 
            this.state = 50;
        };
        if (true) break;

    case 50:
        this.state = 53;
        // The cached XML is read into xmlCounters, but the parser below is given job._getstring(),
        // not this string.
        xmlCounters = parent.__c.File.ReadString(parent._mainactivity.folderPath,"NEO_Counters.xml");
         if (true) break;

    case 53:
        this.state = 54;
        prtParser = new valnovio.AxisCloud.printercountersparser();
        prtParser._initialize(ba,job._getstring());
        if (true) break;

    case 54:
        this.state = 59;
        if (parent.__c.Not(prtParser._result==prtParser._response_error)) { 
            this.state = 56;
        };
        if (true) break;

    case 56:
        this.state = 59;
        parent._programdata.countersStore.UpdateCounters(prtParser.countersData,prtParser.countersKey);
         if (true) break;

    case 59:
        this.state = 60;
         if (true) break;

    case 60:
        this.state = 61;
         if (true) break;

    case 61:
        this.state = 68;
        // Each job is released before moving to the next printer.
        job._release();
         if (true) break;

    case 62:
        this.state = 63;
        parent._finishcounters();
         if (true) break;

    case 63:
        this.state = 66;
         if (true) break;

    case 65:
        this.state = 66;
        this.catchState = 0;
        // Reached only through catchState 65; catchState is reset first so an exception here is
        // rethrown rather than looping.
        parent.__c.LogImpl("51900594","Unable to get printer counters. Demo? Connection? EX: "+parent.__c.LastException(ba).getMessage(),0);
         if (true) break;

    case 66:
        this.state = -1;
        this.catchState = 0;
         if (true) break;

    case 67:
        this.state = 62;
        // Picks the next printer and runs states 15 through 61 for it; state 68 increments index
        // and returns here.
        if (index < printersLen) {
            this.state = 15;
            activePrinter = (valnovio.AxisCloud.printermain._tactiveprinter)(printers.Get(index));
        }
        if (true) break;

    case 68:
        this.state = 67;
        index++;
        if (true) break;

    default:
        break;
    }
  } catch (Exception e) {
      if (this.catchState == 0) {
          throw e;
      }
      this.state = this.catchState;
      ba.setLastException(e);
  }
}
        }
    }
}
