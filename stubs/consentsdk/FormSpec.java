// Stand-in for the UMP consent SDK's form specification.
package consentsdk;

public class FormSpec {
}
