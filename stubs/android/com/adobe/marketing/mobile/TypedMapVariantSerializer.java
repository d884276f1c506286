// Stand-in for the Adobe mobile SDK (not served): only the members the app calls, recording what it is given.
package com.adobe.marketing.mobile;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TypedMapVariantSerializer {
    public final PermissiveVariantSerializer element;

    public TypedMapVariantSerializer(PermissiveVariantSerializer element) {
        this.element = element;
    }

    /** A copy of the map (null for null). */
    public Map<String, Object> d(Map<String, ?> map) {
        return map == null ? null : new LinkedHashMap<>(map);
    }
}
