/* Stand-in for the native VPN core library "ovpncli": an empty shared object, so that
 * System.loadLibrary("ovpncli") succeeds. The core's Java side is the ClientAPI_* stand-in. */
