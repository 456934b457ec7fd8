// Stand-in for the UMP consent SDK's form loader: formSpec holds the form to build, builderProvider gives
// a form builder.
package consentsdk;

import java.util.concurrent.atomic.AtomicReference;

public class FormLoader {
    public final AtomicReference<FormSpec> formSpec = new AtomicReference<>(new FormSpec());
    public final Provider builderProvider;

    FormLoader(SdkComponents components) {
        builderProvider = () -> new FormBuilder(components);
    }
}
