/*
 * Response type whose subclasses receive a finished transaction's response through onTransResults.
 */
package sg.com.elrira.ecr.opensdk;

public abstract class TransResponse extends BaseResponse {
  public abstract void onTransResults(BaseResponse response);
}
