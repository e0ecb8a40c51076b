package app.dao;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.sql.Date;
import java.util.ArrayList;

import json.JsonFormatException;
import json.JsonInputException;
import json.JsonMapper;
import jsonreader.JsonMalformedException;
import jsonreader.JsonStreamReader;
import types.TypeCapture;

public final class Converters {

    @SuppressWarnings("unchecked")
    public static ArrayList<ChecklistItem> parseChecklist(String json) {
        // The anonymous subclass keeps the generic type ArrayList<ChecklistItem>, which erasure
        // would otherwise lose.
        Type listType = new TypeCapture<ArrayList<ChecklistItem>>(){}.type;
        JsonMapper mapper = new JsonMapper();
        Object result;
        if (json == null) {
            // A null column yields a null list without parsing.
            result = null;
        } else {
            StringReader reader = new StringReader(json);
            JsonStreamReader jsonReader = new JsonStreamReader(reader);
            // Strict parsing: nonstandard JSON is rejected rather than tolerated.
            jsonReader.lenient = false;
            result = mapper.fromJson(jsonReader, listType);
            // The trailing-content check only runs when the mapper produced a value.
            if (result != null) {
                try {
                    // 10 marks the end of the document
                    if (jsonReader.peekKind() != 10) {
                        // Rejects input with extra content after the first value, such as two
                        // arrays back to back.
                        throw new JsonInputException("JSON document was not fully consumed.");
                    }
                } catch (JsonMalformedException e) {
                    // Reader errors are rewrapped into the mapper's exception types so callers
                    // handle a single family.
                    throw new JsonFormatException(e);
                } catch (IOException e) {
                    throw new JsonInputException(e);
                }
            }
        }
        return (ArrayList<ChecklistItem>) result;
    }

    public static Long dateToMillis(Date date) {
        // Null passes through in both directions, so nullable date columns round-trip as null.
        if (date == null) return null;
        return date.getTime();
    }

    public static Date millisToDate(Long millis) {
        if (millis == null) return null;
        return new Date(millis);
    }
}
