/*
 * Parses a JSON string into a WebMessage with a default Gson, then returns whatever
 * WebMessageConverter makes of it.
 */
package app.web.convert;

import com.rensatec.cellscore.web.model.from_web.WebMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import web.bridge.MessageParser;
import webmodel.WebMessageConverter;

public final class WebResponseConverter implements MessageParser {
    public final Gson gson = new GsonBuilder().create();
    public final WebMessageConverter converter = new WebMessageConverter();

    @Override // web.bridge.MessageParser
    public final Object parse(String json) {
        // Nothing is caught here, so Gson's parse exceptions reach the caller.
        return this.converter.convert(this.gson.fromJson(json, WebMessage.class));
    }
}
