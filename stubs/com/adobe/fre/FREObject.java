// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre): only the members that this
// project calls. The AIR runtime is not here; the host that loads an extension plays its part.
// An FREObject holds a string or a boolean; toString() gives the value as the host prints it.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() {
		// A non-string value throws IllegalStateException in this stub; AIR throws
		// FRETypeMismatchException.
		if (!(value instanceof String)) {
			throw new IllegalStateException("not a String: " + value);
		}
		return (String) value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
