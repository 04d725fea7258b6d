package com.dorrotro.android.client.appsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.dorrotro.android.client.appsdk.common.WebRequestParams;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.JsonObjectAdapter;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;

@SuppressWarnings({"unused", "WeakerAccess"})
public class WebAppSDK {

    private static void consumeResult(final String result) {
    }

    private static String toJsString(final String value) {
        return new Gson().toJson(value);
    }

    /** A callback is run as script, so only a (dotted) function name is called back. */
    private static boolean isFunctionName(final String name) {
        return name.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");
    }

    /**
     * Receives the result of the injected script evaluation.
     */
    public static void onJsResult(final String result) {
        consumeResult(result);
    }

    private Activity activity = null;
    private ActivityProxy activityProxy = null;
    private Context context = null;
    private final IAppSDK iAppSdk;
    private final AppSDK2 appSdk2;
    private String injectedScript;
    private WebView webView;
    private WebRequestParams requestParams = null;

    /**
     * @param iAppSdk To dispatch calls to
     */
    public WebAppSDK(final IAppSDK iAppSdk, final AppSDK2 appSdk2) {
        this.iAppSdk = iAppSdk;
        this.appSdk2 = appSdk2;
    }

    /**
     * Finish the web session.
     */
    @JavascriptInterface
    public void deleteSession() {
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }

    @JavascriptInterface
    public String getResultType(final int resultType) {
        ResultType resp = null;
        ResultType[] respArray = ResultType.values();
        for (ResultType res : respArray) {
            if (res.ordinal() == resultType) {
                resp = res;
                break;
            }
        }
        if (resp == null) resp = ResultType.FAILURE;
        return resp.getMessage(this.context);
    }

    /**
     * Pass in the activity and the view to be used for UI via the webview. In addition, the call
     * will enable javascript in the webview and add this object as a javascript interface.
     *
     * @param activity Activity
     * @param webView  WebView
     * @deprecated Use {@link #init(ActivityProxy, WebView)}
     */
    @Deprecated
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init(final Activity activity, final WebView webView) {
        if (activity == null) throw new IllegalArgumentException();
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.init(webView);
    }

    /**
     * Invoke operation from IAppSDK2.
     *
     * @param op          Operation name
     * @param rpData      JSON string
     * @param JsCallbackF Name of Javascript callback function to be invoked with {@code ResponseData}
     */
    @JavascriptInterface
    public void initOperation(final String op, final String rpData, final String JsCallbackF) {
        if (this.activity == null && this.activityProxy == null)
            throw new IllegalArgumentException("Init not called");

        new initOperationAsync().execute(op, rpData, JsCallbackF);
    }

    /**
     * Call this function from the WebViewClient.onPageFinished method, (i.e., webViewClient = new WebViewClient() { @Override void onPageFinished(WebView view, String webURL) {}}); It will inject
     * a javascript file to the web view to access the Native android AppSDK bridge.
     * <p>
     * This function also passes the web URL to the AppSDK bridge, where it is used as the default origin.
     *
     * @param webView The recently finished WebView from the appliction's WebViewClient
     * @param webURL  The URL from the WebViewClient.onPageFinished() callback
     */
    public void onPageFinished(final WebView webView, final String webURL) {
        this.requestParams.setOrigin(webURL);

        if (this.injectedScript == null) {
            // Only read once, save result for next pages
            this.injectedScript = WebRequestParams.readRawFile(this.context, "injectedappsdk");
        }

        if (this.injectedScript != null) {
            Logger.i("WebAppSDK", "onPageFinished (" + webURL + "): Inject injectedappsdk.js");
            webView.evaluateJavascript(this.injectedScript, new EvaluateJsCallback());
        }
    }

    /**
     * Invoke operation from IAppSDK.
     *
     * @param fidoInJson   {@code FidoIn} representation in a JSON string
     * @param jsCallbackFn Function name, as defined in HTML/Javascript
     */
    @JavascriptInterface
    public void process(final String fidoInJson, final String jsCallbackFn) {
        if (this.activity == null && this.activityProxy == null)
            throw new IllegalArgumentException("Init not called");

        new processAsync().execute(fidoInJson, jsCallbackFn);
    }

    @JavascriptInterface
    public void process(final String rpData, final String operation, final String jsCallbackFn) {
        if (this.activity == null && this.activityProxy == null)
            throw new IllegalArgumentException("Init not called");

        new processV2Async().execute(rpData, operation, jsCallbackFn);
    }

