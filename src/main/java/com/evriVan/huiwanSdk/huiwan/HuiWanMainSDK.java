/*
 * Central singleton that the game calls for channel setup, login, payment, sharing and role
 * reporting, and that the channel plugins call back into with results. The expected order is
 * onAppAttachBaseContext, then setMainParams, then init with the game Activity; after that, login,
 * pay and the other actions check isInited. isInited only becomes true when onInit runs, and until
 * then those actions show the retry dialog from reInit instead of working. Login verification and
 * order fetching run off the UI thread, and their results return through onAuthResult and onResult
 * to the single registered IListener. Activity lifecycle calls are wrapped as observers in
 * initServer and are passed to the registered IActivityCallback when initialization has finished.
 */
package com.evriVan.huiwanSdk.huiwan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.naver.glink.android.sdk.Glink;
import com.evriVan.huiwanSdk.R;
import com.evriVan.huiwanSdk.huiwan.event.DataCenterEvent;
import com.evriVan.huiwanSdk.huiwan.log.LogUtil;
import com.evriVan.huiwanSdk.huiwan.observer.InitServer;
import com.evriVan.huiwanSdk.huiwan.observer.Observer;
import com.evriVan.huiwanSdk.huiwan.param.OrderParams;
import com.evriVan.huiwanSdk.huiwan.param.PayParams;
import com.evriVan.huiwanSdk.huiwan.param.ReturnCode;
import com.evriVan.huiwanSdk.huiwan.param.SDKParams;
import com.evriVan.huiwanSdk.huiwan.param.ShareParams;
import com.evriVan.huiwanSdk.huiwan.param.UserGameData;
import com.evriVan.huiwanSdk.huiwan.plugin.plgAnalytics;
import com.evriVan.huiwanSdk.huiwan.plugin.plgPay;
import com.evriVan.huiwanSdk.huiwan.plugin.plgShare;
import com.evriVan.huiwanSdk.huiwan.plugin.plgUser;
import com.evriVan.huiwanSdk.huiwan.verify.HuiWanLoginToken;
import com.evriVan.huiwanSdk.huiwan.verify.HuiWanServiceVerify;
import com.sdk.inner.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all login, order and channel state for the process in one instance, so every entry point
 * reads and writes the same fields.
 */
public class HuiWanMainSDK {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static HuiWanMainSDK instance;

	/**
	 * Holds at most one listener, because setSDKListener only adds to an empty list.
	 */
	private List<IListener> listeners;
	/**
	 * Same single-entry rule as listeners; the lifecycle observers loop over it when initServer
	 * notifies them.
	 */
	private List<IActivityCallback> activityCallbacks;

	/**
	 * Filled by onAppAttachBaseContext; stays null if that was not called, and the getters that
	 * read it then fall back to their defaults.
	 */
	private SDKParams developInfo;
	private Bundle metaData;
	private String AppKey;
	private Activity mContext;

	private String localChannel; // 渠道(会发生变化)
	private String appId; // 渠道的appid(分配给不同的渠道有不同的值)
	/**
	 * Reset only by setSdkUserID or a successful onAuthResult; onLogout leaves it alone.
	 */
	private String sdkUserID = "0"; // 回调给cp,第三方个渠道唯一id
	/**
	 * "0" means not logged in to pay, which parses it with Integer.parseInt and refuses to go on
	 * while it is zero; onLogout resets it to "0".
	 */
	private String userID = "0";//  游戏唯一id
	/**
	 * Set by a successful onAuthResult and cleared by onLogout; switchPay and submitExtraData read
	 * user name and id from it.
	 */
	private HuiWanLoginToken tokenData = null;
	/**
	 * Last value returned by order(), that is the raw order response string.
	 */
	private String orderID = null;
	/**
	 * Order id handed to IListener.onPayResult: the game's own order id, or the server's id when
	 * pay fetched an order.
	 */
	private String orderID_bg = "";
	private String appid = "";
	/**
	 * appid, cpLoginKey and cpPayKey come from the login token extension or the pay extension;
	 * switchPay uses them to choose between doPay and the pay plugin.
	 */
	private String cpLoginKey = "";
	private String cpPayKey = "";
	//是否初始化完成
	private boolean isInited = false;
	//是否登录
	private boolean isLogined = false;
	//是否调试模式
	private boolean DEBUG = false;
	//渠道id
	private int sdkChannelID = 0;
	//是否账号验证
	private String isCheckAccountPwd = "0";

	/**
	 * Overwritten by isSuccess with the server's state.msg and by onResult on an init failure;
	 * reInit shows it in the dialog.
	 */
	String errMsg = "初始化错误";

	/**
	 * Queues lifecycle observers so events that arrive before init finishes can be sent to the
	 * activity callback later.
	 */
	InitServer initServer = new InitServer();
	private Handler mainThreadHandler;

