/*
 * Sends a request, serialized to JSON by Gson, to another app's activity named in the request, and
 * reads that app's JSON reply back into a BaseResponse. doTrans first checks that the target
 * package is installed, then launches with request code 100. The caller must forward its activity
 * result to onResult, which only handles that code.
 */
package sg.com.elrira.ecr.opensdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;

class TransAPIImpl implements ITransAPI {
  private final Activity mActivity;
  
  TransAPIImpl(Activity activity) {
    mActivity = activity;
  }
  
  @Override
  public boolean doTrans(BaseRequest baseRequest) {
    if (!isEDCInstalled(mActivity, baseRequest))
      return false;
    
    Intent intent = new Intent();
    intent.setClassName(baseRequest.getPACKAGE_NAME(), baseRequest.getCLASS_NAME());
    intent.setFlags(0);
    Bundle bundle = new Bundle();
    Gson gson = new Gson();
    bundle.putString("Request", gson.toJson(baseRequest));
    intent.putExtras(bundle);
    mActivity.startActivityForResult(intent, 100);
    return true;
  }
  
  @Override
  public BaseResponse onResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 100 && data != null)
      return handleResponse(data);
    else
      return null;
  }
  
  private boolean isEDCInstalled(Context context, BaseRequest baseRequest) {
    boolean isEDCInstalled = false;
    try {
      // A missing package throws NameNotFoundException, which counts as not installed, so doTrans
      // returns false without launching anything.
      PackageInfo info = context.getPackageManager().getPackageInfo(baseRequest.getPACKAGE_NAME(), 0);
      isEDCInstalled = info != null;
    }
    catch (PackageManager.NameNotFoundException e) {
      isEDCInstalled = false;
    }
    
    return isEDCInstalled;
  }
  
  private BaseResponse handleResponse(Intent intent) {
    BaseResponse response = null;
    String responseStr = intent.getStringExtra("Response");
    Log.d("*****DATA*******", String.valueOf(responseStr));
    Gson gson = new Gson();
    // A missing "Response" extra leaves the result null instead of being parsed.
    if (responseStr != null)
      response = gson.fromJson(responseStr, BaseResponse.class);
    return response;
  }
  
}
