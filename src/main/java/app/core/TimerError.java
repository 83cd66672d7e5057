/*
 * Carries a TimerException as the failure case of a DeserializeResult.
 */
package app.core;

import com.lorribex.anylist.model.TimerException;

import app.util2.DeserializeResult;

public final class TimerError extends DeserializeResult {
	public final TimerException exception;
	
	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof TimerError) {
				TimerError otherError = (TimerError) other;
				// Equality, hashCode and toString all come from the wrapped exception; a null
				// exception makes hashCode, and equals against a different TimerError, throw
				// NullPointerException.
				if (this.exception.equals(otherError.exception)) {
					return true;
				}
			}
			
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public final int hashCode() {
		return this.exception.hashCode();
	}
	
	@Override
	public final String toString() {
		return "Error(exception=" + this.exception + ")";
	}
	
	public TimerError(TimerException exception) {
		this.exception = exception;
	}
}
