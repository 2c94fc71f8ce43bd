package valnovio.AxisCloud;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.streams.File;

public class loginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Timer _rotatortimer = null;

    /**
     * The email is sent as a resumable sub, so this call may return before the work has finished.
     */
    public void _sendregistrationemail(String _email) throws Exception {
        ResumableSub_SendRegistrationEmail rsub = new ResumableSub_SendRegistrationEmail(this, _email);
        rsub.resume(ba, null);
    }

    public String _loadrememberedlogin() throws Exception {
        // A non-empty config file means the login was remembered before
        if (File.Exists(main._datadirectory, "users.config")) {
            if (File.Size(main._datadirectory, "users.config") > 0L) {
                _chkremember._setchecked(true);
            }
        }
        // If the checkbox is still unchecked here, both fields are cleared, so no earlier text is
        // left behind.
        if (_chkremember._is_checked()) {
            _loadsavedcredentials();
            _txtusername.setText(BA.ObjectToCharSequence(_savedusername));
            _txtpassword.setText(BA.ObjectToCharSequence(_savedpassword));
        } else {
            _txtusername.setText(BA.ObjectToCharSequence(""));
            _txtpassword.setText(BA.ObjectToCharSequence(""));
        }
        programdata._selectedindex = false;
        return "";
    }

    public String _stoprotator() throws Exception {
        // Disabling the timer first stops another tick from resizing the progress panel after it
        // has been hidden.
        _rotatortimer.setEnabled(false);
        _contentpanel.setVisible(true);
        _progresspanel.setVisible(false);
        return "";
    }

    public String _tirotator_tick() throws Exception {
        programdata._animateview(ba, programdata._animationstate,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _progresspanel.getObject()));
        _lblstatus.setText(BA.ObjectToCharSequence(programdata._statustext));
        _updateprogresspanel();
        return "";
    }

    public String _updateprogresspanel() throws Exception {
        if (_showprogress) {
            // Width of the progress panel follows the share of work done
            double width = _contentpanel.getWidth();
            double total = programdata._progresstotal;
            double current = programdata._progresscurrent;
            PanelWrapper panel = _progresspanel;
            // Only the width changes. For example, a content width of 400 with total 8 and current
            // 2 gives 400 / 8 * 2 = 100. If total is 0, the division runs in double, and the int
            // cast gives 0 or a clamped value instead of throwing.
            panel.SetLayout(panel.getLeft(), _progresspanel.getTop(), (int) (width / total * current), _progresspanel.getHeight());
        }
        return "";
    }

    public String _username_textchanged(String _old, String _new) throws Exception {
        // Any username other than "Demo", in any letter case, can be remembered. For "Demo" the
        // checkbox is hidden and cleared, and the remember flag is reset.
        if (Common.Not(_txtusername.getText().equalsIgnoreCase("Demo"))) {
            _chkremember._mbase.setVisible(true);
        } else {
            _chkremember._setchecked(false);
            _chkremember._mbase.setVisible(false);
            programdata._rememberlogin = false;
        }
        return "";
    }

    public String _savecredentials() throws Exception {
        // The false argument opens the file without append, so each save replaces the previous
        // contents.
        _outstream.Initialize(main._datadirectory, "users.config", false);
        // Both values go into the same file, username first and password second, so any reader has
        // to take them back in that order with the same key.
        _outstream.WriteEncryptedObject(_savedusername, BA.NumberToString(programdata._counter), _outstream.CurrentPosition);
        _outstream.WriteEncryptedObject(_savedpassword, BA.NumberToString(programdata._counter), _outstream.CurrentPosition);
        _outstream.Close();
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so that the called sub can read it. Names that
        // match no case fall through to SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ENABLELOGINBUTTONS")) {
            return _enableloginbuttons((Boolean) args[0]);
        }
        if (BA.fastSubCompare(sub, "LOGIN_CLICK")) {
            return _login_click();
        }
        if (BA.fastSubCompare(sub, "LOGINCONFIGURATIONS")) {
            return _loginconfigurations();
        }
        if (BA.fastSubCompare(sub, "REFRESHLOGIN_LABELS")) {
            return _refreshlogin_labels();
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _jobdone(httpjob _job) throws Exception {}

    public String _loginpanelsfake_click() throws Exception {
        return "";
    }
}
