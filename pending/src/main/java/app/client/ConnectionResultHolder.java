/*
 * Pairs a connection result with an integer id; the constructor rejects a null result through
 * Preconditions before storing anything.
 */
package app.client;

import app.belvedor.Preconditions;
import app.gms.model.ConnectionResult;

public final class ConnectionResultHolder {
  public final int resultId;
  public final ConnectionResult connectionResult;

  public ConnectionResultHolder(ConnectionResult connectionResult, int resultId) {
    Preconditions.checkNotNull(connectionResult);
    this.connectionResult = connectionResult;
    this.resultId = resultId;
  }
}
