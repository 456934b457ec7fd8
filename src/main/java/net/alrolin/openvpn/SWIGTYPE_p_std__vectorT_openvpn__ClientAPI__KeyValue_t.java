/*
 * Opaque wrapper that keeps a native pointer as a long; the no-argument constructor sets it to 0,
 * getCPtr maps null to 0, and nothing here frees it.
 */
package net.alrolin.openvpn;

public class SWIGTYPE_p_std__vectorT_openvpn__ClientAPI__KeyValue_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_openvpn__ClientAPI__KeyValue_t() {
    this.swigCPtr = 0;
  }

  public SWIGTYPE_p_std__vectorT_openvpn__ClientAPI__KeyValue_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_openvpn__ClientAPI__KeyValue_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
