package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.Arrays;

public class printermain extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public static class _tdeviceparameters {
        public boolean IsInitialized;
        public int NonFiscalChars;
        public int FiscalChars;

        public void Initialize() {
            IsInitialized = true;
            NonFiscalChars = 0;
            FiscalChars = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tactiveprinter {
        public boolean IsInitialized;
        public int id;
        public Object driver;
        public String name;
        public _tconnectionparameters connectionParams;
        public _printerscripts ScriptsTemplate;
        public String SerialNumber;
        public String FiscalMemorySN;
        public Map Groups;

        public void Initialize() {
            IsInitialized = true;
            id = 0;
            driver = new Object();
            name = "";
            connectionParams = new _tconnectionparameters();
            ScriptsTemplate = new _printerscripts();
            SerialNumber = "";
            FiscalMemorySN = "";
            Groups = new Map();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tprnjobreport {
        public boolean IsInitialized;
        public int ReportType;
        public String ParamFrom;
        public String ParamTo;

        public void Initialize() {
            IsInitialized = true;
            ReportType = 0;
            ParamFrom = "";
            ParamTo = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tprnjobfiscalopen {
        public boolean IsInitialized;
        public int ReceiptType;
        public int ParamType;
        public String Param;
        public int TaxSystem;

        public void Initialize() {
            IsInitialized = true;
            ReceiptType = 0;
            ParamType = 0;
            Param = "";
            TaxSystem = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tprnjobfiscalsellitem {
        public boolean IsInitialized;
        public String ItemName;
        public double Price;
        public double Quantity;
        public String Description;
        public long PLU;
        public String ItemMeasure;
        public int ItemType;
        public int VATIndex;
        public double VATPercent;
        public double Discount;
        public String GroupPath;

        public void Initialize() {
            IsInitialized = true;
            ItemName = "";
            Price = 0;
            Quantity = 0;
            Description = "";
            PLU = 0L;
            ItemMeasure = "";
            ItemType = 0;
            VATIndex = 0;
            VATPercent = 0;
            Discount = 0;
            GroupPath = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tprnjobprintbarcode {
        public boolean IsInitialized;
        public String Barcode;

        public void Initialize() {
            IsInitialized = true;
            Barcode = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tprnjobfiscalprinttext {
        public boolean IsInitialized;
        public String Text;

        public void Initialize() {
            IsInitialized = true;
            Text = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tprnjobfiscalclose {
        public boolean IsInitialized;
        public int Result;

        public void Initialize() {
            IsInitialized = true;
            Result = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tprnjobnonfiscalopen {
        public boolean IsInitialized;
        public int Result;

        public void Initialize() {
            IsInitialized = true;
            Result = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tprnjobnonfiscalclose {
        public boolean IsInitialized;
        public int Result;

        public void Initialize() {
            IsInitialized = true;
            Result = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tprnjobnonfiscalprinttext {
        public boolean IsInitialized;
        public String Text;

        public void Initialize() {
            IsInitialized = true;
            Text = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tprnjobfiscalpayment {
        public boolean IsInitialized;
        public int PayType;
        public double PaySum;

        public void Initialize() {
            IsInitialized = true;
            PaySum = 0;
            PayType = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public static class _tprnjobpayinout {
        public boolean IsInitialized;
        public double PaySum;
        public int PayType;

        public void Initialize() {
            IsInitialized = true;
            PaySum = 0;
            PayType = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    // Queues a full set of test jobs (reports, non fiscal and fiscal receipts, barcodes, pay in/out) on the driver and starts them.
    public String _addtestjobs(int _testitemprice,_tactiveprinter _prnparams) throws Exception {
        _tdeviceparameters _devparams = new _tdeviceparameters();
        // The driver supplies the device line widths. FiscalChars later sets the width used to
        // split the header and footer scripts.
        _devparams = (_tdeviceparameters)(Common.CallSubNew(ba,_prnparams.driver,"GetDevice_Parameters"));
        boolean _fmemmode = false;
        // In fiscal memory mode, empty headers and footers stay empty instead of falling back to
        // the defaults below.
        _fmemmode = BA.ObjectToBoolean(Common.CallSubNew(ba,_prnparams.driver,"getFiscal_MemoryMode"));
        _printerscripts _screenscripts = new _printerscripts();
        _printerscripts _scr = new _printerscripts();
        _screenscripts.Initialize();
        _scr.Initialize();
        _scr.Headers.Initialize();
        // The template lists are copied into fresh lists, so the split and assignment below leave
        // the printer's own ScriptsTemplate untouched.
        _scr.Headers.AddAll((List)(_prnparams.ScriptsTemplate.Headers));
        if ((_scr.Headers.getSize()==0) && (Common.Not(_fmemmode))) { 
            // This assigns the default list object itself rather than a copy. The screen scripts
            // later hold that same shared instance.
            _scr.Headers = _defaultscripts.Headers;
        };
        _scr.Footers.Initialize();
        _scr.Footers.AddAll((List)(_prnparams.ScriptsTemplate.Footers));
        if ((_scr.Footers.getSize()==0) && (Common.Not(_fmemmode))) { 
            _scr.Footers = _defaultscripts.Footers;
        };
        _scr.Details.Initialize();
        _scr.Details.AddAll((List)(_prnparams.ScriptsTemplate.Details));
        // Details and totals fall back to the defaults whenever they are empty, whatever the
        // memory mode, because a receipt needs them to be laid out.
        if ((_scr.Details.getSize()==0)) { 
            _scr.Details = _defaultscripts.Details;
        };
        _scr.Totals.Initialize();
        _scr.Totals.AddAll((List)(_prnparams.ScriptsTemplate.Totals));
        if ((_scr.Totals.getSize()==0)) { 
            _scr.Totals = _defaultscripts.Totals;
        };
        Map _res = new Map();
        // The split result has two keys. "jobs" holds the print jobs queued on the device now, and
        // "script" holds the remainder kept for the screen scripts. Both keys are read as lists.
        _res = scriptmaster._splitscript(ba,_scr.Headers,_devparams.FiscalChars);
        List _jobs = new List();
        _jobs = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _res.Get("jobs"));
        _screenscripts.Headers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _res.Get("script"));
        {
        final int step44 = 1;
        final int limit44 = (int) (_jobs.getSize()-1);
        // Header jobs are queued before the Z report, so they reach the driver first. When the
        // split yields no jobs, the limit is -1 and the loop does not run.
        for (int _i = (int) (0) ; (step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44); _i = ((int)(0 + _i + step44)) ) {
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",_jobs.Get(_i));
        }
        };
        // Details and totals are passed through unsplit. Only the headers and footers depend on
        // the character width.
        _screenscripts.Details = _scr.Details;
        _screenscripts.Totals = _scr.Totals;
        _res = scriptmaster._splitscript(ba,_scr.Footers,_devparams.FiscalChars);
        _jobs = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _res.Get("jobs"));
        _screenscripts.Footers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _res.Get("script"));
        {
        final int step54 = 1;
        final int limit54 = (int) (_jobs.getSize()-1);
        for (int _i = (int) (0) ; (step54 > 0 && _i <= limit54) || (step54 < 0 && _i >= limit54); _i = ((int)(0 + _i + step54)) ) {
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",_jobs.Get(_i));
        }
        };
        // The driver must receive the screen scripts before the receipt jobs queued below, which
        // are laid out with them.
        Common.CallSubNew2(ba,_prnparams.driver,"Assign_Scripts",(Object)(_screenscripts));
        _tprnjobreport _orpt = new _tprnjobreport();
        _orpt.Initialize();
        // A Z report runs first, before any test receipt is queued.
        _orpt.ReportType = constants._rpt_zreport;
        _orpt.ParamFrom /*String*/  = "";
        _orpt.ParamTo /*String*/  = "";
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_orpt));
        // print non fiscal text
        _tprnjobnonfiscalopen _noframe = new _tprnjobnonfiscalopen();
        _noframe.Initialize();
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_noframe));
        String _nonfiscaltext = "";
        // The lines are joined with commas and split on the comma further down, so no single line
        // may itself contain a comma. The two digit rows together number 60 columns, which shows
        // where the printer wraps.
        _nonfiscaltext = "*** Start Non Fiscal Test ***,";
        _nonfiscaltext = _nonfiscaltext+"Non Fiscal Chars:,";
        _nonfiscaltext = _nonfiscaltext+"000000000111111111122222222223333333333444444444455555555556,";
        _nonfiscaltext = _nonfiscaltext+"123456789012345678901234567890123456789012345678901234567890,";
        _nonfiscaltext = _nonfiscaltext+"абвгдежзийклмнопрстуфхцчшщъьюя,";
        _nonfiscaltext = _nonfiscaltext+"АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЬЮЯ,";
        _nonfiscaltext = _nonfiscaltext+"*** Barcode Print Test ***";
        String[] _lines = new String[(int) (0)];
        Arrays.fill(_lines,"");
        // Split takes a regular expression. A plain comma matches literally, so this yields seven
        // lines, each printed as its own non fiscal text job.
        _lines = Common.Regex.Split(",",_nonfiscaltext);
        {
        final int step82 = 1;
        final int limit82 = (int) (_lines.length-1);
        for (int _i = (int) (0) ; (step82 > 0 && _i <= limit82) || (step82 < 0 && _i >= limit82); _i = ((int)(0 + _i + step82)) ) {
            _tprnjobnonfiscalprinttext _printtxt = new _tprnjobnonfiscalprinttext();
            _printtxt.Initialize();
            _printtxt.Text /*String*/  = _lines[_i];
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_printtxt));
        }
        };
        _lines = new String[(int) (0)];
        Arrays.fill(_lines,"");
        // Each value becomes one barcode job, in this order, inside the open non fiscal receipt.
        _lines = Common.Regex.Split(",","1234567,12345670,123456789012,1234567890128,1122334455667788,https://www.printvendor.example");
        {
        final int step89 = 1;
        final int limit89 = (int) (_lines.length-1);
        for (int _i = (int) (0) ; (step89 > 0 && _i <= limit89) || (step89 < 0 && _i >= limit89); _i = ((int)(0 + _i + step89)) ) {
            _tprnjobprintbarcode _printbarcode = new _tprnjobprintbarcode();
            _printbarcode.Initialize();
            _printbarcode.Barcode /*String*/  = _lines[_i];
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_printbarcode));
        }
        };
        _tprnjobnonfiscalprinttext _endtxt = new _tprnjobnonfiscalprinttext();
        _endtxt.Initialize();
        _endtxt.Text /*String*/  = "*** Non Fiscal Test End ***";
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_endtxt));
        // The close must come after every text and barcode job, because the non fiscal receipt has
        // to be framed before the fiscal receipt opens.
        _tprnjobnonfiscalclose _noframe2 = new _tprnjobnonfiscalclose();
        _noframe2.Initialize();
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_noframe2));
        _tprnjobfiscalopen _fiscal = new _tprnjobfiscalopen();
        // The fiscal open keeps its initialized defaults, so receipt type, parameter type and tax
        // system are all 0.
        _fiscal.Initialize();
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_fiscal));
        _tprnjobfiscalprinttext _fprinttxt = new _tprnjobfiscalprinttext();
        _fprinttxt.Initialize();
        _fprinttxt.Text /*String*/  = "*** Start Fiscal Test ***";
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_fprinttxt));
        {
        final int step103 = 1;
        final int limit103 = (int) (4);
        // This sells four items, with i from 1 to 4 used as the PLU, quantity, VAT index and VAT
        // percent. Price is _testitemprice * i * 0.01. With a test price of 1000, the prices are
        // 10, 20, 30 and 40, at quantities 1 to 4.
        for (int _i = (int) (1) ; (step103 > 0 && _i <= limit103) || (step103 < 0 && _i >= limit103); _i = ((int)(0 + _i + step103)) ) {
            _tprnjobfiscalsellitem _sellitem = new _tprnjobfiscalsellitem();
            _sellitem.Initialize();
            _sellitem.PLU /*long*/  = _i;
            _sellitem.ItemName /*String*/  = "Item "+BA.NumberToString(_i);
            _sellitem.Price /*double*/  = _testitemprice*((double)(_i)*0.01);
            _sellitem.Quantity /*double*/  = (double)(_i);
            _sellitem.VATIndex /*int*/  = _i;
            _sellitem.VATPercent /*double*/  = (double)(_i);
            _sellitem.ItemType /*int*/  = printerconstants._it_item;
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_sellitem));
        }
        };
        _tprnjobfiscalsellitem _sellitem = new _tprnjobfiscalsellitem();
        _sellitem.Initialize();
        // A 60 character name tests how the fiscal line truncates or wraps long item names. Its
        // price is _testitemprice * 0.01, for example 10 at a test price of 1000.
        _sellitem.ItemName /*String*/  = "A00000000111111111122222222223333333333444444444455555555556";
        _sellitem.Price /*double*/  = _testitemprice*0.01;
        _sellitem.Quantity /*double*/  = 1;
        _sellitem.VATIndex /*int*/  = (int) (1);
        _sellitem.VATPercent /*double*/  = 1;
        _sellitem.ItemType /*int*/  = printerconstants._it_item;
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_sellitem));
        _sellitem = new _tprnjobfiscalsellitem();
        _sellitem.Initialize();
        // A second 60 character name uses different digits, so any cut point can be read off the
        // printout.
        _sellitem.ItemName /*String*/  = "A23456789012345678901234567890123456789012345678901234567890";
        _sellitem.Price /*double*/  = _testitemprice*0.01;
        _sellitem.Quantity /*double*/  = 1;
        _sellitem.VATIndex /*int*/  = (int) (1);
        _sellitem.VATPercent /*double*/  = 1;
        _sellitem.ItemType /*int*/  = printerconstants._it_item;
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_sellitem));
        {
        final int step140 = -1;
        final int limit140 = (int) (1);
        // Payments run from type 4 down to type 1, so type 1 comes last. Types 4 to 3 to 2 pay
        // _testitemprice * i * 0.01. Type 1 pays _testitemprice * 10, which covers the remaining
        // total. At a test price of 1000, types 4, 3 and 2 pay 40, 30 and 20, and type 1 pays
        // 10000.
        for (int _i = (int) (4) ; (step140 > 0 && _i <= limit140) || (step140 < 0 && _i >= limit140); _i = ((int)(0 + _i + step140)) ) {
            _tprnjobfiscalpayment _pay = new _tprnjobfiscalpayment();
            _pay.Initialize();
            _pay.PayType /*int*/  = _i;
            if (_i>1) { 
                _pay.PaySum /*double*/  = _testitemprice*((double)(_i)*0.01);
            }else {
                _pay.PaySum /*double*/  = _testitemprice*10;
            };
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_pay));
        }
        };
        // The same character lines are repeated, without the start banner, as fiscal text after
        // payment, so both modes can be compared on one roll.
        _nonfiscaltext = "Non Fiscal Chars:,";
        _nonfiscaltext = _nonfiscaltext+"000000000111111111122222222223333333333444444444455555555556,";
        _nonfiscaltext = _nonfiscaltext+"123456789012345678901234567890123456789012345678901234567890,";
        _nonfiscaltext = _nonfiscaltext+"абвгдежзийклмнопрстуфхцчшщъьюя,";
        _nonfiscaltext = _nonfiscaltext+"АБВГДЕЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЬЮЯ,";
        _nonfiscaltext = _nonfiscaltext+"*** Barcode Print Test ***";
        _lines = new String[(int) (0)];
        Arrays.fill(_lines,"");
        _lines = Common.Regex.Split(",",_nonfiscaltext);
        {
        final int step160 = 1;
        final int limit160 = (int) (_lines.length-1);
        for (int _i = (int) (0) ; (step160 > 0 && _i <= limit160) || (step160 < 0 && _i >= limit160); _i = ((int)(0 + _i + step160)) ) {
            _tprnjobfiscalprinttext _printtxt = new _tprnjobfiscalprinttext();
            _printtxt.Initialize();
            _printtxt.Text /*String*/  = _lines[_i];
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_printtxt));
        }
        };
        _lines = new String[(int) (0)];
        Arrays.fill(_lines,"");
        _lines = Common.Regex.Split(",","1234567,12345670,123456789012,1234567890128,1122334455667788,https://www.printvendor.example");
        {
        final int step168 = 1;
        final int limit168 = (int) (_lines.length-1);
        for (int _i = (int) (0) ; (step168 > 0 && _i <= limit168) || (step168 < 0 && _i >= limit168); _i = ((int)(0 + _i + step168)) ) {
            // Barcodes are queued again while the fiscal receipt is still open, before it is
            // closed below.
            _tprnjobprintbarcode _printbarcode = new _tprnjobprintbarcode();
            _printbarcode.Initialize();
            _printbarcode.Barcode /*String*/  = _lines[_i];
            Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_printbarcode));
        }
        };
        _fprinttxt = new _tprnjobfiscalprinttext();
        _fprinttxt.Initialize();
        _fprinttxt.Text /*String*/  = "*** Fiscal Test End ***";
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_fprinttxt));
        // The close follows the payments and the trailing text. The Result field stays 0 here.
        _tprnjobfiscalclose _fclose = new _tprnjobfiscalclose();
        _fclose.Initialize();
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_fclose));
        _tprnjobpayinout _pinout = new _tprnjobpayinout();
        _pinout.Initialize();
        // Pay in uses type 1 with 5% of the test price, and pay out uses type 2 with 1%. At a test
        // price of 1000, these are 50 and 10.
        _pinout.PaySum /*double*/  = _testitemprice*0.05;
        _pinout.PayType /*int*/  = (int) (1);
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_pinout));
        _pinout = new _tprnjobpayinout();
        _pinout.Initialize();
        _pinout.PaySum /*double*/  = _testitemprice*0.01;
        _pinout.PayType /*int*/  = (int) (2);
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_pinout));
        _orpt = new _tprnjobreport();
        _orpt.Initialize();
        // An X report closes the sequence, so its totals include the receipt and the pay in and
        // pay out queued above.
        _orpt.ReportType /*int*/  = constants._rpt_xreport;
        _orpt.ParamFrom /*String*/  = "";
        _orpt.ParamTo /*String*/  = "";
        Common.CallSubNew2(ba,_prnparams.driver,"AddJob",(Object)(_orpt));
        // DoJobs is called delayed, so it runs only after this sub returns and every job above has
        // been queued.
        Common.CallSubDelayed(ba,_prnparams.driver,"DoJobs");
        return "";
    }
}
