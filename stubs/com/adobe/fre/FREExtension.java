// Stand-in for the AIR runtime's FREExtension: the initializer the runtime loads first.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String type);
}