	private HuiWanMainSDK(){
		listeners = new ArrayList<>();
		activityCallbacks = new ArrayList<>(1);
		// Bound to the main Looper, so runOnMainThread can post from any thread.
		mainThreadHandler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * Lazily creates the instance on first use; all later calls return that same object.
	 */
	public static HuiWanMainSDK getInstance(){
		if(instance == null){
			instance = new HuiWanMainSDK();
		}
		return instance;
	}
	
	public SDKParams getSDKParams(){
		return developInfo;
	}
		
	public boolean isDebug() {
		return DEBUG;
	}	
	
	public String getOrderID() {
		return orderID;
	}
	
	public Bundle getMetaData(){
		return metaData;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return AppKey;
	}

	public String getChannel() {
		return localChannel;
    }
	//得到渠道id
	public int getSdkChannelID() {
		return sdkChannelID;
	}

	public String getUUID() {
		return HuiWanMainTools.creatUUID(mContext);
	}

	public String getBrand() {
	    return HuiWanMainTools.getBrand();
	}
	/**
	 * 一些必要的参数
	 * */
	public void setMainParams(String appID, String appKEY) {
		// The channel defaults to "1" when no SDK parameters were loaded or GAME_CHANNEL is
		// missing, so call onAppAttachBaseContext first if the configured value should be used.
		appId = appID;
		AppKey = appKEY;

		if (developInfo!=null&& developInfo.contains("GAME_CHANNEL")) {
			localChannel = developInfo.getString("GAME_CHANNEL");

		} else {
			localChannel = "1";
		}
	}
	/**
	 * 获取SDK版本代码
	 * @return SDK版本号
	 */
	public String getSDKVersionCode() {
		// Returns an empty string rather than null when SDK_VERSION_CODE is absent.
		String code = "";
		if(developInfo!=null && developInfo.contains("SDK_VERSION_CODE")){
			code = developInfo.getString("SDK_VERSION_CODE");
		}
		return code;
	}
	public boolean isSDKShowSplash() {
		// Only the text "true", in any letter case, turns the splash on; any other value or a
		// missing key gives false.
		if(developInfo!=null && developInfo.contains("SDK_SHOW_SPLASH")){
			return "true".equalsIgnoreCase(developInfo.getString("SDK_SHOW_SPLASH"));
		}
		return  false;
	}
	public void setSDKListener(IListener listener){
		// A second, different listener is silently ignored because the list must be empty before
		// an add; a null listener is never added.
		if(!this.listeners.contains(listener)){
			if(this.listeners.size()==0 && listener!=null){
				this.listeners.add(listener);
			}
		}
	}

	public void setActivityCallback(IActivityCallback activityCallback

	){
		// Same rule as setSDKListener: the first non-null callback wins and later ones are
		// dropped.
		if(!this.activityCallbacks.contains(activityCallback)){
			if(this.activityCallbacks.size()==0 && activityCallback != null){
				this.activityCallbacks.add(activityCallback);
			}
		}
	}


	public String getSDKUserID() {
	    return sdkUserID;
    }

	public String getUserID() {
		return userID;
	}

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

	public HuiWanLoginToken getUToken() {
		return tokenData;
	}

	/**
	 * Loads plugin info and reads the SDK parameters and meta-data from the application context;
	 * it must run before setMainParams and init so developInfo is available.
	 */
	public void onAppAttachBaseContext(Context context){
		HuiWanPluginFactory.getInstance().loadPluginInfo(context);
		developInfo = HuiWanPluginFactory.getInstance().getSDKParams(context);
		metaData = HuiWanPluginFactory.getInstance().getMetaData(context);
	}
	
	public void init(Activity context, Boolean isDebug){
		// If a different Activity was stored earlier, that older one is finished so only one game
		// Activity keeps the SDK.
		if(mContext!=null && !mContext.equals(context)){
			Log.d("sdk", "Warning!Reduplicate game activity was detected.Activity will finish immediately!");
			mContext.finish();
		}
		mContext = context;
		// Queues the onCreate lifecycle event before initialization; it is delivered once onInit
		// runs.
		onCreate(mContext);
		
		// 从meta-data里面读取SDKlog.debug配置；
		String logFlag = HuiWanMainTools.getMetaData(context, "LOG_DEBUG");
		// A LOG_DEBUG meta-data entry overrides the isDebug argument, e.g. "true" turns debug on
		// even when false was passed.
		if (logFlag!=null) {
			isDebug = Boolean.parseBoolean(logFlag);
		}
		Log.e("debug",isDebug+"");
		DEBUG = isDebug;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			initSDK();
		} else {
			initSDK();
		}

	}
	@SuppressLint("StaticFieldLeak")
	public void initSDK() {
		// Repeated calls after a successful onInit do nothing; while isInited is false, the
		// channel info is fetched again each time, for example from the reInit retry button.
		if(isInited){
			return;
		}
		String channelInfo = HuiWanServiceVerify.getChannelInfo(mContext);
		// A failed check reports CODE_INIT_FAIL through onResult with the server message kept in
		// errMsg.
		if(!isSuccess(channelInfo)) {
			LogUtil.e("init faile."+errMsg);
			isInited = false;
			onResult(ReturnCode.CODE_INIT_FAIL, errMsg);
			return ;
		}
		// Kept only after a successful check, so getChannelInfo returns the last good response.
		this.channelInfo = channelInfo;
		/**渠道id*/
		sdkChannelID = getSdkChannelID(channelInfo);
		// isInited is not set here; it becomes true only when onInit is called.
		initPlg(sdkChannelID);
		LogUtil.d("sdkChannelID" + sdkChannelID);
	}

	/**
	 *   判断输出结果是否成功
	 * */

