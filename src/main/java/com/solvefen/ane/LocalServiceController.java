/*
 * The activity's only view is a TextView: the connection writes the started string into it when
 * the bind succeeds and the stopped string when the connection is lost. BIND_AUTO_CREATE creates
 * the service if it is not running, and onDestroy unbinds the same connection object.
 */
package com.solvefen.ane;

import air.DobosoHome.R;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

/**
 * Opened by the download notification: binds LocalService and tells whether it is bound.
 */
public class LocalServiceController extends Activity {
	private TextView status;
	private LocalService boundService;

	private final ServiceConnection connection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			boundService = ((LocalService.LocalBinder) service).getService();
			status.setText(R.string.local_service_started);
		}

		public void onServiceDisconnected(ComponentName className) {
			boundService = null;
			status.setText(R.string.local_service_stopped);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// status has to exist before bindService, because the connection callbacks write into it.
		status = new TextView(this);
		setContentView(status);
		bindService(new Intent(this, LocalService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		unbindService(connection);
		super.onDestroy();
	}
}
