/*
 * Subclassing TypeToken captures ArrayList<String> as a full generic type for Gson.
 */
package app.alarm;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListType extends TypeToken<ArrayList<String>> {
}
