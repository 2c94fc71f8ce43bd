/*
 * Runs fiscal printer jobs on one background thread. runTask opens a device socket through the
 * fiscal manager and wraps its streams in an FMP_P6X_BGR driver. It then powers the device on,
 * sends a preliminary command and runs the caller's FiscalRunnable. Errors are reported through
 * showInfo on the UI thread. Every job ends by closing the driver and socket and dismissing the
 * shared progress dialog.
 */
package net.valnovio.b4adatecsbluecash50;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import anywheresoftware.b4a.BA;

import com.android.fiscal.FiscalManager;
import com.android.fiscal.FiscalSocket;
import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@BA.ShortName("TaskFP")
public class TaskFP extends Activity {
	private ProgressDialog mDialog = null;
    private FiscalManager mFiscalManager;
    private Context ctx;

    /**
     * A single worker thread runs queued jobs one at a time in submission order, so device
     * sessions never overlap.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public  TaskFP(Context context) {
        ctx = context;
        mFiscalManager = FiscalManager.getInstance(context);
    }
    public  TaskFP(Context context, ProgressDialog dialog) {
        ctx = context;
        mDialog = dialog;
        mFiscalManager = FiscalManager.getInstance(context);
    }
	public void setProgressDialog(ProgressDialog dialog) {
		mDialog = dialog;
	}
	private void showProgress() {
		if(null == mDialog) {
			mDialog.setCancelable(false);
			mDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
			mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		mDialog.show();
	}
	private void hideProgress()  {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(null != mDialog) {
					mDialog.dismiss();
					// Clearing the field makes later hideProgress calls no-ops until
					// setProgressDialog supplies a new dialog.
					mDialog = null;
				}
			}
		});
	}
	
	/**
	 * The socket is opened on the caller's thread; if opening throws, the job is reported and
	 * never queued.
	 */
	public void runTask(final FiscalRunnable task) {
        final FiscalSocket socket;
		try {
			socket = mFiscalManager.openDevice();
		}catch(Exception exc){showInfo("Not found package android.fiscal. For more information visit the website: www.mirivo.bg");return;}
        if (socket == null && ctx != null) {
            return;
        }

		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Text sent to and read from the device is encoded with the cp1251 code page.
				final FMP_P6X_BGR device = new FMP_P6X_BGR(socket.getInputStream(), socket.getOutputStream(), Charset.forName("cp1251"));
                device.setDebug(0);
                mFiscalManager.turnOn();
				try {
                    // This command goes out before the task; if it throws, the task is skipped and
                    // the matching handler below reports the error.
                    device.customCommand( (int) 0x4A, "");

                    task.run(device);
				} catch (final FiscalException fiscalEx) {
					TaskFP.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {fiscalEx.printStackTrace();showInfo(fiscalEx.getMessage());}
					});
				} catch (final IOException ioEx) {
					TaskFP.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {ioEx.printStackTrace();showInfo("IO error: " + ioEx.getMessage());}
					});
				} catch (final Exception generalEx) {
					TaskFP.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {generalEx.printStackTrace();showInfo("General error: " + generalEx.getMessage());
                            }
					});
				} finally {
                    // This runs after success or any caught error: the driver closes before its
                    // socket, then the dialog is hidden on the UI thread.
                    device.close();
					socket.close();
					TaskFP.this.runOnUiThread(new Runnable() 
					{
						@Override
						public void run() {hideProgress();}
					});
				}
			}
		});
	}
    protected void showInfo(String info) {
        if (isFinishing()) {
            return;
        }
    }
}
