// Stand-in for the EC Union ad SDK: no ad network and no server.
package com.ec.union.ad.sdk.platform;

public interface IECCustomListener {
    void onSuccess(String data);

    void onFail(String message);
}
