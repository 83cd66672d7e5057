/*
 * Holds an insertion-ordered cache map that a @Subscribe handler for NoOpHolder events replaces
 * with an empty one; subclasses supply createTable.
 */
package app.core;

import java.util.LinkedHashMap;

import app.events.NoOpHolder;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseTableCache {
	public LinkedHashMap cache = new LinkedHashMap<>();
	
	@Subscribe
	public final void onLowMemoryEvent(NoOpHolder event) {
		this.cache = new LinkedHashMap<>();
	}
	
	public abstract TableMapper createTable();
}
