/*
 * Opaque wrapper that stores a native pointer as a long; the default constructor sets 0 and
 * getCPtr returns 0 for null.
 */
package net.alrolin.openvpn;

public class SWIGTYPE_p_std__vectorT_std__string_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_std__string_t() {
    this.swigCPtr = 0;
  }

  public SWIGTYPE_p_std__vectorT_std__string_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_std__string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