	private boolean isSuccess(String jsonResult) {
		// Success means a JSON object whose state.code is 1, e.g. {"state":{"code":1,"msg":"ok"}}
		// returns true and leaves errMsg as "ok"; a missing code counts as 0 and fails.
		if (TextUtils.isEmpty(jsonResult)) {
			return false;
		}
		try {
			JSONObject jObject = new JSONObject(jsonResult);
			JSONObject stateObj = jObject.optJSONObject("state");
			int code = stateObj.optInt("code", 0);
			// errMsg is replaced on every parse, success or not, so it always reflects the latest
			// response.
			errMsg = stateObj.optString("msg");
			if(code!=1){
				return false;
			}

		} catch (JSONException e) {
			LogUtil.e("isSuccess:"+e.getMessage());
			return false;
		}
		return true;
	}
	/**
	 * 初始化获取CHaNelId
	 */
	private int getSdkChannelID(String channelInfo) {
		try {
			//获取数据
			channelInfo = channelInfo.replaceAll("\\\\","");
			channelInfo = channelInfo.replaceAll("\"\\{","\\{");
			channelInfo = channelInfo.replaceAll("\\}\"","\\}");
			JSONObject jObject = new JSONObject(channelInfo);
			JSONObject stateJson = jObject.optJSONObject("state");
			int code = stateJson.optInt("code", 0);
			// Only a state code of 1 updates sdkChannelID and isCheckAccountPwd; otherwise, or on
			// a parse error, the current field value is returned unchanged.
			if (code == 1) { //初始化成功之后

				JSONObject dataJson = jObject.optJSONObject("data");
				sdkChannelID = dataJson.optInt("sdkChannelID", 0);
				isCheckAccountPwd= dataJson.optString("isCheckAccountPwd", "0");
			}
		} catch (JSONException e) {
			LogUtil.e("getSdkChannelID:"+e.getMessage());
		}

		return sdkChannelID;
	}
	/**
	 * 当初始化失败
	 * */
	
