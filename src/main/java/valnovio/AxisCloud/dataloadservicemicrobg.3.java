package valnovio.AxisCloud;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

public class dataloadservicemicrobg extends android.app.Service {
public static int _doc_groupsitems = 0;
public static int _doc_items = 0;
public static int _doc_objects = 0;
public static int _doc_partners = 0;
public static int _doc_payments = 0;
public static int _error_allowedusers = 0;
public static int _error_generalerror = 0;
public static int _error_loadingdata = 0;
public static int _error_noerror = 0;
public static int _error_onlyonelicense = 0;
public static int _error_wronguserorpass = 0;
public static boolean _use_neo_cache = false;
public static Object _callbackobject;
public static String _callbacksub = "";
    static dataloadservicemicrobg mostCurrent;
	public static BA processBA;
public main mainModule = null;
public programdata programData = null;

/**
 * Holds the locals of the demo data load so they survive between the resume points of that
 * resumable sub.
 */
public static class ResumableSub_Load_DemoMicrobgData extends BA.ResumableSub {
public ResumableSub_Load_DemoMicrobgData(valnovio.AxisCloud.dataloadservicemicrobg parent) {
this.parent = parent;
}
valnovio.AxisCloud.dataloadservicemicrobg parent;
String _xmlcurrentuser = "";
String _xmlcompanyinfo = "";
String _xmlitems = "";
String _xmlitemgroups = "";
String _xmlobjects = "";
String _xmlpartners = "";
String _xmlpayments = "";
String _lng = "";
valnovio.AxisCloud.currentuserparser _cup = null;
valnovio.AxisCloud.companyparser _cp = null;
valnovio.AxisCloud.objectsparser _opparser = null;
valnovio.AxisCloud.partnerparser _ppparser = null;
valnovio.AxisCloud.paymentbuttonsparser _pbpparser = null;
valnovio.AxisCloud.dataparser _dpdataparser = null;
}
/**
 * Holds the locals of the live data load so they survive each wait. Responses are fetched one
 * after another: current user, company, login, objects, partners, payment buttons, item groups,
 * items.
 */
public static class ResumableSub_Load_MicrobgData extends BA.ResumableSub {
String _xmlcurrentuser = "";
String _xmlcompanyinfo = "";
String _xmlitems = "";
String _xmlitemgroups = "";
String _xmlobjects = "";
String _xmlpartners = "";
String _xmlpayments = "";
String _md5key = "";
String _tokenid = "";
valnovio.AxisCloud.httpjob _jobusers = null;
valnovio.AxisCloud.httpjob _job = null;
valnovio.AxisCloud.httpjob _jobcompany = null;
valnovio.AxisCloud.httpjob _jobc = null;
valnovio.AxisCloud.currentuserparser _currentuserinfoparser = null;
valnovio.AxisCloud.companyparser _companyinfoparser = null;
valnovio.AxisCloud.httpjob _jlogin = null;
valnovio.AxisCloud.httpjob _jobjects = null;
valnovio.AxisCloud.httpjob _jpartners = null;
valnovio.AxisCloud.httpjob _jpaymenttypes = null;
valnovio.AxisCloud.httpjob _jgroups = null;
valnovio.AxisCloud.httpjob _jitems = null;
valnovio.AxisCloud.httpjob _jobitems = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while(true){
try {
        switch (state) {
            case -1:
                return;

            case 0:
state = 1;
if (true) break;

case 1:
//try
state = 212;
// From here on, any exception is caught at the bottom of the loop and sends execution to case 211,
// which reports the general error to the caller. Case 212 clears catchState again, so errors
// thrown after that go up to the caller.
this.catchState = 211;
state = 3;
if (true) break;

case 3:
state = 4;
this.catchState = 211;
_xmlcurrentuser = "";
_xmlcompanyinfo = "";
_xmlitems = "";
_xmlitemgroups = "";
_xmlobjects = "";
_xmlpartners = "";
_xmlpayments = "";
// The key and token are copied once at the start. The login and later requests read
// programdata._tokenid directly again, so a token change during the load affects those requests.
_md5key = programdata._md5key;
_tokenid = programdata._tokenid;
// Starts as false and becomes true once any neo request falls back to the cache path.
programdata._usedcache = false;
// The callback target and sub must be set before this sub starts, because every outcome, success
// or error, is reported through them.
_showmessage(main._labels.getLabel("msgStartingUp"));
_jobusers = new valnovio.AxisCloud.httpjob();
_jobusers._initialize(processBA,"getCurrentUser",dataloadservicemicrobg.getObject());
// The action name, key and token are sent as a form-style POST body to the configured server URL
// and path.
_jobusers.postRequest(programdata._serverurl+programdata._serverpath,"Action=getCurrentUser&key="+_md5key+"&Id="+_tokenid);
Common.LogImpl("527000844",programdata._serverurl+programdata._serverpath+"?Action=getCurrentUser",0);
// Waits for the jobdone event. Case 213 then takes the finished job from result[0].
Common.WaitFor("jobdone", processBA, this, null);
this.state = 213;
return;

case 4:
//if
this.state = 25;
if (_job.success) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
//C
this.state = 7;
_xmlcurrentuser = _job.GetString();
 if (true) break;

case 7:
//if
this.state = 12;
// The response is saved to the local directory only for the neo connection with caching enabled.
// Each file is overwritten by the next successful response.
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
// keep the server response as the offline copy
File.WriteString(main._directory,"NEO_CurrentUser.xml",_xmlcurrentuser);
 if (true) break;

case 12:
//C
this.state = 25;
 if (true) break;

case 14:
//C
this.state = 15;
if (true) break;

case 15:
//if
this.state = 24;
// On a failed request over the neo connection, usedcache is set even when no cached file is read.
// The XML string then stays empty, and later checks see the missing data.
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 17;
}if (true) break;

case 17:
//C
this.state = 18;
programdata._usedcache = true;
Common.LogImpl("527000853","Loading CurrentUser from cache!",0);
 if (true) break;

case 18:
//if
this.state = 23;
// A cached copy is read only if the file exists and caching is enabled. Otherwise the string stays
// as it was set in case 3.
if (File.Exists(main._directory,"NEO_CurrentUser.xml") && _use_neo_cache) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 23;
_xmlcurrentuser = File.ReadString(main._directory,"NEO_CurrentUser.xml");
 if (true) break;

case 23:
//C
this.state = 24;
 if (true) break;

case 24:
//C
this.state = 25;
 if (true) break;

case 25:
//C
this.state = 26;
// The job from the current-user request is released before the company request is created.
_job._release();
_jobcompany = new valnovio.AxisCloud.httpjob();
_jobcompany._initialize(processBA,"getCompanyInfo",dataloadservicemicrobg.getObject());
_jobcompany.postRequest(programdata._serverurl+programdata._serverpath,"Action=getCompanyInfo&key="+_md5key+"&Id="+_tokenid);
_showmessage(main._labels.getLabel("btnLogin")+" "+main._labels.getLabel("lblUser"));
// The company job arrives in case 214 as _jobc. Both it and _jobcompany are released in case 47.
Common.WaitFor("jobdone", processBA, this, null);
this.state = 214;
return;

case 26:
//if
this.state = 47;
if (_jobc.success) { 
this.state = 28;
}else {
this.state = 36;
}if (true) break;

case 28:
//C
this.state = 29;
// On resume, the login job itself is released right away. Case 65 then tests the objects job that
// case 216 stores in _job, not the login result.
_xmlcompanyinfo = _jobc.GetString();
 if (true) break;

case 29:
//if
this.state = 34;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 34;
File.WriteString(main._directory,"NEO_Company.xml",_xmlcompanyinfo);
 if (true) break;

case 34:
//C
this.state = 47;
 if (true) break;

case 36:
//C
this.state = 37;
if (true) break;

case 37:
//if
this.state = 46;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 39;
}if (true) break;

case 39:
//C
this.state = 40;
programdata._usedcache = true;
Common.LogImpl("527000872","Loading Company from cache!",0);
 if (true) break;

case 40:
//if
this.state = 45;
if (File.Exists(main._directory,"NEO_Company.xml") && _use_neo_cache) { 
this.state = 42;
}if (true) break;

case 42:
//C
this.state = 45;
_xmlcompanyinfo = File.ReadString(main._directory,"NEO_Company.xml");
 if (true) break;

case 45:
//C
this.state = 46;
 if (true) break;

case 46:
//C
this.state = 47;
 if (true) break;

case 47:
//C
this.state = 48;
_jobc._release();
_jobcompany._release();
if (true) break;

case 48:
//if
this.state = 209;
// An empty company response and an empty user response together are reported as a wrong user or
// password. The load goes on only when both responses are longer than one character. Any other
// mix, such as one empty or one a single character long, is reported as a data loading error
// labelled with the company text.
if (_xmlcompanyinfo.length()==0 && _xmlcurrentuser.length()==0) { 
this.state = 50;
}else if(_xmlcompanyinfo.length()>1 && _xmlcurrentuser.length()>1) { 
this.state = 54;
}else {
this.state = 52;
}if (true) break;

case 50:
//C
this.state = 209;
// Each error branch reports through the callback and returns, so no later request is sent.
Common.CallSubNew3(processBA,_callbackobject,_callbacksub,_error_wronguserorpass,"");
if (true) return ;

case 52:
//C
this.state = 209;
Common.CallSubNew3(processBA,_callbackobject,_callbacksub,_error_loadingdata,main._labels.getLabel("lblCompany"));
Common.LogImpl("527000885","No Company!?",0);
if (true) return ;

case 54:
//C
this.state = 55;
_currentuserinfoparser = new valnovio.AxisCloud.currentuserparser();
_currentuserinfoparser._initialize(processBA,_xmlcurrentuser);
_companyinfoparser = new valnovio.AxisCloud.companyparser();
_companyinfoparser._initialize(processBA,_xmlcompanyinfo);
 if (true) break;

case 55:
//if
this.state = 208;
// The one-license check for countries other than RO runs before the expiry check. An expired
// license with ValidUsers equal to 1 outside RO is therefore reported as the one-license error.
if (!programdata._licenseinfo.CountryCode.equals("RO") && programdata._licenseinfo.ValidUsers==1) { 
this.state = 57;
}else if (programdata._licenseinfo.Expired==1) { 
this.state = 59;
}else {
this.state = 61;
}if (true) break;

case 57:
//C
this.state = 208;
Common.CallSubNew3(processBA,_callbackobject,_callbacksub,_error_onlyonelicense,"");
if (true) return ;

case 59:
//C
this.state = 208;
// An expired license is handled by _companyinfo_expiredlicense instead of the callback, and the
// load stops here.
dataloadservicemicrobg._companyinfo_expiredlicense();
if (true) return ;

case 61:
//C
this.state = 62;
 if (true) break;

case 62:
//if
this.state = 207;
// Outside RO, more current users than valid users stops the load with the allowed-users error
// before any login request is sent.
if (!programdata._licenseinfo.CountryCode.equals("RO") && programdata._licenseinfo.CurrentUsers>programdata._licenseinfo.ValidUsers) { 
this.state = 206;
}else {
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 65;
_jlogin = new valnovio.AxisCloud.httpjob();
_jlogin._initialize(processBA,"Login",dataloadservicemicrobg.getObject());
_jlogin.postRequest(programdata._serverurl+programdata._serverpath,"Action=Login&key="+_md5key+"&Id="+programdata._tokenid);
Common.WaitFor("jobdone", processBA, this, null);
this.state = 215;
return;

case 65:
//if
this.state = 86;
if (_job.success) { 
this.state = 67;
}else {
this.state = 75;
}if (true) break;

case 67:
//C
this.state = 68;
_xmlobjects = _job.GetString();
 if (true) break;

case 68:
//if
this.state = 73;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 70;
}if (true) break;

case 70:
//C
this.state = 73;
File.WriteString(main._directory,"NEO_Objects.xml",_xmlobjects);
 if (true) break;

case 73:
//C
this.state = 86;
 if (true) break;

case 75:
//C
this.state = 76;
if (true) break;

case 76:
//if
this.state = 85;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 78;
}if (true) break;

case 78:
//C
this.state = 79;
programdata._usedcache = true;
Common.LogImpl("527000928","Loading Object from cache!",0);
 if (true) break;

case 79:
//if
this.state = 84;
if (File.Exists(main._directory,"NEO_Objects.xml") && _use_neo_cache) { 
this.state = 81;
}if (true) break;

case 81:
//C
this.state = 84;
_xmlobjects = File.ReadString(main._directory,"NEO_Objects.xml");
 if (true) break;

case 84:
//C
this.state = 85;
 if (true) break;

case 85:
//C
this.state = 86;
 if (true) break;

case 86:
//C
this.state = 87;
_job._release();
// The next request is posted before the completeness check and before the sleep. Its reply is
// collected by the WaitFor that runs after the sleep, in case 217.
_jobjects._release();
_jpartners = new valnovio.AxisCloud.httpjob();
_jpartners._initialize(processBA,"getPartners",dataloadservicemicrobg.getObject());
_jpartners.postRequest(programdata._serverurl+programdata._serverpath,"Action=getPartners&key="+_md5key+"&Id="+programdata._tokenid);
if (true) break;

case 87:
//if
this.state = 92;
// If the objects data is not complete, the sub returns without calling the callback, so the caller
// gets no result at all. The partners request posted just above has already been sent at that
// point.
if (Common.Not(dataloadservicemicrobg.isDataComplete(_xmlobjects,_doc_objects))) { 
this.state = 89;
}if (true) break;

case 89:
//C
this.state = 92;
if (true) return ;

case 92:
//C
this.state = 93;
// _loaddelay is a pause in milliseconds between requests. After it ends, case 217 waits for the
// already posted request to finish.
Common.Sleep(processBA,this,_loaddelay);
this.state = 217;
return;

case 93:
//if
this.state = 114;
if (_job.success) { 
this.state = 95;
}else {
this.state = 103;
}if (true) break;

case 95:
//C
this.state = 96;
_xmlpartners = _job.GetString();
 if (true) break;

case 96:
//if
this.state = 101;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 98;
}if (true) break;

case 98:
//C
this.state = 101;
File.WriteString(main._directory,"NEO_Partners.xml",_xmlpartners);
 if (true) break;

case 101:
//C
this.state = 114;
 if (true) break;

case 103:
//C
this.state = 104;
if (true) break;

case 104:
//if
this.state = 113;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 106;
}if (true) break;

