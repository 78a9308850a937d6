package unnamed;

import java.io.Serializable;
import java.util.Map;

/**
 * Form parameters made from the additional data of a store result; null values are left out.
 */
public class ExtraData extends FormParams {

    public ExtraData(Map<String, Serializable> data) {
        if (data != null) {
            for (Map.Entry<String, Serializable> entry : data.entrySet()) {
                if (entry.getValue() != null) {
                    // Each value is stored as its String.valueOf text. A null map gives no
                    // parameters.
                    put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }
}
