/*
 * Holds a parsed composition with lookups over its fields. Entries of f are found by their a
 * string without regard to case. Layers are fetched by a long id from h. Each warning is logged
 * and kept once in a set. A duration in milliseconds comes from the span l minus k divided by m.
 */
package app.lottie.loader;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {

    public final u a = new u();

    public final HashSet<String> b_5 = new HashSet();
    public int o = 0;

    public Map<String, List<b.b.a.b0.l.e>> c_3;
    public Map<String, b.b.a.b0.c> e;

    public Map<String, m> d;
    public List<b.b.a.b0.h> f;
    public j.f.i<b.b.a.b0.d> g;
    public List<b.b.a.b0.l.e> i;
    public j.f.e<b.b.a.b0.l.e> h;
    public Rect j;
    public float k;
    public float l;
    public float m;
    public boolean n;

    /**
     * This is a linear scan in which the first match wins, and it returns null when nothing
     * matches. A stored "Intro\r" matches "intro".
     */
    public b.b.a.b0.h d(String name) {
        int size = this.f.size();
        for (int index = 0; index < size; index++) {
            b.b.a.b0.h marker = this.f.get(index);
            String markerName = marker.a;
            // A trailing carriage return on the stored name is ignored.
            if ((markerName.equalsIgnoreCase(name) || (markerName.endsWith("\r") && markerName.substring(0, markerName.length() - 1).equalsIgnoreCase(name))) ? true : markerName.endsWith("\r") && markerName.substring(0, markerName.length() - 1).equalsIgnoreCase(name)) {
                return marker;
            }
        }
        return null;
    }

    public b.b.a.b0.l.e e(long id) {
        return this.h.h(id, null);
    }

    /**
     * The set keeps each warning text once, but every call still logs it.
     */
    public void a(String warning) {
        b.b.a.e0.c.b(warning);
        this.b_5.add(warning);
    }

    /**
     * If c() is 50 and m is 30, the result is 50/30*1000 = 1666.67, and the cast to long cuts it
     * to 1666 before it widens back to float.
     */
    public float b() {
        return (long) ((c() / m) * 1000.0f);
    }

    public float c() {
        // This is negative when l is below k.
        return this.l - this.k;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LottieComposition:\n");
        // i must be set before toString runs. Each entry adds its own text, indented with a tab.
        for (b.b.a.b0.l.e layer : this.i) {
            builder.append(layer.a("\t"));
        }
        return builder.toString();
    }
}
