// Stand-in for a Google Mobile Ads internal: ad configuration (e6.j31).
package e6;

public class j31 {
}
