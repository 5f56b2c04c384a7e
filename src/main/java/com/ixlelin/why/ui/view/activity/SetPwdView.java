/*
 * Declares no methods; implementing it only adds the type.
 */
package com.ixlelin.why.ui.view.activity;

public interface SetPwdView {

}
