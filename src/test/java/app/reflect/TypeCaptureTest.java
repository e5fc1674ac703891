/*
 * Checks TypeCapture's raw type, its text form and its equality, using Gson's TypeToken as the
 * reference Type.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** An anonymous subclass captures its type argument. */
public class TypeCaptureTest {

    @Test
    public void capturesTheGenericTypeOfItsSubclass() {
        // The trailing {} makes an anonymous subclass whose generic superclass keeps Map<String,
        // List<Integer>> at runtime; without it erasure would leave no argument to read.
        TypeCapture<Map<String, List<Integer>>> captured = new TypeCapture<Map<String, List<Integer>>>() {};
        assertEquals(Map.class, captured.rawType);
        assertEquals("java.util.Map<java.lang.String, java.util.List<java.lang.Integer>>", captured.toString());
        // Equality must come from the wrapped Type, since a TypeCapture built from TypeToken's
        // Type is a different instance.
        assertEquals(new TypeCapture<>(new TypeToken<Map<String, List<Integer>>>() {}.getType()), captured);
    }
}
