// Stand-in for the EC Union ad SDK: no ad network and no server. The project only logs its errors,
// and the stand-in has none to report.
package com.ec.union.ad.sdk.platform;

public class ECAdError {
}
