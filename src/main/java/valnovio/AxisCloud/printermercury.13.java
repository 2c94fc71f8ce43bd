package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public int _protocolversion = 0;
    public String _charset = "";
    public ByteConverter _converter = null;
    public int _attr_username = 0;
    public int _attr_companytaxid = 0;
    public int _attr_operationtype = 0;
    public int _attr_taxtype = 0;
    public int _err_24hourslock = 0;
    public programdata _programdata = null;

    /**
     * Resumable state machine for the fiscal close; each await returns from resume and re-enters
     * with the reply in result[0], picking up at the state stored just before the return.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        byte[] _requisite = null;
        byte[] _data = null;
        byte[] _result = null;
        printermercury parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            // operation type, tax type and user name requisites
                            _requisite = new byte[0];
                            _requisite = parent._buildrequest(parent._attr_operationtype, new byte[]{1});
                            parent._mo.send(_requisite);
                            _requisite = new byte[0];
                            _requisite = parent._buildrequest(parent._attr_taxtype, new byte[]{1});
                            parent._mo.send(_requisite);
                            _requisite = new byte[0];
                            _requisite = parent._buildrequest(parent._attr_username,
                                    parent._converter.StringToBytes(programdata._user.Name, parent._charset));
                            parent._mo.send(_requisite);
                            continue;
                        }
                    case 1:
                        state = 4;
                        // The company tax id requisite is sent only when the device speaks the
                        // protocol version that carries it; otherwise the flow skips straight to
                        // the close command.
                        if (parent._protocolversion == parent._protocolwithtaxid) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            _requisite = new byte[0];
                            _requisite = parent._buildrequest(parent._attr_companytaxid,
                                    parent._converter.StringToBytes("123456789012", parent._charset));
                            parent._mo.send(_requisite);
                            continue;
                        }
                    case 4:
                        {
                            state = 5;
                            _data = new byte[0];
                            // The close command carries the command code, the current session id
                            // and the pending response from _mo, packed in that order.
                            _data = parent._invoke(Common.ArrayToList(new Object[]{
                                    parent._inttobytes(parent._cmd_fiscalclose),
                                    parent._inttobytes(parent._mo._getsessionid()),
                                    parent._mo.ReadResponse()}));
                            parent._sendframe(parent._buildframe((byte) parent._frametype, _data), parent._sendmode);
                            // State 9 is set after WaitFor so that the next resume lands in state
                            // 9, stores the reply and then checks _lasterror in state 5.
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 9;
                            return;
                        }
                    case 5:
                        state = 8;
                        // Only the 24-hours lock error triggers the recovery path; any other
                        // result, success or error, ends the flow.
                        if (parent._lasterror == parent._err_24hourslock) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        {
                            state = 8;
                            // shift locked after 24 hours: send the user requisite, reset and repeat the close
                            _requisite = new byte[0];
                            // The user name is built again rather than reusing the earlier
                            // requisite, because _requisite may already hold the tax id request.
                            _requisite = parent._buildrequest(parent._attr_username,
                                    parent._converter.StringToBytes(programdata._user.Name, parent._charset));
                            _data = new byte[0];
                            // Unlike the first pass, this requisite is sent as a framed command
                            // with its byte length before the payload, not through _mo.send.
                            _data = parent._invoke(Common.ArrayToList(new Object[]{
                                    parent._inttobytes(parent._cmd_sendrequisite),
                                    parent._inttobytes(_requisite.length),
                                    _requisite}));
                            parent._sendframe(parent._buildframe((byte) parent._frametype, _data), parent._sendmode);
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 10;
                            return;
                        }
                    case 8:
                        {
                            state = -1;
                            // Every path ends here, so CommandIsDone is raised exactly once, even
                            // when the repeated close fails again.
                            Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                            continue;
                        }
                    case 9:
                        state = 5;
                        _result = (byte[]) result[0];
                        continue;
                    case 10:
                        {
                            state = 8;
                            _result = (byte[]) result[0];
                            // After the requisite reply, a reset is issued and its own answer is
                            // awaited in state 11 before the close is repeated.
                            parent._reset();
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 11;
                            return;
                        }
                    case 11:
                        {
                            state = 8;
                            _result = (byte[]) result[0];
                            _data = new byte[0];
                            // The second close is built the same way as the first and reads the
                            // session id again, so it uses whatever session is current after the
                            // reset.
                            _data = parent._invoke(Common.ArrayToList(new Object[]{
                                    parent._inttobytes(parent._cmd_fiscalclose),
                                    parent._inttobytes(parent._mo._getsessionid()),
                                    parent._mo.ReadResponse()}));
                            parent._sendframe(parent._buildframe((byte) parent._frametype, _data), parent._sendmode);
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 12;
                            return;
                        }
                    case 12:
                        state = 8;
                        // The reply to the retried close is stored but not checked; there is no
                        // second retry.
                        _result = (byte[]) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
