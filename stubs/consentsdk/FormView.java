// Stand-in for the UMP consent SDK's form web view. There is no form content here, so it is an empty
// view and events sent to it have no effect; a tap on it is the user's answer (ConsentFormImpl).
package consentsdk;

import android.content.Context;
import android.view.View;

public class FormView extends View {
    public FormView(Context context) {
        super(context);
    }

    public void dispatchEvent(String event, String data) {
    }
}