case 106:
//C
this.state = 107;
programdata._usedcache = true;
Common.LogImpl("527000953","Loading Partners from cache!",0);
 if (true) break;

case 107:
//if
this.state = 112;
if (File.Exists(main._directory,"NEO_Partners.xml") && _use_neo_cache) { 
this.state = 109;
}if (true) break;

case 109:
//C
this.state = 112;
_xmlpartners = File.ReadString(main._directory,"NEO_Partners.xml");
 if (true) break;

case 112:
//C
this.state = 113;
 if (true) break;

case 113:
//C
this.state = 114;
 if (true) break;

case 114:
//C
this.state = 115;
_job._release();
_jpartners._release();
_jpaymenttypes = new valnovio.AxisCloud.httpjob();
_jpaymenttypes._initialize(processBA,"getPaymentButtons",dataloadservicemicrobg.getObject());
_jpaymenttypes.postRequest(programdata._serverurl+programdata._serverpath,"Action=getPaymentButtons&key="+_md5key+"&Id="+programdata._tokenid);
if (true) break;

case 115:
//if
this.state = 120;
if (Common.Not(dataloadservicemicrobg.isDataComplete(_xmlpartners,_doc_partners))) { 
this.state = 117;
}if (true) break;

case 117:
//C
this.state = 120;
if (true) return ;

