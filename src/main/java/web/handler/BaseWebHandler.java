/*
 * Base for web commands typed by a parameter class T. It keeps that class, a Gson instance, an
 * optional parameter filter and a mode. Subclasses act on a parameter in dispatch and answer
 * through the ResultSender. No constructor sets bridge, session, mApplication or webViewProvider,
 * so they must be assigned before use.
 */
package web.handler;

import android.app.Application;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.rensatec.plugin.analyticsdata.command.params.SetPrivacyStatusParams;
import com.google.gson.Gson;

import app.activity.PluginComponents;
import app.analytics.DefaultParamFilter;
import app.params.ParamFilter;
import app.plugin.ResultSender;
import app.provider.Provider;
import app.session.Session;

public abstract class BaseWebHandler<T> {
    /** The components of the plugin that runs this handler: its application, activity and web view. */
    public PluginComponents bridge;
    public Session session;
    public Application mApplication;
    public Provider<WebView> webViewProvider;

    public abstract void dispatch(T param, ResultSender callback);

    public final int mode;
    public final Gson gson = new Gson();
    public final Class<T> type;

    public BaseWebHandler(@NonNull Class<T> type, ParamFilter<T> paramFilter) {
        this(type, 0);
        // The filter is assigned only after delegation, so the class-and-mode constructor alone
        // leaves it null.
        this.paramFilter = paramFilter;
    }

    /** A handler whose parameters pass unfiltered (mode 0). */
    public BaseWebHandler(@NonNull Class<T> type) {
        this(type, 0);
    }

    public BaseWebHandler(@NonNull Class<T> type, int mode) {
        this.type = type;
        this.mode = mode;
    }

    /**
     * Fixed to the privacy-status parameter class and mode 2.
     */
    public BaseWebHandler(DefaultParamFilter paramFilter) {
        this.type = (Class<T>) SetPrivacyStatusParams.class;
        this.mode = 2;
        this.paramFilter = paramFilter;
    }

    public ParamFilter<T> paramFilter;
}
