/*
 * Runs an account registration behind a loading panel titled with the account name. onCreate
 * installs handler in ControlUI and starts a RegisterThread. The thread calls RegisterService,
 * reports success to the analytics trackers, waits out the panel's minimum time and posts the
 * response code to whatever handler ControlUI holds. The handler unregisters itself. On code 1 it
 * logs in with the same credentials. On any other code it puts the credentials back into the
 * config, reopens the login screen in REG mode and reports error -2 with the server message.
 */
package com.sdk.inner.ui.dialog2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sdk.R;
import com.sdk.inner.analytics.EventReporter;
import com.sdk.inner.base.AppConfig;
import com.sdk.inner.http.SdkResponse;
import com.sdk.inner.log.SdkLog;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.service.RegisterService;
import com.sdk.inner.utils.FileCache;
import com.sdk.inner.utils.StringHelper;

import java.io.File;

public class RegisterDialog extends LoadingDialog {

	private String username;
	private String password;
	private Context registerContext;
	
	private String tempText;
	/**
	 * Server msg from the last response, written by the worker thread and read by handler for the
	 * error report.
	 */
	private String lastMessage = "";
	
	public RegisterDialog(Context context, String account, String password) {
		super(context, account, StringHelper.getStr(context, R.string.registering) + "...");
		this.registerContext = context;
		this.username = account;
		this.password = password;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ControlUI.setHandler(handler);
		startRegister(registerContext, username, password);
	}
    
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the dialog.
     */
    private Handler handler = new Handler() {

		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public void handleMessage(Message msg) {
			// Unregistering first means the null check in run skips any later result.
			ControlUI.setHandler(null);
			// 1 means the registration succeeded
			if(msg.what == 1) {
				ControlUI.getInstance().login(username, password);
			} else {
                deleteTempFile();
				AppConfig config = PlatformManager.getInstance().getConfig();
				config.account = username;
				config.password = password;
				ControlUI.getInstance().openLogin(registerContext, ControlUI.LOGIN_TYPE.REG);
				PlatformManager.getInstance().reportError(-2, lastMessage);
			}
		}
    	
    };
	
    public void startRegister(Context context, String account, String password) {
        RegisterThread thread = new RegisterThread(context, account, password);
        thread.start();
    }
    
    private void deleteTempFile() {
		File file = new File(FileCache.screenshotPath);
		if (file.exists() && file.isFile()) {
			file.delete();
		}
    }
    
    public class RegisterThread extends Thread {
    	
        private String account;
        private String password;
        private Context context;

        public RegisterThread(Context context, String account, String password) {
        	this.account = account;
        	this.password = password;
            this.context = context;
        }

        @Override
        public void run() {
            // Stays 0 when the request or parsing throws, and the handler treats 0 as failure.
            int result = 0;

            try {
            	// Uses the dialog's username and password fields rather than this thread's own
            	// copies.
            	SdkResponse response = new RegisterService().register(username, RegisterDialog.this.password);
            	SdkLog.logDebug("reg result:" + response.toString());
            	result = response.state.getInt("code");
            	lastMessage = response.state.getString("msg");
                if (result == 1) {
                	String uid = response.data.getString("uid");
                	response.data.getString("user_name");
                	// Clears any stored session once the server accepts the account.
                	PlatformManager.getInstance().getConfig().session = null;
                	EventReporter.trackAppsFlyerRegistration(uid);
                	EventReporter.trackFacebookRegistration(uid);
                	EventReporter.trackFirebaseSignUp(uid);
                    EventReporter.trackChopperRegister(uid);
                }
            } catch (Exception e) {
            	SdkLog.logError("reg Exception:" + e.getMessage());
                e.printStackTrace();
            }
    		// Blocks this worker rather than the UI thread, so the panel stays visible for at
    		// least 800 ms.
    		waitMinimumTime();
    		if (ControlUI.getHandler() != null) {
    			ControlUI.getHandler().sendEmptyMessage(result);
    		}
        }
    }
}
