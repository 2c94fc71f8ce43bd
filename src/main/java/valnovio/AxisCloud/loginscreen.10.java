package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class loginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public main mainActivity = null;
	public programdata appData = null;

	// Checks the stored token first, then asks the server to register the given e-mail address.
	public static class ResumableSub_SendRegistrationEmail extends BA.ResumableSub {
		httpjob _t = null;
		httpjob _tokenjob = null;
		tokenparser _tp = null;
		String _token = "";
		String _tokenid = "";
		httpjob _registerjob = null;
		String _lng = "";
		httpjob _response = null;
		operationresponseparser _responseparser = null;
		loginscreen parent;
		String _email;

		public ResumableSub_SendRegistrationEmail(loginscreen parent, String _email) {
			this.parent = parent;
			this._email = _email;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Each WaitFor stores a "resume here" state and returns; the next resume call arrives
			// with the finished job in result[0].
			while (true) {
				switch (this.state) {
				case -1:
					return;
				case 0:
					this.state = 1;
					_t = new httpjob();
					_t._initialize(ba, "token", parent);
					// The stored auth token is checked first, and the token and identifier it
					// returns are sent with the registration request.
					_t._postrequest(programdata._baseurl + programdata._apipath,
							"Action=isValidToken&Token=" + programdata._authtoken);
					Common.WaitFor("jobdone", ba, this, null);
					// State 25 takes the token job out of result[0] before state 1 reads
					// _tokenjob._success, so the check never sees a null job.
					this.state = 25;
					return;
				case 1:
					this.state = 24;
					if (_tokenjob._success) {
						this.state = 3;
						continue;
					}
					this.state = 23;
					continue;
				case 3:
					this.state = 4;
					_tp = new tokenparser();
					_tp._initialize(ba, _tokenjob._getresult());
					_token = _tp._tokenvalue;
					_tokenid = _tp._identifier;
					_registerjob = new httpjob();
					_registerjob._initialize(ba, "register", parent);
					_lng = main._language;
					continue;
				case 4:
					this.state = 9;
					// the server expects "UA" for Ukrainian
					if (_lng.equals("UK")) {
						this.state = 6;
					}
					continue;
				case 6:
					this.state = 9;
					_lng = "UA";
					continue;
				case 9:
					this.state = 10;
					// The e-mail address and token values are concatenated into the form body as
					// they are, with no encoding.
					_registerjob._postrequest(programdata._baseurl + programdata._apipath,
							"Action=Register&Token=" + _token + "&Id=" + _tokenid + "&email=" + _email
							+ "&lang=" + _lng);
					Common.WaitFor("jobdone", ba, this, null);
					// State 26 fills _response from result[0] before state 10 tests
					// _response._success.
					this.state = 26;
					return;
				case 10:
					this.state = 21;
					if (_response._success) {
						this.state = 12;
						continue;
					}
					this.state = 20;
					continue;
				case 12:
					this.state = 13;
					_responseparser = new operationresponseparser();
					_responseparser._initialize(ba, _response._getresult());
					continue;
				case 13:
					this.state = 18;
					// Any result code other than the error code counts as a confirmed
					// registration.
					if (Common.Not(_responseparser._resultcode == _responseparser._response_error)) {
						this.state = 15;
						continue;
					}
					this.state = 17;
					continue;
				case 15:
					this.state = 18;
					Common.MsgboxAsync(BA.ObjectToCharSequence(main._translations._gettext("msgRegisterConfirm")),
							BA.ObjectToCharSequence(main._translations._gettext("btnRegister")),
							ba);
					continue;
				case 17:
					this.state = 18;
					Common.MsgboxAsync(BA.ObjectToCharSequence(main._translations._gettext("msgError")),
							BA.ObjectToCharSequence(main._translations._gettext("btnRegister")),
							ba);
					continue;
				case 18:
					this.state = 21;
					continue;
				// The request itself failed, so the job's own error message is shown rather than a
				// translated text.
				case 20:
					this.state = 21;
					Common.MsgboxAsync(BA.ObjectToCharSequence(_response._errormessage),
							BA.ObjectToCharSequence(main._translations._gettext("btnRegister")),
							ba);
					continue;
				case 21:
					this.state = 24;
					continue;
				// Reached when the token check request fails; registration is never sent in that
				// case.
				case 23:
					this.state = 24;
					Common.MsgboxAsync(BA.ObjectToCharSequence(main._translations._gettext("msgError")),
							BA.ObjectToCharSequence(main._translations._gettext("btnRegister")),
							ba);
					continue;
				// Every branch, success or failure, ends here, so the login buttons are always
				// enabled again once the flow finishes.
				case 24:
					this.state = -1;
					parent._enableloginbuttons(true);
					continue;
				case 25:
					// token check finished
					this.state = 1;
					_tokenjob = (httpjob) result[0];
					continue;
				case 26:
					// registration request finished
					this.state = 10;
					_response = (httpjob) result[0];
					continue;
				default:
					continue;
				}
			}
		}
	}
}
