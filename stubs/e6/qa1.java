// Stand-in for a Google Mobile Ads internal: app-open request component (e6.qa1).
package e6;

public class qa1 {
}
