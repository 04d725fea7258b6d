/*
 * Extends the imported sensor callback interface without adding any members.
 */
package network.akamai

import security.tls.AkamaiSensorCallback

interface AkamaiInterceptorContract : AkamaiSensorCallback
