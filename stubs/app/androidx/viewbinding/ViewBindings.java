// Stand-in for androidx.databinding:viewbinding, which no registry here serves: the view lookup
// the generated bindings call.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.Nullable;

public class ViewBindings {

    private ViewBindings() {
    }

    @Nullable
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // Unlike the library, which searches only the children of rootView, this can return
        // rootView itself.
        return rootView.findViewById(id);
    }
}
