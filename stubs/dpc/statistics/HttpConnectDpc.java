package dpc.statistics;

import android.content.Context;

/**
 * Stand-in for the statistics service client, which no registry serves. MainActivity hands it the
 * context and the app name at start; this stand-in keeps them and sends nothing.
 */
public class HttpConnectDpc {
	public Context context;
	public String appname;

	public HttpConnectDpc(Context context, String appname) {
		this.context = context;
		this.appname = appname;
	}
}
