package app.alarm;

import reflect.TypeCapture;

import java.util.ArrayList;

/**
 * An empty subclass keeps ArrayList<String> in its generic superclass, which getGenericSuperclass
 * can read at runtime despite erasure.
 */
public final class StringListType extends TypeCapture<ArrayList<String>> {
}
