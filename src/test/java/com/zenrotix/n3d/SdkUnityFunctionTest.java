/*
 * Pins the string builders that every Unity message goes through: parts joined by \1, and key and
 * value pairs written as a JSON object of strings.
 */
package com.zenrotix.n3d;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

public class SdkUnityFunctionTest {

    @Test
    public void generateStringJoinsWithSeparator() {
        assertEquals("a\1b\1c", SdkUnityFunction.GenerateString("a", "b", "c"));
        // No arguments give an empty string, not a lone separator.
        assertEquals("", SdkUnityFunction.GenerateString());
    }

    @Test
    public void generateJsonPairsKeysAndValues() {
        assertEquals("{\"a\":\"1\",\"b\":\"2\"}", SdkUnityFunction.GenerateJson("a", "1", "b", "2"));
        assertEquals("{}", SdkUnityFunction.GenerateJson());
    }

    @Test
    public void encodeJsonTakesKeyAndValueOfEachEntry() {
        ArrayList<String[]> infos = new ArrayList<>();
        // Only the first two entries of each array are used; the third is dropped.
        infos.add(new String[]{"id", "7", "ignored"});
        infos.add(new String[]{"name", "gem"});
        assertEquals("{\"id\":\"7\",\"name\":\"gem\"}", SdkUnityFunction.EncodeJson(infos));
        assertEquals("{}", SdkUnityFunction.EncodeJson(new ArrayList<>()));
    }
}
