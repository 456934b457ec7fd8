// Stand-in for Google datatransport's TransportContext (j4.q).
package j4;

public class q {
}
