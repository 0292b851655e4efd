// Stands in for org.angmarch.views.OnSpinnerItemSelectedListener (nice-spinner 1.4.x): told when the
// user picks an entry of a NiceSpinner.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
