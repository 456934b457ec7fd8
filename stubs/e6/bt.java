// Stand-in for a Google Mobile Ads internal: the default adapter creator (e6.bt).
package e6;

public class bt implements et {
}
