// Stand-in for the AIR runtime's FREFunction: the runtime calls it when ActionScript calls the extension.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext ctx, FREObject[] args);
}
