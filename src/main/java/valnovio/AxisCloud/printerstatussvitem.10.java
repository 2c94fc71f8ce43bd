package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerstatussvitem extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public main mainModule = null;
    public constants constantsModule = null;
    public datefunctions dateFunctionsModule = null;

    // Handles the "additional actions" button: lets the user pick a printer option and queues the matching job.
    public static class ResumableSub_AditionalActions_Click extends BA.ResumableSub {
        public ResumableSub_AditionalActions_Click(valnovio.AxisCloud.printerstatussvitem parent) {
            this.parent = parent;
        }
        valnovio.AxisCloud.printerstatussvitem parent;
        int _optionid = 0;
        String _input = "";
        printermain._tprnjobpayinout _job = null;
        printermain._tprnjobreport _jobrep = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // show the option list and wait for the user's choice
                        state = 1;
                        // The chosen list index comes back in result[0] and is read in state 27
                        // before the branch on _optionid.
                        parent.__c.InputListAsync(parent.printerOptions,
                                BA.ObjectToCharSequence(main.translator.translate("strAdditionalPrinterOptions")),
                                -1, ba, true);
                        parent.__c.WaitFor("inputlist_result", ba, this, null);
                        // Resume target once the list result arrives; state 27 stores the index
                        // and then goes on to state 1.
                        state = 27;
                        return;

                    case 1:
                        state = 26;
                        // Indices 0 to 5 follow the order of printerOptions. Any other value, such
                        // as a dismissed dialog, matches no case, so state stays 26 and the sub
                        // ends with no job queued.
                        switch (_optionid) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 11;
                                break;
                            case 2:
                                state = 19;
                                break;
                            case 3:
                                state = 21;
                                break;
                            case 4:
                                state = 23;
                                break;
                            case 5:
                                state = 25;
                                break;
                        }
                        break;

                    case 3:
                        // ask for the amount on the keyboard
                        state = 4;
                        // The keyboard gets the title text, the chosen option's caption and this
                        // object, so its accept event can be raised back here as
                        // keyboardacceptclick_printer.
                        parent.__c.CallSubNew2(ba, main.getObject(), "show_KeyboardForPrinterOption",
                                new Object[]{parent.titleLabel.getText(), parent.printerOptions.Get(_optionid), parent});
                        parent.__c.WaitFor("keyboardacceptclick_printer", ba, this, null);
                        state = 28;
                        return;

                    case 4:
                        state = 9;
                        // Entering exactly "0" leaves the sub before a job is built. The
                        // comparison is on the string, so "0.0" or "00" goes on to parsing.
                        if (_input.equals(BA.NumberToString(0))) {
                            state = 6;
                        }
                        break;

                    case 6:
                        // No wait is registered before this return, so the sub never resumes and
                        // no job is queued.
                        state = 9;
                        return;

                    case 9:
                        state = 26;
                        _job = new printermain._tprnjobpayinout();
                        // A non-numeric input makes Double.parseDouble throw
                        // NumberFormatException, and no job is added.
                        _job.PaySum = Double.parseDouble(_input);
                        _job.PayType = 1;
                        // AddJob is called directly, so the job is already in the queue before
                        // doJobs runs. doJobs is posted with CallSubDelayed and runs only after
                        // this sub returns.
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _job);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 11:
                        // ask for the amount on the keyboard
                        state = 12;
                        // Same keyboard flow as option 0. It resumes in state 29, which leads on
                        // to state 12.
                        parent.__c.CallSubNew2(ba, main.getObject(), "show_KeyboardForPrinterOption",
                                new Object[]{parent.titleLabel.getText(), parent.printerOptions.Get(_optionid), parent});
                        parent.__c.WaitFor("keyboardacceptclick_printer", ba, this, null);
                        state = 29;
                        return;

                    case 12:
                        state = 17;
                        // Same "0" check as option 0. It returns here with nothing queued.
                        if (_input.equals(BA.NumberToString(0))) {
                            state = 14;
                        }
                        break;

                    case 14:
                        state = 17;
                        return;

                    case 17:
                        state = 26;
                        _job = new printermain._tprnjobpayinout();
                        _job.PaySum = Double.parseDouble(_input);
                        // This differs from option 0 only in PayType, 2 instead of 1.
                        _job.PayType = 2;
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _job);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 19:
                        state = 26;
                        // Report jobs need no input. Each one sets a report type and a From/To
                        // pair, where To comes from the matching "toexclusive" date function.
                        _jobrep = new printermain._tprnjobreport();
                        _jobrep.Initialize();
                        // Current month: ParamFrom and ParamTo come from the monthly-current date
                        // functions.
                        _jobrep.ReportType = parent.constantsModule._rpt_monthly_current;
                        _jobrep.ParamFrom = parent.dateFunctionsModule._monthlycurrentfrom(ba);
                        _jobrep.ParamTo = parent.dateFunctionsModule._monthlycurrenttoexclusive(ba);
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _jobrep);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 21:
                        state = 26;
                        _jobrep = new printermain._tprnjobreport();
                        _jobrep.Initialize();
                        // Previous month report.
                        _jobrep.ReportType = parent.constantsModule._rpt_monthly_previous;
                        _jobrep.ParamFrom = parent.dateFunctionsModule._monthlypreviousfrom(ba);
                        _jobrep.ParamTo = parent.dateFunctionsModule._monthlyprevioustoexclusive(ba);
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _jobrep);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 23:
                        state = 26;
                        _jobrep = new printermain._tprnjobreport();
                        _jobrep.Initialize();
                        // Current year report.
                        _jobrep.ReportType = parent.constantsModule._rpt_yearly_current;
                        _jobrep.ParamFrom = parent.dateFunctionsModule._yearlycurrentfrom(ba);
                        _jobrep.ParamTo = parent.dateFunctionsModule._yearlycurrenttoexclusive(ba);
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _jobrep);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 25:
                        state = 26;
                        _jobrep = new printermain._tprnjobreport();
                        _jobrep.Initialize();
                        // Previous year report.
                        _jobrep.ReportType = parent.constantsModule._rpt_yearly_previous;
                        _jobrep.ParamFrom = parent.dateFunctionsModule._yearlypreviousfrom(ba);
                        _jobrep.ParamTo = parent.dateFunctionsModule._yearlyprevioustoexclusive(ba);
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _jobrep);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 26:
                        state = -1;
                        break;

                    // This is the only place _optionid is set. The cast expects an Integer in
                    // result[0].
                    case 27:
                        state = 1;
                        _optionid = (Integer) result[0];
                        break;

                    // The keyboard result for option 0 is a String. It is compared to "0" in state
                    // 4.
                    case 28:
                        state = 4;
                        _input = (String) result[0];
                        break;

                    // The keyboard result for option 1. It is compared to "0" in state 12.
                    case 29:
                        state = 12;
                        _input = (String) result[0];
                        break;
                }
            }
        }
    }
}
