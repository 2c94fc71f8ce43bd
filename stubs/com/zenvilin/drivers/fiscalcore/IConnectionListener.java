// Stand-in for the fiscal-core vendor driver (com.zenvilin.drivers.fiscalcore.IConnectionListener): told when the service connects or goes away.
package com.zenvilin.drivers.fiscalcore;

public interface IConnectionListener {
    void OnConnected();

    void OnDisconnected();
}