case 120:
//C
this.state = 121;
Common.Sleep(processBA,this,_loaddelay);
this.state = 219;
return;

case 121:
//if
this.state = 142;
if (_job.success) { 
this.state = 123;
}else {
this.state = 131;
}if (true) break;

case 123:
//C
this.state = 124;
_xmlpayments = _job.GetString();
 if (true) break;

case 124:
//if
this.state = 129;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 126;
}if (true) break;

case 126:
//C
this.state = 129;
File.WriteString(main._directory,"NEO_Payments.xml",_xmlpayments);
 if (true) break;

case 129:
//C
this.state = 142;
 if (true) break;

case 131:
//C
this.state = 132;
if (true) break;

case 132:
//if
this.state = 141;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 134;
}if (true) break;

case 134:
//C
this.state = 135;
// This cache branch logs but leaves usedcache as it is, unlike the other data types.
Common.LogImpl("527000978","Loading Payments from cache!",0);
 if (true) break;

case 135:
//if
this.state = 140;
if (File.Exists(main._directory,"NEO_Payments.xml") && _use_neo_cache) { 
this.state = 137;
}if (true) break;

case 137:
//C
this.state = 140;
_xmlpayments = File.ReadString(main._directory,"NEO_Payments.xml");
 if (true) break;

case 140:
//C
this.state = 141;
 if (true) break;

