/*
 * Ignores every broadcast but ACTION_BOOT_COMPLETED; for that one it starts the launch intent the
 * package manager gives for this package, and does nothing when the package has no launcher entry.
 */
package air.DobosoHome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Opens the app's launch activity once the device has booted. */
public class BootBroadCastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive( Context context, Intent intent )
    {
        if( Intent.ACTION_BOOT_COMPLETED.equals( intent.getAction() ) )
        {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage( context.getPackageName() );
            if( launch != null )
            {
                // A receiver's context is not an activity, so starting an activity from it needs a
                // new task.
                launch.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                context.startActivity( launch );
            }
        }
    }
}
