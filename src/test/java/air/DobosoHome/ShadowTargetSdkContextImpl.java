/*
 * Skips ShadowContextImpl's service-intent validation whenever the application's targetSdkVersion
 * is below LOLLIPOP, so startService with an action-only intent, such as com.updategame.service,
 * succeeds under Robolectric.
 */
package air.DobosoHome;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Robolectric refuses every implicit service intent; Android refuses one only for an app that
 * targets SDK 21 or later, and this app targets 19. Named in robolectric.properties.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowTargetSdkContextImpl extends ShadowContextImpl {
	@Override
	protected void validateServiceIntent(Intent service) {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			super.validateServiceIntent(service);
		}
	}
}
