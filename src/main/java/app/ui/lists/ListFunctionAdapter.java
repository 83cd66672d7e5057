/*
 * Passes all seven constructor arguments unchanged to FunctionReferenceBase and adds only the
 * FunctionMarker type.
 */
package app.ui.lists;

import intrinsics.FunctionReferenceBase;
import lazy.FunctionMarker;

public final class ListFunctionAdapter extends FunctionReferenceBase implements FunctionMarker {
	public ListFunctionAdapter(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
		super(i, obj, cls, str, str2, i2, i3);
	}
}
