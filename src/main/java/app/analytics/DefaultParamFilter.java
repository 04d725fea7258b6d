package app.analytics;

import app.params.ParamFilter;
import validation.InboxParamsBase;

/**
 * Accepts parameters that do not report themselves malformed.
 */
@SuppressWarnings("rawtypes")
public final class DefaultParamFilter implements ParamFilter {
    @Override
    public boolean accept(Object params) {
        return !((InboxParamsBase) params).isMalformed();
    }
}
