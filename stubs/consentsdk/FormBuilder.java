// Stand-in for the UMP consent SDK's form builder: the spec to build and the SDK's providers.
package consentsdk;

public class FormBuilder {
    public FormSpec spec;
    public final SdkComponents components;

    FormBuilder(SdkComponents components) {
        this.components = components;
    }
}
