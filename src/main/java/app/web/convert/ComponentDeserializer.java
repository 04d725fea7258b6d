/*
 * Turns a JSON object of named entries into a ComponentList. Each member's value is deserialized
 * as a ComponentLink through the Gson context. It is then wrapped in a ConnectionTarget named by
 * the member's key. The requested type argument is ignored, and the result is always a
 * ComponentList.
 */
package app.web.convert;

import com.rensatec.cellscore.web.model.page.components.ComponentLink;
import com.rensatec.cellscore.web.model.page.components.ComponentList;
import com.rensatec.cellscore.web.model.page.components.ConnectionTarget;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class ComponentDeserializer implements JsonDeserializer {
    @Override // com.google.gson.JsonDeserializer
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext)
            throws JsonParseException {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object, such
        // as an array or a null literal.
        Set<Map.Entry<String, JsonElement>> entrySet = json.getAsJsonObject().entrySet();
        ArrayList<ConnectionTarget> arrayList = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            String key = entry.getKey();
            ComponentLink componentLink = jsonDeserializationContext.deserialize(entry.getValue(), ComponentLink.class);
            ConnectionTarget connectionTarget = new ConnectionTarget();
            connectionTarget.link = componentLink;
            connectionTarget.name = key;
            arrayList.add(connectionTarget);
        }
        // An empty object yields a ComponentList whose items list is empty, not null.
        ComponentList componentList = new ComponentList(0);
        componentList.items = arrayList;
        return componentList;
    }
}
