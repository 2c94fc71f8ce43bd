/*
 * Returns a new TransAPIImpl, bound to the activity, typed as ITransAPI.
 */
package sg.com.elrira.ecr.opensdk;

import android.app.Activity;

public class TransAPIFactory {
	private TransAPIFactory() {
	}
	
	public static ITransAPI createTransAPI(Activity activity) {
		return new TransAPIImpl(activity);
	}
}
