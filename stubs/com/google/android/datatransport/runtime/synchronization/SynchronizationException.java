// Stand-in for Google datatransport's SynchronizationException (the guard could not be taken); not reached by the app's jobs.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
}
