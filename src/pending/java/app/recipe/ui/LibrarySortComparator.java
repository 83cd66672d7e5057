package app.recipe.ui;

import android.media.MediaCodec;
import f0.OutputEntry;
import l0.OutputOrdering;
import r0.PreferredOutputGroup;
import z.PreferredOutput;

/**
 * The kind of SortComparator that the decompiler merged in from CameraX (the order of a
 * camera's output surfaces, kind 1), moved unchanged. Nothing in the app creates it and CameraX
 * is not served, so it stays out.
 */
public final class LibrarySortComparator implements java.util.Comparator {
    public final int kind;
    public final Object target;

    public LibrarySortComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        switch (kind) {
            case 1: {
                // Outputs owned by MediaCodec sort last, the preferred output types first.
                OutputOrdering ordering = (OutputOrdering) target;
                OutputEntry first = (OutputEntry) obj;
                OutputEntry second = (OutputEntry) obj1;
                ordering.getClass();
                Class firstClass = first.output.ownerClass;
                int secondPriority = 0;
                // Rank 0 for preferred outputs, 1 for other owners, 2 for MediaCodec; the
                // difference stays within -2..2, so it cannot overflow.
                int firstPriority = firstClass == MediaCodec.class ? 2 : firstClass != PreferredOutput.class && firstClass != PreferredOutputGroup.class ? 1 : 0;
                Class secondClass = second.output.ownerClass;
                if (secondClass == MediaCodec.class) {
                    secondPriority = 2;
                } else if (secondClass != PreferredOutput.class && secondClass != PreferredOutputGroup.class) {
                    secondPriority = 1;
                }
                return firstPriority - secondPriority;
            }

            default:
                return 0;
        }
    }
}
