/*
 * One unit of work run against an FMP_P6X_BGR printer that may throw FiscalException or
 * IOException.
 */
package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.IOException;

public interface FiscalRunnable {
    public void run(FMP_P6X_BGR printer) throws FiscalException, IOException;
}
