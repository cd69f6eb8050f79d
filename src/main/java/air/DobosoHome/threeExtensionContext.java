/*
 * Exposes one native function to ActionScript: the name ANEUpdateInit maps to a new ANEUpdateInit,
 * built again on each getFunctions call, and dispose releases nothing.
 */
package air.DobosoHome;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.solvefen.ane.ANEUpdateInit;

public class threeExtensionContext extends FREContext
{
    @Override
    public Map<String, FREFunction> getFunctions( )
    {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put( "ANEUpdateInit", new ANEUpdateInit() );
        return functions;
    }

    @Override
    public void dispose( )
    {
    }
}
