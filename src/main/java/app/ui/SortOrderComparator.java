/*
 * Two-argument function whose kind selects the operation. Kind 1 compares CalendarEvents by date,
 * and the default compares SearchMatches by rank. Kinds 5 and 6 fold elements into a count or a
 * comma-joined string, and kind 7 combines a context with an element. Several kinds ignore the
 * second argument and return a fixed value or the first argument.
 */
package app.ui;

import app.core.CalendarEvent;
import app.matching.SearchMatch;

public final class SortOrderComparator implements ze.p_2 {
    public final int kind;

    public SortOrderComparator(int kind) {
        this.kind = kind;
    }

    public SortOrderComparator(RecyclerViewFragment fragment) {
        // The fragment argument is ignored; this constructor only selects kind 0.
        this.kind = 0;
    }

    @Override
    public Object i(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Boolean isVisible = (Boolean) object;
                p1.c_2 insets = (p1.c_2) object2;
                return me.l_2.a;
            }
            case 1: {
                CalendarEvent calendarEvent = (CalendarEvent) object;
                CalendarEvent calendarEvent2 = (CalendarEvent) object2;
                return calendarEvent.getDate().compareTo(calendarEvent2.getDate());
            }
            // Kinds 2, 8 and 10 cast their arguments and return the first one unchanged.
            case 2: {
                Boolean value = (Boolean) object;
                qe.e_2 element = (qe.e_2) object2;
                return value;
            }
            case 3:
                return ((qe.g_2) object).m((qe.e_2) object2);
            case 4:
                return ((qe.g_2) object).m((qe.e_2) object2);
            case 5: {
                int i = (Integer) object;
                qe.e_2 element = (qe.e_2) object2;
                // Counts elements: each call adds one to the running total.
                return i + 1;
            }
            case 6: {
                String s = (String) object;
                qe.e_2 element = (qe.e_2) object2;

                // Joins with ", ": folding a then b over "" gives "a", then "a, b".
                if (s.length() == 0) {
                    return element.toString();
                } else {
                    return s + ", " + element;
                }
            }
            case 7: {
                // Adds the element to the context, keeping the interceptor element last
                qe.g_2 context = (qe.g_2) object;
                qe.e_2 element = (qe.e_2) object2;
                qe.g_2 result = element;
                qe.g_2 remaining = context.n(element.getKey());
                qe.h_2 empty = qe.h_2.C;
                // If remaining equals qe.h_2.C, the element alone is returned; otherwise the value
                // found under qe.d_2.C decides the shape.
                if (remaining != empty) {
                    qe.d_2 interceptorKey = qe.d_2.C;
                    lf.q_2 interceptor = (lf.q_2) remaining.j(interceptorKey);
                    if (interceptor == null) {
                        result = new qe.b_2(remaining, element);
                    } else {
                        qe.g_2 rest = remaining.n(interceptorKey);
                        if (rest == empty) {
                            // In both branches the interceptor becomes the outer right part: it is
                            // paired with the element alone, or with (rest, element) when rest is
                            // not qe.h_2.C.
                            result = new qe.b_2(result, interceptor);
                        } else {
                            result = new qe.b_2(new qe.b_2(rest, element), interceptor);
                        }
                    }
                }
                return result;
            }
            case 8: {
                qe.e_2 element = (qe.e_2) object2;
                return object;
            }
            case 9:
                if (object == null) {
                    qe.e_2 element = (qe.e_2) object2;
                } else {
                    // A non-null first argument triggers a6.d_2.o; either way, null is returned.
                    a6.d_2.o();
                }
                return null;
            case 10: {
                qf.v_2 result = (qf.v_2) object;
                qe.e_2 element = (qe.e_2) object2;
                return result;
            }
            default: {
                SearchMatch entry = (SearchMatch) object;
                SearchMatch entry2 = (SearchMatch) object2;
                int r1 = entry.getRank();
                int r2 = entry2.getRank();
                // Higher rank sorts first: ranks 5 and 3 return -1, which places the first entry
                // ahead. Equal ranks fall back to jf.t_2.h on the names.
                if (r1 < r2) {
                    return 1;
                } else {
                    if (r1 > r2) {
                        return -1;
                    } else {
                        return jf.t_2.h(entry.name, entry2.name);
                    }
                }
            }
        }
    }
}
