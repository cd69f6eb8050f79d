/*
 * Returns the device's manufacturer, model and Android release to the runtime as one
 * comma-separated string, and first dispatches a fixed status event through the calling context.
 */
package com.pelvelor;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class DeviceInfo implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        // The arguments are ignored, and the result looks like "MAKER,MODEL,4.4".
        String info = android.os.Build.MANUFACTURER+","+android.os.Build.MODEL+","+android.os.Build.VERSION.RELEASE;
        context.dispatchStatusEventAsync("gaoshou", "gaoshoufa");
        try
        {
            result = FREObject.newObject( info );
        }
        catch( FREWrongThreadException e )
        {
            // On a wrong-thread error, result stays null, so the caller receives null.
            e.printStackTrace();
        }
        return result;
    }
}
