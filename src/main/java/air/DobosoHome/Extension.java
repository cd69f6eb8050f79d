/*
 * Registers a boot-completed broadcast receiver on the runtime's activity and hands the runtime a
 * single shared extension context. initialize builds the context if createContext has not yet, and
 * registers the receiver only when that context already has an activity. dispose unregisters the
 * receiver through the same activity, so it expects initialize to have run first.
 */
package air.DobosoHome;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class  Extension implements FREExtension
{
	private threeExtensionContext context;
	
	private BootBroadCastReceiver bootReceiver;
	
	private Activity receiverActivity;
    
    @Override
    public FREContext createContext( String contextString )
    {
        // The contextString is ignored, and one context instance is created lazily and shared with
        // initialize, whichever of the two runs first.
        if( context == null )
        {
            context = new threeExtensionContext();
        }
        return context;
    }

    @Override
    public void dispose( )
    {
        if( receiverActivity != null )
        {
            // unregisterReceiver needs the same receiver instance that initialize registered on
            // this activity.
            receiverActivity.unregisterReceiver(bootReceiver);
            // Clearing the field keeps a second dispose from unregistering again.
            receiverActivity = null;
        }
    }

    @Override
    public void initialize( )
    {
        bootReceiver = new BootBroadCastReceiver();
        if( context == null )
        {
            context = new threeExtensionContext();
        }
        // The runtime may call initialize before any activity is attached: register only on one.
        receiverActivity = context.getActivity();
        if( receiverActivity != null )
        {
            receiverActivity.registerReceiver(bootReceiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
        }
    }
}