    /**
     * Pass in the activityProxy and the view to be used for UI via the webview. In addition, the call
     * will enable javascript in the webview and add this object as a javascript interface.
     *
     * @param activityProxy Wrapper used to expose both activity and fragment
     * @param webView       Contains the html/js contents
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init(final ActivityProxy activityProxy, final WebView webView) {
        if (activityProxy == null) throw new IllegalArgumentException();
        this.activityProxy = activityProxy;
        this.context = activityProxy.getApplicationContext();
        this.init(webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init(final WebView webView) {
        this.requestParams = new WebRequestParams();
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "NNLAppSdk");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        CookieManager.setAcceptFileSchemeCookies(true);
    }

    public class initOperationAsync extends AsyncTask<Object, Void, String> {

        private String callbackName = null;

        @Override
        public String doInBackground(Object... input) {
            if (appSdk2 == null) return null;

            final String op = (String) input[0];
            final String rpDataJson = (String) input[1];
            callbackName = (String) input[2];

            final AppSDK2.Operation operation = AppSDK2.Operation.valueOf(op);
            final Gson gson = JsonObjectAdapter.GsonBuilder().create();
            final AppSDK2.RPData rpData = gson.fromJson(rpDataJson, AppSDK2.RPData.class);

            if (rpData.origin == null) rpData.origin = requestParams.getOrigin();
            if (activityProxy != null) {
                rpData.setCallerActivityProxy(activityProxy);
            } else {
                rpData.setCallerActivity(activity);
            }

            return gson.toJson(appSdk2.initOperation(operation, rpData));
        }

        @Override
        public void onPostExecute(String responseDataJson) {
            if (callbackName != null && isFunctionName(callbackName)) {
                final AppSDK2.ResponseData data = JsonObjectAdapter.GsonBuilder().create().fromJson(responseDataJson, AppSDK2.ResponseData.class);
                if (data.message != null) {
                    data.message = data.message.replace("\n", "");
                } else {
                    data.message = "";
                }
                final String callBackReturn = callbackName + "(" + data.status.ordinal() + "," + toJsString(data.message) + ")";
                webView.evaluateJavascript(callBackReturn, null);
            }

            super.onPostExecute(responseDataJson);
        }
    }

    public class processAsync extends AsyncTask<Object, Void, FidoOut> {

        private String callbackName = null;

        @Override
        public FidoOut doInBackground(Object... input) {
            final String fidoInData = (String) input[0];
            callbackName = (String) input[1];

            FidoIn fidoIn;
            FidoOut result;
            ResultType resultType;

            final Gson gson = JsonObjectAdapter.GsonBuilder().create();
            fidoIn = gson.fromJson(fidoInData, FidoIn.class);
            if (fidoIn.origin == null) fidoIn.origin = requestParams.getOrigin();
            if (fidoIn.channelBindings == null) {
                fidoIn.channelBindings = new HashMap<>();
                fidoIn.channelBindings.put("serverEndPoint", null);
                fidoIn.channelBindings.put("tlsServerCertificate", null);
                fidoIn.channelBindings.put("cid_pubkey", null);
                fidoIn.channelBindings.put("tlsUnique", null);
            }
            resultType = iAppSdk.init(context);
            if (activityProxy != null) {
                fidoIn.setCallerActivityProxy(activityProxy);
            } else {
                fidoIn.setCallerActivity(activity);
            }

            if (resultType == ResultType.SUCCESS || resultType == ResultType.ALREADY_INITIALIZED) {
                result = iAppSdk.process(fidoIn);
            } else {
                Logger.e("WebAppSDK", "Failed to initialize IAppSDK. Error " + resultType);
                result = new FidoOut();
                result.fidoStatus = ResultType.FAILURE;
            }

            return result;
        }

        @Override
        public void onPostExecute(FidoOut fidoOut) {
            if (callbackName != null && isFunctionName(callbackName)) {
                final String callBackReturn = callbackName + "(" + toJsString(String.valueOf(fidoOut.fidoStatus)) + ","
                        + toJsString(String.valueOf(fidoOut.fidoResponse)) + ")";

                webView.evaluateJavascript(callBackReturn, null);
            }

            super.onPostExecute(fidoOut);
        }
    }

    public class processV2Async extends AsyncTask<Object, Void, String> {

        private String callbackName = null;

        @Override
        public String doInBackground(Object... input) {
            if (appSdk2 == null) return null;

            final String rpDataJson = (String) input[0];
            final String operation = (String) input[1];
            callbackName = (String) input[2];

            final Gson gson = JsonObjectAdapter.GsonBuilder().create();
            final AppSDK2.RPData rpData = gson.fromJson(rpDataJson, AppSDK2.RPData.class);

            if (rpData.origin == null) rpData.origin = requestParams.getOrigin();
            if (activityProxy != null) {
                rpData.setCallerActivityProxy(activityProxy);
            } else {
                rpData.setCallerActivity(activity);
            }
            return gson.toJson(appSdk2.process(rpData, operation));
        }

        @Override
        public void onPostExecute(String responseDataJson) {
            if (callbackName != null && isFunctionName(callbackName)) {
                final AppSDK2.ResponseData data = JsonObjectAdapter.GsonBuilder()
                        .create()
                        .fromJson(responseDataJson, AppSDK2.ResponseData.class);
                String message;
                if ((message = data.message) != null) {
                    data.message = message.replace("\n", "");
                } else {
                    data.message = "";
                }
                final String callBackReturn = callbackName + "(" + data.status.ordinal() + "," + toJsString(data.message) + ")";
                webView.evaluateJavascript(callBackReturn, null);
            }

            super.onPostExecute(responseDataJson);
        }
    }

    public static WebRequestParams getRequestParams(final WebAppSDK webAppSdk) {
        return webAppSdk.requestParams;
    }

    public static Activity getActivity(final WebAppSDK webAppSdk) {
        return webAppSdk.activity;
    }

    public static ActivityProxy getActivityProxy(final WebAppSDK webAppSdk) {
        return webAppSdk.activityProxy;
    }

    public static Context getContext(final WebAppSDK webAppSdk) {
        return webAppSdk.context;
    }

    public static IAppSDK getIAppSdk(final WebAppSDK webAppSdk) {
        return webAppSdk.iAppSdk;
    }

    public static AppSDK2 getAppSdk2(final WebAppSDK webAppSdk) {
        return webAppSdk.appSdk2;
    }

    public static WebView getWebView(final WebAppSDK webAppSdk) {
        return webAppSdk.webView;
    }
}
