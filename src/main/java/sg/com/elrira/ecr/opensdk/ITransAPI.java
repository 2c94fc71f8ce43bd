/*
 * Starts a transaction request and turns the returned activity result into a response.
 */
package sg.com.elrira.ecr.opensdk;

import android.content.Intent;

public interface ITransAPI {
  boolean doTrans(BaseRequest baseRequest);
  
  BaseResponse onResult(int requestCode, int resultCode, Intent data);
}
