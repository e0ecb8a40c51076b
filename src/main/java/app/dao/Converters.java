/*
 * Converts stored values into model values: JSON text into a list of ChecklistItem through Gson,
 * and java.sql.Date to and from epoch milliseconds. Each conversion passes null through as null.
 */
package app.dao;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.sql.Date;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

public final class Converters {

    @SuppressWarnings("unchecked")
    public static ArrayList<ChecklistItem> parseChecklist(String json) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ChecklistItem objects rather than untyped maps.
        Type listType = new TypeToken<ArrayList<ChecklistItem>>(){}.getType();
        Gson mapper = new Gson();
        Object result;
        if (json == null) {
            result = null;
        } else {
            StringReader reader = new StringReader(json);
            JsonReader jsonReader = new JsonReader(reader);
            jsonReader.setLenient(false);
            result = mapper.fromJson(jsonReader, listType);
            // Once a value is parsed, any content left after it fails the call. For "[] []", the
            // second array is still pending, so peek is not END_DOCUMENT and JsonIOException is
            // thrown. A malformed trailing token becomes JsonSyntaxException, and other read
            // failures become JsonIOException.
            if (result != null) {
                try {
                    if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        return (ArrayList<ChecklistItem>) result;
    }

    /**
     * Epoch milliseconds, so a date at the epoch gives 0, and millisToDate(0L) gives it back.
     */
    public static Long dateToMillis(Date date) {
        if (date == null) return null;
        return date.getTime();
    }

    public static Date millisToDate(Long millis) {
        if (millis == null) return null;
        return new Date(millis);
    }
}
