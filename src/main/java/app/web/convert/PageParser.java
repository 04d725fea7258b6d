/*
 * Reads a JSON page from a stream into a string-keyed map with Gson and wraps it in a
 * ValueResolver.
 */
package app.web.convert;

import com.rensatec.cellscore.web.data.ValueResolver;
import com.rensatec.cellscore.web.model.page.components.ComponentList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import detection.PageMapper;

public final class PageParser {
    public final Gson gson = new GsonBuilder().registerTypeAdapter(ComponentList.class, new ComponentDeserializer()).create();
    public final PageMapper pageConverter = new PageMapper();

    /**
     * Any Exception, including malformed JSON or a read error, is logged at WARNING and answered
     * with a ValueResolver made by its no-argument constructor, so no Exception escapes to the
     * caller.
     */
    public final ValueResolver parse(InputStream inputStream) {
        try {
            Map deserializedPage = (Map) this.gson.fromJson(new InputStreamReader(inputStream), new MapTypeToken().getType());
            return new ValueResolver(deserializedPage);
        } catch (Exception e) {
            Logger.getLogger(PageParser.class.getName()).log(Level.WARNING, "Failed to parse page", e);
            return new ValueResolver();
        }
    }
}
