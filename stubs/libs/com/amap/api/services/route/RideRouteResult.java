// Stand-in for the AMap search SDK (com.amap.api:search). Real route search is AMap's cloud service,
// out of reach here; this plans a straight-line drive locally.
package com.amap.api.services.route;

/** Only driving routes are planned here; this result type is never produced. */
public class RideRouteResult {
}
