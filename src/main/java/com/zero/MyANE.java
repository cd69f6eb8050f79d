/*
 * Extension entry point that returns a new MyANEContext for every requested type, ignoring the
 * type string.
 */
package com.zero;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class MyANE implements FREExtension
{

	@Override
	public FREContext createContext(String type)
	{
		return new MyANEContext();
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public void initialize()
	{
	}

}