case 141:
//C
this.state = 142;
 if (true) break;

case 142:
//C
this.state = 143;
_job._release();
_jpaymenttypes._release();
_jgroups = new valnovio.AxisCloud.httpjob();
_jgroups._initialize(processBA,"getItemGroups",dataloadservicemicrobg.getObject());
_jgroups.postRequest(programdata._serverurl+programdata._serverpath,"Action=getItemGroups&key="+_md5key+"&Id="+programdata._tokenid);
if (true) break;

case 143:
//if
this.state = 148;
if (Common.Not(dataloadservicemicrobg.isDataComplete(_xmlpayments,_doc_payments))) { 
this.state = 145;
}if (true) break;

case 145:
//C
this.state = 148;
if (true) return ;

case 148:
//C
this.state = 149;
Common.Sleep(processBA,this,_loaddelay);
this.state = 221;
return;

case 149:
//if
this.state = 170;
if (_job.success) { 
this.state = 151;
}else {
this.state = 159;
}if (true) break;

case 151:
//C
this.state = 152;
_xmlitemgroups = _job.GetString();
 if (true) break;

case 152:
//if
this.state = 157;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 154;
}if (true) break;

case 154:
//C
this.state = 157;
File.WriteString(main._directory,"NEO_ItemGroups.xml",_xmlitemgroups);
 if (true) break;

