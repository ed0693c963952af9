/*
 * Abstract base type that is both an API client and an Android ServiceConnection.
 */
package app.client;

import android.content.ServiceConnection;

import com.google.android.gms.common.api.Api$Client;

public abstract class ServiceClient implements Api$Client, ServiceConnection {

}
