// Stand-in for the B4A library class valnovio.AxisCloud.httpjob (HttpUtils2's job): one HTTP request whose end raises JobDone on its target.
package valnovio.AxisCloud;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.nio.charset.StandardCharsets;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public String _jobname = "";
    /** The name the downloaded data is saved under: the job name. */
    public String _filename = "";
    public Object _target = null;
    public boolean _success = false;
    /** Alias of _success (kept equal to it). */
    public boolean success = false;
    public String _errormessage = "";
    /** Alias of _errormessage (kept equal to it). */
    public String errorMessage = "";
    private BA callerBA;
    private Request request;
    private byte[] response;

    /** The request of a job: url, method, body and timeout (read by httputils2service). */
    public static class Request {
        public String url;
        public String method = "GET";
        public byte[] body;
        public String contentType;
        public int timeout = 30000;

        public void setTimeout(int milliseconds) {
            timeout = milliseconds;
        }
    }

    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        if (ba == null)
            ba = new BA(_ba, this, null, "valnovio.AxisCloud.httpjob");
        callerBA = _ba;
        _jobname = _name;
        _filename = _name;
        this._target = _target;
        return "";
    }

    /** Posts the text (form encoded) to the url; JobDone follows. */
    public String _poststring(String _link, String _text) throws Exception {
        request = new Request();
        request.url = _link;
        request.method = "POST";
        request.body = _text.getBytes(StandardCharsets.UTF_8);
        request.contentType = "application/x-www-form-urlencoded";
        submit();
        return "";
    }

    public String _postrequest(String _link, String _text) throws Exception {
        return _poststring(_link, _text);
    }

    public String postRequest(String _link, String _text) throws Exception {
        return _poststring(_link, _text);
    }

    public String _post(String _link, String _text) throws Exception {
        return _poststring(_link, _text);
    }

    /** Gets the url; JobDone follows. */
    public String _download(String _link) throws Exception {
        request = new Request();
        request.url = _link;
        submit();
        return "";
    }

    /** The request is sent once the calling code has returned, so the caller can still change it. */
    private void submit() {
        _success = success = false;
        response = null;
        BA.handler().post(new Runnable() {
            public void run() {
                httputils2service._submitjob(ba, httpjob.this);
            }
        });
    }

    public Request _getrequest() {
        return request;
    }

    /** Called by httputils2service on the main thread with the outcome; raises JobDone on the target. */
    void complete(boolean ok, byte[] data, String error) {
        _success = success = ok;
        _errormessage = errorMessage = error == null ? "" : error;
        response = data;
        Common.moduleBA(callerBA, _target).raiseEvent(this, "jobdone", this);
    }

    /** The response body as UTF-8 text. */
    public String _getstring() throws Exception {
        if (response == null)
            throw new IllegalStateException("Job " + _jobname + " has no response.");
        return new String(response, StandardCharsets.UTF_8);
    }

    public String GetString() throws Exception {
        return _getstring();
    }

    public String getResponse() throws Exception {
        return _getstring();
    }

    public String _getresult() throws Exception {
        return _getstring();
    }

    /** The response body decoded as an image. */
    public CanvasWrapper.BitmapWrapper _getbitmap() throws Exception {
        if (response == null)
            throw new IllegalStateException("Job " + _jobname + " has no response.");
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(BitmapFactory.decodeByteArray(response, 0, response.length));
        return b;
    }

    /** Drops the response. */
    public String _release() throws Exception {
        response = null;
        return "";
    }

    public String _close() throws Exception {
        return _release();
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
