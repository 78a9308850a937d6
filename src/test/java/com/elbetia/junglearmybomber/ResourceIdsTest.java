/*
 * Checks under Robolectric that each public constant in R's nested classes equals the id the
 * packaged resources give that name and type, and that exactly 31 constants were compared.
 */
package com.elbetia.junglearmybomber;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hand-kept R.java must hold the ids that aapt gives the resources in the APK. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void everyRConstantMatchesTheApk() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // getIdentifier returns 0 when the package has no resource of that name and type,
                // so a constant without a resource fails the next assertion unless its own value
                // is 0.
                int id = resources.getIdentifier(field.getName(), type.getSimpleName(), "com.elbetia.junglearmybomber");
                assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
                checked++;
            }
        }
        // The fixed total fails the test when a constant is added or removed without this number
        // changing.
        assertEquals(31, checked);
    }
}
