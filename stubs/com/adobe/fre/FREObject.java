// Stand-in for the AIR runtime's FREObject: holds one ActionScript value.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) { this.value = value; }
	public static FREObject newObject(String value) { return new FREObject(value); }
	public static FREObject newObject(int value) { return new FREObject(value); }
	public static FREObject newObject(boolean value) { return new FREObject(value); }
	public static FREObject newObject(double value) { return new FREObject(value); }
	/**
	 * Gives any value as text, unlike AIR, which throws FRETypeMismatchException for a non-String.
	 */
	public String getAsString() { return String.valueOf(value); }
	public int getAsInt() { return ((Number) value).intValue(); }
	public boolean getAsBool() { return (Boolean) value; }
	public double getAsDouble() { return ((Number) value).doubleValue(); }
	@Override
	public String toString() { return getAsString(); }}