	private void reInit(){
		// Shown by every public action called before isInited is true; Retry calls initSDK again,
		// and Exit finishes the Activity and ends the process.
		LogUtil.e("context:"+mContext);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(StringHelper.getStr(mContext, R.string.gs_error));
		builder.setMessage(StringHelper.getStr(mContext, R.string.gs_init_un_success)+":"+errMsg);
		builder.setCancelable(true);
		builder.setPositiveButton(StringHelper.getStr(mContext, R.string.gs_retry), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				initSDK();
			}
		});
		builder.setNeutralButton(StringHelper.getStr(mContext, R.string.gs_exit), new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				mContext.finish();
				System.exit(0);//退出进程！
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Raw channel response from the last successful initSDK call.
	 */
	private String channelInfo;

	public String getChannelInfo() {
		return channelInfo;
	}

	/**
	 * 初始化各种插件
	 */
	private void initPlg(int sdkChannelID) {
		//登录
		try {
			// Each plugin gets the same channel id; an exception from any of them is printed and
			// swallowed, so a failing plugin stops the plugins after it but not initSDK.
			plgUser.getInstance().init(sdkChannelID);
			plgPay.getInstance().init(sdkChannelID);
			plgAnalytics.getInstance().init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 线程执行任务
	 * @param r 任务
	 */
	public void  runOnMainThread(Runnable r){
		// The handler is created in the constructor, so in practice the task is posted to the main
		// queue; even a caller already on the main thread has the task run later, not inline.
		if(mainThreadHandler !=null){
			mainThreadHandler.post(r);
		}else if(mContext!=null){
			mContext.runOnUiThread(r);
		}
	}

	/**
	 * 用户登录
	 * */

	public void login() {
		// Without initialization the retry dialog is shown; an already logged-in user only gets a
		// toast.
		if(!isInited){
			reInit();
			return ;
		}
		if(isLogined){
			showToast(StringHelper.getStr(mContext, R.string.gs_account_is_login));
			return ;
		}
		doLogin();
	}
	/**
	 *是否已经登录
	 */
	public boolean isLogging() {
		// True from a successful onAuthResult until onLogout.
		return isLogined;
	}
	/**显示账号密码登录对话框
	 */
	private void showLoginDialog() {
		// Builds an untitled white dialog that cannot be closed by touching outside, holding the
		// form from createView.
		Dialog builder = new Dialog(mContext);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		builder.setCanceledOnTouchOutside(false);
		builder.setContentView(createView(builder), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		builder.show();
	}

	/**
	 * 登录对话框
	 */
	private View createView(final Dialog dialog) {
		// The fields are pre-filled from the "user" and "pwd" values stored in shared preferences
		// by earlier logins.
		String userstr = HuiWanMainTools.getStringKeyForValue(mContext, "user");
		String pwdstr = HuiWanMainTools.getStringKeyForValue(mContext, "pwd");
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout et_layout = new LinearLayout(mContext);
		et_layout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams et_layout_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		et_layout_param.setMargins(40, 60, 40, 0);
		TextView textView = new TextView(mContext);
		textView.setTextSize(20);
		textView.setTextColor(Color.parseColor("#000000"));
		textView.setText(StringHelper.getStr(mContext, R.string.gs_account) + ":" + "  ");
		final EditText et_account = new EditText(mContext);
		et_account.setTextColor(Color.parseColor("#000000"));
		et_account.setHeight(50);
		et_account.setText(userstr);
		if (TextUtils.isEmpty(userstr)) {
			et_account.setHint(StringHelper.getStr(mContext, R.string.gs_account_hint));
		}
		et_layout.addView(textView);
		et_layout.addView(et_account);
		et_layout.setLayoutParams(et_layout_param);


		LinearLayout et_layout1 = new LinearLayout(mContext);
		et_layout1.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams et_layout_param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		et_layout_param1.setMargins(40, 30, 40, 0);
		TextView textView1 = new TextView(mContext);
		textView1.setTextSize(20);
		textView1.setTextColor(Color.parseColor("#000000"));
		textView1.setText(StringHelper.getStr(mContext, R.string.gs_password) + ":" + "  ");
		final EditText et_password = new EditText(mContext);
		et_password.setTextColor(Color.parseColor("#000000"));
		et_password.setHeight(50);
		et_password.setText(pwdstr);
		if (TextUtils.isEmpty(pwdstr)) {
			et_password.setHint(StringHelper.getStr(mContext, R.string.gs_password_hint));
		}
		et_layout1.addView(textView1);
		et_layout1.addView(et_password);
		et_layout1.setLayoutParams(et_layout_param1);

		Button button = new Button(mContext);
		LinearLayout.LayoutParams btn_tp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		btn_tp.setMargins(40, 50, 40, 30);
		button.setLayoutParams(btn_tp);
		button.setText(StringHelper.getStr(mContext, R.string.gs_login));
		button.setTextSize(20);
		button.setTextColor(Color.parseColor("#FFFFFF"));
		button.setBackgroundColor(Color.parseColor("#FFA30B"));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are trimmed; if either is empty, a toast is shown and the dialog
				// stays open.
				String username = et_account.getText().toString().trim();
				String password = et_password.getText().toString().trim();
				if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
					// The entered account and password are saved before verification, so they
					// pre-fill the form next time even if the login fails.
					HuiWanMainTools.setSharePreferences(mContext, "user", username);
					HuiWanMainTools.setSharePreferences(mContext, "pwd", password);

					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("user", username);
						jsonObject.put("pwd", password);
						// localChannel is sent as subChannel so the server can tell which channel
						// the login came from.
						jsonObject.put("subChannel",localChannel);
						new AuthGameTask().execute(jsonObject.toString());
					} catch (JSONException e) {
						dialog.dismiss();
						e.printStackTrace();
					}
					dialog.dismiss();
				} else {
					showToast(StringHelper.getStr(mContext, R.string.gs_account_empty));

				}
			}
		});
		layout.addView(et_layout);
		layout.addView(et_layout1);
		layout.addView(button);
		return layout;
	}

	/**
	 * Waits one second on the worker thread, then verifies the account and password; the result
	 * reaches onAuthResult on the UI thread.
	 */
	class AuthGameTask extends AsyncTask<String, Void, HuiWanLoginToken> {
		@Override
		protected HuiWanLoginToken doInBackground(String... params) {
			String loginData = params[0];
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return HuiWanServiceVerify.huiwanLoginGame(loginData);
		}
		@Override
		protected void onPostExecute(HuiWanLoginToken tUToken) {
			onAuthResult(tUToken);
		}
	}
	/**
	 * 用户登录 携带参数
	 * */
	public void login(final String customData) {
		// Unlike login(), an already logged-in user gets no toast; the call just returns.
		if(!isInited){
			reInit();
			return ;
		}
		if(isLogined){
			return ;
		}		
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				plgUser.getInstance().login(customData);
			}
		});
	}
	
	/**
	 * Does not check isLogined, so the plugin decides what switching means when no one is logged
	 * in.
	 */
	public void switchLogin(){
		if(!isInited){
			reInit();
			return ;
		}		
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				plgUser.getInstance().switchLogin();
			}
		});
	}


	/**
	 * Only an extension containing "{" is parsed; appid, cpLoginKey and cpPayKey are overwritten
	 * with "" when their keys are missing, while user and pwd are stored only when non-empty.
	 */
	private void getUserInfo(HuiWanLoginToken tokenData) {
		String customParams = tokenData.getExtension();
		if (!customParams.contains("{")) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(customParams);
			String acount = jsonObject.optString("user", "");
			String password = jsonObject.optString("pwd", "");
			appid = jsonObject.optString("appid", "");
			cpLoginKey = jsonObject.optString("cpLoginKey","");
			cpPayKey  = jsonObject.optString("cpPayKey", "");

			if (!TextUtils.isEmpty(acount)) {
				HuiWanMainTools.setSharePreferences(mContext, "user", acount);
			}

			if (!TextUtils.isEmpty(password)) {
				HuiWanMainTools.setSharePreferences(mContext, "pwd", password);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * isCheckAccountPwd is reset to "0" before each plugin login, so after one failed
	 * account-password login the next failure takes the non-retry branch in onAuthResult.
	 */
	private void doLogin(){
	    isCheckAccountPwd="0";
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				plgUser.getInstance().login();
			}
		});
	}


	/**
	 * 用户注销
	 * */
	public void logout() {
		// Only asks the plugin to log out; the local state is cleared later, when onLogout is
		// called.
		if(!isInited){
			reInit();
			return ;
		}	
		runOnMainThread(new Runnable() {		
			@Override
			public void run() {
				plgUser.getInstance().logout();
			}
		});		
	}
	
	/**
	 * 用户支付
	 * */
	public void pay(final PayParams payParams, final boolean isPlugGetOrderId) {
		// Requires initialization and a logged-in user whose userID parses to a non-zero number.
		if(!isInited){
			reInit();
			return ;
		}
		if(Integer.parseInt(userID)==0){
			showToast(StringHelper.getStr(mContext, R.string.gs_account_un_login)); 
			return ;
		}
		// The order request waits for the server, so from the UI thread it runs on a worker.
		if(isPlugGetOrderId && Looper.myLooper() == Looper.getMainLooper()){
			// order() blocks on AsyncTask.get, so when an order must be fetched the whole pay call
			// runs again on a pool thread to keep the UI thread free.
			AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					pay(payParams, true);
				}
			});
			return;
		}
		// The game's own order id is kept unless a server order replaces it below.
		orderID_bg = payParams.getOrderID();
		// A successful response looks like
		// {"state":{"code":1},"data":{"orderID":"…","extension":"…"}}; its orderID and extension
		// replace those in payParams before switchPay.
		if(isPlugGetOrderId){
			OrderParams orderParams =  getOrderParams(payParams);
			String result = order(orderParams);
			// A null result, a state code other than 1, or unparsable JSON each report
			// CODE_PAY_FAIL and stop the payment.
			if(result==null){
				LogUtil.e("获取订单失败,result:"+result);
				onResult(ReturnCode.CODE_PAY_FAIL, StringHelper.getStr(mContext, R.string.gs_get_order_fail)+",result:"+result);
				return;
			}else{
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONObject state = jsonObject.optJSONObject("state");
					JSONObject data = jsonObject.optJSONObject("data");
					int code = state.optInt("code", 0);
					if(code==1){
						LogUtil.e("获取订单成功,result:"+result);
					}else{
						String msg = state.optString("msg", StringHelper.getStr(mContext, R.string.gs_get_order_fail));
						onResult(ReturnCode.CODE_PAY_FAIL, StringHelper.getStr(mContext, R.string.gs_get_order_fail));
						LogUtil.e("获取订单失败. state = "+code+"; msg = "+msg);
						return;
					}
					orderID_bg = data.optString("orderID");
					String ext = data.optString("extension");
					payParams.setOrderID(orderID_bg);
					payParams.setExtension(ext);
				} catch (JSONException e) {
					LogUtil.e("获取订单异常,result:"+result);
					e.printStackTrace();
					onResult(ReturnCode.CODE_PAY_FAIL, StringHelper.getStr(mContext, R.string.gs_get_order_fail));
	                return;
				}
			}
		}
		switchPay(payParams);
	}
	private void switchPay(PayParams payParams) {
		// Re-reads the key fields from the login token first, so pay-extension keys parsed below
		// take precedence over login-token keys.
		getUserInfo(tokenData);
		JSONObject jsonObject = null;
		try {
			String extension = payParams.getExtension();
            int cooperation_pay = 0;
			//是否预定义
			if (!TextUtils.isEmpty(extension) && !"null".equalsIgnoreCase(extension) && extension.contains("{")) {
				// Only an extension that is non-empty, not the text "null" and contains "{" is
				// parsed; optString then overwrites appid, cpLoginKey and cpPayKey with "" if keys
				// are missing.
				jsonObject = new JSONObject(extension);
				cooperation_pay = jsonObject.optInt("payCooperation", 0);
				appid = jsonObject.optString("appid");
                cpLoginKey = jsonObject.optString("cpLoginKey");
                cpPayKey = jsonObject.optString("cpPayKey");

                // The user name falls back to the channel user id when the token has no user name.
                if (TextUtils.isEmpty(tokenData.getSdkUsername())) {
                    jsonObject.put("userName",tokenData.getSdkUserID());
                } else {
                    jsonObject.put("userName",tokenData.getSdkUsername());
                }
                // payCooperation is read as a number above and then replaced with the local
                // channel string before the extension is written back.
                jsonObject.put("payCooperation",localChannel);
                payParams.setExtension(jsonObject.toString());
            }
			// A positive payCooperation sends the payment to doPay; otherwise an account-password
			// channel builds its own extension, and all other cases go to the pay plugin.
			if (cooperation_pay > 0)  {
				doPay(payParams, appid,cpLoginKey,cpPayKey,localChannel);
			} else if ("1".equals(isCheckAccountPwd)){

				// The extension is replaced, not merged: only userName and payCooperation are
				// kept.
				jsonObject =  new JSONObject();
				if (TextUtils.isEmpty(tokenData.getSdkUsername())) {
					jsonObject.put("userName",tokenData.getSdkUserID());
				} else {
					jsonObject.put("userName",tokenData.getSdkUsername());
				}
				jsonObject.put("payCooperation",localChannel);
				payParams.setExtension(jsonObject.toString());


				// When all three keys are empty the payment falls back to the pay plugin; if any
				// one is set, doPay is used.
				if (TextUtils.isEmpty(appid) && TextUtils.isEmpty(cpLoginKey) && TextUtils.isEmpty(cpPayKey)) {
					doPlgPay(payParams);
				} else {
					doPay(payParams,appid,cpLoginKey,cpPayKey,localChannel);
				}

			} else {
				doPlgPay(payParams);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onResult(ReturnCode.CODE_PAY_FAIL, StringHelper.getStr(mContext, R.string.gs_error) + ":" + e.getMessage());
		}
	}
	/**
	 * The plugin call is posted to the main thread, so it works whether switchPay ran on the UI
	 * thread or a pool thread.
	 */
	private void doPlgPay(final PayParams payParams) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
		    LogUtil.d("payParams::"+String.valueOf(payParams));
			plgPay.getInstance().pay(payParams);
			}
		});
	}


	/**
	 * Builds the server order request from payParams and the logged-in user; amounts are converted
	 * to hundredths of the price unit.
	 */
	private OrderParams getOrderParams(PayParams payParams) {
		OrderParams op = new OrderParams();
		op.setIsClientPay("1");
		op.setUid(Integer.parseInt(userID));
		op.setNums(payParams.getBuyNum());
		// Example: price 6 gives money 600, and with buyNum 2 total is 6 × 2 × 100 = 1200; both
		// are float products.
		op.setMoney(payParams.getPrice()*100.0F);
		op.setTotal(payParams.getPrice()*payParams.getBuyNum()*100.0F);
		op.setGameOrder(payParams.getOrderID());
		op.setProductID((payParams.getProductID()));
		op.setProductName(payParams.getProductName());
		op.setRoleID(payParams.getRoleID());
		op.setRoleName(payParams.getRoleName());
		op.setRoleLevel(payParams.getRoleLevel());
		op.setServerID(payParams.getServerID());
		op.setServerName(payParams.getServerName());
		op.setNotifyUrl(payParams.getPayNotifyUrl());
		op.setExtension(payParams.getExtension());
		return op;
	}
	
	/**
	 * 获取订单
	 * */
	public String order(OrderParams orderParams) {
		// Must not be called on the UI thread, because get() below waits for the network result;
		// pay moves itself to a pool thread for this reason.
		if(!isInited){
			reInit();
			return null;
		}
		try {
			final OrderParams op = orderParams;
			op.setUid(Integer.parseInt(userID));
			// The uid is overwritten with the current userID, and the response string is stored in
			// the orderID field before being returned.
			orderID = new AsyncTask<Object, Object, String>(){
				@Override
				protected String doInBackground(Object... params) {
					return HuiWanServiceVerify.getOrder(op, mContext);
				}
				@Override
			    protected void onPostExecute(final String result) {
			    }
			}.execute().get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return orderID;
	}
	
	/**
	 * 用户实名认证
	 * */
	public void realName(){
		// Delegates real-name registration to the user plugin on the main thread.
		if(!isInited){
			reInit();
			return ;
		}	
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				plgUser.getInstance().realNameRegister();
			}
		});
	}
	
	/**
	 * 分享
	 * */
	public void share(final ShareParams shareParams){
		// Sharing is passed to the share plugin on the main thread; no login is required.
		if(!isInited){
			reInit();
			return ;
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				plgShare.getInstance().share(shareParams);
			}
		});

	}
	
	/**
	 * 返回当前的Activity
	 */
	public Activity getContext(){
		return mContext;
	}

	/**
	 * 确认返回结果码
	 * */	
	public void onResult(final int code, final String msg) {
		// A pay that fetches its order on a worker reports from there; the game hears it on the UI thread.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			runOnMainThread(new Runnable() {
				@Override
				public void run() {
					onResult(code, msg);
				}
			});
			return;
		}
		// An init failure also resets isInited and stores the message, so later actions show it in
		// the reInit dialog.
		if (code == ReturnCode.CODE_INIT_FAIL) {
			isInited = false;
			errMsg = msg;
			LogUtil.e("init faile!!!"+errMsg);
		}
		for(IListener listener:listeners){
			listener.onResult(code, msg);
		}
    }

	/**
	 * Forwards Glink events from cafeListener to the listener; unlike onResult, it does not switch
	 * to the main thread.
	 */
	public void onCafeResult(int resultCode, String msg){
		for(IListener listener:listeners){
			listener.onCafeResult(resultCode, msg);
		}
	}

	/**
	 * cp添加游戏角色数据,需玩家登录后
	 * */
	public void submitExtraData(final UserGameData extraData){
		// Role data is accepted only after login, because user id and name are taken from the
		// login token.
		if(isLogined==false) {
			onResult(ReturnCode.CODE_NO_LOGIN, StringHelper.getStr(mContext, R.string.gs_account_un_login));
			return;
		}
		extraData.setUserID(tokenData.getSdkUserID());
        extraData.setUserName(tokenData.getSdkUsername()); 
		runOnMainThread(new Runnable() {		
			@Override
			public void run() {
				plgUser.getInstance().submitExtraData(extraData);
			}
		});
		// Called on the caller's thread right after the plugin task is posted, so it may run
		// before the plugin receives the data.
		DataCenterEvent.submitData(extraData);
		// The server submission runs on an AsyncTask worker; its result is not checked.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				HuiWanServiceVerify.submitGameData(extraData);
				return null;
			}
		}.execute();
	}
	/**
	 * Sends the payment result string to the server in the background; nothing is reported back.
	 */
	public void onPayNotify(final String result){
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				HuiWanServiceVerify.payNotify(result);
				return null;
			}
		}.execute();
	}
	/**
	 * Requires initialization but not login; the plugin handles the code.
	 */
	public void postGiftCode(final String code){
		if(!isInited){
			reInit();
			return ;
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				plgUser.getInstance().postGiftCode(code);
			}
		});
	}
	/**
	 * Requires initialization only; the query itself is left to the user plugin.
	 */
	public void queryAntiAddiction(){
		if(!isInited) {
			reInit();
			return ;
		}
        runOnMainThread(new Runnable() {		
			@Override
			public void run() {
				plgUser.getInstance().queryAntiAddiction();
			}
		});
	}

	/**
	 * Entry point for the channel's login data; verification runs in AuthTask off the UI thread.
	 */
	public void onLoginResult(String data){
		new  AuthTask().execute(data);
	}

	/**
	 * Verifies channel login data in the background and passes the token to onAuthResult on the UI
	 * thread.
	 */
	class AuthTask extends AsyncTask<String, Void, HuiWanLoginToken>  {
		@Override
		protected HuiWanLoginToken doInBackground(String... params) {
			String loginData = params[0];
			return HuiWanServiceVerify.huiwanLogin(loginData);
		}

		@Override
		protected void onPostExecute(HuiWanLoginToken tUToken) {
			onAuthResult(tUToken);
		}
	}

	private void onAuthResult(HuiWanLoginToken token){
		LogUtil.e("HuiWanLoginToken:"+token);
		// On success, the ids and token are stored and isLogined is set before listeners run, so a
		// listener may call pay or submitExtraData right away.
		if(token.isSuc()){
			sdkUserID = token.getSdkUserID();
			userID = token.getUserID();
			this.tokenData = token;
			isLogined = true;
			for(IListener listener:listeners){
				listener.onLoginResult(token);
			}
			// Runs after the listeners, so any account and password in the token extension are
			// stored only after the game has been told.
			getUserInfo(this.tokenData);
			showToast(StringHelper.getStr(mContext, R.string.gs_login_success));
		}else {
			// For account-password channels a failure shows a toast and starts login again; other
			// channels report CODE_VERIFY_FAIL to the listener.
			if("1".equals(isCheckAccountPwd)){//需要账号密码
				showToast(StringHelper.getStr(mContext, R.string.gs_login_fail)+":"+token.getErrorMsg());
				login();
			}else{
				LogUtil.e("验证失败:"+token.getErrorMsg());
				onResult(ReturnCode.CODE_VERIFY_FAIL, "msg:" + token.getErrorMsg());
				showToast(StringHelper.getStr(mContext, R.string.gs_login_fail));
			}

		}
	}
	
	/**
	 * 退出登录
	 * */
	public void onLogout(){
		// Listeners are told before the state is cleared, so they can still read the user ids
		// during onLogout.
		showToast(StringHelper.getStr(mContext, R.string.gs_logout));
		for(IListener listener:listeners){
			listener.onLogout();
		}
		plgAnalytics.getInstance().logout();
		// Clearing userID back to "0" is what makes pay refuse until the next login.
		isLogined = false;
		userID = "0";
		tokenData = null;
        isCheckAccountPwd = "0";
	}
	/**
	 * 初始化完成
	 * */
	public void onInit(){
		// The success toast is shown only on the change from not initialized to initialized, not
		// on repeated calls.
		if(!isInited){
			showToast(StringHelper.getStr(mContext, R.string.gs_init_success));
		}
		isInited = true;
		for(IListener listener:listeners){
			listener.onInit();
			LogUtil.e("init success!!!");
		}
		// Activity events that came before init go to the channel now.
		initServer.notifyObserver();
	}
	/**
	 * 支付完成
	 * */
	public void onPayResult(){
		// Reports orderID_bg, which is the server order id when pay fetched one, otherwise the
		// game's own order id.
		showToast(StringHelper.getStr(mContext, R.string.gs_pay_success));
		for(IListener listener:listeners){
			listener.onPayResult(orderID_bg);
		}
	}
	
	/**
	 * 退出通知
	 * */
	public void onExit(){
		// Forwards the exit notice to the listener without changing any state.
		for(IListener listener:listeners){
			listener.onExit();
		}
	}
	
	/**
	 * ActivityResult
	 * */	
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data){
		// Ignored until init has stored an Activity, so results that come before that are lost
		// rather than queued.
		if(mContext == null){
			return ;
		}
		// The event is wrapped as an observer; if init has not finished, it waits in initServer
		// until onInit.
		initServer.addObserver(new Observer() {
			@Override
			public void onFinsh() {
				LogUtil.d("onActivityResult!!!");
				if(activityCallbacks !=null){
					for (IActivityCallback activityCallback : activityCallbacks) {
						LogUtil.e("onActivityResult");
						activityCallback.onActivityResult(requestCode, resultCode, data);
					}
				}
			}
		});
		if(isInited){
			initServer.notifyObserver();
		}

	}
	
	/**
	 * Called from init with the game Activity, so the callback receives it once initialization
	 * finishes.
	 */
	public void onCreate(final Activity context){
		Log.e("huiwanSDK","onCreate"+context);
		initServer.addObserver(new Observer() {
			@Override
			public void onFinsh() {
				LogUtil.d("onCreate!!!");
				if(activityCallbacks !=null){
					for (IActivityCallback activityCallback : activityCallbacks) {
						LogUtil.e("onCreate");
						activityCallback.onCreate(context);
					}
				}
			}
		});
		if(isInited){
			initServer.notifyObserver();
		}

	}
	
	/**
	 * The no-argument form passes no Activity; the callback gets only the event.
	 */
	public void onCreate(){
		initServer.addObserver(new Observer() {
			@Override
			public void onFinsh() {
				LogUtil.d("onCreate!!!");
				if(activityCallbacks !=null) {
					for (IActivityCallback activityCallback : activityCallbacks) {
						LogUtil.e("onCreate");
						activityCallback.onCreate();
					}
				}
			}
		});
		if(isInited){
			initServer.notifyObserver();
		}
	}
	
	/**
	 * Like the other lifecycle hooks, queued in initServer and sent at once only when isInited is
	 * true.
	 */
	public void onStart(){
		initServer.addObserver(new Observer() {
			@Override
			public void onFinsh() {
				LogUtil.d("onStart!!!");
				if(activityCallbacks !=null) {
					for (IActivityCallback activityCallback : activityCallbacks) {
						LogUtil.e("onStart");
						activityCallback.onStart();
					}
				}
			}
		});
		if(isInited){
			initServer.notifyObserver();
		}
	}	
	
	/**
	 * Queued like onStart; a pause before init is delivered only when onInit runs.
	 */
	public void onPause(){
		initServer.addObserver(new Observer() {
			@Override
			public void onFinsh() {
				LogUtil.d("onPause!!!");
				if(activityCallbacks !=null) {
					for (IActivityCallback activityCallback : activityCallbacks) {
						LogUtil.e("onPause");
						activityCallback.onPause();
					}
				}
			}
		});
		if(isInited){
			initServer.notifyObserver();
		}

	}
	
	/**
	 * Needs a stored Activity, like onActivityResult; without one the resume is dropped, not
	 * queued.
	 */
	public void onResume(){
		if(mContext == null){
			return ;
		}

		initServer.addObserver(new Observer() {
			@Override
			public void onFinsh() {
				LogUtil.d("onResume!!!");
				if(activityCallbacks !=null) {
					for (IActivityCallback activityCallback : activityCallbacks) {
						LogUtil.e("onResume");
						activityCallback.onResume();
					}
				}
			}
		});
		if(isInited){
			initServer.notifyObserver();
		}
	}
	
	/**
	 * Dropped when no Activity has been stored; otherwise queued until initialization finishes.
	 */
	public void onNewIntent(final Intent newIntent){
		if(mContext == null){
			return ;
		}

		initServer.addObserver(new Observer() {
			@Override
			public void onFinsh() {
				LogUtil.d("onNewIntent!!!");
				if(activityCallbacks !=null){
					for (IActivityCallback activityCallback : activityCallbacks) {
						LogUtil.e("onNewIntent");
						activityCallback.onNewIntent(newIntent);
					}
				}
			}
		});
		if(isInited){
			initServer.notifyObserver();
		}

	}
	
	/**
	 * Has no Activity check, so the stop is queued even before init is called.
	 */
	public void onStop(){
		initServer.addObserver(new Observer() {
			@Override
			public void onFinsh() {
				LogUtil.d("onStop!!!");
				if(activityCallbacks !=null){
					for (IActivityCallback activityCallback : activityCallbacks) {
						LogUtil.e("onStop");
						activityCallback.onStop();
					}
				}
			}
		});
		if(isInited){
			initServer.notifyObserver();
		}

	}
	
	/**
	 * Queued like the others; if init never succeeds, the destroy event is never passed on.
	 */
	public void onDestroy(){
		initServer.addObserver(new Observer() {
			@Override
			public void onFinsh() {
				LogUtil.d("onDestroy!!!");
				if(activityCallbacks !=null){
					for (IActivityCallback activityCallback : activityCallbacks) {
						LogUtil.e("onDestroy");
						activityCallback.onDestroy();
					}
				}
			}
		});
		if(isInited){
			initServer.notifyObserver();
		}
	}
	
	/**
	 * Follows the same queue-then-notify rule as onStart.
	 */
	public void onRestart(){
		initServer.addObserver(new Observer() {
			@Override
			public void onFinsh() {
				LogUtil.d("onRestart!!!");
				if(activityCallbacks !=null){
					for (IActivityCallback activityCallback : activityCallbacks) {
						LogUtil.e("onRestart");
						activityCallback.onRestart();
					}
				}
			}
		});
		if(isInited){
			initServer.notifyObserver();
		}

	}

	/**
	 * 弹出提示
	 * */	
	public void showToast(final String msg) {
		// The message is always logged; a toast appears only once an Activity is stored, and it is
		// posted to the main thread.
		LogUtil.e(""+msg);
		if(mContext == null){
			return ;
		}
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		});
    }

	/**
	 * Reads the payment fields for direct channel payment using the keys chosen in switchPay.
	 */
	private void doPay(PayParams paramsPay,String appid, String cpLoginKey, String cpPayKey, String channel){
		LogUtil.d("PayParams:"+paramsPay);
		// Quantity times unit price, turned into a string by concatenation.
		String price = paramsPay.getBuyNum()*paramsPay.getPrice()+"";//老的用不到
		String areaName = paramsPay.getServerName();//老的用不到
		String areaId = paramsPay.getServerID()+"";
		String roleName = paramsPay.getRoleName();//老的用不到
		String payPoint = paramsPay.getRoleID();//老的用不到
		String roleLeve = paramsPay.getRoleLevel()+"";
		String productName = paramsPay.getProductName();
		// productID must be a decimal integer string, or Integer.parseInt throws
		// NumberFormatException, which switchPay does not catch.
		String productAmount = Integer.parseInt(paramsPay.getProductID()) +"";
		String productID = paramsPay.getOrderID(); //订单号
		String cpString = paramsPay.getExtension();


	}

	/**
	 * Registers one listener for each Glink event, each turned into onCafeResult with its own
	 * ReturnCode; comment and vote ids are sent as the message, and the article ids are not passed
	 * on.
	 */
	public void cafeListener() {
		Glink.setOnSdkStartedListener(new Glink.OnSdkStartedListener() {
			@Override
			public void onSdkStarted() {

				onCafeResult(ReturnCode.CODE_CAFE_START, "cafe开启");
			}
		});
		Glink.setOnSdkStoppedListener(new Glink.OnSdkStoppedListener() {
			@Override
			public void onSdkStopped() {
				onCafeResult(ReturnCode.CODE_CAFE_STOP, "cafe停止");
			}
		});

		Glink.setOnJoinedListener(new Glink.OnJoinedListener() {
			@Override
			public void onJoined() {
				onCafeResult(ReturnCode.CODE_CAFE_JION, "cafe注册成功");
			}
		});

		Glink.setOnPostedArticleListener(new Glink.OnPostedArticleListener() {
			@Override
			public void onPostedArticle(int clubId, int boardId, int articleId) {
				onCafeResult(ReturnCode.CODE_CAFE_ARTICLE, "cafe发帖成功");
			}
		});

		Glink.setOnPostedCommentListener(new Glink.OnPostedCommentListener() {
			@Override
			public void onPostedComment(int commentId) {

				onCafeResult(ReturnCode.CODE_CAFE_COMMENT, "" +commentId);
			}
		});

		Glink.setOnVotedListener(new Glink.OnVotedListener() {
			@Override
			public void onVoted(int voteId) {
				onCafeResult(ReturnCode.CODE_CAFE_VOTED, ""+voteId);
			}
		});
	}

}
