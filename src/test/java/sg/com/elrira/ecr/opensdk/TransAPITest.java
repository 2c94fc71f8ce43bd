/*
 * Exercises the SDK's round trip under Robolectric. doTrans starts the named payment activity for
 * a result, with the request as JSON, and onResult turns the returned JSON back into a response.
 * The pay app counts as present only once its package is installed in the shadow package manager.
 * Without it, nothing is started and doTrans reports false.
 */
package sg.com.elrira.ecr.opensdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TransAPITest {
  /**
   * Both tests share this request, so its package name must match the one the first test installs.
   */
  private static BaseRequest request() {
    BaseRequest r = new BaseRequest();
    r.setPACKAGE_NAME("com.example.pay");
    r.setCLASS_NAME("com.example.pay.EcrActivity");
    r.setTransaction_type("01");
    r.setTransaction_amount("12.50");
    r.setCommand_identifier("000001");
    return r;
  }

  @Test
  public void doTransStartsThePayAppAndOnResultReadsTheResponse() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PackageInfo pi = new PackageInfo();
    pi.packageName = "com.example.pay";
    // Installing only the package info is enough for doTrans to see the pay app as present.
    shadowOf(activity.getPackageManager()).installPackage(pi);

    ITransAPI api = TransAPIFactory.createTransAPI(activity);
    assertTrue(api.doTrans(request()));

    // Robolectric records the started intent instead of launching it. Its request code, 100, is
    // the one that must be handed back to onResult.
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(100, started.requestCode);
    assertEquals("com.example.pay.EcrActivity", started.intent.getComponent().getClassName());
    JsonObject json = JsonParser.parseString(started.intent.getStringExtra("Request")).getAsJsonObject();
    assertEquals("12.50", json.get("transaction_amount").getAsString());
    assertEquals("01", json.get("transaction_type").getAsString());

    Intent back = new Intent().putExtra("Response",
        "{\"transaction_amount\":\"12.50\",\"retrieval_reference_number\":\"565656787878\"}");
    BaseResponse response = api.onResult(100, Activity.RESULT_OK, back);
    assertEquals("565656787878", response.getRetrieval_reference_number());
    assertEquals("12.50", response.getTransaction_amount());
    // A result under another request code, or one with no Response extra, gives null instead of a
    // response.
    assertNull(api.onResult(7, Activity.RESULT_OK, back));
    assertNull(api.onResult(100, Activity.RESULT_OK, new Intent()));
  }

  @Test
  public void doTransDoesNothingWhenThePayAppIsMissing() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    assertFalse(TransAPIFactory.createTransAPI(activity).doTrans(request()));
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
  }
}
