/*
 * Reads a calendar from a JSON object of named integer fields, or returns null for a JSON null.
 */
package app.data;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.GregorianCalendar;

public final class GregorianCalendarAdapter extends JsonAdapter {
    @Override // app.data.JsonAdapter
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        jsonReader.beginObject();
        // Any field absent from the object stays 0; month is passed on as is, so 0 means January
        // in GregorianCalendar.
        int year = 0;
        int month = 0;
        int dayOfMonth = 0;
        int hourOfDay = 0;
        int minute = 0;
        int second = 0;
        while (jsonReader.peek() != JsonToken.END_OBJECT) {
            String nextName = jsonReader.nextName();
            // The value is read as an int before the name is checked, so an unknown key is skipped
            // only if its value is a number; otherwise nextInt throws.
            int nextInt = jsonReader.nextInt();
            if ("year".equals(nextName)) {
                year = nextInt;
            } else if ("month".equals(nextName)) {
                month = nextInt;
            } else if ("dayOfMonth".equals(nextName)) {
                dayOfMonth = nextInt;
            } else if ("hourOfDay".equals(nextName)) {
                hourOfDay = nextInt;
            } else if ("minute".equals(nextName)) {
                minute = nextInt;
            } else if ("second".equals(nextName)) {
                second = nextInt;
            }
        }
        jsonReader.endObject();
        // GregorianCalendar is lenient by default, so a missing dayOfMonth of 0 rolls back to the
        // last day of the previous month instead of failing.
        return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
    }
}