case 157:
//C
this.state = 170;
 if (true) break;

case 159:
//C
this.state = 160;
if (true) break;

case 160:
//if
this.state = 169;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 162;
}if (true) break;

case 162:
//C
this.state = 163;
programdata._usedcache = true;
Common.LogImpl("527001003","Loading ItemGroups from cache!",0);
 if (true) break;

case 163:
//if
this.state = 168;
if (File.Exists(main._directory,"NEO_ItemGroups.xml") && _use_neo_cache) { 
this.state = 165;
}if (true) break;

case 165:
//C
this.state = 168;
_xmlitemgroups = File.ReadString(main._directory,"NEO_ItemGroups.xml");
 if (true) break;

case 168:
//C
this.state = 169;
 if (true) break;

case 169:
//C
this.state = 170;
 if (true) break;

case 170:
//C
this.state = 171;
_job._release();
_jgroups._release();
_jitems = new valnovio.AxisCloud.httpjob();
_jitems._initialize(processBA,"getItems",dataloadservicemicrobg.getObject());
_jitems.postRequest(programdata._serverurl+programdata._serverpath,"Action=getItems&key="+_md5key+"&Id="+programdata._tokenid);
if (true) break;

case 171:
//if
this.state = 176;
if (Common.Not(dataloadservicemicrobg.isDataComplete(_xmlitemgroups,_doc_groupsitems))) { 
this.state = 173;
}if (true) break;

case 173:
//C
this.state = 176;
if (true) return ;

case 176:
//C
this.state = 177;
Common.Sleep(processBA,this,_loaddelay);
this.state = 223;
// The items reply is stored in _jobitems, not _job, and case 177 tests that field.
return;

case 177:
//if
this.state = 198;
if (_jobitems.success) { 
this.state = 179;
}else {
this.state = 187;
}if (true) break;

case 179:
//C
this.state = 180;
_xmlitems = _jobitems.GetString();
 if (true) break;

case 180:
//if
this.state = 185;
if (programdata._connection_type==programdata._connection_neo && _use_neo_cache) { 
this.state = 182;
}if (true) break;

case 182:
//C
this.state = 185;
File.WriteString(main._directory,"NEO_Items.xml",_xmlitems);
 if (true) break;

case 185:
//C
this.state = 198;
 if (true) break;

case 187:
//C
this.state = 188;
if (true) break;

case 188:
//if
this.state = 197;
if (programdata._connection_type==programdata._connection_neo) { 
this.state = 190;
}if (true) break;

case 190:
//C
this.state = 191;
programdata._usedcache = true;
Common.LogImpl("527001028","Loading Items from cache!",0);
 if (true) break;

case 191:
//if
this.state = 196;
if (File.Exists(main._directory,"NEO_Items.xml") && _use_neo_cache) { 
this.state = 193;
}if (true) break;

case 193:
//C
this.state = 196;
_xmlitems = File.ReadString(main._directory,"NEO_Items.xml");
 if (true) break;

case 196:
//C
this.state = 197;
 if (true) break;

case 197:
//C
this.state = 198;
 if (true) break;

case 198:
//C
this.state = 199;
// Both item jobs are released before the final completeness check. A failing check returns with no
// callback, just like the earlier checks.
_jobitems._release();
_jitems._release();
Common.Sleep(processBA,this,_loaddelay);
this.state = 225;
return;

