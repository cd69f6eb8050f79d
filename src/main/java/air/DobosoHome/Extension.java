package air.DobosoHome;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class  Extension implements FREExtension
{
	private threeExtensionContext ect;
	
	private BootBroadCastReceiver boots ;
	
	private Activity receiverActivity;
    
    @Override
    public FREContext createContext( String contextString )
    {
        if( ect == null )
        {
            ect = new threeExtensionContext();
        }
        return ect;
    }

    @Override
    public void dispose( )
    {
        if( receiverActivity != null )
        {
            receiverActivity.unregisterReceiver(boots);
            receiverActivity = null;
        }
    }

    @Override
    public void initialize( )
    {
        boots = new BootBroadCastReceiver();
        if( ect == null )
        {
            ect = new threeExtensionContext();
        }
        // The runtime may call initialize before any activity is attached: register only on one.
        receiverActivity = ect.getActivity();
        if( receiverActivity != null )
        {
            receiverActivity.registerReceiver(boots, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
        }
    }
}
