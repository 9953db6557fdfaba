package app.coroutine;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import x4.b4_2;

public final class SqlSupplier implements Function0 {
    public final int kind;
    public final Object source;
    public final Object argument;

    public SqlSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                g2.a_2 prepared = ((b4_2) this.source).i((String) this.argument);
                q4.f_2.p(prepared, "PRAGMA query_only = 1");
                return prepared;
            case 1:
                return ((b4_2) this.source).i((String) this.argument);
            default:
                aa.d_2 serialDescriptor = (aa.d_2) this.source;
                da.b_2 json = (da.b_2) this.argument;
                Map result = new LinkedHashMap();
                ea.i.e(serialDescriptor, json);
                int elementsCount = serialDescriptor.d();
                for (int i = 0; i < elementsCount; i++) {
                    Iterable annotations = serialDescriptor.i(i);
                    ArrayList list = new ArrayList();
                    for (Object obj : annotations) {
                        if (obj instanceof da.e_2) {
                            list.add(obj);
                        }
                    }
                    // Only an element with exactly one da.e_2 annotation is used; none, or two or
                    // more, gives null, and that element adds no names.
                    da.e_2 jsonNames = (da.e_2) (list.size() == 1 ? list.get(0) : null);
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String name : names) {
                                String kind = Intrinsics.areEqual(serialDescriptor.c(), aa.f_2.g) ? "enum value" : "property";
                                // A name already in the map, from an earlier element or earlier in
                                // the same list, throws ea.h naming both elements; if elements 0
                                // and 2 both list "id", the throw happens at element 2 and cites
                                // element 0.
                                if (result.containsKey(name)) {
                                    StringBuilder sb = new StringBuilder("The suggested name '");
                                    sb.append(name);
                                    sb.append("' for ");
                                    sb.append(kind);
                                    sb.append(" ");
                                    sb.append(serialDescriptor.e(i));
                                    sb.append(" is already one of the names for ");
                                    sb.append(kind);
                                    sb.append(" ");
                                    sb.append(serialDescriptor.e(((Number) s8.t_2.H(result, name)).intValue()));
                                    sb.append(" in ");
                                    sb.append(serialDescriptor);
                                    throw new ea.h(sb.toString());
                                }
                                result.put(name, Integer.valueOf(i));
                            }
                        }
                    }
                }
                // An empty map is replaced by s8.r_2.p, so callers may get that object rather than
                // the LinkedHashMap.
                return result.isEmpty() ? s8.r_2.p : result;
        }
    }
}
