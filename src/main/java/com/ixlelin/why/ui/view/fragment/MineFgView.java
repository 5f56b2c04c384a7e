/*
 * Takes a MineFgModel for display and an image string through retrunPiatch.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.ui.model.MineFgModel;

public interface MineFgView {

    void setPersonData(MineFgModel mineFgModel);

    void retrunPiatch(String img);
}
