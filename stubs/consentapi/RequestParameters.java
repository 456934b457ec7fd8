// Stand-in for the UMP consent SDK's ConsentRequestParameters and its Builder.
package consentapi;

public class RequestParameters {
    /**
     * The builder is ignored, so settings such as under-age tagging have no effect here.
     */
    public RequestParameters(Builder builder) {
    }

    public static class Builder {
        public boolean enabled;
    }
}