case 199:
//if
this.state = 204;
if (Common.Not(dataloadservicemicrobg.isDataComplete(_xmlitems,_doc_items))) { 
this.state = 201;
}if (true) break;

case 201:
//C
this.state = 204;
if (true) return ;

case 204:
//C
this.state = 207;
_showmessage(main._labels.getLabel("lblComplete"));
// A 50 millisecond pause lets the completion message show before case 226 reports success.
Common.Sleep(processBA,this,50);
this.state = 226;
return;

case 206:
//C
this.state = 207;
// Clears the status message after reporting the allowed-users error.
Common.CallSubNew3(processBA,_callbackobject,_callbacksub,_error_allowedusers,"");
_showmessage("");
if (true) return ;

case 207:
//C
this.state = 208;
 if (true) break;

case 208:
//C
this.state = 209;
 if (true) break;

case 209:
//C
this.state = 212;
 if (true) break;

// Reached only through an exception caught while catchState was 211. It resets catchState so that
// an error inside this handler propagates instead of looping.
case 211:
//C
this.state = 212;
this.catchState = 0;
Common.CallSubNew3(processBA,_callbackobject,_callbacksub,_error_generalerror,"");
_showmessage("");
if (true) return ;

case 212:
//C
this.state = -1;
this.catchState = 0;
if (true) break;

case 213:
//C
this.state = 4;
_job = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;

case 214:
//C
this.state = 26;
_jobc = (valnovio.AxisCloud.httpjob) result[0];
if (true) break;

case 215:
//C
this.state = 65;
_job = (valnovio.AxisCloud.httpjob) result[0];
_showmessage(main._labels.getLabel("btnLogin")+" "+main._labels.getLabel("btnAccept"));
_job._release();
_jlogin._release();
_jobjects = new valnovio.AxisCloud.httpjob();
_jobjects._initialize(processBA,"getObjects",dataloadservicemicrobg.getObject());
_jobjects.postRequest(programdata._serverurl+programdata._serverpath,"Action=getObjects&key="+_md5key+"&Id="+programdata._tokenid);
Common.WaitFor("jobdone", processBA, this, null);
this.state = 216;
return;

case 216:
//C
this.state = 65;
_job = (valnovio.AxisCloud.httpjob) result[0];
_showmessage(main._labels.getLabel("msgStartingUp")+" "+main._labels.getLabel("lblObjects"));
if (true) break;

case 217:
//C
this.state = 93;
Common.WaitFor("jobdone", processBA, this, null);
this.state = 218;
return;

case 218:
//C
this.state = 93;
_job = (valnovio.AxisCloud.httpjob) result[0];
_showmessage(main._labels.getLabel("msgStartingUp")+" "+main._labels.getLabel("lblPartners"));
if (true) break;

case 219:
//C
this.state = 121;
Common.WaitFor("jobdone", processBA, this, null);
this.state = 220;
return;

case 220:
//C
this.state = 121;
_job = (valnovio.AxisCloud.httpjob) result[0];
_showmessage(main._labels.getLabel("msgStartingUp")+" "+main._labels.getLabel("lblPayments"));
if (true) break;

case 221:
//C
this.state = 149;
Common.WaitFor("jobdone", processBA, this, null);
this.state = 222;
return;

case 222:
//C
this.state = 149;
_job = (valnovio.AxisCloud.httpjob) result[0];
_showmessage(main._labels.getLabel("msgStartingUp")+" "+main._labels.getLabel("lblGroups"));
if (true) break;

case 223:
//C
this.state = 177;
Common.WaitFor("jobdone", processBA, this, null);
this.state = 224;
return;

case 224:
//C
this.state = 177;
_jobitems = (valnovio.AxisCloud.httpjob) result[0];
_showmessage(main._labels.getLabel("msgStartingUp")+" "+main._labels.getLabel("lblItems"));
if (true) break;

case 225:
//C
this.state = 199;
if (true) break;

case 226:
//C
this.state = 207;
// The success code goes to the callback with an empty text, and the status message is cleared.
Common.CallSubNew3(processBA,_callbackobject,_callbacksub,_error_noerror,"");
_showmessage("");
if (true) return ;

default:
if (true) break;

            }
        }
        catch (Exception e) {
			// With no catch target active, the exception leaves resume. Otherwise the loop
			// continues at the handler state, and the exception is kept as the last exception for
			// the handler to use.
			if (catchState == 0)
				throw e;
			else {
				state = catchState;
				processBA.setLastException(e);
			}
        }
    }

}
}
}
