/*
 * Implements p2_2 on top of one x7_2 object. Calls that return nothing pass a new l7_2, k7_2 or
 * n7_2 object to appMeasurement.a, except b. Calls that return a value, other than c, make a fresh
 * w6_2 receiver per call, pass it inside the object given to appMeasurement.a, then read it
 * through receiver.e with a per-method number: 50 for j, 500 for d, f and l, 5000 for g and m,
 * 10000 for i.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.k7_2;
import com.google.android.gms.internal.measurement.l7_2;
import com.google.android.gms.internal.measurement.m7_2;
import com.google.android.gms.internal.measurement.n7_2;
import com.google.android.gms.internal.measurement.p7_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.gms.internal.measurement.x7_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import x4.p2_2;

/**
 * Forwards calls to the wrapped measurement client; queries wait a bounded time for their result.
 */
public final class AnalyticsBridge implements p2_2 {

    public final x7_2 appMeasurement;

    public AnalyticsBridge(x7_2 appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    @Override
    public void b(String origin, String name, Bundle param) {
        // Unlike the other calls that return nothing, this one goes through s1.a_2.A with a final
        // true instead of appMeasurement.a.
        s1.a_2.A(appMeasurement, origin, name, param, true);
    }

    @Override
    public long c() {
        // Reads the value straight from appMeasurement.d, with no receiver.
        return appMeasurement.d();
    }

    @Override
    public String d() {
        w6_2 receiver = new w6_2();
        appMeasurement.a(new p7_2(appMeasurement, receiver, 3, false));
        return (String) w6_2.f(receiver.e(500L), String.class);
    }

    @Override
    public void e(String origin, String name, Bundle param) {
        appMeasurement.a(new l7_2(appMeasurement, origin, name, param, 0));
    }

    @Override
    public String f() {
        w6_2 receiver = new w6_2();
        appMeasurement.a(new p7_2(appMeasurement, receiver, 4, false));
        return (String) w6_2.f(receiver.e(500L), String.class);
    }

    @Override
    public List g(String origin, String name) {
        w6_2 receiver = new w6_2();
        appMeasurement.a(new l7_2(appMeasurement, origin, name, receiver, 1));
        List list = (List) w6_2.f(receiver.e(5000L), List.class);
        // A null result becomes an empty list, so this method never returns null.
        return (list == null) ? Collections.emptyList() : list;
    }

    @Override
    public void h(Bundle param) {
        appMeasurement.a(new k7_2(appMeasurement, param, 0));
    }

    @Override
    public int i(String origin) {
        w6_2 receiver = new w6_2();
        appMeasurement.a(new m7_2(appMeasurement, origin, receiver, 1));
        Integer num = (Integer) w6_2.f(receiver.e(10000L), Integer.class);
        // A null result falls back to 25 rather than throwing on unboxing.
        return (num == null) ? 25 : (int) num;
    }

    @Override
    public String j() {
        w6_2 receiver = new w6_2();
        appMeasurement.a(new p7_2(appMeasurement, receiver, 1));
        // Builds p7_2 with three arguments, unlike d, f and l, and passes the smallest number of
        // any method, 50.
        return (String) w6_2.f(receiver.e(50L), String.class);
    }

    @Override
    public void k(String origin) {
        appMeasurement.a(new n7_2(appMeasurement, origin, 1));
    }

    @Override
    public String l() {
        w6_2 receiver = new w6_2();
        appMeasurement.a(new p7_2(appMeasurement, receiver, 0));
        return (String) w6_2.f(receiver.e(500L), String.class);
    }

    @Override
    public Map m(String origin, String name, boolean value) {
        w6_2 receiver = new w6_2();
        appMeasurement.a(new q7_2(appMeasurement, origin, name, value, receiver));
        // The receiver's result is cast straight to Bundle here, with no w6_2.f step as in the
        // other queries.
        Bundle asMap = (Bundle) receiver.e(5000L);
        if (asMap == null || asMap.size() == 0) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap(asMap.size());
        Iterator iterator = asMap.keySet().iterator();
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            Object object = asMap.get(str);
            // Only Double, Long and String values are copied; any other type, such as Integer or a
            // nested Bundle, is dropped, so the map can have fewer entries than the bundle.
            if (object instanceof Double || object instanceof Long || object instanceof String) {
                hashMap.put(str, object);
            }
        }
        return hashMap;
    }

    @Override
    public void n(String value) {
        appMeasurement.a(new n7_2(appMeasurement, value, 0));
    }
}
