package air.DobosoHome;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class  Extension implements FREExtension
{
	private threeExtensionContext ect;
	
	private BootBroadCastReceiver boots ;
    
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
    }

    @Override
    public void initialize( )
    {
        boots = new BootBroadCastReceiver();
        if( ect == null )
        {
            ect = new threeExtensionContext();
        }
        ect.getActivity().registerReceiver(boots, null);
    }
}
