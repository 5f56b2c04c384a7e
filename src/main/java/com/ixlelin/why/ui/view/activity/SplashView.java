/*
 * Receives an image string through setBackGroundImg; the interface does not fix its format.
 */
package com.ixlelin.why.ui.view.activity;

public interface SplashView {

    void setBackGroundImg(String img);
}
